/*
 * Carries a message buffer string, which Gson maps to the message_buffer JSON key.
 */
package com.estimote.managemet_sdk.configuration_manager.cloud

import com.google.gson.annotations.SerializedName

data class BufferConfirmationMessage(@SerializedName("message_buffer") val messageBuffer: String)
