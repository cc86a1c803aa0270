package com.bririno.parent.data.remote

import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

/**
 * Places a track of (latitude, longitude) points on a square map in 0..1 (x to the east, y to the
 * south), Web-Mercator style, so the whole track fits with a margin and keeps its shape.
 */
internal object MapProjection {
    /** Share of the map left free on each side. */
    private const val MARGIN = 0.15

    /** One (x, y) per input point, in input order; a track without extent sits at the centre. */
    fun place(points: List<Pair<Double, Double>>): List<Pair<Float, Float>> {
        if (points.isEmpty()) return emptyList()
        val xs = points.map { it.second }
        val ys = points.map { mercatorY(it.first) }
        val span = maxOf(xs.max() - xs.min(), ys.max() - ys.min())
        val midX = (xs.max() + xs.min()) / 2
        val midY = (ys.max() + ys.min()) / 2
        val scale = if (span > 0.0) (1 - 2 * MARGIN) / span else 0.0
        return points.indices.map { i ->
            (0.5 + (xs[i] - midX) * scale).toFloat() to (0.5 - (ys[i] - midY) * scale).toFloat()
        }
    }

    /** Mercator northing of [latitude], in degree units like the longitude. */
    private fun mercatorY(latitude: Double): Double =
        Math.toDegrees(ln(tan(PI / 4 + Math.toRadians(latitude) / 2)))
}
