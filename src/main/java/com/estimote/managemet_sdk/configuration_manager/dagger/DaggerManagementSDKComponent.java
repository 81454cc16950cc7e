/*
 * Builds the dependency graph for the management SDK from one ManagementSDKModule and injects it
 * into ConfigurationManager objects. A Builder must receive the module before build(). The
 * constructor then wraps each of the module's four factories in DoubleCheck, so each provide
 * method runs at most once per component and every later inject reuses the cached objects.
 */
package com.estimote.managemet_sdk.configuration_manager.dagger;

import com.estimote.internal_plugins_api.scanning.ScanningStack;
import com.estimote.managemet_sdk.configuration_manager.ConfigurationManager;
import com.estimote.managemet_sdk.configuration_manager.ConfigurationManager_MembersInjector;
import com.estimote.managemet_sdk.configuration_manager.cloud.LegacySettingsManager;
import com.estimote.managemet_sdk.configuration_manager.cloud.ManagementCloud;
import com.estimote.managemet_sdk.configuration_manager.internals.EstimoteConnectivityAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManagementSDKComponent implements ManagementSDKComponent {
  private Provider<LegacySettingsManager> provideLegacySettingsManagerProvider;

  private Provider<ManagementCloud> provideCloudManagerProvider;

  private Provider<ScanningStack> provideLegacyScanningStackProvider;

  private Provider<EstimoteConnectivityAdapter> provideEstimoteConnectivityAdapterProvider;

  private DaggerManagementSDKComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result using double-checked locking, so concurrent inject calls
    // on one component all see a single instance of each dependency. The four lines do not depend
    // on one another, so their order does not matter.
    this.provideLegacySettingsManagerProvider = DoubleCheck.provider(ManagementSDKModule_ProvideLegacySettingsManagerFactory.create(builder.managementSDKModule));
    this.provideCloudManagerProvider = DoubleCheck.provider(ManagementSDKModule_ProvideCloudManagerFactory.create(builder.managementSDKModule));
    this.provideLegacyScanningStackProvider = DoubleCheck.provider(ManagementSDKModule_ProvideLegacyScanningStackFactory.create(builder.managementSDKModule));
    this.provideEstimoteConnectivityAdapterProvider = DoubleCheck.provider(ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory.create(builder.managementSDKModule));
  }

  @Override
  public void inject(ConfigurationManager configurationManager) {
    injectConfigurationManager(configurationManager);
  }

  /**
   * Calls the injector's static setters with this component's cached providers rather than
   * building a ConfigurationManager_MembersInjector. The returned instance is the same object that
   * was passed in, and inject ignores it.
   */
  private ConfigurationManager injectConfigurationManager(ConfigurationManager instance) {
    ConfigurationManager_MembersInjector.injectLegacySettingsManager(instance, provideLegacySettingsManagerProvider.get());
    ConfigurationManager_MembersInjector.injectManagementCloud(instance, provideCloudManagerProvider.get());
    ConfigurationManager_MembersInjector.injectScanningStack(instance, provideLegacyScanningStackProvider.get());
    ConfigurationManager_MembersInjector.injectPacketAdapter(instance, provideEstimoteConnectivityAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ManagementSDKModule managementSDKModule;

    private Builder() {
    }

    public ManagementSDKComponent build() {
      // A missing module is reported as an IllegalStateException at build time, rather than
      // failing later when a provider is first asked for a value.
      if (managementSDKModule == null) {
        throw new IllegalStateException(ManagementSDKModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerManagementSDKComponent(this);
    }

    public Builder managementSDKModule(ManagementSDKModule managementSDKModule) {
      // Rejects null at once with a NullPointerException; calling this a second time replaces the
      // earlier module.
      this.managementSDKModule = Preconditions.checkNotNull(managementSDKModule);
      return this;
    }
  }
}
