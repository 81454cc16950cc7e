/*
 * Builds the object graph that injects ConfigurationManager instances from one
 * ManagementSDKModule. The Builder must be given a module before build. The private constructor
 * then wraps each of the module's three factories in DoubleCheck, which caches the first value it
 * obtains. It hands those cached providers to the members injector. Every inject call on one
 * component therefore gives each ConfigurationManager the same three objects, created on first
 * use.
 */
package com.estimote.managemet_sdk.dagger;

import com.estimote.internal_plugins_api.cloud.CloudManager;
import com.estimote.internal_plugins_api.legacy_settings.LegacySettingsManager;
import com.estimote.internal_plugins_api.scanning_stack.ScanningStack;
import com.estimote.managemet_sdk.ConfigurationManager;
import com.estimote.managemet_sdk.ConfigurationManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManagementSDKComponent implements ManagementSDKComponent {
  private Provider<LegacySettingsManager> provideLegacySettingsManagerProvider;

  private Provider<CloudManager> provideCloudManagerProvider;

  private Provider<ScanningStack> provideLegacyScanningStackProvider;

  private MembersInjector<ConfigurationManager> configurationManagerMembersInjector;

  private DaggerManagementSDKComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three providers must be assigned before the members injector is created, because create
   * receives their current field values; creating it first would pass nulls.
   */
  private void initialize(final Builder builder) {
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

    this.configurationManagerMembersInjector =
        ConfigurationManager_MembersInjector.create(
            provideLegacySettingsManagerProvider,
            provideCloudManagerProvider,
            provideLegacyScanningStackProvider);
  }

  /**
   * Delegates to the injector, which throws NullPointerException for a null argument.
   */
  @Override
  public void inject(ConfigurationManager configurationManager) {
    configurationManagerMembersInjector.injectMembers(configurationManager);
  }

  public static final class Builder {
    private ManagementSDKModule managementSDKModule;

    private Builder() {}

    public ManagementSDKComponent build() {
      // Calling build without a module throws IllegalStateException naming the module class, so no
      // component can exist without one.
      if (managementSDKModule == null) {
        throw new IllegalStateException(
            ManagementSDKModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerManagementSDKComponent(this);
    }

    public Builder managementSDKModule(ManagementSDKModule managementSDKModule) {
      // A null module fails here, at the setter, rather than later inside build.
      this.managementSDKModule = Preconditions.checkNotNull(managementSDKModule);
      return this;
    }
  }
}
