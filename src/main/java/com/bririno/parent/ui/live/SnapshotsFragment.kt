package com.bririno.parent.ui.live

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.R
import com.bririno.parent.data.model.Snapshot
import com.bririno.parent.data.model.SnapshotSource
import com.bririno.parent.data.model.SnapshotStatus
import com.bririno.parent.databinding.FragmentSnapshotsBinding
import com.bririno.parent.databinding.FragmentStateListBinding
import com.bririno.parent.databinding.ItemSnapshotBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.FailureReason
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.StatusKind
import com.bririno.parent.ui.common.UiState
import com.bririno.parent.ui.common.applyStatus
import com.bririno.parent.ui.common.asCardRow
import com.bririno.parent.ui.common.setupPullToRefresh
import com.bririno.parent.ui.common.shortMessage
import com.bririno.parent.ui.common.show
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.recheckPlan
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage
import com.bririno.parent.utilities.toneColor
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@get:StringRes
internal val SnapshotSource.label: Int
    get() = when (this) {
        SnapshotSource.SCREEN -> R.string.snapshots_source_screen
        SnapshotSource.FRONT_CAMERA -> R.string.snapshots_source_front
        SnapshotSource.BACK_CAMERA -> R.string.snapshots_source_back
    }

@get:DrawableRes
internal val SnapshotSource.icon: Int
    get() = when (this) {
        SnapshotSource.SCREEN -> R.drawable.ic_screenshot_monitor
        SnapshotSource.FRONT_CAMERA, SnapshotSource.BACK_CAMERA -> R.drawable.ic_photo_camera
    }

/** The snapshots page: the list, taking one from a chosen source, opening one. */
class SnapshotsFragment : BindingFragment<FragmentSnapshotsBinding>(FragmentSnapshotsBinding::inflate) {

    override val motion = Motion.NONE

    private val viewModel: SnapshotsViewModel by viewModels()
    private val adapter = SnapshotAdapter { snapshot ->
        SnapshotSheet.newInstance(snapshot).show(childFragmentManager, SnapshotSheet.TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The shared state list is included as the last view of the page's column.
        val column = binding.take.parent.parent as ViewGroup
        val list = FragmentStateListBinding.bind(column.getChildAt(column.childCount - 1))
        list.list.adapter = adapter
        list.stateLayout.configureEmpty(
            R.drawable.ic_photo_library,
            getString(R.string.empty_snapshots_title),
            getString(R.string.empty_snapshots_message),
        )
        binding.notice.show(StatusKind.BRAND, R.drawable.ic_visibility, getString(R.string.snapshots_note))
        binding.take.setSafeOnClickListener { chooseSource() }

        collectWhenStarted(viewModel.state) { state ->
            // The locked plan covers the whole page, take button included.
            if (state is UiState.Failure && state.reason == FailureReason.LOCKED) {
                binding.lockLayout.showFailure(state.reason, viewModel::retry) { recheckPlan(viewModel::retry) }
            } else {
                binding.lockLayout.showContent()
                list.stateLayout.render(
                    state,
                    viewModel::retry,
                    { recheckPlan(viewModel::retry) },
                    adapter::submitList,
                )
            }
        }
        setupPullToRefresh(list.swipeRefresh, viewModel.state, viewModel.refreshing, viewModel::refresh)

        collectWhenStarted(viewModel.taking) { taking ->
            binding.take.isEnabled = !taking
            binding.take.setText(if (taking) R.string.snapshots_taking else R.string.snapshots_take)
        }
        collectWhenStarted(viewModel.events) { event ->
            when (event) {
                is SnapshotEvent.Taken -> {
                    showMessage(getString(R.string.snapshots_taken))
                    list.list.scrollToPosition(0)
                }
                is SnapshotEvent.Failed -> showMessage(
                    getString(
                        when (event.reason) {
                            FailureReason.DECLINED -> R.string.snapshots_declined
                            FailureReason.NO_RESPONSE -> R.string.snapshots_no_answer
                            else -> event.reason.shortMessage
                        },
                    ),
                )
            }
        }
    }

    private fun chooseSource() {
        val sources = SnapshotSource.entries
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.snapshots_choose_source)
            .setItems(sources.map { getString(it.label) }.toTypedArray()) { _, which ->
                viewModel.take(sources[which])
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    private class SnapshotAdapter(
        private val onOpen: (Snapshot) -> Unit,
    ) : ListAdapter<Snapshot, SnapshotAdapter.Holder>(Diff) {

        class Holder(val binding: ItemSnapshotBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemSnapshotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.asCardRow()
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val snapshot = getItem(position)
            val binding = holder.binding
            val context = binding.root.context
            binding.photo.setImageResource(snapshot.source.icon)
            binding.photo.backgroundTintList = ColorStateList.valueOf(context.toneColor(snapshot.tone))
            binding.photo.imageTintList = context.colorList(R.color.on_brand_fixed)
            binding.source.setText(snapshot.source.label)
            binding.time.text = Formatters.relative(context, snapshot.at)
            val (kind, text) = when (snapshot.status) {
                SnapshotStatus.READY -> StatusKind.BRAND to R.string.live_badge_notified
                SnapshotStatus.PENDING -> StatusKind.WARNING to R.string.snapshots_taking
                SnapshotStatus.DECLINED -> StatusKind.DANGER to R.string.snapshots_declined
                SnapshotStatus.EXPIRED -> StatusKind.NEUTRAL to R.string.snapshots_no_answer
            }
            binding.state.applyStatus(kind, context.getString(text))
            binding.root.contentDescription = context.getString(
                R.string.snapshot_cd, context.getString(snapshot.source.label), binding.time.text,
            )
            // Only a snapshot the child's device answered has an image to open. Set after the
            // listener, which makes the row clickable even when cleared.
            if (snapshot.status == SnapshotStatus.READY) {
                binding.root.setSafeOnClickListener { onOpen(snapshot) }
            } else {
                binding.root.setOnClickListener(null)
            }
            binding.root.isClickable = snapshot.status == SnapshotStatus.READY
        }

        private object Diff : DiffUtil.ItemCallback<Snapshot>() {
            override fun areItemsTheSame(oldItem: Snapshot, newItem: Snapshot) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Snapshot, newItem: Snapshot) = oldItem == newItem
        }
    }
}
