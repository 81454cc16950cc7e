package com.estimote.managemet_sdk

import com.estimote.internal_plugins_api.cloud.CloudManager
import com.estimote.internal_plugins_api.legacy_settings.LegacySettingsManager
import com.estimote.internal_plugins_api.scanning_stack.ScanningStack
import com.estimote.managemet_sdk.internals.ToVisitableForwardingSyncableDevice
import com.estimote.managemet_sdk.internals.VisitableBeacon
import com.estimote.managemet_sdk.use_case.SyncBeaconMeshMessageUseCase
import com.estimote.managemet_sdk.use_case.SyncCommandsToTheDeviceUseCase
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class ConfigurationManager {
    /**
     * Injection happens here, so ManagementSDK.initialize must run before construction. If it has
     * not, the component is null, the fields below stay unset, and the first scan throws
     * UninitializedPropertyAccessException.
     */
    init {
        ManagementSDK.managementSdkComponent?.inject(this)
    }

    @Inject lateinit var legacySettingsManager: LegacySettingsManager

    @Inject lateinit var cloudManager: CloudManager

    @Inject lateinit var scanningStack: ScanningStack

    /**
     * Discover nearby devices that can be synced (see [SyncableDevice]).
     * See [SyncableDevice.syncDeviceCommands] and [SyncableDevice.syncMeshMessageBuffer] to learn
     * what operations can be performed on those objects.
     *
     * If an Error occurs it will be delivered to [SyncableDevicesScanCallback.onSyncableDevicesScanError]
     * callback function.
     *
     * Scanning goes on until the returned subscription is disposed.
     */
    fun scanForSyncableDevices(callback: SyncableDevicesScanCallback): Disposable {
        // Every emitted collection is wrapped anew, with fresh use-case instances per device.
        // Wrappers from different emissions share no state.
        return scanningStack.discoveryConfigurableDevices()
                .map { configurableDevices ->
                    configurableDevices.map { configurableDevice ->
                        ToVisitableForwardingSyncableDevice(
                                VisitableBeacon(configurableDevice),
                                SyncCommandsToTheDeviceUseCase(cloudManager, legacySettingsManager),
                                SyncBeaconMeshMessageUseCase(cloudManager, legacySettingsManager)
                        )
                    }
                }
                .subscribe({
                    callback.onSyncableDevicesFound(it)
                }, {
                    // Failures thrown while mapping devices also arrive here, not only scan
                    // failures.
                    callback.onSyncableDevicesScanError(it)
                })
    }

    interface SyncableDevicesScanCallback {
        fun onSyncableDevicesFound(syncableDevices: Collection<SyncableDevice>)

        fun onSyncableDevicesScanError(cause: Throwable)
    }
}
