// Stand-in for the management cloud server, which can't be had here. It serves, on 127.0.0.1, the
// six calls the sync jobs make, from in-memory state that its caller seeds and reads back.
package com.estimote.management_sdk.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Credentials
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

class CloudStandIn(private val appId: String, private val appToken: String) : Dispatcher() {

    class MeshBuffer(val data: ByteArray, val settingsVersion: Long)

    /** Seeded: commands waiting for each device, by device id in lowercase hex. */
    val pendingCommands = mutableMapOf<String, MutableList<String>>()
    /** Seeded: the mesh each device belongs to. */
    val meshIds = mutableMapOf<String, Long>()
    /** Seeded: the message buffer of each mesh. */
    val meshBuffers = mutableMapOf<Long, MeshBuffer>()

    /** Recorded: the commands each device confirmed, in the order they arrived. */
    val confirmedCommands = mutableMapOf<String, MutableList<String>>()
    /** Recorded: the settings version last posted for each device. */
    val deviceSettingsVersions = mutableMapOf<String, Long>()
    /** Recorded: the buffer last confirmed as pushed to each mesh, as it was sent. */
    val pushedBuffers = mutableMapOf<Long, String>()

    private val server = MockWebServer()
    private val gson = Gson()

    val requestCount: Int get() = server.requestCount

    /** Starts serving and returns the base URL to point the cloud client at. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.getHeader("Authorization") != Credentials.basic(appId, appToken)) {
            return MockResponse().setResponseCode(401)
        }
        val method = request.method
        val path = request.requestUrl.encodedPath()
        val body = request.body.readUtf8()
        fun route(expectedMethod: String, pattern: Regex) =
                if (method == expectedMethod) pattern.matchEntire(path)?.groupValues?.get(1) else null

        route("GET", COMMANDS)?.let { deviceId ->
            return json(mapOf("commands" to pendingCommands[deviceId].orEmpty()))
        }
        route("POST", CONFIRM_COMMANDS)?.let { deviceId ->
            val confirmed = gson.fromJson(body, JsonObject::class.java)["commands"].asJsonArray.map { it.asString }
            pendingCommands[deviceId]?.removeAll(confirmed)
            confirmedCommands.getOrPut(deviceId) { mutableListOf() }.addAll(confirmed)
            return MockResponse()
        }
        route("GET", DEVICE)?.let { deviceId ->
            return json(mapOf("meshId" to meshIds[deviceId]))
        }
        route("POST", DEVICE)?.let { deviceId ->
            val mesh = gson.fromJson(body, JsonObject::class.java)["settings"].asJsonObject["advertisers"]
                    .asJsonObject["mesh"].asJsonArray
            deviceSettingsVersions[deviceId] = mesh[0].asJsonObject["settings_version"].asLong
            return json("COMPLETE")
        }
        route("GET", MESSAGE_BUFFER)?.let { meshId ->
            val buffer = meshBuffers[meshId.toLong()] ?: return MockResponse().setResponseCode(404)
            return json(mapOf("data" to buffer.data, "settingsVersion" to buffer.settingsVersion))
        }
        route("PUT", MESSAGE_BUFFER)?.let { meshId ->
            pushedBuffers[meshId.toLong()] = gson.fromJson(body, JsonObject::class.java)["message_buffer"].asString
            return MockResponse()
        }
        return MockResponse().setResponseCode(404)
    }

    private fun json(value: Any) =
            MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    private companion object {
        val COMMANDS = Regex("/v3/devices/([^/]+)/commands")
        val CONFIRM_COMMANDS = Regex("/v3/devices/([^/]+)/commands/confirm")
        val DEVICE = Regex("/v3/devices/([^/]+)")
        val MESSAGE_BUFFER = Regex("/v3/mesh/([0-9]+)/message_buffer")
    }
}
