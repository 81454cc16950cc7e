/*
 * Fills four fields of a ConfigurationManager (legacy settings manager, management cloud, scanning
 * stack and packet adapter) by taking one value from each of four Providers held since
 * construction. injectMembers drives the whole set. The static inject methods each write one
 * field, and DaggerManagementSDKComponent also calls them with its own cached providers, so field
 * assignment lives in one place.
 */
package com.estimote.management_sdk.configuration_manager;

import com.estimote.internal_plugins_api.scanning.ScanningStack;
import com.estimote.management_sdk.configuration_manager.cloud.LegacySettingsManager;
import com.estimote.management_sdk.configuration_manager.cloud.ManagementCloud;
import com.estimote.management_sdk.configuration_manager.internals.EstimoteConnectivityAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurationManager_MembersInjector implements MembersInjector<ConfigurationManager> {
  private final Provider<LegacySettingsManager> legacySettingsManagerProvider;

  private final Provider<ManagementCloud> managementCloudProvider;

  private final Provider<ScanningStack> scanningStackProvider;

  private final Provider<EstimoteConnectivityAdapter> packetAdapterProvider;

  /**
   * Stores the providers without calling them, so nothing is created until injectMembers runs;
   * whether repeated injections share one object depends on the providers passed in.
   */
  public ConfigurationManager_MembersInjector(
      Provider<LegacySettingsManager> legacySettingsManagerProvider,
      Provider<ManagementCloud> managementCloudProvider,
      Provider<ScanningStack> scanningStackProvider,
      Provider<EstimoteConnectivityAdapter> packetAdapterProvider) {
    this.legacySettingsManagerProvider = legacySettingsManagerProvider;
    this.managementCloudProvider = managementCloudProvider;
    this.scanningStackProvider = scanningStackProvider;
    this.packetAdapterProvider = packetAdapterProvider;
  }

  /**
   * Same as the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<ConfigurationManager> create(
      Provider<LegacySettingsManager> legacySettingsManagerProvider,
      Provider<ManagementCloud> managementCloudProvider,
      Provider<ScanningStack> scanningStackProvider,
      Provider<EstimoteConnectivityAdapter> packetAdapterProvider) {
    return new ConfigurationManager_MembersInjector(
        legacySettingsManagerProvider,
        managementCloudProvider,
        scanningStackProvider,
        packetAdapterProvider);
  }

  @Override
  public void injectMembers(ConfigurationManager instance) {
    // Fields are set in a fixed order; if one provider's get throws, the fields after it stay
    // unset.
    injectLegacySettingsManager(instance, legacySettingsManagerProvider.get());
    injectManagementCloud(instance, managementCloudProvider.get());
    injectScanningStack(instance, scanningStackProvider.get());
    injectPacketAdapter(instance, packetAdapterProvider.get());
  }

  /**
   * Writes the field with no null check, so any value passed, null included, is stored.
   */
  public static void injectLegacySettingsManager(
      ConfigurationManager instance, LegacySettingsManager legacySettingsManager) {
    instance.legacySettingsManager = legacySettingsManager;
  }

  public static void injectManagementCloud(
      ConfigurationManager instance, ManagementCloud managementCloud) {
    instance.managementCloud = managementCloud;
  }

  public static void injectScanningStack(
      ConfigurationManager instance, ScanningStack scanningStack) {
    instance.scanningStack = scanningStack;
  }

  public static void injectPacketAdapter(
      ConfigurationManager instance, EstimoteConnectivityAdapter packetAdapter) {
    instance.packetAdapter = packetAdapter;
  }
}
