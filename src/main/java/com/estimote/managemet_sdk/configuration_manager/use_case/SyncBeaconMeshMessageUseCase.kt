/*
 * Syncs a cloud mesh message onto a beacon through one Rx chain: fetch the message for the
 * device's hex id, write it to the device, report the new settings version to the cloud, then push
 * the message buffer. Each step runs inside the flatMap of the step before it, so nothing is
 * written to the device until the fetch emits. An error at any step ends the returned Completable
 * with that error.
 */
package com.estimote.managemet_sdk.configuration_manager.use_case

import com.estimote.managemet_sdk.configuration_manager.cloud.CloudDeviceId
import com.estimote.managemet_sdk.configuration_manager.cloud.CloudMeshMessage
import com.estimote.managemet_sdk.configuration_manager.cloud.LegacySettingsManager
import com.estimote.managemet_sdk.configuration_manager.cloud.ManagementCloud
import com.estimote.managemet_sdk.configuration_manager.internals.SyncableDeviceVisitorUseCase
import com.estimote.managemet_sdk.configuration_manager.internals.VisitableBeacon

import io.reactivex.Completable
import io.reactivex.Observable

internal class SyncBeaconMeshMessageUseCase(
    private val managementCloud: ManagementCloud,
    private val legacySettingsManager: LegacySettingsManager
) : SyncableDeviceVisitorUseCase<Completable>() {

    override fun useCaseMinFirmwareVersion() = "4.13.0"

    /**
     * Returns an already completed Completable, so the caller sees success and no cloud or device
     * call is made.
     */
    override fun onFirmwareVersionNotSupported(): Completable = Completable.complete()

    /**
     * Each let hands the previous stage's stream to the next builder; the order matters because
     * the settings version is posted only after the device save has emitted the message.
     */
    override fun onFirmwareVersionSupported(device: VisitableBeacon): Completable =
        whenCloudMeshMessageIsObtained(device)
            .let { saveItToTheDevice(it) }
            .let { postUpdatedSettingsVersionToCloud(it, device) }
            .let { andConfirmCommandsArePushedToMesh(it) }

    private fun whenCloudMeshMessageIsObtained(device: VisitableBeacon): Observable<CloudMeshMessage> =
        managementCloud.getMeshMessageForDevice(CloudDeviceId(device.configurableDevice.deviceId.toHexString()))

    /**
     * flatMapSingle passes on the value emitted by saveMeshMessageToDevice, so the next stage gets
     * what the save returns rather than the fetched message itself.
     */
    private fun saveItToTheDevice(observable: Observable<CloudMeshMessage>): Observable<CloudMeshMessage> =
        observable.flatMapSingle { cloudMeshMessage ->
            legacySettingsManager.saveMeshMessageToDevice(cloudMeshMessage)
        }

    /**
     * The device id goes in as a plain hex string here, while the fetch wraps the same string in
     * CloudDeviceId.
     */
    private fun postUpdatedSettingsVersionToCloud(
        observable: Observable<CloudMeshMessage>,
        device: VisitableBeacon
    ): Observable<CloudMeshMessage> =
        observable.flatMap { cloudMeshMessage ->
            managementCloud.updateSettingsVersion(
                device.configurableDevice.deviceId.toHexString(),
                cloudMeshMessage
            )
        }

    /**
     * Completes only after every message's buffer put completes; if the fetch emits no messages,
     * it completes once the upstream does.
     */
    private fun andConfirmCommandsArePushedToMesh(observable: Observable<CloudMeshMessage>): Completable =
        observable.flatMapCompletable { meshMessage ->
            managementCloud.putMeshMessageBuffer(meshMessage)
        }

    private fun finishUseCase(observable: Observable<ManagementCloud.RequestStatus>): Completable =
        observable.flatMapCompletable {
            Completable.complete()
        }
}
