/*
 * Wraps a ConfigurableDevice so a SyncableDeviceVisitorUseCase can visit it and return that use
 * case's result type.
 */
package com.estimote.managemet_sdk.configuration_manager.internals

import com.estimote.coresdk.recognition.packets.ConfigurableDevice

internal class VisitableSticker(val configurableDevice: ConfigurableDevice) : SyncableDeviceVisitorUseCase.VisitableDevice {
    override fun <T> accept(useCaseVisitor: SyncableDeviceVisitorUseCase<T>): T =
        useCaseVisitor.visit(this)
}
