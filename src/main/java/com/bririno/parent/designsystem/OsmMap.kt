package com.bririno.parent.designsystem

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.bririno.parent.R
import com.bririno.parent.data.model.LocationPoint
import com.bririno.parent.utilities.color
import com.bririno.parent.utilities.dp
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

/**
 * The OpenStreetMap map (osmdroid) and the overlays the location screens draw on it: the trail,
 * past stops and the child's marker. Until tiles arrive the map shows a plain land-coloured
 * background, so the overlays stay readable without any tile.
 */
object OsmMap {

    /** Street level: a few blocks around the child. */
    private const val ZOOM = 16.0

    /** Loads osmdroid's settings and names this app as the tile user agent, as OSM requires. */
    fun init(context: Context) {
        val config = Configuration.getInstance()
        config.load(context, context.getSharedPreferences("osmdroid", Context.MODE_PRIVATE))
        config.userAgentValue = context.packageName
    }

    /** A pannable, pinch-zoomable map without the zoom buttons. */
    fun setupInteractive(map: MapView) {
        map.setTileSource(TileSourceFactory.MAPNIK)
        map.setMultiTouchControls(true)
        map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        map.controller.setZoom(ZOOM)
        // Tiles not yet loaded are drawn as plain land instead of osmdroid's grey grid.
        val land = map.context.color(R.color.map_land)
        map.overlayManager.tilesOverlay.loadingBackgroundColor = land
        map.overlayManager.tilesOverlay.loadingLineColor = land
    }

    /** The path through [points], in the order given. */
    fun trail(map: MapView, points: List<LocationPoint>): Polyline = Polyline(map).apply {
        setPoints(points.map { it.geoPoint })
        outlinePaint.color = map.context.color(R.color.brand)
        outlinePaint.strokeWidth = 4f.dp
        outlinePaint.strokeCap = Paint.Cap.ROUND
    }

    /** A small dot on a past stop. */
    fun historyMarker(map: MapView, point: LocationPoint): Marker =
        marker(map, point, R.drawable.ic_dot, R.color.outline_strong).apply {
            setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
        }

    /**
     * The child's pin. With [markLive] its title says the child is there now; otherwise it names
     * the place.
     */
    fun currentMarker(map: MapView, point: LocationPoint, markLive: Boolean = false): Marker =
        marker(map, point, R.drawable.ic_location_on_filled, R.color.brand).apply {
            setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            if (markLive) title = map.context.getString(R.string.location_now)
        }

    /** The "© OpenStreetMap contributors" notice the tiles' licence asks for. */
    fun attribution(map: MapView): CopyrightOverlay = CopyrightOverlay(map.context)

    fun center(map: MapView, point: LocationPoint) {
        map.controller.setCenter(point.geoPoint)
    }

    private fun marker(map: MapView, point: LocationPoint, icon: Int, tint: Int): Marker =
        Marker(map).apply {
            position = point.geoPoint
            // Mutated so the tint does not reach other users of the same drawable.
            this.icon = ContextCompat.getDrawable(map.context, icon)?.mutate()?.apply {
                setTint(map.context.color(tint))
            }
            title = point.label ?: point.address
            snippet = point.address
        }

    private val LocationPoint.geoPoint: GeoPoint get() = GeoPoint(latitude, longitude)
}
