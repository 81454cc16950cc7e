/*
 * Runs the library end to end under Robolectric against CloudStandIn and prints the results. Two
 * devices are seeded in the cloud, a scanning stack emits one round holding both of their packets,
 * and each SyncableDevice found is then synced in turn. Sync callbacks arrive on the main looper,
 * so the loop idles that looper until each sync reports back. The output shows what each device
 * saved, what the cloud confirmed and what is still pending.
 */
package com.estimote.management_sdk.example

import android.os.Looper
import com.estimote.cloud_plugin.api.BASE_URL_PROPERTY
import com.estimote.cloud_plugin.api.SdkInfo
import com.estimote.internal_plugins_api.scanning.DeviceType
import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning.MacAddress
import com.estimote.management_sdk.configuration_manager.ConfigurationManager
import com.estimote.management_sdk.configuration_manager.ManagementSDK
import com.estimote.management_sdk.configuration_manager.SyncableDevice
import com.estimote.management_sdk.stubs.CloudStandIn
import com.estimote.management_sdk.stubs.ScanningStackStandIn
import com.estimote.management_sdk.stubs.SettingsManagerStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's part, with Robolectric in place of a phone: two devices are seeded in the cloud
 * stand-in, the library is initialized, a scan finds both, and each is synced with the cloud.
 * Prints what was saved on each device and what the cloud recorded.
 */
@RunWith(RobolectricTestRunner::class)
class SyncExample {

    @Test
    fun syncTwoDevicesWithTheCloud() {
        val cloud = CloudStandIn(APP_ID, APP_TOKEN)
        System.setProperty(BASE_URL_PROPERTY, cloud.start())
        // NEWER has two commands waiting and belongs to mesh 7, which has a three-byte buffer at
        // settings version 3.
        cloud.pendingCommands[NEWER] = mutableListOf("tx-power=-4", "interval=300")
        cloud.meshIds[NEWER] = 7
        cloud.meshBuffers[7] = CloudStandIn.MeshBuffer(byteArrayOf(1, -1, 16), 3)
        // OLDER shares mesh 7 and has one command waiting.
        cloud.pendingCommands[OLDER] = mutableListOf("interval=500")
        cloud.meshIds[OLDER] = 7

        // SyncJobsTest expects firmware 4.12.0 to complete with no cloud request, so OLDER's
        // command should still be listed as pending.
        val packets = listOf(packet(NEWER, "4.14.2"), packet(OLDER, "4.12.0"))
        val settingsManager = SettingsManagerStandIn()
        // The outer list holds one emission, so the scan callback gets both devices in a single
        // call.
        ManagementSDK.initialize(RuntimeEnvironment.getApplication(), APP_ID, APP_TOKEN,
                SdkInfo("sync-example", "1.0"), settingsManager, ScanningStackStandIn(listOf(packets)))

        val found = mutableListOf<SyncableDevice>()
        // ScanningStackStandIn emits synchronously, and scanTurnsEachPacketOfAnEmissionIntoADevice
        // shows the devices are delivered before scanForSyncableDevices returns, so found is
        // already filled when the next line runs.
        val scan = ConfigurationManager().scanForSyncableDevices(object : ConfigurationManager.SyncableDevicesScanCallback {
            override fun onSyncableDevicesFound(syncableDevices: Collection<SyncableDevice>) {
                found += syncableDevices
            }

            override fun onSyncableDevicesScanError(cause: Throwable) {
                println("scan failed: $cause")
            }
        })
        // The devices found are all the example syncs, so it stops scanning.
        scan.dispose()

        // Scanned devices come in the order of their packets; the devices are synced one at a time.
        for ((device, packet) in found.zip(packets)) {
            // Saves accumulate across devices, so the count taken here marks where this device's
            // saves begin.
            val savedBefore = settingsManager.saved.size
            var result: String? = null
            // Both callbacks only set result, and the wait loop below tests it.
            device.syncWithCloud(object : SyncableDevice.SyncableDeviceCallback {
                override fun onCompleted() {
                    result = "completed"
                }

                override fun onError(cause: Throwable) {
                    result = "failed: $cause"
                }
            })
            // Callbacks are posted to the main looper, which Robolectric runs only when idled. The
            // sleep lets the HTTP threads make progress. Unlike the test helper, this loop has no
            // deadline.
            while (result == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            val id = packet.deviceId
            println("device $id, firmware ${packet.appVersion}: sync $result")
            println("  saved on the device: " +
                    settingsManager.saved.drop(savedBefore).ifEmpty { listOf("nothing") }.joinToString("; "))
            // orEmpty and "none" cover devices the cloud never recorded, such as a device whose
            // sync made no request.
            println("  cloud: commands confirmed ${cloud.confirmedCommands[id].orEmpty()}, " +
                    "still pending ${cloud.pendingCommands[id].orEmpty()}, " +
                    "settings version posted ${cloud.deviceSettingsVersions[id] ?: "none"}")
        }
        // Both devices are in mesh 7, so at most one entry is expected here.
        println("cloud: buffers confirmed as pushed, by mesh: ${cloud.pushedBuffers}")
        cloud.stop()
    }

    /**
     * Every packet gets the same MAC, bootloader version and RSSI; only the id and the firmware
     * differ.
     */
    private fun packet(deviceId: String, firmware: String) = EstimoteConnectivity(DeviceType.LOCATION_BEACON,
            deviceId, MacAddress("d1:5e:2c:00:aa:01"), firmware, "4.1.0", false, false, true, -70, 0L)

    private companion object {
        const val APP_ID = "sync-example-app"
        const val APP_TOKEN = "0123456789abcdef"
        // Ids are written in lowercase hex because CloudStandIn keys its maps by the id as it
        // appears in the request path.
        const val NEWER = "0a1b2c3d4e5f60718293a4b5c6d7e8f9"
        const val OLDER = "ffeeddccbbaa99887766554433221100"
    }
}
