/*
 * Scans for configurable devices and gives the caller each batch as syncable device wrappers. The
 * connectivity adapter converts each discovered device, which is then wrapped as a visitable
 * beacon and paired with new command-sync and mesh-sync use cases. Those use cases share the
 * injected cloud and legacy settings manager. Dependencies come from the component that
 * ManagementSDK.initialize builds, so initialize must run before any instance is constructed.
 */
package com.estimote.management_sdk.configuration_manager

import com.estimote.internal_plugins_api.scanning.ScanningStack
import com.estimote.management_sdk.configuration_manager.cloud.LegacySettingsManager
import com.estimote.management_sdk.configuration_manager.cloud.ManagementCloud
import com.estimote.management_sdk.configuration_manager.internals.EstimoteConnectivityAdapter
import com.estimote.management_sdk.configuration_manager.internals.ToVisitableForwardingSyncableDevice
import com.estimote.management_sdk.configuration_manager.internals.VisitableBeacon
import com.estimote.management_sdk.configuration_manager.use_case.SyncBeaconMeshMessageUseCase
import com.estimote.management_sdk.configuration_manager.use_case.SyncCommandsToTheDeviceUseCase
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ConfigurationManager {

    @Inject
    lateinit var scanningStack: ScanningStack
    @Inject
    internal lateinit var managementCloud: ManagementCloud
    @Inject
    lateinit var legacySettingsManager: LegacySettingsManager
    @Inject
    internal lateinit var packetAdapter: EstimoteConnectivityAdapter


    /**
     * If the component is still null, the ?. call skips injection, the lateinit fields stay unset,
     * and the first scan throws UninitializedPropertyAccessException.
     */
    init {
        // inject dependencies to this class.
        ManagementSDK.managementSdkComponent?.inject(this)
    }

    /**
     * Scans until the returned subscription is disposed.
     */
    fun scanForSyncableDevices(callback: SyncableDevicesScanCallback): Disposable {
        // Every emission rebuilds all wrappers and their use cases. An error ends the stream and
        // is passed to onSyncableDevicesScanError.
        return scanningStack.discoveryConfigurableDevices()
                .map { it.map { ToVisitableForwardingSyncableDevice(
                         VisitableBeacon(packetAdapter.toConfigurableDevice(it)),
                         SyncCommandsToTheDeviceUseCase(managementCloud, legacySettingsManager),
                         SyncBeaconMeshMessageUseCase(managementCloud, legacySettingsManager))
                } }
                .subscribe({ callback.onSyncableDevicesFound(it) }, {
                    callback.onSyncableDevicesScanError(it)
                })
    }

    interface SyncableDevicesScanCallback {
        fun onSyncableDevicesFound(syncableDevices: Collection<SyncableDevice>)
        fun onSyncableDevicesScanError(cause: Throwable)
    }
}
