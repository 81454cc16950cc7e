/*
 * Exposes ManagementSDKModule.provideLegacyScanningStack as a Factory<ScanningStack>. Every get
 * reaches the module again, and DaggerManagementSDKComponent's DoubleCheck wrapper is what limits
 * it to a single call.
 */
package com.estimote.management_sdk.configuration_manager.dagger;

import com.estimote.internal_plugins_api.scanning.ScanningStack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideLegacyScanningStackFactory implements Factory<ScanningStack> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideLegacyScanningStackFactory(ManagementSDKModule module) {
    this.module = module;
  }

  @Override
  public ScanningStack get() {
    // Null is not an allowed result here, so a null from the module surfaces as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLegacyScanningStack(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagementSDKModule_ProvideLegacyScanningStackFactory create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideLegacyScanningStackFactory(module);
  }

  /**
   * Calls the given module directly and applies the same null rule, without creating a factory.
   */
  public static ScanningStack proxyProvideLegacyScanningStack(ManagementSDKModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLegacyScanningStack(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
