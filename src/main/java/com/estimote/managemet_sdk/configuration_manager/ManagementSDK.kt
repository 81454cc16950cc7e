/*
 * Builds the dependency graph that ConfigurationManager injects its collaborators from. The
 * initialize method creates a REST client for the cloud host from the app id, token, SDK info and
 * general device info read from the context. It wraps that client in EstimoteManagementCloud and
 * passes it, with the caller's legacy settings manager and scanning stack, into the Dagger module.
 * The built component is stored in managementSdkComponent, so initialize must run before any
 * ConfigurationManager is constructed.
 */
package com.estimote.managemet_sdk.configuration_manager

import android.content.Context

import com.estimote.cloud_plugin.api.SdkInfo
import com.estimote.cloud_plugin.api.createRestApi
import com.estimote.cloud_plugin.common.info.CommonDeviceInfoProvider
import com.estimote.internal_plugins_api.scanning.ScanningStack
import com.estimote.managemet_sdk.configuration_manager.cloud.EstimoteManagementCloud
import com.estimote.managemet_sdk.configuration_manager.cloud.LegacySettingsManager
import com.estimote.managemet_sdk.configuration_manager.cloud.ManagementCloudRestApi
import com.estimote.managemet_sdk.configuration_manager.dagger.DaggerManagementSDKComponent
import com.estimote.managemet_sdk.configuration_manager.dagger.ManagementSDKComponent
import com.estimote.managemet_sdk.configuration_manager.dagger.ManagementSDKModule

import kotlin.jvm.JvmStatic

/**
 * An initializer class, which prepares dependency graph
 */
object ManagementSDK {

    /**
     * This stays null until initialize runs. While it is null, ConfigurationManager skips
     * injection, and reading its lateinit fields throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    internal var managementSdkComponent: ManagementSDKComponent? = null

    /**
     * Initializes all the internal classes needed during the lifetime of the application
     */
    @JvmStatic
    fun initialize(
        applicationContext: Context,
        appId: String,
        appToken: String,
        sdkInfo: SdkInfo,
        legacySettingsManager: LegacySettingsManager,
        scanningStack: ScanningStack
    ) {
        // Each call replaces the stored component, and managers injected earlier keep the objects
        // from the previous graph.
        managementSdkComponent = DaggerManagementSDKComponent.builder()
            .managementSDKModule(
                ManagementSDKModule(
                    EstimoteManagementCloud(
                        createRestApi(
                            ManagementCloudRestApi::class.java,
                            "https://cloud.estimote.com",
                            appId,
                            appToken,
                            sdkInfo,
                            CommonDeviceInfoProvider().provideGeneralInfo(applicationContext)
                        )
                    ),
                    legacySettingsManager,
                    scanningStack
                )
            )
            .build()
    }
}
