package com.estimote.managemet_sdk.internals

/*
This is an implementation of `visitor` design pattern.
The goal of this pattern here is to visit concrete SyncableDevice
and execute variant behaviour depending on the underlying implementation.

The behaviour can return something or be of `void` type.
 */
internal abstract class SyncableDeviceVisitorUseCase<out T> {
    /**
     * Compared with the device appVersion; a device on exactly this version counts as supported.
     */
    abstract fun useCaseMinFirmwareVersion(): String

    /**
     * Default rejects the device type; subclasses override only the overloads for device types
     * they handle.
     */
    open fun onFirmwareVersionSupported(device: VisitableBeacon): T {
        throw UnsupportedOperationException("visit operation is not supported for SyncableBeacon device")
    }

    open fun onFirmwareVersionSupported(device: VisitableMirror): T {
        throw UnsupportedOperationException("visit operation is not supported for SyncableBeacon device")
    }

    open fun onFirmwareVersionSupported(device: VisitableSticker): T {
        throw UnsupportedOperationException("visit operation is not supported for SyncableBeacon device")
    }

    abstract fun onFirmwareVersionNotSupported(): T

    fun visit(device: VisitableBeacon): T = execute(device.configurableDevice.appVersion) { onFirmwareVersionSupported(device) }

    fun visit(device: VisitableMirror): T = execute(device.configurableDevice.appVersion) { onFirmwareVersionSupported(device) }

    fun visit(device: VisitableSticker): T = execute(device.configurableDevice.appVersion) { onFirmwareVersionSupported(device) }

    /**
     * The use-case lambda runs only when the firmware check passes; otherwise the fallback result
     * is returned.
     */
    private fun execute(deviceFirmwareVersion: String, useCase: () -> T): T {
        return if (supportsFirmwareVersion(deviceFirmwareVersion)) {
            useCase.invoke()
        } else {
            onFirmwareVersionNotSupported()
        }
    }

    /**
     * A version string that cannot be compared is treated as unsupported, so the fallback runs
     * instead of an exception escaping.
     */
    private fun supportsFirmwareVersion(deviceFirmwareVersion: String): Boolean {
        return try {
            Version.compareStrings(deviceFirmwareVersion, useCaseMinFirmwareVersion()) >= 0
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Implementations choose the visit overload for their own type, so behaviour follows the
     * concrete device class.
     */
    interface VisitableDevice {
        fun <T> accept(useCaseVisitor: SyncableDeviceVisitorUseCase<T>): T
    }
}
