/*
 * Device response reduced to its mesh id, which may be null.
 */
package com.estimote.management_sdk.configuration_manager.cloud

internal data class MeshId (
    val meshId: Long?
)
