/*
 * Declares the Retrofit endpoints for mesh message buffers, mesh settings, device commands and
 * scan reports. Retrofit generates the implementation, and each call returns an RxJava Completable
 * or Observable that performs the HTTP request with the given id placed in the path.
 */
package com.estimote.management_sdk.configuration_manager.cloud

import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Cloud REST API set to communicate with Estimote Cloud
 */
internal interface ManagementCloudRestApi {
    /**
     * Sends a confirmation for the mesh message buffer; the Completable signals only success or
     * error.
     */
    @PUT("v3/mesh/{mesh_id}/message_buffer")
    fun putMeshMessageBuffer(@Path("mesh_id") id: Long, @Body bufferConfirmationMessage: BufferConfirmationMessage): Completable

    @GET("v3/mesh/{mesh_id}/message_buffer")
    fun getMeshMessage(@Path("mesh_id") id: Long): Observable<CloudMeshMessageBody>

    @GET("v3/devices/{id}")
    fun getDeviceMeshId(@Path("id") id: String): Observable<MeshId>

    @GET("v3/devices/{id}/commands")
    fun getCommandsForDevice(@Path("id") deviceId: String): Observable<CloudCommands>

    @DELETE("v3/devices/{id}/commands")
    fun deleteCommands(@Path("id") deviceId: String): Completable

    @POST("v3/devices/{id}/commands/confirm")
    fun confirmCommands(@Path("id") deviceId: String, @Body cloudCommands: CloudCommands): Completable

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to any path in the base URL.
     */
    @POST("/v3/devices/{id}")
    fun updateSettingsVersion(@Path("id") deviceId: String, @Body data: MeshSettingsVersionUpdate): Observable<ManagementCloud.RequestStatus>

    @GET("v2/mesh")
    fun getMeshesList(): Observable<CloudMeshConfigs>

    /**
     * Confirms several meshes in one request; the response separates results into successes and
     * errors.
     */
    @POST("v2/mesh/confirm")
    fun confirmMeshSettings(@Body confirmationRequests: List<MeshSettingsConfirmationRequest>): Observable<MeshSettingsConfirmationResponse>

    @GET("v3/mesh/{mesh_id}/message_buffer")
    fun  getMeshSettingsVersion(@Path("mesh_id") meshId: Long): Observable<CloudMeshSettingsVersion>

    /**
     * Send Scan report reads by device and forwarded by gateway.
     */
    @POST("v3/asset_tracking/reports")
    fun sendMeshScanReport(@Body meshScanReport: MeshScanReport): Observable<MeshScanReportResponse>
}
