// Stand-in for the outside cloud plug-in, which can't be had: only what this library calls.
package com.estimote.cloud_plugin.api

/**
 * Name and version of the SDK that talks to the cloud; sent with every request.
 */
data class SdkInfo(val name: String, val version: String)
