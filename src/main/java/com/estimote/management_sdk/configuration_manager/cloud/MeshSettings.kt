/*
 * Settings payload holding the advertisers section for a device update.
 */
package com.estimote.management_sdk.configuration_manager.cloud

data class MeshSettings(
        val advertisers: MeshAdvertiser
)
