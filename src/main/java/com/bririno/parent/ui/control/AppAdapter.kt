/*
 * Shows a list of AppUsage rows in one of two modes fixed at construction. Blocker mode shows
 * today's minutes and a switch that reports changes through onToggle. Read-only mode shows weekly
 * minutes, the install age and an optional status badge. ListAdapter uses Diff to keep rows with
 * the same package and rebind only rows whose data changed. Every row shares maxMinutes as its
 * scale.
 */
package com.bririno.parent.ui.control

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.R
import com.bririno.parent.data.model.AppUsage
import com.bririno.parent.databinding.ItemAppUsageBinding
import com.bririno.parent.ui.common.StatusKind
import com.bririno.parent.ui.common.applyStatus
import com.bririno.parent.ui.common.asCardRow
import com.bririno.parent.ui.common.bindUsage
import com.bririno.parent.ui.common.label
import com.bririno.parent.utilities.Formatters

/**
 * App usage list. In blocker mode each row shows a block toggle; otherwise rows are read-only.
 */
class AppAdapter(
    private val blockerMode: Boolean,
    private val onToggle: (AppUsage, Boolean) -> Unit = { _, _ -> },
) : ListAdapter<AppUsage, AppAdapter.Holder>(Diff) {

    // Scale passed to every row's bindUsage call. Setting it does not rebind rows already on
    // screen.
    var maxMinutes: Int = 0

    inner class Holder(private val b: ItemAppUsageBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(app: AppUsage) {
            val ctx = b.root.context
            val cat = ctx.getString(app.category.label)
            if (blockerMode) {
                b.bindUsage(app, app.minutesToday, maxMinutes,
                    "$cat · ${Formatters.duration(ctx, app.minutesToday)}")
                b.value.isGone = true
                b.bar.isGone = true
                b.toggle.isVisible = true
                // Removes the recycled view's old listener first, so setting isChecked cannot fire
                // onToggle for the app that row showed before.
                b.toggle.setOnCheckedChangeListener(null)
                b.toggle.isChecked = app.isBlocked
                b.toggle.contentDescription = ctx.getString(R.string.blocker_toggle_cd, app.name)
                b.toggle.setOnCheckedChangeListener { _, checked -> onToggle(app, checked) }
                // Tapping anywhere on the row flips the switch, which then reaches onToggle
                // through the listener above.
                b.root.setOnClickListener { b.toggle.toggle() }
            } else {
                val installed = ctx.getString(R.string.tracking_installed,
                    Formatters.relativeDays(ctx, app.installedAt))
                b.bindUsage(app, app.minutesWeek, maxMinutes, "$cat · $installed")
                val isNew = System.currentTimeMillis() - app.installedAt < NEW_APP_MILLIS
                // The badge shows if either case holds, and blocked wins: an app installed two
                // days ago and blocked gets the danger badge.
                b.badge.isVisible = app.isBlocked || isNew
                when {
                    app.isBlocked -> b.badge.applyStatus(StatusKind.DANGER,
                        ctx.getString(R.string.app_blocked_label), R.drawable.ic_block)
                    isNew -> b.badge.applyStatus(StatusKind.BRAND,
                        ctx.getString(R.string.tracking_new), R.drawable.ic_download)
                }
                b.root.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemAppUsageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.asCardRow()
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position))

    private object Diff : DiffUtil.ItemCallback<AppUsage>() {
        // Rows match by package name, so an app whose minutes changed is updated in place instead
        // of being removed and re-added.
        override fun areItemsTheSame(old: AppUsage, new: AppUsage) = old.packageName == new.packageName
        override fun areContentsTheSame(old: AppUsage, new: AppUsage) = old == new
    }

    companion object {
        /**
         * Seven days in milliseconds (604,800,000). An app installed less than this long ago
         * counts as new.
         */
        private const val NEW_APP_MILLIS = 7L * 24 * 3600 * 1000
    }
}
