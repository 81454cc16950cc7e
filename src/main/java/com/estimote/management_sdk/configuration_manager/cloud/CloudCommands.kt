/*
 * Wraps a list of command strings in a data class with value equality.
 */
package com.estimote.management_sdk.configuration_manager.cloud

data class CloudCommands (val commands: List<String>)
