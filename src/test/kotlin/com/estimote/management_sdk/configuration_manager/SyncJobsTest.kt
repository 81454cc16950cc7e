/*
 * Tests scanning and the three sync jobs of SyncableDevice against CloudStandIn and
 * SettingsManagerStandIn. Each test seeds the cloud maps, initializes ManagementSDK through
 * initialize, gets a device by scanning a single packet, and runs one sync call through sync. sync
 * waits for the device callback by idling Robolectric's main looper. The asserts then read what
 * SettingsManagerStandIn saved and what the cloud recorded.
 */
package com.estimote.management_sdk.configuration_manager

import android.os.Looper
import com.estimote.cloud_plugin.api.BASE_URL_PROPERTY
import com.estimote.cloud_plugin.api.SdkInfo
import com.estimote.internal_plugins_api.scanning.DeviceType
import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning.MacAddress
import com.estimote.internal_plugins_api.scanning.ScanningStack
import com.estimote.management_sdk.stubs.CloudStandIn
import com.estimote.management_sdk.stubs.ScanningStackStandIn
import com.estimote.management_sdk.stubs.SettingsManagerStandIn
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets an empty cloud and a fresh
     * settings record.
     */
    private val cloud = CloudStandIn(APP_ID, APP_TOKEN)
    private val settings = SettingsManagerStandIn()

    @Before
    fun startCloud() {
        // The property must be set before initialize, because createRestApi reads it when it
        // builds a client.
        System.setProperty(BASE_URL_PROPERTY, cloud.start())
    }

    @After
    fun stopCloud() {
        cloud.stop()
        // The property is cleared so that later tests do not reach this stopped server.
        System.clearProperty(BASE_URL_PROPERTY)
    }

    @Test
    fun scanTurnsEachPacketOfAnEmissionIntoADevice() {
        // One emission of two packets should produce one callback carrying two devices, so the
        // expected list is [2].
        val scan = scan(ScanningStackStandIn(listOf(listOf(packet(DEVICE_A), packet(DEVICE_B)))))
        assertEquals(listOf(2), scan.found.map { it.size })
        assertNull(scan.error)
    }

    @Test
    fun scanningErrorReachesTheCallback() {
        val failure = IllegalStateException("bluetooth is off")
        // The error is passed without any packet lists, so ScanningStackStandIn returns
        // Observable.error.
        val scan = scan(ScanningStackStandIn(emptyList(), failure))
        assertEquals(failure, scan.error)
        assertTrue(scan.found.isEmpty())
    }

    @Test
    fun disposingTheScanStopsScanning() {
        // A PublishSubject lets the test emit after subscribing and then check whether anyone
        // still listens.
        val scanning = PublishSubject.create<List<EstimoteConnectivity>>()
        val result = ScanResult()
        val subscription = initialize(object : ScanningStack {
            override fun discoveryConfigurableDevices() = scanning
        }).scanForSyncableDevices(result)
        scanning.onNext(listOf(packet(DEVICE_A)))
        subscription.dispose()
        // After dispose, the test expects nothing to remain subscribed to the scanning observable.
        assertFalse(scanning.hasObservers())
        assertEquals(listOf(1), result.found.map { it.size })
    }

    @Test
    fun syncDeviceCommandsSavesAndConfirmsEachPendingCommand() {
        cloud.pendingCommands[DEVICE_A] = mutableListOf("a", "b")
        // The bound reference runs only syncDeviceCommands, with no mesh step.
        val outcome = sync(device(packet(DEVICE_A))::syncDeviceCommands)
        assertNull(outcome.error)
        // The device callback must come on the main thread.
        assertTrue(outcome.onMainThread)
        assertEquals(listOf("command a", "command b"), settings.saved)
        // Confirmations run in parallel, so the cloud may get them in either order.
        assertEquals(listOf("a", "b"), cloud.confirmedCommands[DEVICE_A]?.sorted())
        // The list is empty rather than null because CloudStandIn removes confirmed commands from
        // the seeded list.
        assertEquals(emptyList<String>(), cloud.pendingCommands[DEVICE_A])
    }

    @Test
    fun firmwareBelowMinimumOrUnreadableCompletesWithNoCall() {
        // "no version" checks that unreadable firmware also completes without an error. The seeds
        // are reset on each pass.
        for (firmware in listOf("4.12.0", "no version")) {
            cloud.pendingCommands[DEVICE_A] = mutableListOf("a")
            cloud.meshIds[DEVICE_A] = 7
            cloud.meshBuffers[7] = CloudStandIn.MeshBuffer(byteArrayOf(1), 3)
            assertNull(sync(device(packet(DEVICE_A, firmware))::syncWithCloud).error)
        }
        assertTrue(settings.saved.isEmpty())
        // A count of zero means not even the first GET was sent.
        assertEquals(0, cloud.requestCount)
    }

    @Test
    fun syncMeshMessageBufferSavesPostsVersionAndConfirmsHex() {
        cloud.meshIds[DEVICE_A] = 7
        cloud.meshBuffers[7] = CloudStandIn.MeshBuffer(byteArrayOf(1, -1, 16), 3)
        val outcome = sync(device(packet(DEVICE_A))::syncMeshMessageBuffer)
        assertNull(outcome.error)
        // The expected text follows the format of SettingsManagerStandIn: the mesh id, the bytes
        // as a list, then the version.
        assertEquals(listOf("mesh 7 message [1, -1, 16] version 3"), settings.saved)
        // The version posted for the device is the buffer's settingsVersion, which is 3 here.
        assertEquals(3L, cloud.deviceSettingsVersions[DEVICE_A])
        // The buffer is confirmed as lowercase hex: 1 becomes 01, -1 becomes ff and 16 becomes 10.
        assertEquals("01ff10", cloud.pushedBuffers[7])
    }

    @Test
    fun noMeshOrEmptyBufferCompletesWithNothingSaved() {
        // DEVICE_A is absent from meshIds, DEVICE_B has mesh id 0, and DEVICE_C's mesh has an
        // empty buffer. Each must complete without saving, posting or pushing anything.
        cloud.meshIds[DEVICE_B] = 0
        cloud.meshIds[DEVICE_C] = 8
        cloud.meshBuffers[8] = CloudStandIn.MeshBuffer(byteArrayOf(), 4)
        for (deviceId in listOf(DEVICE_A, DEVICE_B, DEVICE_C)) {
            assertNull(sync(device(packet(deviceId))::syncMeshMessageBuffer).error)
        }
        assertTrue(settings.saved.isEmpty())
        assertTrue(cloud.deviceSettingsVersions.isEmpty())
        assertTrue(cloud.pushedBuffers.isEmpty())
    }

    @Test
    fun syncWithCloudSavesCommandsThenMesh() {
        seedCommandsAndMesh()
        assertNull(sync(device(packet(DEVICE_A))::syncWithCloud).error)
        // Commands are saved before the mesh message.
        assertEquals(listOf("command a", "command b", "mesh 7 message [5] version 2"), settings.saved)
        assertEquals(listOf("a", "b"), cloud.confirmedCommands[DEVICE_A]?.sorted())
        assertEquals("05", cloud.pushedBuffers[7])
    }

    @Test
    fun syncWithCloudStillSyncsMeshWhenACommandSaveFails() {
        seedCommandsAndMesh()
        settings.failCommandSaves = true
        // A failed command save must not turn into onError, and the mesh step still runs.
        assertNull(sync(device(packet(DEVICE_A))::syncWithCloud).error)
        assertEquals(listOf("mesh 7 message [5] version 2"), settings.saved)
        // The commands that were not saved are not confirmed, so they stay pending in the cloud.
        assertEquals(listOf("a", "b"), cloud.pendingCommands[DEVICE_A])
        assertEquals("05", cloud.pushedBuffers[7])
    }

    @Test
    fun wrongAppTokenReportsError() {
        cloud.pendingCommands[DEVICE_A] = mutableListOf("a")
        // CloudStandIn answers 401 to any request whose Basic credentials differ. Here the failure
        // arrives through onError as a Retrofit HttpException.
        val outcome = sync(device(packet(DEVICE_A), appToken = "wrong")::syncDeviceCommands)
        assertEquals(401, (outcome.error as HttpException).code())
        assertTrue(settings.saved.isEmpty())
    }

    private fun seedCommandsAndMesh() {
        cloud.pendingCommands[DEVICE_A] = mutableListOf("a", "b")
        cloud.meshIds[DEVICE_A] = 7
        cloud.meshBuffers[7] = CloudStandIn.MeshBuffer(byteArrayOf(5), 2)
    }

    /**
     * The default firmware 4.14.1 is one that the sync tests expect to sync.
     */
    private fun packet(deviceId: String, firmware: String = "4.14.1") = EstimoteConnectivity(
            DeviceType.PROXIMITY_BEACON, deviceId, MacAddress("d1:5e:2c:00:aa:01"), firmware, "4.1.0",
            false, false, true, -70, 0L)

    /**
     * Initialization is repeated for every scan so that each device uses this test's settings
     * manager and the given token.
     */
    private fun initialize(scanningStack: ScanningStack, appToken: String = APP_TOKEN): ConfigurationManager {
        ManagementSDK.initialize(RuntimeEnvironment.getApplication(), APP_ID, appToken,
                SdkInfo("management-sdk-test", "1.0"), settings, scanningStack)
        return ConfigurationManager()
    }

    private fun scan(scanningStack: ScanningStack, appToken: String = APP_TOKEN): ScanResult =
            ScanResult().also { initialize(scanningStack, appToken).scanForSyncableDevices(it) }

    /**
     * single() twice requires exactly one emission holding exactly one device, and throws
     * otherwise.
     */
    private fun device(packet: EstimoteConnectivity, appToken: String = APP_TOKEN): SyncableDevice =
            scan(ScanningStackStandIn(listOf(listOf(packet))), appToken).found.single().single()

    /** Runs one sync call, idling the main looper until its callback comes. */
    private fun sync(call: (SyncableDevice.SyncableDeviceCallback) -> Unit): Outcome {
        val outcome = Outcome()
        call(outcome)
        // Waiting stops after 30 seconds, so a callback that never comes fails the test instead of
        // hanging it.
        val deadline = System.currentTimeMillis() + 30_000
        while (!outcome.done) {
            check(System.currentTimeMillis() < deadline) { "no callback within 30 seconds" }
            // Runs any tasks posted to the main looper, which is where the callback arrives.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return outcome
    }

    /**
     * Collects one entry per emission, so found.map { it.size } shows how packets were grouped.
     */
    private class ScanResult : ConfigurationManager.SyncableDevicesScanCallback {
        val found = mutableListOf<Collection<SyncableDevice>>()
        var error: Throwable? = null

        override fun onSyncableDevicesFound(syncableDevices: Collection<SyncableDevice>) {
            found += syncableDevices
        }

        override fun onSyncableDevicesScanError(cause: Throwable) {
            error = cause
        }
    }

    /**
     * error and onMainThread are set before done, so the wait loop sees them filled once it exits.
     */
    private class Outcome : SyncableDevice.SyncableDeviceCallback {
        var done = false
        var error: Throwable? = null
        var onMainThread = false

        override fun onCompleted() = finish(null)

        override fun onError(cause: Throwable) = finish(cause)

        private fun finish(cause: Throwable?) {
            error = cause
            // Records whether the callback ran on the main looper, which
            // syncDeviceCommandsSavesAndConfirmsEachPendingCommand asserts.
            onMainThread = Looper.myLooper() == Looper.getMainLooper()
            done = true
        }
    }

    private companion object {
        const val APP_ID = "sync-test-app"
        const val APP_TOKEN = "0123456789abcdef"
        const val DEVICE_A = "0a1b2c3d4e5f60718293a4b5c6d7e8f9"
        const val DEVICE_B = "1f2e3d4c5b6a79880716253443526170"
        const val DEVICE_C = "ffeeddccbbaa99887766554433221100"
    }
}
