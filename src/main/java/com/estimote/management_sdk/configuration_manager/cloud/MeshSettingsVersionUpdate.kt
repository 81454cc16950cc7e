/*
 * Body for a device update: its identifier plus nested mesh settings.
 */
package com.estimote.management_sdk.configuration_manager.cloud

data class MeshSettingsVersionUpdate(val identifier: String, val settings: MeshSettings)
