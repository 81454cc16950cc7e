/*
 * Wraps a configurable device as a sticker for visitors; accept calls the use case's visit with
 * this wrapper and returns its value.
 */
package com.estimote.management_sdk.configuration_manager.internals

import com.estimote.coresdk.recognition.packets.ConfigurableDevice

internal class VisitableSticker(val configurableDevice: ConfigurableDevice) : SyncableDeviceVisitorUseCase.VisitableDevice {

    override fun <T> accept(useCaseVisitor: SyncableDeviceVisitorUseCase<T>): T =
            useCaseVisitor.visit(this)
}
