/*
 * Syncs a beacon's cloud mesh message into one Completable: it fetches the message by device id,
 * writes it through the legacy settings manager, posts the updated settings version to the cloud
 * and then pushes the message buffer. Each step runs per emitted message through flatMap variants,
 * so an error at any step fails the whole Completable. The unsupported-firmware branch returns an
 * already completed Completable, so such devices end without error.
 */
package com.estimote.management_sdk.configuration_manager.use_case

import com.estimote.management_sdk.configuration_manager.cloud.CloudDeviceId
import com.estimote.management_sdk.configuration_manager.cloud.CloudMeshMessage
import com.estimote.management_sdk.configuration_manager.cloud.LegacySettingsManager
import com.estimote.management_sdk.configuration_manager.cloud.ManagementCloud
import com.estimote.management_sdk.configuration_manager.internals.SyncableDeviceVisitorUseCase
import com.estimote.management_sdk.configuration_manager.internals.VisitableBeacon

import io.reactivex.Completable
import io.reactivex.Observable

internal class SyncBeaconMeshMessageUseCase(
        private val managementCloud: ManagementCloud,
        private val legacySettingsManager: LegacySettingsManager) : SyncableDeviceVisitorUseCase<Completable>() {

    override fun useCaseMinFirmwareVersion() =
            "4.13.0"

    override fun onFirmwareVersionNotSupported() =
            Completable.complete()

    override  fun onFirmwareVersionSupported(device: VisitableBeacon) =
            device
                    .whenCloudMeshMessageIsObtained()
                    .saveItToTheDevice()
                    .postUpdatedSettingsVersionToCloud(device)
                    .andConfirmCommandsArePushedToMesh()

    /**
     * The device id goes out as a hex string wrapped in CloudDeviceId, while the settings-version
     * call below takes the bare hex string.
     */
    private fun VisitableBeacon.whenCloudMeshMessageIsObtained() =
            managementCloud.getMeshMessageForDevice(CloudDeviceId(this.configurableDevice.deviceId.toHexString()))

    /**
     * The chain only type-checks if saveMeshMessageToDevice yields a CloudMeshMessage, which the
     * next step then uses.
     */
    private fun Observable<CloudMeshMessage>.saveItToTheDevice() =
            flatMapSingle { legacySettingsManager.saveMeshMessageToDevice(it) }

    private fun Observable<CloudMeshMessage>.postUpdatedSettingsVersionToCloud(device: VisitableBeacon) =
            flatMap { managementCloud.updateSettingsVersion(device.configurableDevice.deviceId.toHexString(), it) }

    /**
     * Completes once the upstream completes and every buffer put has finished; an empty upstream
     * completes at once.
     */
    private fun Observable<CloudMeshMessage>.andConfirmCommandsArePushedToMesh() =
            flatMapCompletable { managementCloud.putMeshMessageBuffer(it) }

    private fun Observable<ManagementCloud.RequestStatus>.finishUseCase() =
        flatMapCompletable { Completable.complete() }
}
