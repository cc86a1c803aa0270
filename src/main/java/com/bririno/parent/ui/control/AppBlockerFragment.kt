/*
 * Shows the apps list in blocker mode, where each row's switch calls the shared view model's
 * setBlocked and results come back as one-shot events. Three collectors drive the screen: the load
 * state feeds the state layout and pull-to-refresh, the combined state, query and category
 * re-filter the list, and events show messages or rebind rows after a failed toggle. The search
 * field and category chips only write the query and category into the view model, and the list
 * changes when those flows emit.
 */
package com.bririno.parent.ui.control

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bririno.parent.R
import com.bririno.parent.data.model.AppCategory
import com.bririno.parent.data.model.AppUsage
import com.bririno.parent.databinding.FragmentAppBlockerBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.StatusKind
import com.bririno.parent.ui.common.UiState
import com.bririno.parent.ui.common.applyStatus
import com.bririno.parent.ui.common.label
import com.bririno.parent.ui.common.shortMessage
import com.bririno.parent.ui.common.setupPullToRefresh
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.recheckPlan
import com.bririno.parent.utilities.showMessage
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.combine

/**
 * Lets the parent block and unblock apps.
 *
 * The [AppsViewModel] is owned by the parent fragment, so it is shared with its other children.
 */
class AppBlockerFragment : BindingFragment<FragmentAppBlockerBinding>(FragmentAppBlockerBinding::inflate) {

    override val motion: Motion = Motion.NONE

    private val viewModel: AppsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val adapter = AppAdapter(blockerMode = true, onToggle = { app, blocked -> viewModel.setBlocked(app, blocked) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.list.adapter = adapter
        // With no item animator, rows rebound by submitList or notifyDataSetChanged change in
        // place without animations.
        binding.list.itemAnimator = null
        setupChips()

        // The text is seeded before the watcher is added, so this setText does not call setQuery
        // with the value it came from.
        binding.search.setText(viewModel.query.value)
        binding.search.addTextChangedListener(object : TextWatcher {
            // A null Editable becomes an empty query.
            override fun afterTextChanged(s: Editable?) { viewModel.setQuery(s?.toString().orEmpty()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The content callback does nothing because the list is bound by the combined collector
        // below.
        collectWhenStarted(viewModel.state) { state ->
            binding.stateLayout.render(
                state,
                viewModel::retry,
                // Re-syncs the plan, then retries.
                { recheckPlan(viewModel::retry) },
                { _: List<AppUsage> -> }
            )
        }
        setupPullToRefresh(
            binding.swipeRefresh, viewModel.state, viewModel.refreshing, viewModel::refresh, binding.list
        )

        collectWhenStarted(
            combine(viewModel.state, viewModel.query, viewModel.category) { state, query, category ->
                Triple(state, query, category)
            }
        ) { (state, query, category) ->
            val data = (state as? UiState.Content)?.data ?: return@collectWhenStarted
            // Any emission of the three flows re-filters the same data, so typing one letter
            // filters again without a reload.
            bindList(data, viewModel.filter(data, query, category), query)
        }

        collectWhenStarted(viewModel.events) { event ->
            // The result message names both the app and the child.
            when (event) {
                is ControlEvent.Blocked -> showMessage(
                    if (event.blocked) getString(R.string.blocker_blocked, event.appName, event.childName)
                    else getString(R.string.blocker_unblocked, event.appName, event.childName)
                )
                is ControlEvent.Failed -> {
                    // A rollback that lands before the optimistic list was shown leaves the list
                    // unchanged, so the rows are rebound to put the tapped switch back.
                    adapter.notifyDataSetChanged()
                    showMessage(getString(event.reason.shortMessage))
                }
                is ControlEvent.Saved -> Unit
            }
        }
    }

    /**
     * One chip per category plus "All", which stands for the null category.
     */
    private fun setupChips() {
        (listOf<AppCategory?>(null) + AppCategory.entries).forEach { category ->
            val chip = Chip(requireContext()).apply {
                id = View.generateViewId()
                text = getString(category?.label ?: R.string.category_all)
                isCheckable = true
                // The checked state is set before the listener is attached, so this initial check
                // does not call setCategory.
                isChecked = viewModel.category.value == category
                // Unchecking is ignored, and only the chip that becomes checked sets the category,
                // which is null for All.
                setOnCheckedChangeListener { _, checked -> if (checked) viewModel.setCategory(category) }
            }
            binding.categories.addView(chip)
        }
    }

    /**
     * The summary counts blocked apps across the whole list, not only the filtered rows.
     */
    private fun bindList(all: List<AppUsage>, filtered: List<AppUsage>, query: String) {
        // With 3 blocked apps among 40 and 5 rows shown, the summary uses the plural for 3 and
        // DANGER; with none blocked it uses NEUTRAL.
        val blocked = all.count { it.isBlocked }
        binding.summary.applyStatus(
            if (blocked > 0) StatusKind.DANGER else StatusKind.NEUTRAL,
            resources.getQuantityString(R.plurals.blocker_blocked_count, blocked, blocked),
            R.drawable.ic_block
        )
        adapter.submitList(filtered)
        val empty = filtered.isEmpty()
        binding.noResults.isVisible = empty
        binding.list.isVisible = !empty
        // The text is set even while hidden, with the current query as its argument.
        binding.noResults.text = getString(R.string.blocker_no_results, query)
    }
}
