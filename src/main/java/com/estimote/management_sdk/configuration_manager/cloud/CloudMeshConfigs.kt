/*
 * Wraps a list of CloudMeshConfig entries in one data class.
 */
package com.estimote.management_sdk.configuration_manager.cloud

data class CloudMeshConfigs(val cloudMeshConfigs: List<CloudMeshConfig>)
