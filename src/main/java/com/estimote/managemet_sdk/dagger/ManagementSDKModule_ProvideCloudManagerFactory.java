/*
 * Supplies CloudManager by calling the module's provideCloudManager on every get, with no caching
 * of its own; DaggerManagementSDKComponent adds caching by wrapping this factory.
 */
package com.estimote.managemet_sdk.dagger;

import com.estimote.internal_plugins_api.cloud.CloudManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideCloudManagerFactory
    implements Factory<CloudManager> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideCloudManagerFactory(ManagementSDKModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CloudManager get() {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideCloudManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudManager> create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideCloudManagerFactory(module);
  }
}
