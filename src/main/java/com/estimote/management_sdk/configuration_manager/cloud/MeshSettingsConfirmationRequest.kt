/*
 * Batch confirmation entry pairing an identifier with the settings version, serialized as
 * settings_version.
 */
package com.estimote.management_sdk.configuration_manager.cloud

import com.google.gson.annotations.SerializedName

internal data class MeshSettingsConfirmationRequest(
        val identifier: String,
        @SerializedName("settings_version")
        val settingsVersion: Int
)
