package com.bririno.parent.data.model

/** A location sample. [mapX]/[mapY] are its position on the map. */
data class LocationPoint(
    val id: String,
    /** Optional user-facing tag. */
    val label: String?,
    val address: String,
    val at: Long,
    val latitude: Double,
    val longitude: Double,
    val accuracyMeters: Int,
    val mapX: Float,
    val mapY: Float,
    val stayMinutes: Int?,
)
