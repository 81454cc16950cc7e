// Stand-in for the outside core SDK's recognition packets, which can't be had: only what this library calls.
package com.estimote.coresdk.recognition.packets

enum class DeviceType {
    LOCATION_BEACON, PROXIMITY_BEACON, NEARABLE, MIRROR, LTE_BEACON
}
