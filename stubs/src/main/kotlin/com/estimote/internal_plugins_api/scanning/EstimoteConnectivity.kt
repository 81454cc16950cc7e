// Stand-in for the outside scanning plug-in API, which can't be had: only what this library calls.
package com.estimote.internal_plugins_api.scanning

/**
 * One connectivity packet as the scanning stack reports it.
 */
data class EstimoteConnectivity(
        val deviceType: DeviceType,
        val deviceId: String,
        val macAddress: MacAddress,
        val appVersion: String,
        val bootloaderVersion: String,
        val shakeToConnect: Boolean,
        val isButtonPressed: Boolean,
        val nearToConnect: Boolean,
        val rssi: Int,
        val timestamp: Long)
