package com.bririno.parent.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bririno.parent.R
import com.bririno.parent.data.model.AppUsage
import com.bririno.parent.data.model.UsageRange
import com.bririno.parent.data.model.UsageReport
import com.bririno.parent.databinding.FragmentDailyUsageBinding
import com.bririno.parent.databinding.ItemAppUsageBinding
import com.bririno.parent.designsystem.BarChartView
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.bindUsage
import com.bririno.parent.ui.common.label
import com.bririno.parent.ui.common.setupPullToRefresh
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.recheckPlan

class DailyUsageFragment :
    BindingFragment<FragmentDailyUsageBinding>(FragmentDailyUsageBinding::inflate) {

    private val viewModel: DailyUsageViewModel by viewModels()

    /** Keeps the last report bound so the chart selection can read it. */
    private var report: UsageReport? = null

    override val motion: Motion get() = Motion.NONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The saved range is checked before the listener is attached, so restoring it does not
        // call setRange again.
        binding.rangeToggle.check(
            if (viewModel.range.value == UsageRange.TODAY) R.id.rangeToday else R.id.rangeWeek,
        )
        // Forward the newly checked range to the view model.
        binding.rangeToggle.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                viewModel.setRange(
                    if (checkedId == R.id.rangeToday) UsageRange.TODAY else UsageRange.WEEK,
                )
            }
        }
        binding.chart.valueFormatter = { value ->
            Formatters.duration(requireContext(), value)
        }
        binding.chart.onBarSelected = { index -> showSelected(index) }

        collectWhenStarted(viewModel.state) { state ->
            binding.stateLayout.render(
                state,
                viewModel::retry,
                { recheckPlan(viewModel::retry) },
            ) { data -> bindReport(data) }
        }
        // The inline indicator only shows while the pull indicator is not already spinning.
        collectWhenStarted(viewModel.refreshing) { refreshing ->
            binding.refreshing.isVisible = refreshing && !binding.swipeRefresh.isRefreshing
        }
        setupPullToRefresh(
            binding.swipeRefresh,
            viewModel.state,
            viewModel.refreshing,
            viewModel::refresh,
        )
    }

    private fun bindReport(data: UsageReport) {
        // Remembered so a chart selection made right after can be described.
        report = data
        val context = requireContext()
        val today = data.range == UsageRange.TODAY

        binding.totalLabel.setText(
            if (today) R.string.usage_total_today else R.string.usage_total_week,
        )
        binding.totalValue.text = Formatters.duration(context, data.totalMinutes)
        // The per-day average is only shown for the weekly view.
        binding.average.isVisible = !today
        binding.average.text = getString(
            R.string.usage_average,
            Formatters.duration(context, data.averageMinutes),
        )

        // With hourly bars only every sixth gets an axis label, while each weekday keeps its own.
        // If bars are empty, the content description below keeps its previous value. The caption
        // is cleared first; setData describes the new report's tallest bar, if it has one.
        binding.selected.text = ""
        binding.chart.setData(
            data.bars.map { bar ->
                val label = if (today) {
                    Formatters.hourLabel(bar.startAt)
                } else {
                    Formatters.weekday(context, bar.startAt)
                }
                BarChartView.Bar(label, bar.minutes)
            },
            labelEvery = if (today) 6 else 1,
        )
        // The chart is drawn on a canvas, so its description names the total
        // and the busiest bar.
        data.bars.maxByOrNull { it.minutes }?.let { peak ->
            binding.chart.contentDescription = getString(
                R.string.usage_chart_cd,
                Formatters.duration(context, data.totalMinutes),
                barLabel(data, data.bars.indexOf(peak)),
                Formatters.duration(context, peak.minutes),
            )
        }

        // Row bars are relative to the heaviest app of this window.
        binding.appList.removeAllViews()
        // The same window's minutes feed both each row and the maximum, so row bars stay
        // comparable.
        val minutesOf = { app: AppUsage -> if (today) app.minutesToday else app.minutesWeek }
        // With no apps this falls back to 0, but the loop then never runs, so no row is ever
        // scaled against it.
        val maxMinutes = data.apps.maxOfOrNull(minutesOf) ?: 0
        for (app in data.apps) {
            // Passing true attaches the row to appList, which was emptied above, so rebinding does
            // not stack duplicate rows.
            val row = ItemAppUsageBinding.inflate(layoutInflater, binding.appList, true)
            // Open counts are only shown for today; the week view shows the category alone.
            val subtitle = if (today) {
                "${getString(app.category.label)} · ${getString(R.string.usage_opens, app.opensToday)}"
            } else {
                getString(app.category.label)
            }
            row.bindUsage(app, minutesOf(app), maxMinutes, subtitle)
        }
    }

    /** "10:00–11:00" for today's hours, a short date for the week's days. */
    private fun barLabel(data: UsageReport, index: Int): String {
        val context = requireContext()
        // An out-of-range index yields an empty label instead of throwing.
        val bar = data.bars.getOrNull(index) ?: return ""
        return if (data.range == UsageRange.TODAY) {
            // One hour in milliseconds, so a bar starting at 10:00 is labelled "10:00–11:00".
            val nextHour = bar.startAt + 3_600_000L
            "${Formatters.clock(context, bar.startAt)}–${Formatters.clock(context, nextHour)}"
        } else {
            Formatters.shortDate(context, bar.startAt)
        }
    }

    /** Shows the label and minutes of the tapped bar. */
    private fun showSelected(index: Int) {
        // Taps made before any report is bound are ignored.
        val current = report ?: return
        val bar = current.bars.getOrNull(index) ?: return
        binding.selected.text = getString(
            R.string.usage_selected_day,
            barLabel(current, index),
            Formatters.duration(requireContext(), bar.minutes),
        )
    }
}
