/*
 * Scan report body; settings version and collection time serialize under snake_case JSON names.
 */
package com.estimote.management_sdk.configuration_manager.cloud

import com.google.gson.annotations.SerializedName

internal data class MeshScanReport(
        @SerializedName("settings_version") val settingsVersion: Int,
        @SerializedName("collected_at") val collectedAt: Long,
        val report: List<String>)
