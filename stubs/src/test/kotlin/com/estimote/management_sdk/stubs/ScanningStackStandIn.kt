// Stand-in for the app's scanning stack, which scans for devices over Bluetooth; no device is here.
package com.estimote.management_sdk.stubs

import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning.ScanningStack
import io.reactivex.Observable

/**
 * Emits each packet list its caller gives, in order, or fails the scan with the given error.
 */
class ScanningStackStandIn(private val packetLists: List<List<EstimoteConnectivity>>,
                           private val error: Throwable? = null) : ScanningStack {

    override fun discoveryConfigurableDevices(): Observable<List<EstimoteConnectivity>> =
            if (error != null) Observable.error(error) else Observable.fromIterable(packetLists)
}
