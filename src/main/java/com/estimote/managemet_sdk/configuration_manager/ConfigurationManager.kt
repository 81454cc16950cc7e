package com.estimote.managemet_sdk.configuration_manager

import com.estimote.internal_plugins_api.scanning.ScanningStack
import com.estimote.managemet_sdk.configuration_manager.cloud.LegacySettingsManager
import com.estimote.managemet_sdk.configuration_manager.cloud.ManagementCloud
import com.estimote.managemet_sdk.configuration_manager.internals.EstimoteConnectivityAdapter
import com.estimote.managemet_sdk.configuration_manager.internals.ToVisitableForwardingSyncableDevice
import com.estimote.managemet_sdk.configuration_manager.internals.VisitableBeacon
import com.estimote.managemet_sdk.configuration_manager.use_case.SyncBeaconMeshMessageUseCase
import com.estimote.managemet_sdk.configuration_manager.use_case.SyncCommandsToTheDeviceUseCase
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Class used to synchronize settings with the Estimote Cloud
 */
class ConfigurationManager {

    interface SyncableDevicesScanCallback {
        fun onSyncableDevicesFound(syncableDevices: Collection<SyncableDevice>)
        fun onSyncableDevicesScanError(cause: Throwable)
    }

    @Inject
    lateinit var legacySettingsManager: LegacySettingsManager

    @Inject
    lateinit var managementCloud: ManagementCloud

    @Inject
    lateinit var scanningStack: ScanningStack

    @Inject
    lateinit var packetAdapter: EstimoteConnectivityAdapter

    /**
     * Injection happens only if ManagementSDK.initialize ran before this constructor. Otherwise
     * the component is null, nothing is injected, and the first scan throws
     * UninitializedPropertyAccessException.
     */
    init {
        ManagementSDK.managementSdkComponent?.inject(this)
    }

    /**
     * Function used to scan for the syncable devices.
     * @param callback a callback function which will be invoked when devices are found or on notify
     * about the scans which was stopped because of the error scenario
     * @return the scan's subscription; scanning goes on until it is disposed
     */
    fun scanForSyncableDevices(callback: SyncableDevicesScanCallback): Disposable {
        // Every discovery emission rebuilds the whole device list, so each device gets new use
        // case objects that share one cloud and settings manager. Errors from discovery or mapping
        // go to onSyncableDevicesScanError.
        return scanningStack.discoveryConfigurableDevices()
                .map { configurableDevices ->
                    configurableDevices.map { configurableDevice ->
                        ToVisitableForwardingSyncableDevice(
                                VisitableBeacon(packetAdapter.toConfigurableDevice(configurableDevice)),
                                SyncCommandsToTheDeviceUseCase(managementCloud,
                                        legacySettingsManager),
                                SyncBeaconMeshMessageUseCase(managementCloud,
                                        legacySettingsManager))
                    }
                }
                .subscribe({ callback.onSyncableDevicesFound(it) },
                        { callback.onSyncableDevicesScanError(it) })
    }
}
