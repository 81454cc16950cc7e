/*
 * Converts a scanned EstimoteConnectivity record into the core SDK's ConfigurableDevice.
 * toConfigurableDevice gathers the mapped type, the parsed device id and MAC address, and the raw
 * version, connect-flag, RSSI and timestamp fields into one constructor call. The measured power
 * is not taken from the scan.
 */
package com.estimote.management_sdk.configuration_manager.internals

import com.estimote.coresdk.recognition.packets.ConfigurableDevice
import com.estimote.coresdk.recognition.packets.DeviceType
import com.estimote.coresdk.recognition.utils.DeviceId
import com.estimote.coresdk.recognition.utils.MacAddress
import com.estimote.internal_plugins_api.scanning.DeviceType.*
import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity

internal class EstimoteConnectivityAdapter {

    // fixed measured power used for every adapted device
    private val DEFAULT_MEASURED_POWER_VALUE = -60

    /**
     * The arguments are positional, so their order must match the ConfigurableDevice constructor.
     * Swapping two values of the same type, such as the two version strings, would still compile.
     */
    fun toConfigurableDevice(estimoteConnectivity: EstimoteConnectivity): ConfigurableDevice =
        ConfigurableDevice(
            adaptDeviceType(estimoteConnectivity),
            adaptDeviceId(estimoteConnectivity),
            adaptMacAddress(estimoteConnectivity),
            estimoteConnectivity.appVersion,
            estimoteConnectivity.bootloaderVersion,
            estimoteConnectivity.shakeToConnect,
            estimoteConnectivity.isButtonPressed,
            estimoteConnectivity.nearToConnect,
            estimoteConnectivity.rssi,
            DEFAULT_MEASURED_POWER_VALUE,
            estimoteConnectivity.timestamp
        )

    private fun adaptDeviceType(estimoteConnectivity: EstimoteConnectivity): DeviceType {
        val deviceType = estimoteConnectivity.deviceType
        // The when has no else branch, so it must cover every plugin DeviceType constant, and a
        // new constant will not compile until it is mapped here. Several types collapse into one
        // core type: PROXIMITY_TAG and UWB_BEACON become PROXIMITY_BEACON, and UNKNOWN becomes
        // LOCATION_BEACON.
        return when (deviceType) {
            LOCATION_BEACON -> DeviceType.LOCATION_BEACON
            PROXIMITY_BEACON -> DeviceType.PROXIMITY_BEACON
            PROXIMITY_TAG -> DeviceType.PROXIMITY_BEACON
            UWB_BEACON -> DeviceType.PROXIMITY_BEACON
            NEARABLE -> DeviceType.NEARABLE
            MIRROR -> DeviceType.MIRROR
            LTE_BEACON -> DeviceType.LTE_BEACON
            UNKNOWN -> DeviceType.LOCATION_BEACON
        }
    }

    /**
     * The id and MAC address are parsed from text, so a malformed value fails in fromString while
     * the device is being converted.
     */
    private fun adaptDeviceId(estimoteConnectivity: EstimoteConnectivity): DeviceId =
            DeviceId.fromString(estimoteConnectivity.deviceId)

    private fun adaptMacAddress(estimoteConnectivity: EstimoteConnectivity): MacAddress =
            MacAddress.fromString(estimoteConnectivity.macAddress.address)
}
