// Stand-in for the outside cloud plug-in, which can't be had: only what this library calls.
package com.estimote.cloud_plugin.api

import com.estimote.cloud_plugin.common.info.GeneralInfo
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * When set, this system property replaces every base URL given to createRestApi, so that runs
 * and tests reach a cloud on this machine.
 */
const val BASE_URL_PROPERTY = "management.cloud.url"

/**
 * Builds a Retrofit client for the service interface. Every request carries the app id and token
 * as HTTP Basic auth, and the SDK and device info in the User-Agent header.
 */
fun <T> createRestApi(service: Class<T>, baseUrl: String, appId: String, appToken: String,
                      sdkInfo: SdkInfo, generalInfo: GeneralInfo): T {
    val credentials = Credentials.basic(appId, appToken)
    val userAgent = "${sdkInfo.name}/${sdkInfo.version} (${generalInfo.manufacturer} ${generalInfo.model}; " +
            "Android ${generalInfo.osVersion}; ${generalInfo.appPackage})"
    val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                        .header("Authorization", credentials)
                        .header("User-Agent", userAgent)
                        .build())
            }
            .build()
    return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
}
