/*
 * Wraps the array of mesh entries under a device's advertiser settings.
 */
package com.estimote.management_sdk.configuration_manager.cloud

data class MeshAdvertiser(
        val mesh: Array<MeshData>
)
