/*
 * Supplies ScanningStack by calling the module's provideLegacyScanningStack on every get, without
 * caching; the component wraps it in DoubleCheck so one instance is reused.
 */
package com.estimote.managemet_sdk.dagger;

import com.estimote.internal_plugins_api.scanning_stack.ScanningStack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagementSDKModule_ProvideLegacyScanningStackFactory
    implements Factory<ScanningStack> {
  private final ManagementSDKModule module;

  public ManagementSDKModule_ProvideLegacyScanningStackFactory(ManagementSDKModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScanningStack get() {
    // The module's result must be non-null; a null is turned into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideLegacyScanningStack(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanningStack> create(ManagementSDKModule module) {
    return new ManagementSDKModule_ProvideLegacyScanningStackFactory(module);
  }
}
