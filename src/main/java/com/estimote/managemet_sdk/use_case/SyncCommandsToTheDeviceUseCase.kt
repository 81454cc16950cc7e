/*
 * Fetches pending commands for a beacon from the cloud, writes each one to the device, and then
 * asks the cloud to delete them. The command lists are flattened into a stream of strings, and
 * each string is saved through the legacy settings manager. The delete call waits for the last
 * saved command. When firmware is unsupported, the result completes at once without touching the
 * cloud or the device.
 */
package com.estimote.managemet_sdk.use_case

import com.estimote.internal_plugins_api.cloud.CloudDeviceId
import com.estimote.internal_plugins_api.cloud.CloudManager
import com.estimote.internal_plugins_api.legacy_settings.LegacySettingsManager
import com.estimote.managemet_sdk.internals.SyncableDeviceVisitorUseCase
import com.estimote.managemet_sdk.internals.VisitableBeacon
import io.reactivex.Completable
import io.reactivex.Observable

internal class SyncCommandsToTheDeviceUseCase(
        private val cloudManager: CloudManager,
        private val legacySettingsManager: LegacySettingsManager) : SyncableDeviceVisitorUseCase<Completable>() {

    override fun useCaseMinFirmwareVersion(): String = "4.13.0"

    override fun onFirmwareVersionNotSupported(): Completable = Completable.complete()

    override fun onFirmwareVersionSupported(device: VisitableBeacon): Completable {
        return whenCommandsAreObtained(device).thenSaveEachOfThemInToDevice()
                .andConfirmThemForThisDevice(device)
    }

    /**
     * Each cloud response's commands list is split into separate string items for the save step.
     */
    private fun whenCommandsAreObtained(device: VisitableBeacon) = cloudManager.getCommandsForDevice(CloudDeviceId(device.configurableDevice.deviceId.toHexString()))
            .map { it.commands }
            .flatMapIterable { it }

    /**
     * toSingle re-emits the command once its save Completable finishes, which turns saved commands
     * back into a stream.
     */
    private fun Observable<String>.thenSaveEachOfThemInToDevice() = flatMapSingle {
        command -> legacySettingsManager.saveCommand(command).toSingle { command } }

    private fun Observable<String>.andConfirmThemForThisDevice(device: VisitableBeacon): Completable {
        // Runs once, after every command is saved, and never if there were none or a save failed.
        return lastElement().flatMapCompletable {
            cloudManager.deleteCommands(CloudDeviceId(device.configurableDevice.deviceId.toHexString()))
        }
    }
}
