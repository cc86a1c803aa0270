/*
 * Shows the family's linked devices from the activity-scoped MainViewModel's devices flow. A row
 * tap opens the detail screen with the device id in its arguments, and the add button opens
 * pairing. Each emitted list refreshes the adapter and chooses between the list and the empty
 * view.
 */
package com.bririno.parent.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bririno.parent.MainViewModel
import com.bririno.parent.R
import com.bririno.parent.databinding.FragmentDevicesBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.DeviceAdapter
import com.bririno.parent.ui.common.RowDividerDecoration
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.setSafeOnClickListener

/**
 * Lists the devices currently linked to this family; tapping a row opens that device's detail
 * screen. The add action opens `pairingCodeFragment`.
 */
class DevicesFragment : BindingFragment<FragmentDevicesBinding>(FragmentDevicesBinding::inflate) {

    /**
     * Scoped to the activity, so this fragment shares one MainViewModel instance, and its devices
     * flow, with the activity's other fragments.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looked up once and captured by every listener below.
        val nav = findNavController()
        binding.toolbar.setNavigationOnClickListener { nav.navigateUp() }

        // The bundle key must match the key that DeviceDetailViewModel reads from its
        // SavedStateHandle.
        val adapter = DeviceAdapter(true) { device ->
            nav.navigate(R.id.deviceDetailFragment, bundleOf(DeviceDetailFragment.ARG_DEVICE_ID to device.id))
        }
        binding.list.adapter = adapter
        binding.list.addItemDecoration(RowDividerDecoration(requireContext()))

        binding.info.text = getString(R.string.devices_info)

        binding.add.setSafeOnClickListener { nav.navigate(R.id.pairingCodeFragment) }

        collectWhenStarted(mainViewModel.devices) { devices ->
            adapter.submitList(devices)
            // Exactly one of the list and the empty view is visible: an empty list shows only the
            // empty view, and any non-empty list shows only the list.
            binding.list.visibility = if (devices.isNotEmpty()) View.VISIBLE else View.GONE
            binding.empty.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
