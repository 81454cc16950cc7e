/*
 * Supplies LegacySettingsManager by calling the module's provideLegacySettingsManager each time
 * get runs, keeping no value itself; reuse of a single instance comes only from the component's
 * DoubleCheck wrapper.
 */
package com.estimote.managemet_sdk.dagger;

import com.estimote.internal_plugins_api.legacy_settings.LegacySettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideLegacySettingsManagerFactory
    implements Factory<LegacySettingsManager> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideLegacySettingsManagerFactory(ManagementSDKModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LegacySettingsManager get() {
    // If the module returns null, a NullPointerException with this message is thrown rather than
    // passing null on to the injector.
    return Preconditions.checkNotNull(
        module.provideLegacySettingsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LegacySettingsManager> create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideLegacySettingsManagerFactory(module);
  }
}
