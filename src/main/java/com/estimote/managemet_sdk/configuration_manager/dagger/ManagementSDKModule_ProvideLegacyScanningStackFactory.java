/*
 * Supplies the ScanningStack for ConfigurationManager from
 * ManagementSDKModule.provideLegacyScanningStack and rejects a null result.
 */
package com.estimote.managemet_sdk.configuration_manager.dagger;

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
    // Nothing is cached here; DaggerManagementSDKComponent wraps this factory in DoubleCheck, so
    // the module is asked only once per component. A null from the module throws a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideLegacyScanningStack(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagementSDKModule_ProvideLegacyScanningStackFactory create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideLegacyScanningStackFactory(module);
  }

  /**
   * A static variant that takes the module directly and applies the same null check.
   */
  public static ScanningStack proxyProvideLegacyScanningStack(ManagementSDKModule instance) {
    return Preconditions.checkNotNull(instance.provideLegacyScanningStack(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
