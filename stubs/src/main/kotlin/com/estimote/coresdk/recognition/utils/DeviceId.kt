// Stand-in for the outside core SDK's recognition utils, which can't be had: only what this library calls.
package com.estimote.coresdk.recognition.utils

/**
 * A device identifier held as bytes; it is read from and written back as hex.
 */
class DeviceId private constructor(private val bytes: ByteArray) {

    companion object {
        @JvmStatic
        fun fromString(hex: String): DeviceId {
            require(hex.length % 2 == 0) { "Odd number of hex digits in device id: $hex" }
            return DeviceId(ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() })
        }
    }

    fun toHexString(): String = bytes.joinToString("") { "%02x".format(it) }
}
