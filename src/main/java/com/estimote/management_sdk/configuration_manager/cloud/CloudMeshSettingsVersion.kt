/*
 * Wraps a mesh's settings version as an Int, as returned per mesh.
 */
package com.estimote.management_sdk.configuration_manager.cloud

internal data class CloudMeshSettingsVersion(
        val settingsVersion: Int)
