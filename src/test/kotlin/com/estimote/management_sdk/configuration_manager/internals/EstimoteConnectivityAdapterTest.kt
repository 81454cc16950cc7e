/*
 * Checks how EstimoteConnectivityAdapter turns a scanned EstimoteConnectivity packet into a core
 * ConfigurableDevice, covering the device type mapping and the fields copied over or fixed.
 */
package com.estimote.management_sdk.configuration_manager.internals

import com.estimote.coresdk.recognition.packets.DeviceType
import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning.MacAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import com.estimote.internal_plugins_api.scanning.DeviceType as ScannedType

class EstimoteConnectivityAdapterTest {

    /**
     * The type is the only part that varies. Every other field is fixed so that the second test
     * can check each one.
     */
    private fun packet(type: ScannedType) = EstimoteConnectivity(type, "0a1b2c3d4e5f60718293a4b5c6d7e8f9",
            MacAddress("d1:5e:2c:00:aa:01"), "4.14.1", "4.1.0", false, false, true, -70, 1234L)

    @Test
    fun mapsScannedTypesToCoreTypes() {
        val adapter = EstimoteConnectivityAdapter()
        // Types that the core enum lacks are mapped to existing ones: PROXIMITY_TAG and UWB_BEACON
        // become PROXIMITY_BEACON, and UNKNOWN becomes LOCATION_BEACON.
        assertEquals(DeviceType.PROXIMITY_BEACON, adapter.toConfigurableDevice(packet(ScannedType.PROXIMITY_TAG)).type)
        assertEquals(DeviceType.PROXIMITY_BEACON, adapter.toConfigurableDevice(packet(ScannedType.UWB_BEACON)).type)
        assertEquals(DeviceType.LOCATION_BEACON, adapter.toConfigurableDevice(packet(ScannedType.UNKNOWN)).type)
        assertEquals(DeviceType.LTE_BEACON, adapter.toConfigurableDevice(packet(ScannedType.LTE_BEACON)).type)
    }

    @Test
    fun keepsIdMacAndVersionAndUsesFixedMeasuredPower() {
        val device = EstimoteConnectivityAdapter().toConfigurableDevice(packet(ScannedType.LOCATION_BEACON))
        // The id goes through DeviceId.fromString and back, so it should keep its lowercase hex
        // form.
        assertEquals("0a1b2c3d4e5f60718293a4b5c6d7e8f9", device.deviceId.toHexString())
        // The core MacAddress prints uppercase, so the lowercase input comes back as
        // D1:5E:2C:00:AA:01.
        assertEquals("D1:5E:2C:00:AA:01", device.macAddress.toString())
        assertEquals("4.14.1", device.appVersion)
        assertEquals(-70, device.rssi)
        // The packet has no measured power, and the adapter is expected to set -60.
        assertEquals(-60, device.measuredPower)
    }
}
