/*
 * Implements ManagementCloud by passing each call to ManagementCloudRestApi and returning RxJava
 * streams that subscribe on the io scheduler and deliver on the Android main thread. Fetching a
 * device's mesh message chains several steps. First the device's mesh id is read, and a missing or
 * zero id ends the stream empty. Otherwise the mesh message is fetched and tagged with that id,
 * and an empty payload also ends the stream empty. The other methods pass straight through, some
 * mapping the response first. Private extensions hold the filtering and threading, and toHexString
 * encodes payloads for buffer confirmation.
 */
package com.estimote.management_sdk.configuration_manager.cloud

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class EstimoteManagementCloud(private val restApiManagement: ManagementCloudRestApi) : ManagementCloud {

    /**
     * Completes without emitting when the device has no mesh or no pending message, so callers
     * must treat an empty completion as "nothing to apply"; errors from either request pass
     * through.
     */
    override fun getMeshMessageForDevice(deviceId: CloudDeviceId): Observable<CloudMeshMessage> {
        return getMeshIdForDevice(deviceId)
                .completeIfThereIsNoMeshConfigured()
                .mapToMeshMessage()
                .completeIfThereIsNoMessageForDevice()
                .executeInBackground()
                .notifyOnMainThread()
    }

    /**
     * Sends the message's settingsVersion for this device, then re-emits the same cloudMessage
     * unchanged on success so the caller can keep chaining with it.
     */
    override fun updateSettingsVersion(deviceId: String, cloudMessage: CloudMeshMessage): Observable<CloudMeshMessage> {
        return restApiManagement
                .updateSettingsVersion(deviceId, MeshSettingsVersionUpdateFactory().create(deviceId, cloudMessage.settingsVersion))
                .map { cloudMessage }
                .executeInBackground()
                .notifyOnMainThread()
    }

    /**
     * Confirms the buffer under the message's mesh id by sending its bytes as lowercase hex, e.g.
     * bytes 0x0A, 0xFF become "0aff".
     */
    override fun putMeshMessageBuffer(cloudMessage: CloudMeshMessage): Completable {
        return restApiManagement.putMeshMessageBuffer(cloudMessage.meshId, BufferConfirmationMessage(cloudMessage.data
                .toHexString())).executeInBackground().notifyOnMainThread()
    }

    override fun getCommandsForDevice(deviceId: CloudDeviceId): Observable<CloudCommands> {
        return restApiManagement.getCommandsForDevice(deviceId.id).executeInBackground().notifyOnMainThread()
    }

    override fun deleteCommands(deviceId: CloudDeviceId): Completable {
        return restApiManagement.deleteCommands(deviceId.id).executeInBackground().notifyOnMainThread()
    }

    override fun confirmCommands(deviceId: CloudDeviceId, cloudCommands: CloudCommands): Completable {
        return restApiManagement.confirmCommands(deviceId.id, cloudCommands).executeInBackground().notifyOnMainThread()
    }

    /**
     * Unwraps the response to its cloudMeshConfigs list.
     */
    override fun getMeshesList(): Observable<List<CloudMeshConfig>> {
        return restApiManagement
                .getMeshesList()
                .map { it.cloudMeshConfigs }
                .executeInBackground()
                .notifyOnMainThread()
    }

    override fun getMeshSettingsVersion(meshId: Long): Observable<CloudMeshSettingsVersion> {
        return restApiManagement.getMeshSettingsVersion(meshId).executeInBackground().notifyOnMainThread()
    }

    override fun confirmMeshSettings(confirmationRequests: List<MeshSettingsConfirmationRequest>): Observable<MeshSettingsConfirmationResponse> {
        return restApiManagement.confirmMeshSettings(confirmationRequests).executeInBackground().notifyOnMainThread()
    }

    override fun sendMeshScanReport(meshScanReport: MeshScanReport): Observable<MeshScanReportResponse> {
        return restApiManagement.sendMeshScanReport(meshScanReport).executeInBackground().notifyOnMainThread()
    }

    /**
     * Lookup table for toHexString: an index in 0..15 gives one lowercase hex digit.
     */
    private val HEX_CHARS = "0123456789abcdef".toCharArray()

    private fun getMeshIdForDevice(deviceId: CloudDeviceId): Observable<MeshId> {
        return restApiManagement.getDeviceMeshId(deviceId.id)
    }

    /**
     * Each MeshId becomes a Maybe, so a null or 0 id is dropped rather than emitted, and the chain
     * then completes with no message request made.
     */
    private fun Observable<MeshId>.completeIfThereIsNoMeshConfigured(): Observable<MeshId> {
        return flatMapMaybe { meshId ->
            Maybe.create<MeshId> { emitter ->
                if (meshId.meshId == null || meshId.meshId == 0L) {
                    emitter.onComplete()
                } else {
                    emitter.onSuccess(meshId)
                }
            }
        }
    }

    /**
     * The !! relies on completeIfThereIsNoMeshConfigured running earlier, which lets only non-null
     * ids through; used on an unfiltered stream it would throw on a null meshId.
     */
    private fun Observable<MeshId>.mapToMeshMessage(): Observable<CloudMeshMessage> {
        return flatMap { meshId -> restApiManagement
                .getMeshMessage(meshId.meshId!!)
                .map { CloudMeshMessage(meshId.meshId!!, it.data, it.settingsVersion) }
        }
    }

    /**
     * An empty data array is dropped, so only messages with payload bytes reach the subscriber.
     */
    private fun Observable<CloudMeshMessage>.completeIfThereIsNoMessageForDevice(): Observable<CloudMeshMessage> {
        return flatMapMaybe { message ->
            Maybe.create<CloudMeshMessage> { emitter ->
                if (message.data.isEmpty()) {
                    emitter.onComplete()
                } else {
                    emitter.onSuccess(message)
                }
            }
        }
    }

    /**
     * subscribeOn places the REST subscription on the io pool, whichever thread calls the public
     * method; Observable and Completable need separate overloads.
     */
    private fun <T> Observable<T>.executeInBackground(): Observable<T> {
        return subscribeOn(Schedulers.io())
    }

    private fun Completable.executeInBackground(): Completable {
        return subscribeOn(Schedulers.io())
    }

    private fun <T> Observable<T>.notifyOnMainThread(): Observable<T> {
        return observeOn(AndroidSchedulers.mainThread())
    }

    private fun Completable.notifyOnMainThread(): Completable {
        return observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Encodes each byte as two lowercase hex digits, high nibble first. toInt() sign-extends
     * negative bytes, but masking with 0xF0 and 0x0F keeps both indexes in 0..15: -1 (0xFF) gives
     * 0xF0 ushr 4 = 15 and 15, so "ff". An empty array gives "".
     */
    fun ByteArray.toHexString(): String {
        var result = ""
        for (octet in this) {
            val i = octet.toInt()
            val firstIndex = (i and 0xF0).ushr(4)
            val secondIndex = i and 0x0F
            result += "" + HEX_CHARS[firstIndex] + HEX_CHARS[secondIndex]
        }
        return result
    }
}
