/*
 * Lists tracked apps from AppsViewModel below a fixed note row, joined through a ConcatAdapter.
 * After the view exists, it sets the empty state and then collects the view model's state while
 * started. The state layout passes loaded apps to a callback that sorts them and feeds AppAdapter.
 * Retry, unlock (via recheckPlan) and pull-to-refresh all go back to the same view model.
 */
package com.bririno.parent.ui.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.R
import com.bririno.parent.databinding.FragmentStateListBinding
import com.bririno.parent.databinding.ItemSectionHeaderBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.setupPullToRefresh
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.recheckPlan

/**
 * Shows a note header above the tracked-apps list ranked by weekly minutes.
 * The [AppsViewModel] is scoped to the parent fragment.
 */
class AppTrackingFragment : BindingFragment<FragmentStateListBinding>(FragmentStateListBinding::inflate) {

    override val motion = Motion.NONE

    /**
     * Scoped to the parent fragment, so this fragment uses the same AppsViewModel instance as its
     * parent.
     */
    private val viewModel: AppsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val adapter = AppAdapter(blockerMode = false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The note adapter comes first, so the single header row takes position 0 and the app rows
        // start at 1.
        binding.list.adapter = ConcatAdapter(NoteAdapter(R.string.tracking_note), adapter)
        binding.stateLayout.configureEmpty(
            R.drawable.ic_apps,
            getString(R.string.empty_apps_title),
            getString(R.string.empty_apps_message),
        )

        collectWhenStarted(viewModel.state) { state ->
            binding.stateLayout.render(
                state,
                onRetry = viewModel::retry,
                onUnlock = { recheckPlan(viewModel::retry) },
            ) { apps ->
                // Rank the tracked apps by weekly minutes, most-used first.
                val ranked = apps.sortedByDescending { it.minutesWeek }
                // The largest weekly total goes to the adapter. Minutes of 30, 120 and 45 rank as
                // 120, 45, 30, giving 120. An empty list gives 0.
                adapter.maxMinutes = ranked.firstOrNull()?.minutesWeek ?: 0
                adapter.submitList(ranked)
            }
        }
        setupPullToRefresh(binding.swipeRefresh, viewModel.state, viewModel.refreshing, viewModel::refresh)
    }

    /** A single non-interactive header row showing the given note (tracking here, notifications there). */
    internal class NoteAdapter(@StringRes private val note: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The text is set once here because the row is created for a fixed note and never
            // rebinds.
            binding.header.setText(note)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun getItemCount(): Int = 1

        /**
         * There is nothing to bind: the one row already got its text in onCreateViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }
}
