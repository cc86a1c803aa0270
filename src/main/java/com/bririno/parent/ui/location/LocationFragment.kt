/*
 * Shows the latest reported location on an interactive map, with a list of recent movement
 * history, and lets the user ask for a fresh location. onViewCreated sets up the map and then
 * collects view-model flows while the fragment is started. The state flow drives the state layout,
 * which calls bindReport when there is content. The requesting flow toggles the refresh button,
 * and the results flow shows a message. bindReport draws the map through bindMap and rebuilds the
 * history rows from the same report.
 */
package com.bririno.parent.ui.location

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bririno.parent.R
import com.bririno.parent.data.model.LocationReport
import com.bririno.parent.databinding.FragmentLocationBinding
import com.bririno.parent.databinding.ItemLocationHistoryBinding
import com.bririno.parent.designsystem.OsmMap
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.applyStatus
import com.bririno.parent.ui.common.setupPullToRefresh
import com.bririno.parent.ui.common.StatusKind
import com.bririno.parent.ui.common.shortMessage
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.recheckPlan
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage

/** The last-seen location map, recent movement history and on-demand request. */
class LocationFragment : BindingFragment<FragmentLocationBinding>(FragmentLocationBinding::inflate) {

    override val motion: Motion = Motion.FADE_THROUGH
    private val viewModel: LocationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        OsmMap.init(context)
        OsmMap.setupInteractive(binding.map)
        binding.mapNote.applyStatus(StatusKind.NEUTRAL, getString(R.string.location_map_note), R.drawable.ic_info)
        // This on-demand request is separate from pull-to-refresh. While it runs, the requesting
        // flow below disables the button.
        binding.refresh.setSafeOnClickListener { viewModel.requestUpdate() }

        collectWhenStarted(viewModel.state) { state ->
            binding.stateLayout.render(
                state = state,
                onRetry = viewModel::retry,
                onUnlock = { recheckPlan(then = viewModel::retry) },
                onContent = ::bindReport,
            )
        }
        setupPullToRefresh(binding.swipeRefresh, viewModel.state, viewModel.refreshing, viewModel::refresh)

        collectWhenStarted(viewModel.requesting) { running ->
            binding.refresh.isEnabled = !running
            binding.refresh.setText(if (running) R.string.location_refreshing else R.string.location_refresh)
        }
        collectWhenStarted(viewModel.results) { outcome ->
            showMessage(getString(if (outcome != null) outcome.shortMessage else R.string.location_refreshed))
        }
    }

    override fun onResume() {
        super.onResume()
        // The map view's lifecycle follows the fragment's: it resumes after super.onResume and
        // pauses before super.onPause.
        binding.map.onResume()
    }

    override fun onPause() {
        binding.map.onPause()
        super.onPause()
    }

    /** The history trail, stop markers and child marker are drawn on the interactive map. */
    private fun bindMap(report: LocationReport) {
        val map = binding.map
        val current = report.current
        // The history is newest-first; reverse it and drop points at the current position,
        // so the trail runs up to the live point.
        val past = report.history.asReversed()
            .filterNot { it.latitude == current.latitude && it.longitude == current.longitude }
        // Each new report rebuilds every overlay, so markers from an earlier report never
        // accumulate.
        map.overlays.clear()
        // A trail is drawn only when at least one past point survives the filter.
        if (past.isNotEmpty()) map.overlays.add(OsmMap.trail(map, past + current))
        for (point in past) map.overlays.add(OsmMap.historyMarker(map, point))
        map.overlays.add(OsmMap.currentMarker(map, current, markLive = true))
        map.overlays.add(OsmMap.attribution(map))
        OsmMap.center(map, current)
        map.invalidate()
    }

    fun bindReport(report: LocationReport) {
        val context = requireContext()
        val current = report.current
        bindMap(report)

        // The label is preferred as the place name. The separate address line appears only when a
        // label exists, so the address never shows twice.
        binding.place.text = current.label ?: current.address
        binding.address.text = current.address
        binding.address.isVisible = current.label != null
        binding.meta.applyStatus(
            StatusKind.SUCCESS,
            "${getString(R.string.location_updated, Formatters.relative(context, current.at))}" +
                " · ${getString(R.string.location_accuracy, current.accuracyMeters)}",
            R.drawable.ic_my_location,
        )
        binding.coordinates.text = getString(R.string.location_coordinates, current.latitude, current.longitude)

        // Rows are removed before inflating, so binding again replaces the list instead of
        // appending to it.
        binding.historyList.removeAllViews()
        report.history.forEachIndexed { index, point ->
            val item = ItemLocationHistoryBinding.inflate(layoutInflater, binding.historyList, true)
            // Index 0 is the newest entry and is styled as the current position, whatever its
            // coordinates.
            val isCurrent = index == 0
            item.time.text = Formatters.clock(context, point.at)
            item.place.text = point.label ?: point.address
            item.address.text = point.address
            item.stay.text = when {
                isCurrent -> getString(R.string.location_here_now)
                point.stayMinutes != null -> getString(R.string.location_stay, Formatters.duration(context, point.stayMinutes))
                else -> null
            }
            item.stay.isVisible = item.stay.text.isNotEmpty()
            item.dot.backgroundTintList = context.colorList(if (isCurrent) R.color.brand else R.color.outline_strong)
            // Connector lines join the dots. The first row has no top line and the last row has no
            // bottom line, so a single-entry history hides both.
            item.lineTop.isInvisible = isCurrent
            item.lineBottom.isInvisible = index == report.history.lastIndex
        }
    }
}
