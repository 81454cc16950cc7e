// Stand-in for the outside core SDK's recognition packets, which can't be had: only what this library calls.
package com.estimote.coresdk.recognition.packets

import com.estimote.coresdk.recognition.utils.DeviceId
import com.estimote.coresdk.recognition.utils.MacAddress

/**
 * A device that can be connected to and configured, as the core SDK models it.
 */
class ConfigurableDevice(
        val type: DeviceType,
        val deviceId: DeviceId,
        val macAddress: MacAddress,
        val appVersion: String,
        val bootloaderVersion: String,
        val shakeToConnect: Boolean,
        val isButtonPressed: Boolean,
        val nearToConnect: Boolean,
        val rssi: Int,
        val measuredPower: Int,
        val timestamp: Long)
