/*
 * Supplies LegacySettingsManager objects from ManagementSDKModule.provideLegacySettingsManager and
 * fails fast on null.
 */
package com.estimote.managemet_sdk.configuration_manager.dagger;

import com.estimote.managemet_sdk.configuration_manager.cloud.LegacySettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideLegacySettingsManagerFactory implements Factory<LegacySettingsManager> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideLegacySettingsManagerFactory(ManagementSDKModule module) {
    this.module = module;
  }

  @Override
  public LegacySettingsManager get() {
    // Each get() calls the module method again, so repeated calls may return different objects
    // unless the caller caches them, as DoubleCheck does in DaggerManagementSDKComponent. A null
    // result throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideLegacySettingsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagementSDKModule_ProvideLegacySettingsManagerFactory create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideLegacySettingsManagerFactory(module);
  }

  /**
   * Lets code call the provide method on a given module, with the same null check, without
   * creating a factory.
   */
  public static LegacySettingsManager proxyProvideLegacySettingsManager(ManagementSDKModule instance) {
    return Preconditions.checkNotNull(instance.provideLegacySettingsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
