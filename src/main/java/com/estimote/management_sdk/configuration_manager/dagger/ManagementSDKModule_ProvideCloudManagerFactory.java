/*
 * Adapts ManagementSDKModule.provideCloudManager to Dagger's Factory interface and calls the
 * module method on every get without caching. Caching comes from DaggerManagementSDKComponent
 * wrapping this factory in DoubleCheck.
 */
package com.estimote.management_sdk.configuration_manager.dagger;

import com.estimote.management_sdk.configuration_manager.cloud.ManagementCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideCloudManagerFactory implements Factory<ManagementCloud> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideCloudManagerFactory(ManagementSDKModule module) {
    this.module = module;
  }

  @Override
  public ManagementCloud get() {
    // A null from the module becomes a NullPointerException with this message, because the binding
    // is not declared nullable.
    return Preconditions.checkNotNull(
        module.provideCloudManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagementSDKModule_ProvideCloudManagerFactory create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideCloudManagerFactory(module);
  }

  /**
   * Applies the same null check without a factory object, calling the method on whichever module
   * is passed.
   */
  public static ManagementCloud proxyProvideCloudManager(ManagementSDKModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCloudManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
