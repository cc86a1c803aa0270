/*
 * Drives the pairing-code screen: it shows the current code, its countdown and a QR image from
 * PairingViewModel state, and answers one-off pairing events with a sheet, a dialog or a short
 * message. onViewCreated wires the buttons to the view model and sets which views demo mode shows,
 * then sends every state into render and every event into handle. render sets each view from the
 * whole state on every emission. It redraws the QR only when the code's digits differ from
 * renderedCode, which is cleared for each new view. Copy and share read the latest code from the
 * view model at click time, so a click does nothing while there is no code.
 */
package com.bririno.parent.ui.pairing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.data.model.PairResult
import com.bririno.parent.data.model.PairingCode
import com.bririno.parent.databinding.FragmentPairingCodeBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.StatusKind
import com.bririno.parent.ui.common.applyStatus
import com.bririno.parent.ui.common.shortMessage
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.color
import com.bririno.parent.utilities.dp
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PairingCodeFragment :
    BindingFragment<FragmentPairingCodeBinding>(FragmentPairingCodeBinding::inflate) {

    private val viewModel: PairingViewModel by viewModels()
    /**
     * Digits of the code whose QR was last requested; it stops each countdown tick from encoding
     * the same QR again.
     */
    private var renderedCode: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new view has no QR yet, even when the code is the one last rendered.
        renderedCode = null
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.stepsCard.steps.setPairingSteps()

        binding.regenerate.setSafeOnClickListener { viewModel.newCode() }
        binding.copy.setSafeOnClickListener {
            viewModel.state.value.code?.let { copy(it) }
        }
        binding.share.setSafeOnClickListener {
            viewModel.state.value.code?.let { share(it) }
        }
        binding.demoSuccess.setSafeOnClickListener { viewModel.simulate(false) }
        binding.demoFull.setSafeOnClickListener { viewModel.simulate(true) }

        // Demo mode shows the two simulate buttons and the demo title and hides the waiting text;
        // in any other mode it is the reverse.
        val demo = viewModel.isDemo
        binding.demoSuccess.isVisible = demo
        binding.demoFull.isVisible = demo
        binding.waitingBody.isVisible = !demo
        binding.demoTitle.isVisible = demo

        collectWhenStarted(viewModel.state, ::render)
        collectWhenStarted(viewModel.events) { event ->
            when (event) {
                is PairingEvent.Result -> handle(event.result)
                is PairingEvent.Failed -> showMessage(getString(event.reason.shortMessage))
            }
        }
    }

    private fun render(state: PairingUiState) = with(binding) {
        val code = state.code
        // A code counts as active only when it is present, not expired and not replaced by a load;
        // for example, an expired code keeps its QR, dimmed to 0.12 alpha, but copy, share and the
        // demo buttons are disabled.
        val active = code != null && !state.expired && !state.loadingCode

        qrLoading.isVisible = state.loadingCode
        qr.isVisible = code != null && !state.loadingCode
        qr.alpha = if (state.expired) 0.12f else 1f

        regenerate.isVisible =
            state.expired || state.failure != null
        // This runs after the line above, so while a new code loads the button stays hidden even
        // if a failure or expiry is still set.
        if (state.loadingCode) regenerate.isVisible = false

        copy.isEnabled = active
        share.isEnabled = active
        demoSuccess.isEnabled = active && !state.simulating
        demoFull.isEnabled = active && !state.simulating

        waitingRow.isVisible = active
        // The spinner shows only outside demo mode, where a real device is awaited.
        waitingProgress.isVisible = active && !viewModel.isDemo

        binding.code.text = code?.formatted ?: PLACEHOLDER
        binding.code.alpha = if (active) 1f else 0.4f

        // Branch order sets priority: a failure beats expiry, and expiry beats the live countdown.
        // With 45,000 ms left the status is WARNING (below 60,000); with 90,000 ms it is NEUTRAL.
        when {
            state.failure != null -> countdown.applyStatus(
                StatusKind.DANGER,
                getString(R.string.error_generic_short),
                R.drawable.ic_error
            )
            state.expired -> countdown.applyStatus(
                StatusKind.DANGER,
                getString(R.string.pairing_code_expired),
                R.drawable.ic_timer
            )
            code != null -> countdown.applyStatus(
                if (state.remainingMillis < EXPIRING_WARNING_MS) StatusKind.WARNING
                else StatusKind.NEUTRAL,
                getString(R.string.pairing_code_expires, Formatters.countdown(state.remainingMillis)),
                R.drawable.ic_timer
            )
            else -> countdown.text = ""
        }

        // Comparing digits means an expired code is not encoded again; only its alpha changes.
        if (code != null && code.digits != renderedCode) renderQr(code)
    }

    private fun renderQr(code: PairingCode) {
        // Set before the async work starts, so renders that arrive while the bitmap builds do not
        // launch a second job.
        renderedCode = code.digits
        val sizePx = 208.dp
        val dark = requireContext().color(R.color.qr_dark)
        val light = requireContext().color(R.color.qr_light)
        // The context values above are read on the main thread; the bitmap is built on the Default
        // dispatcher, and the job is tied to the view lifecycle, so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.Default) {
                QrGenerator.create(code.qrPayload, sizePx, dark, light)
            }
            binding.qr.setImageBitmap(bitmap)
        }
    }

    private fun handle(result: PairResult) {
        when (result) {
            is PairResult.Success -> {
                // The tag check stops a second success sheet from stacking if another Success
                // event arrives while one is still showing.
                if (childFragmentManager.findFragmentByTag(PairingSuccessSheet.TAG) == null) {
                    PairingSuccessSheet.newInstance(result.device.childName, result.device.tone)
                        .show(childFragmentManager, PairingSuccessSheet.TAG)
                }
            }
            is PairResult.ChildFull -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setIcon(R.drawable.ic_group)
                    .setTitle(R.string.pairing_full_title)
                    .setMessage(getString(R.string.pairing_full_body, result.childName))
                    .setPositiveButton(R.string.action_close, null)
                    .show()
            }
            is PairResult.Expired ->
                showMessage(getString(R.string.pairing_expired_message))
            is PairResult.NoMoreDemoDevices ->
                showMessage(getString(R.string.pairing_no_more))
        }
    }

    private fun copy(code: PairingCode) {
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        // If the clipboard service is unavailable, nothing is copied and no message is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(
                ClipData.newPlainText(getString(R.string.app_name), code.digits)
            )
            // Android 13+ shows its own clipboard confirmation
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                showMessage(getString(R.string.pairing_copied))
            }
        }
    }

    private fun share(code: PairingCode) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.pairing_share_text, code.formatted))
        }
        startActivity(Intent.createChooser(intent, getString(R.string.pairing_share)))
    }

    companion object {
        /**
         * Shown in place of the code when there is none, in the same three-group layout.
         */
        private const val PLACEHOLDER = "•••• •••• ••••"
        /**
         * Below this many milliseconds remaining, the countdown switches to the warning style.
         */
        private const val EXPIRING_WARNING_MS = 60_000L
    }
}
