/*
 * Shows ChildDevice rows in a RecyclerView through ListAdapter, and the Diff callback decides
 * which rows need rebinding. Holder.bind fills each row, and manageMode picks its layout: chevron
 * and parent count, or a check on the selected row. selectedId decides which row shows the check.
 */
package com.bririno.parent.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.R
import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.databinding.ItemDeviceBinding
import com.bririno.parent.utilities.dp
import com.bririno.parent.utilities.setSafeOnClickListener

/**
 * Adapter for device lists.
 *
 * @param manageMode true → chevron and parent count;
 *                   false → ripple background and selection check.
 * @param onClick invoked with the tapped device.
 */
class DeviceAdapter(
    private val manageMode: Boolean,
    private val onClick: (ChildDevice) -> Unit,
) : ListAdapter<ChildDevice, DeviceAdapter.Holder>(Diff) {

    /** Currently selected device id; changing it rebinds all rows. */
    var selectedId: String? = null
        set(value) {
            field = value
            // Selection changes every row's check and selected state, so all rows are rebound.
            // DiffUtil would not notice the change because the list itself is unchanged.
            notifyItemRangeChanged(0, itemCount)
        }

    inner class Holder(private val b: ItemDeviceBinding) : RecyclerView.ViewHolder(b.root) {

        init {
            // The background is set once per holder because manageMode is fixed for the adapter's
            // lifetime.
            if (!manageMode) b.root.setBackgroundResource(R.drawable.bg_ripple_rounded)
        }

        fun bind(device: ChildDevice) {
            val ctx = b.root.context
            b.avatar.bind(device.childName, device.tone)
            b.name.text = device.childName
            b.model.text = device.deviceModel
            b.model.setCompoundDrawablesRelative(
                ContextCompat.getDrawable(ctx, device.typeIcon)?.mutate()?.apply {
                    setBounds(0, 0, 14.dp, 14.dp)
                    setTint(ContextCompat.getColor(ctx, R.color.text_muted))
                },
                null, null, null,
            )

            b.status.bindDeviceStatus(device)
            b.parents.isVisible = manageMode
            b.parents.text = ctx.getString(
                R.string.device_parents_count, device.parents.size, device.maxParents,
            )

            val selected = device.id == selectedId
            // In pick mode, only the selected row shows the check. In manage mode, every row shows
            // the chevron.
            b.trailing.isVisible = manageMode || selected
            b.trailing.setImageResource(
                if (manageMode) R.drawable.ic_chevron_right else R.drawable.ic_check_circle,
            )
            b.trailing.imageTintList = ContextCompat.getColorStateList(
                ctx, if (manageMode) R.color.text_muted else R.color.brand,
            )
            b.root.isSelected = selected
            // The listener is reset on each bind so a recycled view reports the device it now
            // shows.
            b.root.setSafeOnClickListener { onClick(device) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            ItemDeviceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            ),
        )

    override fun onBindViewHolder(holder: Holder, position: Int) =
        holder.bind(getItem(position))

    private object Diff : DiffUtil.ItemCallback<ChildDevice>() {
        // Matching by id lets an edited device update in place instead of being removed and
        // reinserted.
        override fun areItemsTheSame(old: ChildDevice, new: ChildDevice) = old.id == new.id
        override fun areContentsTheSame(old: ChildDevice, new: ChildDevice) = old == new
    }
}
