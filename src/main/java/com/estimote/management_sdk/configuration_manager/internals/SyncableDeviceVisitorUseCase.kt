/*
 * Base class for firmware-gated operations on beacon, mirror and sticker devices, built as a
 * visitor. A device's accept calls back the visit overload for its own class. visit reads the
 * device's appVersion and runs the matching onFirmwareVersionSupported only if that version is at
 * least useCaseMinFirmwareVersion. Otherwise the result comes from onFirmwareVersionNotSupported.
 */
package com.estimote.management_sdk.configuration_manager.internals

internal abstract class SyncableDeviceVisitorUseCase<out T> {

    interface VisitableDevice {

        /**
         * Double dispatch: each implementation passes itself to the visit overload for its own
         * type.
         */
        fun <T> accept(useCaseVisitor: SyncableDeviceVisitorUseCase<T>): T
    }

    abstract fun useCaseMinFirmwareVersion(): String

    abstract fun onFirmwareVersionNotSupported(): T

    /**
     * The defaults throw, so a subclass overrides only the device kinds it handles. A supported
     * device of any other kind throws when visited.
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

    fun visit(device: VisitableBeacon): T {
        val appVersion = device.configurableDevice.appVersion
        return execute(appVersion) {
            onFirmwareVersionSupported(device)
        }
    }

    fun visit(device: VisitableMirror): T {
        val appVersion = device.configurableDevice.appVersion
        return execute(appVersion) {
            onFirmwareVersionSupported(device)
        }
    }

    fun visit(device: VisitableSticker): T {
        val appVersion = device.configurableDevice.appVersion
        return execute(appVersion) {
            onFirmwareVersionSupported(device)
        }
    }

    /**
     * The use case is passed as a lambda so it runs only after the version check passes.
     */
    private fun execute(deviceFirmwareVersion: String, useCase: () -> T): T {

        return if (supportsFirmwareVersion(deviceFirmwareVersion)) {
            useCase()
        } else {
            onFirmwareVersionNotSupported()
        }
    }

    /**
     * Any parse failure counts as unsupported, including an empty or malformed version on either
     * side. For example, "4.13.2" against "4.10" compares minor 13 with 10, gives a positive
     * result, and counts as supported.
     */
    private fun supportsFirmwareVersion(deviceFirmwareVersion: String): Boolean {
        return try {
            Version.compareStrings(deviceFirmwareVersion, useCaseMinFirmwareVersion()) >= 0
        } catch (e: Exception){
            false
        }
    }
}
