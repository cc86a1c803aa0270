package com.bririno.parent.ui.live

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bririno.parent.MainViewModel
import com.bririno.parent.R
import com.bririno.parent.data.model.CameraFacing
import com.bririno.parent.databinding.FragmentLiveViewBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.StatusKind
import com.bririno.parent.ui.common.UiState
import com.bririno.parent.ui.common.applyStatus
import com.bririno.parent.ui.common.shortMessage
import com.bririno.parent.ui.common.show
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.color
import com.bririno.parent.utilities.recheckPlan
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage
import com.bririno.parent.utilities.tintStrokes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.combine

/**
 * One live page (screen, camera or audio). The stream itself plays on the child's device side;
 * this page starts and stops the session and shows where it stands.
 */
class LiveViewFragment : BindingFragment<FragmentLiveViewBinding>(FragmentLiveViewBinding::inflate) {

    override val motion = Motion.NONE

    private val mode: LiveMode
        get() = LiveMode.valueOf(requireArguments().getString(ARG_MODE) ?: LiveMode.SCREEN.name)

    private val viewModel: LiveViewModel by viewModels {
        viewModelFactory { initializer { LiveViewModel(mode) } }
    }
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        binding.placeholderIcon.setImageResource(mode.icon)
        binding.connecting.tintStrokes(context.color(R.color.brand))
        binding.liveChip.applyStatus(StatusKind.DANGER, getString(R.string.live_status_live), R.drawable.ic_radio_button_checked)
        binding.notifiedChip.applyStatus(StatusKind.NEUTRAL, getString(R.string.live_badge_notified), R.drawable.ic_visibility)

        // The facing toggle belongs to the camera page only.
        binding.facingToggle.isVisible = mode == LiveMode.CAMERA
        binding.facingToggle.check(
            if (viewModel.facing.value == CameraFacing.FRONT) R.id.facingFront else R.id.facingBack,
        )
        binding.facingToggle.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                viewModel.setFacing(if (checkedId == R.id.facingFront) CameraFacing.FRONT else CameraFacing.BACK)
            }
        }

        binding.action.setSafeOnClickListener {
            when (viewModel.session.value) {
                is LiveSession.Live, LiveSession.Connecting -> viewModel.stop()
                else -> confirmStart()
            }
        }

        collectWhenStarted(combine(viewModel.state, viewModel.session, viewModel.facing, ::Triple)) {
            (state, session, facing) ->
            if (state is UiState.Content && session is LiveSession.Failed) {
                binding.stateLayout.showFailure(
                    session.reason,
                    viewModel::start,
                    { recheckPlan(viewModel::dismissFailure) },
                )
            } else {
                binding.stateLayout.render(
                    state,
                    viewModel::retry,
                    { recheckPlan(viewModel::retry) },
                ) { device -> bindSession(device?.childName.orEmpty(), session, facing) }
            }
        }
        collectWhenStarted(viewModel.events) { reason -> showMessage(getString(reason.shortMessage)) }

        // A request to start this page's live view (home's quick actions) is taken once the device
        // has loaded; a page that can't start (locked, no device, failure) just drops it.
        collectWhenStarted(combine(mainViewModel.tabRequest, viewModel.state, ::Pair)) { (request, state) ->
            if (request != null && request.destination == R.id.liveTabFragment &&
                request.innerTab == mode.ordinal && request.live == true && state !is UiState.Loading
            ) {
                mainViewModel.consumeTabRequest()
                if (state is UiState.Content) confirmStart()
            }
        }
    }

    private fun confirmStart() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.live_confirm_title, selectedChildName()))
            .setMessage(getString(R.string.live_confirm_body, selectedChildName()))
            .setPositiveButton(R.string.live_confirm_ok) { _, _ -> viewModel.start() }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    private fun selectedChildName(): String =
        (viewModel.state.value as? UiState.Content)?.data?.childName.orEmpty()

    private fun bindSession(name: String, session: LiveSession, facing: CameraFacing) {
        binding.notice.show(
            StatusKind.BRAND,
            R.drawable.ic_visibility,
            getString(R.string.live_notice, name),
            getString(R.string.live_prototype_note),
        )
        val connecting = session == LiveSession.Connecting
        val live = session is LiveSession.Live

        // The stream is the child device's: the player shows the placeholder for it.
        binding.placeholder.isVisible = !connecting
        binding.placeholderText.text = when (mode) {
            LiveMode.CAMERA -> getString(
                mode.placeholder,
                getString(if (facing == CameraFacing.FRONT) R.string.live_camera_front else R.string.live_camera_back),
            )
            else -> getString(mode.placeholder, name)
        }
        binding.connecting.isVisible = connecting
        if (connecting) binding.connecting.playAnimation() else binding.connecting.cancelAnimation()
        binding.liveChip.isVisible = live
        binding.notifiedChip.isVisible = live

        binding.status.text = when (session) {
            LiveSession.Idle -> getString(R.string.live_status_idle, name)
            LiveSession.Connecting -> getString(R.string.live_status_connecting, name)
            is LiveSession.Live ->
                if (mode == LiveMode.AUDIO) getString(R.string.live_listening, name)
                else getString(R.string.live_status_live, name)
            LiveSession.Ended -> getString(R.string.live_status_ended, name)
            is LiveSession.Failed -> getString(R.string.live_status_failed, name)
        }

        if (live || connecting) {
            binding.action.setText(R.string.live_stop)
            binding.action.setIconResource(R.drawable.ic_stop)
        } else {
            binding.action.setText(mode.start)
            binding.action.setIconResource(R.drawable.ic_play_arrow)
        }
    }

    companion object {
        private const val ARG_MODE = "mode"

        fun newInstance(mode: LiveMode) = LiveViewFragment().apply {
            arguments = bundleOf(ARG_MODE to mode.name)
        }
    }
}
