/*
 * Wraps ManagementSDKModule.provideLegacySettingsManager as a Factory that asks the module anew on
 * each get. DaggerManagementSDKComponent caches the result through DoubleCheck, and
 * ConfigurationManager receives it first among its four injected fields.
 */
package com.estimote.management_sdk.configuration_manager.dagger;

import com.estimote.management_sdk.configuration_manager.cloud.LegacySettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideLegacySettingsManagerFactory implements Factory<LegacySettingsManager> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideLegacySettingsManagerFactory(ManagementSDKModule module) {
    this.module = module;
  }

  @Override
  public LegacySettingsManager get() {
    // Because this binding is non-nullable, a null from the module throws a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideLegacySettingsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagementSDKModule_ProvideLegacySettingsManagerFactory create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideLegacySettingsManagerFactory(module);
  }

  /**
   * Static path to the same module call and null check, taking the module as an argument instead
   * of a stored field.
   */
  public static LegacySettingsManager proxyProvideLegacySettingsManager(
      ManagementSDKModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLegacySettingsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
