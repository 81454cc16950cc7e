/*
 * Pairs a numeric mesh id with a list of device id strings.
 */
package com.estimote.management_sdk.configuration_manager.cloud

data class CloudMeshConfig(val meshId: Long, val deviceIds: List<String>)
