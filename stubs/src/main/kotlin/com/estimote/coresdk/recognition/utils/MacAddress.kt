// Stand-in for the outside core SDK's recognition utils, which can't be had: only what this library calls.
package com.estimote.coresdk.recognition.utils

/**
 * A MAC address held as its six bytes; toString gives them back as colon-separated uppercase hex.
 */
class MacAddress private constructor(private val bytes: ByteArray) {

    companion object {
        @JvmStatic
        fun fromString(address: String): MacAddress {
            val octets = address.split(':')
            require(octets.size == 6) { "Not a MAC address: $address" }
            return MacAddress(ByteArray(6) { octets[it].toInt(16).toByte() })
        }
    }

    override fun toString(): String = bytes.joinToString(":") { "%02X".format(it) }
}
