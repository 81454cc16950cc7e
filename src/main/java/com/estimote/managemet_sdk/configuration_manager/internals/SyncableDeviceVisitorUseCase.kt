/*
 * Base for device operations that depend on firmware. A device's accept calls the visit overload
 * for its own class. That overload compares the device's app version with the use case's minimum,
 * then runs either the matching onFirmwareVersionSupported override or
 * onFirmwareVersionNotSupported. Subclasses override only the device types they handle; the others
 * throw.
 */
package com.estimote.managemet_sdk.configuration_manager.internals

internal abstract class SyncableDeviceVisitorUseCase<out T> {

    interface VisitableDevice {
        fun <T> accept(useCaseVisitor: SyncableDeviceVisitorUseCase<T>): T
    }

    fun visit(device: VisitableBeacon): T {
        val deviceFW = device.configurableDevice.appVersion
        return execute(deviceFW) { onFirmwareVersionSupported(device) }
    }

    fun visit(device: VisitableMirror): T {
        val deviceFW = device.configurableDevice.appVersion
        return execute(deviceFW) { onFirmwareVersionSupported(device) }
    }

    fun visit(device: VisitableSticker): T {
        val deviceFW = device.configurableDevice.appVersion
        return execute(deviceFW) { onFirmwareVersionSupported(device) }
    }

    open fun onFirmwareVersionSupported(device: VisitableBeacon): T {
        throw UnsupportedOperationException("visit operation is not supported for SyncableBeacon device")
    }

    open fun onFirmwareVersionSupported(device: VisitableMirror): T {
        throw UnsupportedOperationException("visit operation is not supported for SyncableBeacon device")
    }

    open fun onFirmwareVersionSupported(device: VisitableSticker): T {
        throw UnsupportedOperationException("visit operation is not supported for SyncableBeacon device")
    }

    abstract fun useCaseMinFirmwareVersion(): String

    abstract fun onFirmwareVersionNotSupported(): T

    private fun execute(deviceFirmwareVersion: String,
               useCase: () -> T): T {
        return if(supportsFirmwareVersion(deviceFirmwareVersion)) {
            useCase()
        } else {
            onFirmwareVersionNotSupported()
        }
    }

    /**
     * A version string that fails to parse counts as unsupported instead of throwing. For example,
     * device 4.13.2 against minimum 4.12 compares to 1, so the use case runs; 4.11.0 compares to
     * -1 and goes to the not-supported result.
     */
    private fun supportsFirmwareVersion(deviceFirmwareVersion: String): Boolean {
        return try {
            Version.compareStrings(deviceFirmwareVersion, this.useCaseMinFirmwareVersion()) >= 0
        }
        catch (exc: Exception) {
            false
        }
    }
}
