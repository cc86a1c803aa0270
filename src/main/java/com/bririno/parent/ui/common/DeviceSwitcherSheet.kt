/*
 * Shows a bottom sheet listing the devices held by the activity-scoped MainViewModel, with the
 * current selection marked. Tapping a device writes the selection back to the view model and
 * closes the sheet, while the add button closes it and opens pairing. While the view exists, the
 * list is refreshed from the devices and selected-device flows combined.
 */
package com.bririno.parent.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bririno.parent.MainActivity
import com.bririno.parent.MainViewModel
import com.bririno.parent.R
import com.bririno.parent.databinding.SheetDeviceSwitcherBinding
import com.bririno.parent.utilities.setSafeOnClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** Bottom sheet listing every linked device; tapping one selects it. */
class DeviceSwitcherSheet : BottomSheetDialogFragment() {

    private var _binding: SheetDeviceSwitcherBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Scoped to the activity, so a selection made here is seen by every screen sharing that
     * activity.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SheetDeviceSwitcherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = DeviceAdapter(false) { device ->
            viewModel.selectDevice(device.id)
            dismiss()
        }
        binding.list.adapter = adapter
        binding.addDevice.setSafeOnClickListener {
            dismiss()
            (activity as? MainActivity)?.navController
                ?.navigate(R.id.pairingCodeFragment)
        }

        // Collection is tied to the view lifecycle, so it stops when onDestroyView runs.
        viewLifecycleOwner.lifecycleScope.launch {
            // Emits only after both flows have emitted once, then again each time either one
            // changes.
            combine(viewModel.devices, viewModel.selectedDevice) { devices, selected ->
                devices to selected?.id
            }.collect { (devices, selectedId) ->
                adapter.selectedId = selectedId
                adapter.submitList(devices)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment can outlive its view.
        _binding = null
    }

    companion object {
        const val TAG = "DeviceSwitcherSheet"
    }
}
