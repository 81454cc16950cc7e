/*
 * Supplies ManagementCloud instances by delegating to ManagementSDKModule.provideCloudManager and
 * refusing a null result.
 */
package com.estimote.managemet_sdk.configuration_manager.dagger;

import com.estimote.managemet_sdk.configuration_manager.cloud.ManagementCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideCloudManagerFactory implements Factory<ManagementCloud> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideCloudManagerFactory(ManagementSDKModule module) {
    this.module = module;
  }

  @Override
  public ManagementCloud get() {
    // The module is called on every get(), and this factory does no caching of its own; the
    // single-instance behavior comes from the DoubleCheck wrapper in DaggerManagementSDKComponent.
    // A null from the module throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideCloudManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagementSDKModule_ProvideCloudManagerFactory create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideCloudManagerFactory(module);
  }

  public static ManagementCloud proxyProvideCloudManager(ManagementSDKModule instance) {
    return Preconditions.checkNotNull(instance.provideCloudManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
