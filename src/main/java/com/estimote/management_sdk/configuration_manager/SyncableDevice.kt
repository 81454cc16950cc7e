package com.estimote.management_sdk.configuration_manager

/**
 * Representation of a device that can use Management Cloud to exchange settings.
 */
interface SyncableDevice {

    /**
     * Reports the outcome of one sync call through either onCompleted or onError.
     */
    interface SyncableDeviceCallback {
        fun onCompleted()
        fun onError(cause: Throwable)
    }

    /**
     * Synchronize outgoing message buffer to this device.
     */
    fun syncMeshMessageBuffer(callback: SyncableDeviceCallback)

    /**
     * Synchronize outgoing device (non-mesh) commands to this device.
     */
    fun syncDeviceCommands(callback: SyncableDeviceCallback)

    /**
     * Synchronize both outgoing (non-mesh) command buffer,
     * and message buffer.
     */
    fun syncWithCloud(callback: SyncableDeviceCallback)


}
