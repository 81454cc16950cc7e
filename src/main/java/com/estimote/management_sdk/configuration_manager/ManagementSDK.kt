/*
 * Builds and stores the dependency component that ConfigurationManager injects itself from.
 * initialize wires a management cloud on a REST API for ManagementCloudRestApi, created from the
 * cloud base URL, appId, appToken, sdkInfo and general device info read from the application
 * context. The caller's legacy settings manager and scanning stack are passed into the same
 * module.
 */
package com.estimote.management_sdk.configuration_manager

import android.content.Context
import com.estimote.cloud_plugin.api.SdkInfo
import com.estimote.cloud_plugin.api.createRestApi
import com.estimote.cloud_plugin.common.info.CommonDeviceInfoProvider
import com.estimote.internal_plugins_api.scanning.ScanningStack
import com.estimote.management_sdk.configuration_manager.cloud.EstimoteManagementCloud
import com.estimote.management_sdk.configuration_manager.cloud.LegacySettingsManager
import com.estimote.management_sdk.configuration_manager.cloud.ManagementCloudRestApi
import com.estimote.management_sdk.configuration_manager.dagger.DaggerManagementSDKComponent
import com.estimote.management_sdk.configuration_manager.dagger.ManagementSDKComponent
import com.estimote.management_sdk.configuration_manager.dagger.ManagementSDKModule

object ManagementSDK {

    /**
     * This stays null until initialize runs. ConfigurationManager reads it only when constructed,
     * so instances created earlier get nothing injected.
     */
    @JvmStatic
    internal var managementSdkComponent: ManagementSDKComponent? = null

    @JvmStatic
    fun initialize(applicationContext: Context, appId: String, appToken: String, sdkInfo: SdkInfo,
                   legacySettingsManager: LegacySettingsManager, scanningStack: ScanningStack) {
        // Each call replaces the stored component. Existing ConfigurationManager instances keep
        // the dependencies they were already injected with.
        managementSdkComponent = DaggerManagementSDKComponent.builder()
                .managementSDKModule(ManagementSDKModule(
                        EstimoteManagementCloud(createRestApi(ManagementCloudRestApi::class.java, "https://cloud.estimote.com", appId, appToken, sdkInfo,
                                CommonDeviceInfoProvider().provideGeneralInfo(applicationContext))),
                        legacySettingsManager,
                        scanningStack))
                .build()
    }

}
