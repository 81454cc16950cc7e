/*
 * Implements SyncableDevice by handing a visitable device to one of two Completable use cases, one
 * for device commands and one for the mesh message buffer. A single sync subscribes and reports
 * through the callback on the Android main thread. syncWithCloud chains both steps, commands
 * first, wrapping each so that a failed step still lets the next one run.
 */
package com.estimote.managemet_sdk.configuration_manager.internals

import com.estimote.managemet_sdk.configuration_manager.SyncableDevice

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
     * The outer callback gets onError only when a step throws outside its Completable, for example
     * a use case rejecting an unhandled device type, which Completable.create turns into an error.
     */
    override fun syncWithCloud(callback: SyncableDevice.SyncableDeviceCallback) {
        rxRunUseCase(syncCommandsToTheDeviceUseCase)
                .andThen(rxRunUseCase(syncMeshMessageToDeviceUseCase))
                .subscribe(
                        { callback.onCompleted() },
                        { callback.onError(it) }
                )
    }

    private fun runUseCase(useCase: SyncableDeviceVisitorUseCase<Completable>,
                           callback: SyncableDevice.SyncableDeviceCallback) {
        visitableDevice.accept(useCase)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { callback.onCompleted() },
                        { callback.onError(it) }
                )
    }

    /**
     * Turns the callback style back into a Completable so the two steps can be chained with
     * andThen.
     */
    private fun rxRunUseCase(useCase: SyncableDeviceVisitorUseCase<Completable>): Completable {
        return Completable.create { emitter ->
            runUseCase(useCase, object : SyncableDevice.SyncableDeviceCallback {
                override fun onCompleted() {
                    emitter.onComplete()
                }

                override fun onError(cause: Throwable) {
                    // an error still completes, so the next sync step runs
                    emitter.onComplete()
                }
            })
        }
    }
}
