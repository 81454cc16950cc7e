/*
 * Builds a ManagementCloud backed by a ManagementCloudRestApi client made with the app's
 * credentials, SDK info and device info.
 */
package com.estimote.management_sdk.configuration_manager.cloud

import android.content.Context

import com.estimote.cloud_plugin.api.SdkInfo
import com.estimote.cloud_plugin.api.createRestApi
import com.estimote.cloud_plugin.common.info.CommonDeviceInfoProvider

internal class ManagementCloudFactory {
    /**
     * Device info is read from the given context on each call, and each call returns a new
     * EstimoteManagementCloud; appId and appToken are passed through unchanged.
     */
    fun create(applicationContext: Context, appId: String, appToken: String, sdkInfo: SdkInfo): ManagementCloud {
        return EstimoteManagementCloud(
                restApiManagement = createRestApi(
                        ManagementCloudRestApi::class.java,
                        "https://cloud.estimote.com",
                        appId,
                        appToken,
                        sdkInfo,
                        CommonDeviceInfoProvider().provideGeneralInfo(applicationContext)
                )
        )
    }
}
