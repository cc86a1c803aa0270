/*
 * Pairs one current location sample with a list of history samples.
 */
package com.bririno.parent.data.model

data class LocationReport(
    val current: LocationPoint,
    val history: List<LocationPoint>,
)
