// Stand-in for the outside scanning plug-in API, which can't be had: only what this library calls.
package com.estimote.internal_plugins_api.scanning

enum class DeviceType {
    LOCATION_BEACON, PROXIMITY_BEACON, PROXIMITY_TAG, UWB_BEACON, NEARABLE, MIRROR, LTE_BEACON, UNKNOWN
}
