/*
 * Wraps a ConfigurableDevice so use case visitors can reach its beacon-specific visit overload.
 */
package com.estimote.management_sdk.configuration_manager.internals

import com.estimote.coresdk.recognition.packets.ConfigurableDevice

internal class VisitableBeacon(
        val configurableDevice: ConfigurableDevice
) : SyncableDeviceVisitorUseCase.VisitableDevice {
    override fun <T> accept(useCaseVisitor: SyncableDeviceVisitorUseCase<T>): T {
        return useCaseVisitor.visit(this)
    }
}
