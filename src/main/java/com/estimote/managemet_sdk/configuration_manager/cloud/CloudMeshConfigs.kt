/*
 * Wraps a list of mesh configs, each holding a mesh id and device ids.
 */
package com.estimote.managemet_sdk.configuration_manager.cloud

data class CloudMeshConfigs(val cloudMeshConfigs: List<CloudMeshConfig>)
