package com.estimote.managemet_sdk.configuration_manager

/**
 * A common Estimote Management capabilities interface for the outside device caller
 */
interface SyncableDevice {

    /**
     * Each sync call reports its result through this callback.
     */
    interface SyncableDeviceCallback {
        fun onCompleted()
        fun onError(cause: Throwable)
    }

    fun syncMeshMessageBuffer(callback: SyncableDeviceCallback)
    fun syncDeviceCommands(callback: SyncableDeviceCallback)
    fun syncWithCloud(callback: SyncableDeviceCallback)
}
