/*
 * Wraps a mirror's ConfigurableDevice so that accept dispatches to the use case's
 * visit(VisitableMirror) overload, which checks the firmware first.
 */
package com.estimote.managemet_sdk.configuration_manager.internals

import com.estimote.coresdk.recognition.packets.ConfigurableDevice

internal class VisitableMirror(val configurableDevice: ConfigurableDevice)
    : SyncableDeviceVisitorUseCase.VisitableDevice {

    override fun <T> accept(useCaseVisitor: SyncableDeviceVisitorUseCase<T>): T {
        return useCaseVisitor.visit(this)
    }
}
