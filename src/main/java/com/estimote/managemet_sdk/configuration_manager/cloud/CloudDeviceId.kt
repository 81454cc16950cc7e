/*
 * Wraps a device identifier string, so it is compared by value.
 */
package com.estimote.managemet_sdk.configuration_manager.cloud

data class CloudDeviceId(val id: String)
