/*
 * Supplies the EstimoteConnectivityAdapter that ConfigurationManager receives as its
 * packetAdapter, by delegating to ManagementSDKModule.provideEstimoteConnectivityAdapter.
 */
package com.estimote.managemet_sdk.configuration_manager.dagger;

import com.estimote.managemet_sdk.configuration_manager.internals.EstimoteConnectivityAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory implements Factory<EstimoteConnectivityAdapter> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory(ManagementSDKModule module) {
    this.module = module;
  }

  @Override
  public EstimoteConnectivityAdapter get() {
    // Each get() makes a new call to the module. A null return becomes a NullPointerException
    // carrying this message, because the provide method is not marked Nullable.
    return Preconditions.checkNotNull(module.provideEstimoteConnectivityAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideEstimoteConnectivityAdapterFactory(module);
  }

  /**
   * Does the same work without a factory object, using whatever module instance is passed in.
   */
  public static EstimoteConnectivityAdapter proxyProvideEstimoteConnectivityAdapter(ManagementSDKModule instance) {
    return Preconditions.checkNotNull(instance.provideEstimoteConnectivityAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
