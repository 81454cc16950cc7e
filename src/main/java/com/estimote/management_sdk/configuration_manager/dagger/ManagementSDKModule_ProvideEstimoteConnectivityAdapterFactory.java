/*
 * Turns ManagementSDKModule.provideEstimoteConnectivityAdapter into a Factory whose get calls the
 * module each time. DaggerManagementSDKComponent wraps it in DoubleCheck so that the adapter it
 * injects as ConfigurationManager's packet adapter is created once per component.
 */
package com.estimote.management_sdk.configuration_manager.dagger;

import com.estimote.management_sdk.configuration_manager.internals.EstimoteConnectivityAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory implements Factory<EstimoteConnectivityAdapter> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory(ManagementSDKModule module) {
    this.module = module;
  }

  @Override
  public EstimoteConnectivityAdapter get() {
    // The module must not return null; if it does, this throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideEstimoteConnectivityAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory(module);
  }

  /**
   * Static form for callers that hold a module but no factory, with the same non-null rule.
   */
  public static EstimoteConnectivityAdapter proxyProvideEstimoteConnectivityAdapter(
      ManagementSDKModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEstimoteConnectivityAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
