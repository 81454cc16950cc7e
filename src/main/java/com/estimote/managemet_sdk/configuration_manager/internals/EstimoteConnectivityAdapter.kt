/*
 * Converts a scan result from the plugin scanning layer into the core SDK's ConfigurableDevice, so
 * configuration code works with one device model. The public method builds the object field by
 * field. Private helpers translate the device type enum and parse the identifier and MAC address
 * from their string forms.
 */
package com.estimote.managemet_sdk.configuration_manager.internals

import com.estimote.coresdk.recognition.packets.ConfigurableDevice
import com.estimote.coresdk.recognition.packets.DeviceType
import com.estimote.coresdk.recognition.utils.DeviceId
import com.estimote.coresdk.recognition.utils.MacAddress
import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity

internal class EstimoteConnectivityAdapter {

    /**
     * The scan data carries no measured power, so every converted device gets this fixed value.
     */
    private val DEFAULT_MEASURED_POWER_VALUE = -60

    fun toConfigurableDevice(estimoteConnectivity: EstimoteConnectivity): ConfigurableDevice {
        return ConfigurableDevice(
                adaptDeviceType(estimoteConnectivity),
                adaptDeviceId(estimoteConnectivity),
                adaptMacAddress(estimoteConnectivity),
                estimoteConnectivity.appVersion,
                estimoteConnectivity.bootloaderVersion,
                estimoteConnectivity.shakeToConnect,
                estimoteConnectivity.nearToConnect,
                estimoteConnectivity.rssi,
                DEFAULT_MEASURED_POWER_VALUE,
                estimoteConnectivity.timestamp
        )
    }

    private fun adaptDeviceType(estimoteConnectivity: EstimoteConnectivity): DeviceType {
        // Used as an expression, this when must cover every scanning DeviceType constant, so
        // adding a constant there fails compilation until it is mapped here.
        return when (estimoteConnectivity.deviceType) {
            com.estimote.internal_plugins_api.scanning.DeviceType.LOCATION_BEACON -> DeviceType.LOCATION_BEACON
            com.estimote.internal_plugins_api.scanning.DeviceType.PROXIMITY_BEACON -> DeviceType.PROXIMITY_BEACON
            com.estimote.internal_plugins_api.scanning.DeviceType.NEARABLE -> DeviceType.NEARABLE
            com.estimote.internal_plugins_api.scanning.DeviceType.MIRROR -> DeviceType.MIRROR
            // unknown devices are treated as location beacons
            com.estimote.internal_plugins_api.scanning.DeviceType.UNKNOWN -> DeviceType.LOCATION_BEACON
        }
    }

    private fun adaptDeviceId(estimoteConnectivity: EstimoteConnectivity): DeviceId {
        return DeviceId.fromString(estimoteConnectivity.deviceId)
    }

    private fun adaptMacAddress(estimoteConnectivity: EstimoteConnectivity): MacAddress {
        // The scanning MAC object is unwrapped to its address string and then parsed again into
        // the core SDK type.
        return MacAddress.fromString(estimoteConnectivity.macAddress.address)
    }
}
