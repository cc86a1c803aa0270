package com.bririno.parent.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.R
import com.bririno.parent.data.model.NotificationItem
import com.bririno.parent.databinding.FragmentStateListBinding
import com.bririno.parent.databinding.ItemNotificationBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.asCardRow
import com.bririno.parent.ui.common.setupPullToRefresh
import com.bririno.parent.ui.control.AppTrackingFragment
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.recheckPlan

/** Notifications captured on the child's phone, newest first, under a note on what is collected. */
class NotificationsFragment : BindingFragment<FragmentStateListBinding>(FragmentStateListBinding::inflate) {

    override val motion: Motion = Motion.NONE

    private val viewModel: NotificationsViewModel by viewModels()
    private val adapter = NotificationAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The note comes first, so it sits above the notifications.
        binding.list.adapter = ConcatAdapter(AppTrackingFragment.NoteAdapter(R.string.notifications_note), adapter)
        binding.stateLayout.configureEmpty(
            R.drawable.ic_notifications,
            getString(R.string.empty_notifications_title),
            getString(R.string.empty_notifications_message),
        )

        collectWhenStarted(viewModel.state) {
            binding.stateLayout.render(
                it,
                onRetry = viewModel::retry,
                onUnlock = { recheckPlan(viewModel::retry) },
                onContent = { items -> adapter.submitList(items) },
            )
        }
        // The inline indicator is hidden while the swipe gesture's own spinner shows.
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

    private class NotificationAdapter :
        ListAdapter<NotificationItem, NotificationAdapter.Holder>(Diff) {

        class Holder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.asCardRow()
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position)
            val b = holder.binding
            // The app is shown as its initial on the app's tone.
            b.avatar.bind(item.appName, item.appTone)
            b.appName.text = item.appName
            b.time.text = Formatters.relative(b.root.context, item.at)
            b.title.text = item.title
            b.text.text = item.text
        }

        private object Diff : DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem) =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem) =
                oldItem == newItem
        }
    }
}
