/*
 * Holds an answer's status and JSON body; data() and dataArray() throw when "data" is missing or
 * mistyped.
 */
package com.bririno.parent.data.remote

import org.json.JSONArray
import org.json.JSONObject

class ApiResponse(val status: Int, val body: JSONObject) {
    val message: String get() = body.optString("message")
    fun data(): JSONObject = body.getJSONObject("data")
    fun dataArray(): JSONArray = body.getJSONArray("data")
}
