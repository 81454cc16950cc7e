/*
 * Carries a mesh message payload as raw bytes plus its settings version.
 */
package com.estimote.management_sdk.configuration_manager.cloud

internal data class CloudMeshMessageBody(val data: ByteArray, val settingsVersion: Long)
