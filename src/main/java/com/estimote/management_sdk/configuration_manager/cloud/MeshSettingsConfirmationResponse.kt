/*
 * Batch confirmation result, split into successes and errors string lists.
 */
package com.estimote.management_sdk.configuration_manager.cloud

internal data class MeshSettingsConfirmationResponse(
        val successes: List<String>,
        val errors: List<String>
)
