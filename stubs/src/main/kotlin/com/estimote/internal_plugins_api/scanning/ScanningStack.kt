// Stand-in for the outside scanning plug-in API, which can't be had: only what this library calls.
package com.estimote.internal_plugins_api.scanning

import io.reactivex.Observable

/**
 * Handed in by the caller; each emission is the whole list of devices seen in one scan round.
 */
interface ScanningStack {
    fun discoveryConfigurableDevices(): Observable<List<EstimoteConnectivity>>
}
