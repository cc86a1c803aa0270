package com.bririno.parent.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.databinding.FragmentDeviceDetailBinding
import com.bririno.parent.databinding.ItemParentBinding
import com.bririno.parent.databinding.ItemPermissionBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.StatusKind
import com.bririno.parent.ui.common.applyStatus
import com.bririno.parent.ui.common.bindDeviceStatus
import com.bririno.parent.ui.common.icon
import com.bririno.parent.ui.common.label
import com.bririno.parent.ui.common.shortMessage
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.color
import com.bririno.parent.utilities.navigateAsRoot
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Device detail.
 *
 * Every state of the screen is decided by [ChildDevice]:
 *  - status                  → bound through [bindDeviceStatus]
 *  - parents                 → one row per linked parent, "You" tagged, linked date shown
 *  - parents vs. maxParents  → the slots chip turns warning colour + icon at quota
 *  - permissions             → one row per feature, each with an on/off state (icon+text)
 *
 * Unlinking requires a confirmation dialog; if it removes the parent's last device the flow bounces
 * back to the empty pairing screen.
 */
class DeviceDetailFragment : BindingFragment<FragmentDeviceDetailBinding>(
    FragmentDeviceDetailBinding::inflate,
) {

    private val viewModel: DeviceDetailViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.unlink.setSafeOnClickListener { confirmUnlink() }

        // A null device leaves whatever was last bound on screen unchanged.
        collectWhenStarted(viewModel.device) { device ->
            if (device != null) bind(device)
        }

        // The unlink button stays disabled while the view model is busy, so the user cannot start
        // a second unlink on top of one in progress.
        collectWhenStarted(viewModel.busy) { busy ->
            binding.unlink.isEnabled = !busy
        }

        collectWhenStarted(viewModel.results) { result ->
            when (result) {
                is UnlinkResult.Done -> {
                    showMessage(getString(R.string.device_unlinked, result.childName))
                    if (result.remaining == 0) {
                        // No devices left: back to the empty pairing screen.
                        findNavController().navigateAsRoot(R.id.pairingEmptyFragment)
                    } else {
                        // Other devices remain, so the user returns to the previous screen.
                        findNavController().navigateUp()
                    }
                }
                is UnlinkResult.Failed -> showMessage(getString(result.reason.shortMessage))
            }
        }
    }

    private fun bind(device: ChildDevice) {
        val context = requireContext()

        binding.avatar.bind(device.childName, device.tone)
        binding.name.text = device.childName
        binding.model.text = device.deviceModel 
        binding.status.bindDeviceStatus(device)

        // At quota the slots chip turns warning — colour isn't the only signal, the icon and the
        // text say it too.
        val full = device.parents.size >= device.maxParents
        binding.slots.applyStatus(
            if (full) StatusKind.WARNING else StatusKind.BRAND,
            getString(R.string.device_detail_slots, device.parents.size, device.maxParents),
            R.drawable.ic_group, 
        )
        // Max is set before progress because the progress bar clamps progress to the current max;
        // the other order could cut the value short. With 3 parents and a max of 3, the meter is
        // full and takes the warning colour, matching the chip's WARNING state.
        binding.slotsMeter.max = device.maxParents
        binding.slotsMeter.setProgressCompat(device.parents.size, false)
        binding.slotsMeter.setIndicatorColor(
            context.color(if (full) R.color.warning else R.color.chart_bar),
        )

        // One row per linked parent.
        binding.parentsList.removeAllViews()
        // Both lists are cleared just above, so each new device emission rebuilds the rows instead
        // of adding duplicates.
        device.parents.forEachIndexed { i, parent ->
            ItemParentBinding.inflate(layoutInflater, binding.parentsList, true).apply {
                // A blank parent name falls back to the "You" string, for both the avatar and the
                // name text.
                avatar.bind(parent.name.ifBlank { getString(R.string.act_you) }, i + 2)
                this.name.text = parent.name.ifBlank { getString(R.string.act_you) } 
                linked.text = getString(
                    R.string.device_detail_linked, Formatters.longDate(context, parent.linkedAt),
                )
                // Rows that are not the user's hide the badge; only the visible badge is styled.
                youBadge.isVisible = parent.isYou
                if (parent.isYou) {
                    // Icon + word, not colour only.
                    youBadge.applyStatus(
                        StatusKind.BRAND, getString(R.string.act_you), R.drawable.ic_person,
                    )
                }
            }
        }

        // Permissions: every feature, granted or not. Both states carry their own icon and word.
        binding.permissionsList.removeAllViews()
        device.permissions.forEach { permission ->
            ItemPermissionBinding.inflate(layoutInflater, binding.permissionsList, true).apply {
                icon.setImageResource(permission.feature.icon)
                label.setText(permission.feature.label)
                if (permission.granted) {
                    // Granted and denied permissions differ by kind, word and icon, not by colour
                    // alone.
                    state.applyStatus(
                        StatusKind.SUCCESS, getString(R.string.permission_on), R.drawable.ic_check_circle,
                    )
                } else {
                    state.applyStatus(
                        StatusKind.WARNING, getString(R.string.permission_off), R.drawable.ic_warning,
                    )
                }
            }
        }
    }

    /**
     * Unlink gets an explicit confirmation dialog before the view model is asked to unlink.
     */
    private fun confirmUnlink() {
        // Nothing happens until a device has loaded; the dialog needs the child's name for its
        // title.
        val name = viewModel.device.value?.childName ?: return
        MaterialAlertDialogBuilder(requireContext())
            .setIcon(R.drawable.ic_link_off)
            .setTitle(getString(R.string.device_unlink_title, name))
            .setMessage(R.string.device_unlink_body)
            .setNegativeButton(R.string.action_cancel, null)
            .setPositiveButton(R.string.device_unlink_confirm) { _, _ -> viewModel.unlink() }
            .show()
    }

    companion object {
        const val ARG_DEVICE_ID = "deviceId"
    }
}
