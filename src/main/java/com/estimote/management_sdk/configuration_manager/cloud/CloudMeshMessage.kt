/*
 * Holds a mesh id, a raw byte payload and a settings version. Generated equals compares the
 * ByteArray by reference.
 */
package com.estimote.management_sdk.configuration_manager.cloud

data class CloudMeshMessage (val meshId: Long, val data: ByteArray, val settingsVersion: Long)
