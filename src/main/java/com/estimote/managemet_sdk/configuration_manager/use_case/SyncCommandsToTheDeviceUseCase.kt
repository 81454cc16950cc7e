/*
 * Pulls pending commands for a beacon from the cloud, writes each one to the device and confirms
 * each back to the cloud, all as one Completable. The fetched CloudCommands list is flattened into
 * single command strings, and each string is saved and then confirmed on its own. An error in any
 * fetch, save or confirm ends the Completable with that error. An empty list completes without any
 * device writes.
 */
package com.estimote.managemet_sdk.configuration_manager.use_case

import com.estimote.managemet_sdk.configuration_manager.cloud.CloudCommands
import com.estimote.managemet_sdk.configuration_manager.cloud.CloudDeviceId
import com.estimote.managemet_sdk.configuration_manager.cloud.LegacySettingsManager
import com.estimote.managemet_sdk.configuration_manager.cloud.ManagementCloud
import com.estimote.managemet_sdk.configuration_manager.internals.SyncableDeviceVisitorUseCase
import com.estimote.managemet_sdk.configuration_manager.internals.VisitableBeacon

import io.reactivex.Completable
import io.reactivex.Observable

internal class SyncCommandsToTheDeviceUseCase(
    private val managementCloud: ManagementCloud,
    private val legacySettingsManager: LegacySettingsManager
) : SyncableDeviceVisitorUseCase<Completable>() {

    override fun useCaseMinFirmwareVersion() = "4.13.0"

    /**
     * Skips the sync entirely by completing at once.
     */
    override fun onFirmwareVersionNotSupported(): Completable = Completable.complete()

    override fun onFirmwareVersionSupported(device: VisitableBeacon): Completable =
        whenCommandsAreObtained(device)
            .let { thenSaveEachOfThemInToDevice(it) }
            .let { andConfirmThemForThisDevice(it, device) }

    /**
     * Example: a fetch whose commands are [a, b] emits a, then b, as separate items.
     */
    private fun whenCommandsAreObtained(device: VisitableBeacon): Observable<String> =
        managementCloud
            .getCommandsForDevice(
                CloudDeviceId(
                    device.configurableDevice.deviceId.toHexString()
                )
            )
            .map { it.commands }
            .flatMapIterable { it }

    /**
     * toSingle turns the save's completion into the command itself, so the confirm stage knows
     * which command was written.
     */
    private fun thenSaveEachOfThemInToDevice(observable: Observable<String>): Observable<String> =
        observable.flatMapSingle { command ->
            legacySettingsManager.saveCommand(command).toSingle { command }
        }

    /**
     * Each confirm sends a one-element CloudCommands, so commands are confirmed one by one, and
     * only after their own save succeeded.
     */
    private fun andConfirmThemForThisDevice(
        observable: Observable<String>,
        device: VisitableBeacon
    ): Completable =
        observable.flatMapCompletable { command ->
            managementCloud.confirmCommands(
                CloudDeviceId(device.configurableDevice.deviceId.toHexString()),
                CloudCommands(listOf(command))
            )
        }
}
