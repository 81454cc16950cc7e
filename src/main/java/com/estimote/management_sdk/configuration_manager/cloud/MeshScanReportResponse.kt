package com.estimote.management_sdk.configuration_manager.cloud

/**
 * Response of the mesh scan report request; carries no data.
 */
internal class MeshScanReportResponse
