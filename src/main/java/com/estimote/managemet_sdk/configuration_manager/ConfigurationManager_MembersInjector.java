/*
 * Sets the four dependencies of a ConfigurationManager by writing straight into its fields, taking
 * each value from its own Provider. The instance form pulls one value from every provider on each
 * injectMembers call. The static inject methods let a caller that already holds the values, such
 * as DaggerManagementSDKComponent, assign them without building this object.
 */
package com.estimote.managemet_sdk.configuration_manager;

import com.estimote.internal_plugins_api.scanning.ScanningStack;
import com.estimote.managemet_sdk.configuration_manager.cloud.LegacySettingsManager;
import com.estimote.managemet_sdk.configuration_manager.cloud.ManagementCloud;
import com.estimote.managemet_sdk.configuration_manager.internals.EstimoteConnectivityAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurationManager_MembersInjector
    implements MembersInjector<ConfigurationManager> {
  /**
   * The constructor stores each provider as given and checks none of them; a null provider fails
   * only later, with a NullPointerException inside injectMembers.
   */
  private final Provider<LegacySettingsManager> legacySettingsManagerProvider;

  private final Provider<ManagementCloud> managementCloudProvider;

  private final Provider<ScanningStack> scanningStackProvider;

  private final Provider<EstimoteConnectivityAdapter> packetAdapterProvider;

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
   * Does the same as the constructor, but hands the result back as the MembersInjector interface
   * type.
   */
  public static MembersInjector<ConfigurationManager> create(
      Provider<LegacySettingsManager> legacySettingsManagerProvider,
      Provider<ManagementCloud> managementCloudProvider,
      Provider<ScanningStack> scanningStackProvider,
      Provider<EstimoteConnectivityAdapter> packetAdapterProvider) {
    return new ConfigurationManager_MembersInjector(legacySettingsManagerProvider, managementCloudProvider, scanningStackProvider, packetAdapterProvider);
  }

  @Override
  public void injectMembers(ConfigurationManager instance) {
    // get() is called again on every injection, so whether two ConfigurationManager instances
    // share an object depends on the provider passed in; a provider wrapped by DoubleCheck, for
    // example, hands back one cached value each time.
    injectLegacySettingsManager(instance, legacySettingsManagerProvider.get());
    injectManagementCloud(instance, managementCloudProvider.get());
    injectScanningStack(instance, scanningStackProvider.get());
    injectPacketAdapter(instance, packetAdapterProvider.get());
  }

  /**
   * These are plain field assignments with no null check. The target fields must be visible within
   * this package for these writes to compile, so making them private would break this class.
   */
  public static void injectLegacySettingsManager(ConfigurationManager instance,
      LegacySettingsManager legacySettingsManager) {
    instance.legacySettingsManager = legacySettingsManager;
  }

  public static void injectManagementCloud(ConfigurationManager instance,
      ManagementCloud managementCloud) {
    instance.managementCloud = managementCloud;
  }

  public static void injectScanningStack(ConfigurationManager instance,
      ScanningStack scanningStack) {
    instance.scanningStack = scanningStack;
  }

  public static void injectPacketAdapter(ConfigurationManager instance,
      EstimoteConnectivityAdapter packetAdapter) {
    instance.packetAdapter = packetAdapter;
  }
}
