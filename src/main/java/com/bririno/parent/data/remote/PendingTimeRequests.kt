/*
 * Fetches the first page, one item long, of a device's pending time requests as the "data" array.
 */
package com.bririno.parent.data.remote

import org.json.JSONArray

internal suspend fun pendingTimeRequests(repository: ApiFamilyRepository, deviceId: String): JSONArray =
    repository.api.get(
        "devices/$deviceId/time-requests",
        mapOf("status" to "pending", "per_page" to "1")
    ).dataArray()
