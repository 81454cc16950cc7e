package com.estimote.managemet_sdk

/**
 * Use [ConfigurationManager.scanForSyncableDevices] to create instances of [SyncableDevice].
 */
interface SyncableDevice {
    /**
     * Perform `sync with cloud` operation.
     */
    fun syncWithCloud(callback: SyncableDeviceCallback)

    /**
     * Perform `sync device commands` operation.
     */
    fun syncDeviceCommands(callback: SyncableDeviceCallback)

    /**
     * Perform `sync mesh messages` operation.
     */
    fun syncMeshMessageBuffer(callback: SyncableDeviceCallback)

    /**
     * Shared by all three sync operations. Failures arrive through onError instead of being thrown
     * to the caller.
     */
    interface SyncableDeviceCallback {
        fun onCompleted()

        fun onError(cause: Throwable)
    }
}
