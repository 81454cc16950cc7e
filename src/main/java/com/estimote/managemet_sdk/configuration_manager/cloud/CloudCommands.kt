/*
 * Wraps a list of command strings as one value object.
 */
package com.estimote.managemet_sdk.configuration_manager.cloud

data class CloudCommands(
        val commands: List<String>
)
