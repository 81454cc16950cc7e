/*
 * Builds the device update body, nesting one MeshData with default index 1 and the given settings
 * version.
 */
package com.estimote.management_sdk.configuration_manager.cloud

internal class MeshSettingsVersionUpdateFactory {
    fun create(deviceId: String, settingsVersion: Long): MeshSettingsVersionUpdate {
        val meshSettings = MeshSettings(
                MeshAdvertiser(arrayOf(MeshData(settingsVersion = settingsVersion))))
        return MeshSettingsVersionUpdate(deviceId, meshSettings)
    }
}
