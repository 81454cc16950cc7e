/*
 * Keeps the Dagger component that each ConfigurationManager injects itself from in its init block.
 * initialize must run first, because while the component is null the injection is skipped and the
 * manager's lateinit fields stay unset.
 */
package com.estimote.managemet_sdk

import com.estimote.internal_plugins_api.cloud.CloudManager
import com.estimote.internal_plugins_api.legacy_settings.LegacySettingsManager
import com.estimote.internal_plugins_api.scanning_stack.ScanningStack
import com.estimote.managemet_sdk.dagger.DaggerManagementSDKComponent
import com.estimote.managemet_sdk.dagger.ManagementSDKComponent
import com.estimote.managemet_sdk.dagger.ManagementSDKModule

import kotlin.jvm.JvmStatic

object ManagementSDK {
    @JvmStatic
    fun initialize(
            cloudManager: CloudManager,
            legacySettingsManager: LegacySettingsManager,
            scanningStack: ScanningStack) {
        // A second call replaces the component, while managers built earlier keep the instances
        // they were injected with.
        managementSdkComponent = DaggerManagementSDKComponent
                .builder()
                .managementSDKModule(ManagementSDKModule(cloudManager, legacySettingsManager, scanningStack))
                .build()
    }

    @JvmStatic
    internal var managementSdkComponent: ManagementSDKComponent? = null
}
