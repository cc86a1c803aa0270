/*
 * Shows and edits a child's screen-time settings: a daily limit with a usage meter, and a bedtime
 * window. Widget listeners call viewModel.edit to change a draft config. The draft, the load state
 * and the saving flag are combined, and bindDraft writes the draft back into the widgets, setting
 * syncing so that the switch listeners ignore those writes. The save button is enabled only while
 * not saving and while isDirty reports true for the loaded data. Bedtime values are minutes since
 * midnight, split into hour and minute for the picker and joined again afterwards.
 */
package com.bririno.parent.ui.control

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bririno.parent.R
import com.bririno.parent.data.model.MeterLevel
import com.bririno.parent.data.model.ScreenTimeConfig
import com.bririno.parent.databinding.FragmentScreenTimeBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.UiState
import com.bririno.parent.ui.common.applyMeter
import com.bririno.parent.ui.common.applyStatus
import com.bririno.parent.ui.common.icon
import com.bririno.parent.ui.common.label
import com.bririno.parent.ui.common.setupPullToRefresh
import com.bririno.parent.ui.common.shortMessage
import com.bririno.parent.ui.common.statusKind
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.recheckPlan
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import kotlinx.coroutines.flow.combine

class ScreenTimeFragment :
    BindingFragment<FragmentScreenTimeBinding>(FragmentScreenTimeBinding::inflate) {

    override val motion = Motion.NONE

    private val viewModel: ScreenTimeViewModel by viewModels()

    /** Guards against the listeners reacting to a programmatic [bindDraft]. */
    private var syncing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Slider values are whole minutes, the same unit as dailyLimitMinutes, and the thumb label
        // shows them as a formatted duration.
        binding.limitSlider.setLabelFormatter {
            Formatters.duration(requireContext(), it.toInt())
        }

        // bindDraft sets isChecked, which fires this listener; without the syncing check every
        // render would write its own value back as an edit.
        binding.limitSwitch.setOnCheckedChangeListener { _, checked ->
            if (!syncing) viewModel.edit { copy(dailyLimitEnabled = checked) }
        }
        binding.bedtimeSwitch.setOnCheckedChangeListener { _, checked ->
            if (!syncing) viewModel.edit { copy(bedtimeEnabled = checked) }
        }
        // The slider relies on fromUser rather than syncing, because values set by bindDraft
        // report fromUser as false.
        binding.limitSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                // The float is truncated to whole minutes, so 90.0 becomes 90.
                viewModel.edit { copy(dailyLimitMinutes = value.toInt()) }
            }
        }

        binding.bedtimeStart.setSafeOnClickListener { pickTime(start = true) }
        binding.bedtimeEnd.setSafeOnClickListener { pickTime(start = false) }
        binding.save.setSafeOnClickListener { viewModel.save() }

        // The state layout receives callbacks for retry, for rechecking the plan before a retry,
        // and for when loading finishes.
        collectWhenStarted(viewModel.state) { state ->
            binding.stateLayout.render(
                state,
                viewModel::retry,
                { recheckPlan(viewModel::retry) },
                viewModel::onLoaded,
            )
        }
        setupPullToRefresh(
            binding.swipeRefresh, viewModel.state, viewModel.refreshing,
            viewModel::refresh, binding.scroll,
        )

        // combine re-emits when any of the three flows changes, so the save button is re-evaluated
        // after each edit, reload or change in saving. A null draft skips binding but still
        // updates the button.
        collectWhenStarted(
            combine(viewModel.draft, viewModel.state, viewModel.saving) { draft, state, saving ->
                Triple(draft, state, saving)
            },
        ) { (draft, state, saving) ->
            if (draft != null) bindDraft(draft)
            // data is null unless the state is Content, so isDirty receives null while loading or
            // after an error.
            val data = (state as? UiState.Content)?.data
            binding.save.isEnabled = !saving && viewModel.isDirty(data)
        }

        collectWhenStarted(viewModel.events) { event ->
            when (event) {
                is ControlEvent.Saved -> showMessage(
                    getString(R.string.screen_time_saved, event.childName),
                )
                is ControlEvent.Failed -> showMessage(getString(event.reason.shortMessage))
                is ControlEvent.Blocked -> Unit
            }
        }
    }

    private fun bindDraft(config: ScreenTimeConfig) {
        val context = requireContext()
        syncing = true

        // Usage.
        val limit = config.effectiveLimitMinutes
        // The meter level and the remaining text use effectiveLimitMinutes, while the limit label
        // and the slider use dailyLimitMinutes.
        val level = MeterLevel.of(
            config.usedTodayMinutes,
            limit,
            config.dailyLimitEnabled,
        )
        binding.usedValue.text = Formatters.duration(context, config.usedTodayMinutes)
        binding.usedStatus.isVisible = config.dailyLimitEnabled
        binding.usedStatus.applyStatus(
            level.statusKind,
            getString(level.label),
            level.icon,
        )
        binding.meter.isVisible = config.dailyLimitEnabled
        binding.meter.applyMeter(level)
        // Progress is expressed in thousandths of the limit.
        val progress = if (limit > 0) {
            (config.usedTodayMinutes * 1000 / limit).coerceAtMost(1000)
        } else {
            // A limit of zero or less gives empty progress and avoids dividing by zero.
            0
        }
        // For example, 45 minutes used of a 60 minute limit gives 45*1000/60 = 750, and 90 of 60
        // gives 1500, which is capped at 1000.
        binding.meter.setProgressCompat(progress, false)

        // left is negative when over the limit: a 60 minute limit with 75 used gives -15, which is
        // shown as 15 minutes over through -left.
        val left = limit - config.usedTodayMinutes
        val remaining = when {
            // A disabled limit takes precedence over any value of left.
            !config.dailyLimitEnabled -> getString(R.string.home_no_limit)
            left >= 0 -> getString(R.string.screen_time_remaining, Formatters.duration(context, left))
            else -> getString(R.string.screen_time_over, Formatters.duration(context, -left))
        }
        // The bonus note appears only when the bonus is positive and the limit is enabled, and is
        // joined after the remaining text with " · ".
        val bonus = if (config.bonusTodayMinutes > 0 && config.dailyLimitEnabled) {
            config.bonusTodayMinutes
        } else null
        binding.remaining.text = listOfNotNull(
            remaining,
            bonus?.let { getString(R.string.screen_time_bonus_note, Formatters.duration(context, it)) },
        ).joinToString(" · ")

        // Limit.
        binding.limitSwitch.isChecked = config.dailyLimitEnabled
        binding.limitGroup.isVisible = config.dailyLimitEnabled
        binding.limitValue.text = getString(
            R.string.screen_time_limit_value,
            Formatters.duration(context, config.dailyLimitMinutes),
        )
        // The value is clamped into the slider's range because the Material Slider rejects values
        // outside valueFrom..valueTo. The equality check skips setting a value that has not
        // changed.
        val sliderValue = config.dailyLimitMinutes.toFloat()
            .coerceIn(binding.limitSlider.valueFrom, binding.limitSlider.valueTo)
        if (binding.limitSlider.value != sliderValue) binding.limitSlider.value = sliderValue

        // Bedtime.
        binding.bedtimeSwitch.isChecked = config.bedtimeEnabled
        binding.bedtimeGroup.isVisible = config.bedtimeEnabled
        // clockOfDay formats minutes since midnight as a clock time.
        binding.bedtimeStart.text = getString(R.string.screen_time_bedtime_start) + " " +
            Formatters.clockOfDay(context, config.bedtimeStartMinute)
        binding.bedtimeEnd.text = getString(R.string.screen_time_bedtime_end) + " " +
            Formatters.clockOfDay(context, config.bedtimeEndMinute)

        syncing = false
    }

    /** Opens a time picker for the bedtime start or end. */
    private fun pickTime(start: Boolean) {
        // Without a loaded draft the picker does not open.
        val draft = viewModel.draft.value ?: return
        val minute = if (start) draft.bedtimeStartMinute else draft.bedtimeEndMinute
        // The stored minute is split for the picker, so 1350 opens at hour 22, minute 30.
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(
                if (DateFormat.is24HourFormat(requireContext())) {
                    TimeFormat.CLOCK_24H
                } else {
                    TimeFormat.CLOCK_12H
                },
            )
            .setHour(minute / 60)
            .setMinute(minute % 60)
            .setTitleText(
                if (start) R.string.screen_time_pick_start else R.string.screen_time_pick_end,
            )
            .build()
        picker.addOnPositiveButtonClickListener {
            // The choice is joined back into minutes since midnight: 22:30 gives 22*60+30 = 1350.
            val chosen = picker.hour * 60 + picker.minute
            viewModel.edit {
                if (start) copy(bedtimeStartMinute = chosen)
                else copy(bedtimeEndMinute = chosen)
            }
        }
        // The picker is shown in the child fragment manager under the tag "bedtime".
        picker.show(childFragmentManager, "bedtime")
    }
}
