/*
 * Fills the three dependency fields of a ConfigurationManager from providers held since
 * construction. Each injectMembers call asks every provider for a fresh get() and writes the
 * result straight into the instance, so whether separate instances share objects depends only on
 * the providers passed in. The constructor asserts that no provider is null, but that check runs
 * only when Java assertions are enabled.
 */
package com.estimote.managemet_sdk;

import com.estimote.internal_plugins_api.cloud.CloudManager;
import com.estimote.internal_plugins_api.legacy_settings.LegacySettingsManager;
import com.estimote.internal_plugins_api.scanning_stack.ScanningStack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurationManager_MembersInjector implements MembersInjector<ConfigurationManager> {
  private final Provider<LegacySettingsManager> legacySettingsManagerProvider;

  private final Provider<CloudManager> cloudManagerProvider;

  private final Provider<ScanningStack> scanningStackProvider;

  public ConfigurationManager_MembersInjector(
      Provider<LegacySettingsManager> legacySettingsManagerProvider,
      Provider<CloudManager> cloudManagerProvider,
      Provider<ScanningStack> scanningStackProvider) {
    assert legacySettingsManagerProvider != null;
    this.legacySettingsManagerProvider = legacySettingsManagerProvider;
    assert cloudManagerProvider != null;
    this.cloudManagerProvider = cloudManagerProvider;
    assert scanningStackProvider != null;
    this.scanningStackProvider = scanningStackProvider;
  }

  /**
   * Static entry point that does nothing beyond the constructor, so the same provider checks
   * apply.
   */
  public static MembersInjector<ConfigurationManager> create(
      Provider<LegacySettingsManager> legacySettingsManagerProvider,
      Provider<CloudManager> cloudManagerProvider,
      Provider<ScanningStack> scanningStackProvider) {
    return new ConfigurationManager_MembersInjector(
        legacySettingsManagerProvider, cloudManagerProvider, scanningStackProvider);
  }

  @Override
  public void injectMembers(ConfigurationManager instance) {
    // A null instance is rejected before any provider is asked for a value, so no provider runs
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order legacy settings, cloud, scanning; if a later provider throws,
    // the earlier fields are already assigned and stay set.
    instance.legacySettingsManager = legacySettingsManagerProvider.get();
    instance.cloudManager = cloudManagerProvider.get();
    instance.scanningStack = scanningStackProvider.get();
  }
}
