/*
 * Builds the dependency graph for ConfigurationManager from a single ManagementSDKModule. The
 * Builder requires the module, initialize wraps each of the module's four factories in a
 * DoubleCheck provider, and inject pushes one value from each provider into the target through
 * ConfigurationManager_MembersInjector's static setters. Because of DoubleCheck, each module
 * method runs at most once per component, so every ConfigurationManager injected by the same
 * component shares the same four objects.
 */
package com.estimote.management_sdk.configuration_manager.dagger;

import com.estimote.internal_plugins_api.scanning.ScanningStack;
import com.estimote.management_sdk.configuration_manager.ConfigurationManager;
import com.estimote.management_sdk.configuration_manager.ConfigurationManager_MembersInjector;
import com.estimote.management_sdk.configuration_manager.cloud.LegacySettingsManager;
import com.estimote.management_sdk.configuration_manager.cloud.ManagementCloud;
import com.estimote.management_sdk.configuration_manager.internals.EstimoteConnectivityAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManagementSDKComponent implements ManagementSDKComponent {
  private Provider<LegacySettingsManager> provideLegacySettingsManagerProvider;

  private Provider<ManagementCloud> provideCloudManagerProvider;

  private Provider<ScanningStack> provideLegacyScanningStackProvider;

  private Provider<EstimoteConnectivityAdapter> provideEstimoteConnectivityAdapterProvider;

  /**
   * Reached only through Builder.build, which has already ensured the module is non-null before
   * initialize reads it.
   */
  private DaggerManagementSDKComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider caches the first result using double-checked locking, so later get
    // calls, even from other threads, return that instance without invoking the module again.
    this.provideLegacySettingsManagerProvider =
        DoubleCheck.provider(
            ManagementSDKModule_ProvideLegacySettingsManagerFactory.create(
                builder.managementSDKModule));

    this.provideCloudManagerProvider =
        DoubleCheck.provider(
            ManagementSDKModule_ProvideCloudManagerFactory.create(builder.managementSDKModule));

    this.provideLegacyScanningStackProvider =
        DoubleCheck.provider(
            ManagementSDKModule_ProvideLegacyScanningStackFactory.create(
                builder.managementSDKModule));

    this.provideEstimoteConnectivityAdapterProvider =
        DoubleCheck.provider(
            ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory.create(
                builder.managementSDKModule));
  }

  @Override
  public void inject(ConfigurationManager configurationManager) {
    injectConfigurationManager(configurationManager);
  }

  /**
   * Uses the static setters rather than a members-injector instance and keeps the same field
   * order; inject discards the returned instance.
   */
  private ConfigurationManager injectConfigurationManager(ConfigurationManager instance) {
    ConfigurationManager_MembersInjector.injectLegacySettingsManager(
        instance, provideLegacySettingsManagerProvider.get());
    ConfigurationManager_MembersInjector.injectManagementCloud(
        instance, provideCloudManagerProvider.get());
    ConfigurationManager_MembersInjector.injectScanningStack(
        instance, provideLegacyScanningStackProvider.get());
    ConfigurationManager_MembersInjector.injectPacketAdapter(
        instance, provideEstimoteConnectivityAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ManagementSDKModule managementSDKModule;

    private Builder() {}

    public ManagementSDKComponent build() {
      // A missing module fails here with an IllegalStateException naming the module class, instead
      // of failing later inside a factory.
      if (managementSDKModule == null) {
        throw new IllegalStateException(ManagementSDKModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerManagementSDKComponent(this);
    }

    public Builder managementSDKModule(ManagementSDKModule managementSDKModule) {
      // Preconditions.checkNotNull rejects null with a NullPointerException; calling this again
      // replaces the earlier module.
      this.managementSDKModule = Preconditions.checkNotNull(managementSDKModule);
      return this;
    }
  }
}
