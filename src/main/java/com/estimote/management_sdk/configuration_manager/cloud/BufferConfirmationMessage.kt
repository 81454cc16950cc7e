/*
 * A Gson-mapped message buffer string, read from the JSON key message_buffer.
 */
package com.estimote.management_sdk.configuration_manager.cloud

import com.google.gson.annotations.SerializedName

data class BufferConfirmationMessage(@SerializedName("message_buffer") val messageBuffer: String)
