/*
 * Wraps a device identifier string in a data class with value equality.
 */
package com.estimote.management_sdk.configuration_manager.cloud

data class CloudDeviceId(val id: String)
