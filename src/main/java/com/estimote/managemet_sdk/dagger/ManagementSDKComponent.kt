/*
 * Singleton-scoped Dagger graph that fills ConfigurationManager's injected managers from
 * ManagementSDKModule.
 */
package com.estimote.managemet_sdk.dagger

import com.estimote.managemet_sdk.ConfigurationManager

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(ManagementSDKModule::class)])
internal interface ManagementSDKComponent {
    fun inject(configurationManager: ConfigurationManager)
}
