/*
 * Dagger module that passes three objects built elsewhere (the cloud client, the legacy settings
 * manager and the scanning stack) into the singleton graph, and builds the connectivity adapter
 * itself.
 */
package com.estimote.managemet_sdk.configuration_manager.dagger

import com.estimote.internal_plugins_api.scanning.ScanningStack
import com.estimote.managemet_sdk.configuration_manager.cloud.LegacySettingsManager
import com.estimote.managemet_sdk.configuration_manager.cloud.ManagementCloud
import com.estimote.managemet_sdk.configuration_manager.internals.EstimoteConnectivityAdapter

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class ManagementSDKModule(private val managementCloud: ManagementCloud,
                                   private val legacySettingsManager: LegacySettingsManager,
                                   private val scanningStack: ScanningStack) {

    /**
     * Returns the instance given to the constructor, so all three of these providers only forward
     * objects and create nothing.
     */
    @Provides
    @Singleton
    fun provideCloudManager(): ManagementCloud {
        return managementCloud
    }

    @Provides
    @Singleton
    fun provideLegacySettingsManager(): LegacySettingsManager {
        return legacySettingsManager
    }

    @Provides
    @Singleton
    fun provideLegacyScanningStack(): ScanningStack {
        return scanningStack
    }

    /**
     * Under the component's singleton scope this runs once, so every injection site in one
     * component shares a single adapter.
     */
    @Provides
    @Singleton
    fun provideEstimoteConnectivityAdapter(): EstimoteConnectivityAdapter {
        return EstimoteConnectivityAdapter()
    }

}
