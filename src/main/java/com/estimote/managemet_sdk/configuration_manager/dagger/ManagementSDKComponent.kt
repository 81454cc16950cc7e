/*
 * Dagger singleton component that fills the injected fields of a ConfigurationManager from the
 * bindings in ManagementSDKModule.
 */
package com.estimote.managemet_sdk.configuration_manager.dagger

import com.estimote.managemet_sdk.configuration_manager.ConfigurationManager

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ManagementSDKModule::class])
internal interface ManagementSDKComponent {

    fun inject(configurationManager: ConfigurationManager)

}
