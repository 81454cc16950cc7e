/*
 * Lists the cloud calls needed to read a device's mesh message and commands and confirm or delete
 * them. It also covers updating settings versions, listing meshes and sending scan reports, and
 * EstimoteManagementCloud implements it.
 */
package com.estimote.management_sdk.configuration_manager.cloud

import io.reactivex.Completable
import io.reactivex.Observable

internal interface ManagementCloud {
    /**
     * May complete without emitting when there is no mesh or no message payload.
     */
    fun getMeshMessageForDevice(deviceId: CloudDeviceId): Observable<CloudMeshMessage>
    fun updateSettingsVersion(deviceId: String, cloudMessage: CloudMeshMessage): Observable<CloudMeshMessage>
    fun putMeshMessageBuffer(cloudMessage: CloudMeshMessage): Completable
    fun getCommandsForDevice(deviceId: CloudDeviceId): Observable<CloudCommands>
    fun deleteCommands(deviceId: CloudDeviceId): Completable
    fun confirmCommands(deviceId: CloudDeviceId, cloudCommands: CloudCommands): Completable
    fun getMeshesList(): Observable<List<CloudMeshConfig>>
    fun getMeshSettingsVersion(meshId: Long): Observable<CloudMeshSettingsVersion>
    fun confirmMeshSettings(confirmationRequests: List<MeshSettingsConfirmationRequest>): Observable<MeshSettingsConfirmationResponse>
    fun sendMeshScanReport(meshScanReport: MeshScanReport): Observable<MeshScanReportResponse>


    enum class RequestStatus{
        COMPLETE
    }
}
