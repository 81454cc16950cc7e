/*
 * Pulls a beacon's pending commands from the cloud, saves each one to the device through the
 * legacy settings manager, then confirms it back to the cloud, giving one Completable for the
 * whole run. A command is confirmed only after its own save succeeds, and a failed save or confirm
 * fails the Completable. The unsupported-firmware branch completes immediately, touching neither
 * cloud nor device.
 */
package com.estimote.management_sdk.configuration_manager.use_case

import com.estimote.management_sdk.configuration_manager.cloud.CloudCommands
import com.estimote.management_sdk.configuration_manager.cloud.CloudDeviceId
import com.estimote.management_sdk.configuration_manager.cloud.LegacySettingsManager
import com.estimote.management_sdk.configuration_manager.cloud.ManagementCloud
import com.estimote.management_sdk.configuration_manager.internals.SyncableDeviceVisitorUseCase
import com.estimote.management_sdk.configuration_manager.internals.VisitableBeacon

import io.reactivex.Completable
import io.reactivex.Observable

internal class SyncCommandsToTheDeviceUseCase(
        private val managementCloud: ManagementCloud,
        private val legacySettingsManager: LegacySettingsManager) : SyncableDeviceVisitorUseCase<Completable>() {

    override fun useCaseMinFirmwareVersion() =
            "4.13.0"

    override fun onFirmwareVersionNotSupported() =
            Completable.complete()

    override fun onFirmwareVersionSupported(device: VisitableBeacon) =
            device
                    .whenCommandsAreObtained()
                    .thenSaveEachOfThemInToDevice()
                    .andConfirmThemForThisDevice(device)

    /**
     * Flattens the returned command list into single strings; an empty list emits nothing, so
     * nothing is saved or confirmed and the use case completes.
     */
    private fun VisitableBeacon.whenCommandsAreObtained(): Observable<String> =
            managementCloud
                    .getCommandsForDevice(CloudDeviceId(this.configurableDevice.deviceId.toHexString()))
                    .map { it.commands }
                    .flatMapIterable { it }

    // Each command is emitted again once it has been saved, so it can be confirmed afterwards
    private fun Observable<String>.thenSaveEachOfThemInToDevice() =
            flatMapSingle { legacySettingsManager.saveCommand(it).toSingle { it } }

    /**
     * Each command is confirmed alone in a one-element CloudCommands, so commands ["a", "b"] lead
     * to two separate confirm calls.
     */
    private fun Observable<String>.andConfirmThemForThisDevice(device: VisitableBeacon): Completable =
            flatMapCompletable {
                managementCloud
                        .confirmCommands(CloudDeviceId(device.configurableDevice.deviceId.toHexString()), CloudCommands(listOf(it)))
            }
}
