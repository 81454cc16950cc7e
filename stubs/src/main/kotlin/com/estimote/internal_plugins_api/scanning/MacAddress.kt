// Stand-in for the outside scanning plug-in API, which can't be had: only what this library calls.
package com.estimote.internal_plugins_api.scanning

/**
 * MAC address of a scanned device, as text such as "d1:5e:2c:00:aa:01".
 */
data class MacAddress(val address: String)
