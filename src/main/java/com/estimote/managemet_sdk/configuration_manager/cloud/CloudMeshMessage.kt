/*
 * Holds raw bytes with a mesh id and settings version; data-class equality compares the ByteArray
 * by reference.
 */
package com.estimote.managemet_sdk.configuration_manager.cloud

data class CloudMeshMessage(
        val meshId: Long,
        val data: ByteArray,
        val settingsVersion: Long
)
