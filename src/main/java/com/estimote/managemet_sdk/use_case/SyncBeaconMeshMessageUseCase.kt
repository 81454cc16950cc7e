/*
 * Pushes a beacon's cloud-stored mesh message onto the device and then reports back to the cloud.
 * The chain runs in this order: fetch the message, save it to the device, update the settings
 * version in the cloud, then push the mesh buffer. Each step runs for every message the step
 * before it emits. An error at any step ends the Completable before later steps run.
 */
package com.estimote.managemet_sdk.use_case

import com.estimote.internal_plugins_api.cloud.CloudDeviceId
import com.estimote.internal_plugins_api.cloud.CloudManager
import com.estimote.internal_plugins_api.cloud.CloudManager.RequestStatus
import com.estimote.internal_plugins_api.cloud.CloudMeshMessage
import com.estimote.internal_plugins_api.legacy_settings.LegacySettingsManager
import com.estimote.managemet_sdk.internals.SyncableDeviceVisitorUseCase
import com.estimote.managemet_sdk.internals.VisitableBeacon
import io.reactivex.Completable
import io.reactivex.Observable

internal class SyncBeaconMeshMessageUseCase(
    private val cloudManager: CloudManager,
    private val legacySettingsManager: LegacySettingsManager) : SyncableDeviceVisitorUseCase<Completable>() {

    override fun useCaseMinFirmwareVersion() = "4.13.0"

    override fun onFirmwareVersionNotSupported(): Completable = Completable.complete()

    override fun onFirmwareVersionSupported(device: VisitableBeacon): Completable {
        return whenCloudMeshMessageIsObtained(device)
                .saveItToTheDevice()
                .postUpdatedSettingsVersionToCloud(device)
                .andConfirmCommandsArePushedToMesh()
    }

    /**
     * The device id goes to the cloud as a hex string wrapped in CloudDeviceId, and the same hex
     * form is reused for the version update.
     */
    private fun whenCloudMeshMessageIsObtained(device: VisitableBeacon): Observable<CloudMeshMessage> {
        return cloudManager.getMeshMessageForDevice(CloudDeviceId(device.configurableDevice.deviceId.toHexString()))
    }

    private fun Observable<CloudMeshMessage>.saveItToTheDevice(): Observable<CloudMeshMessage> {
        return flatMapSingle { cloudMeshMessage ->
            legacySettingsManager.saveMeshMessageToDevice(cloudMeshMessage)
        }
    }

    /**
     * This step receives messages only after their device save has succeeded, so the cloud never
     * learns of a version the device has not stored. The message the cloud call emits is the one
     * passed on to the mesh push.
     */
    private fun Observable<CloudMeshMessage>.postUpdatedSettingsVersionToCloud(device: VisitableBeacon): Observable<CloudMeshMessage> {
        return flatMap {
            cloudMeshMessage ->
            cloudManager.updateSettingsVersion(device.configurableDevice.deviceId.toHexString(), cloudMeshMessage)
        }
    }

    /**
     * Completes once upstream ends and every buffer push has completed. Any failed push fails the
     * whole use case.
     */
    private fun Observable<CloudMeshMessage>.andConfirmCommandsArePushedToMesh(): Completable {
        return flatMapCompletable { cloudManager.putMeshMessageBuffer(it) }
    }

    private fun Observable<RequestStatus>.finishUseCase(): Completable {
        return flatMapCompletable {
            Completable.complete()
        }
    }
}
