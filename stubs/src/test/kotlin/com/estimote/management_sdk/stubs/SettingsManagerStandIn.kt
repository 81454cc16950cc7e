// Stand-in for the app's settings manager, which writes to a device over Bluetooth; no device is here.
package com.estimote.management_sdk.stubs

import com.estimote.management_sdk.configuration_manager.cloud.CloudMeshMessage
import com.estimote.management_sdk.configuration_manager.cloud.LegacySettingsManager
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

/**
 * Keeps, in order, what was saved to the device. A command save fails while failCommandSaves is set.
 */
class SettingsManagerStandIn : LegacySettingsManager {

    val saved: MutableList<String> = mutableListOf()
    var failCommandSaves = false

    override fun saveCommand(command: String): Completable = Completable.fromAction {
        if (failCommandSaves) throw IOException("could not write command $command to the device")
        saved += "command $command"
    }

    override fun saveMeshMessageToDevice(messageBody: CloudMeshMessage): Single<CloudMeshMessage> =
            Single.fromCallable {
                saved += "mesh ${messageBody.meshId} message ${messageBody.data.contentToString()}" +
                        " version ${messageBody.settingsVersion}"
                messageBody
            }
}
