/*
 * Adapts a visitable device to the public SyncableDevice callback interface using two Completable
 * use cases, one for device commands and one for the mesh message buffer. Each single sync
 * dispatches its use case through the device's accept and reports the result on the Android main
 * thread. syncWithCloud chains the two operations, commands first and then mesh.
 */
package com.estimote.management_sdk.configuration_manager.internals

import com.estimote.management_sdk.configuration_manager.SyncableDevice

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ToVisitableForwardingSyncableDevice(
        private val visitableDevice: SyncableDeviceVisitorUseCase.VisitableDevice,
        private val syncCommandsToTheDeviceUseCase: SyncableDeviceVisitorUseCase<Completable>,
        private val syncMeshMessageToDeviceUseCase: SyncableDeviceVisitorUseCase<Completable>
) : SyncableDevice {


    override fun syncMeshMessageBuffer(callback: SyncableDevice.SyncableDeviceCallback) {
        runUseCase(syncMeshMessageToDeviceUseCase, callback)
    }

    override fun syncDeviceCommands(callback: SyncableDevice.SyncableDeviceCallback) {
        runUseCase(syncCommandsToTheDeviceUseCase, callback)
    }

    /**
     * rxRunUseCase turns a failure into completion, so the mesh step runs even when the command
     * step fails. The callback then gets onCompleted once both have finished.
     */
    override fun syncWithCloud(callback: SyncableDevice.SyncableDeviceCallback) {
        rxRunUseCase(syncCommandsToTheDeviceUseCase)
                .andThen(rxRunUseCase(syncMeshMessageToDeviceUseCase))
                .subscribe({ callback.onCompleted() }, { callback.onError(it) })
    }

    /**
     * accept returns the Completable from the visitor's visit overload for this device. Switching
     * to the main thread before subscribing means both callback methods run there.
     */
    private fun runUseCase(useCase: SyncableDeviceVisitorUseCase<Completable>,
                           callback: SyncableDevice.SyncableDeviceCallback) {
            visitableDevice.accept(useCase)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onCompleted() }, { callback.onError(it) })
    }

    // errors also complete the stream, so a following use case still runs
    private fun rxRunUseCase(useCase: SyncableDeviceVisitorUseCase<Completable>): Completable =
            Completable.create { emitter ->
                this.runUseCase(useCase, object : SyncableDevice.SyncableDeviceCallback {
                    override fun onCompleted() {
                        emitter.onComplete()
                    }

                    override fun onError(cause: Throwable) {
                        emitter.onComplete()
                    }
                })
            }
}
