/*
 * Shows an activity feed as a list broken up by day headers. Each state from the view model goes
 * to the state layout, whose content callback passes items through group to build header and entry
 * rows, which the adapter then diffs in. A separate refreshing flow drives the inline progress
 * indicator. Retry, pull to refresh and the unlock callback, which hands retry to recheckPlan, all
 * lead back to the view model.
 */
package com.bririno.parent.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.R
import com.bririno.parent.data.model.ActivityItem
import com.bririno.parent.databinding.FragmentStateListBinding
import com.bririno.parent.databinding.ItemActivityBinding
import com.bririno.parent.databinding.ItemSectionHeaderBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.asCardRow
import com.bririno.parent.ui.common.bind
import com.bririno.parent.ui.common.setupPullToRefresh
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.recheckPlan

/** Activity timeline, grouped under day headers. */
class TimelineFragment : BindingFragment<FragmentStateListBinding>(FragmentStateListBinding::inflate) {

    override val motion: Motion = Motion.NONE

    /**
     * The adapter's item type; both kinds are data classes, so the Diff callback can compare
     * contents with plain equality.
     */
    sealed interface Row {
        data class Header(val label: String) : Row
        data class Entry(val item: ActivityItem) : Row
    }

    private val viewModel: TimelineViewModel by viewModels()
    private val adapter = TimelineAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.list.adapter = adapter
        binding.stateLayout.configureEmpty(
            R.drawable.ic_timeline,
            getString(R.string.empty_timeline_title),
            getString(R.string.empty_timeline_message),
        )

        collectWhenStarted(viewModel.state) {
            binding.stateLayout.render(
                it,
                onRetry = viewModel::retry,
                onUnlock = { recheckPlan(viewModel::retry) },
                onContent = { items -> adapter.submitList(group(items)) },
            )
        }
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

    // Inserts a day header before the first item of each new day.
    private fun group(items: List<ActivityItem>): List<Row> {
        val ctx = requireContext()
        val rows = mutableListOf<Row>()
        var lastHeader: String? = null
        // Each header is compared only with the previous one and nothing is sorted, so a day that
        // shows up again after another day gets a second header. For example, items on days A, A,
        // B, A give Header A, two entries, Header B, one entry, Header A, one entry.
        items.forEach { item ->
            val header = Formatters.dayHeader(ctx, item.at)
            if (header != lastHeader) {
                rows += Row.Header(header)
                lastHeader = header
            }
            rows += Row.Entry(item)
        }
        return rows
    }

    private class TimelineAdapter :
        ListAdapter<Row, RecyclerView.ViewHolder>(Diff) {
        class EntryHolder(val binding: ItemActivityBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemViewType(position: Int) =
            if (getItem(position) is Row.Header) TYPE_HEADER else TYPE_ENTRY

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_HEADER) {
                // Header holders keep no references; onBindViewHolder looks up the header view
                // from itemView on each bind.
                object : RecyclerView.ViewHolder(
                    ItemSectionHeaderBinding.inflate(inflater, parent, false).root,
                ) {}
            } else {
                val binding = ItemActivityBinding.inflate(inflater, parent, false)
                binding.root.asCardRow()
                EntryHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = getItem(position)) {
                is Row.Header -> ItemSectionHeaderBinding.bind(holder.itemView).header.text = row.label
                is Row.Entry -> (holder as EntryHolder).binding.bind(row.item)
            }
        }

        private object Diff : DiffUtil.ItemCallback<Row>() {
            /**
             * Headers match by label and entries by activity id, so an edited activity with the
             * same id is treated as a change, not a removal plus an insertion. A header and an
             * entry never match.
             */
            override fun areItemsTheSame(oldItem: Row, newItem: Row) = when {
                oldItem is Row.Header && newItem is Row.Header -> oldItem.label == newItem.label
                oldItem is Row.Entry && newItem is Row.Entry -> oldItem.item.id == newItem.item.id
                else -> false
            }
            /**
             * Data-class equality compares the label, or the whole ActivityItem for entries.
             */
            override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem == newItem
        }

        companion object {
            private const val TYPE_HEADER = 0
            private const val TYPE_ENTRY = 1
        }
    }
}
