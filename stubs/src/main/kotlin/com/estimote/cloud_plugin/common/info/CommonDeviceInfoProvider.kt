// Stand-in for the outside cloud plug-in, which can't be had: only what this library calls.
package com.estimote.cloud_plugin.common.info

import android.content.Context
import android.os.Build

/**
 * What the cloud is told about the phone and app that make its requests.
 */
data class GeneralInfo(val manufacturer: String, val model: String, val osVersion: String, val appPackage: String)

class CommonDeviceInfoProvider {

    fun provideGeneralInfo(context: Context): GeneralInfo =
            GeneralInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, context.packageName)
}
