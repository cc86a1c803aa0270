/*
 * Drives a password-reset form from the auth view model's state. Sending a valid email from the
 * form, or tapping resend, calls sendReset, and a ResetSent state swaps the form for a
 * confirmation and starts a one-minute countdown that keeps resend disabled. Errors are shown and
 * then passed to consumeError. The timer field is shared by the countdown and onDestroyView, which
 * cancels it.
 */
package com.bririno.parent.ui.auth

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.bririno.parent.R
import com.bririno.parent.databinding.FragmentForgotPasswordBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage

/**
 * "Forgot your password?" screen. After a reset link is sent, resending is locked
 * behind a 60-second cooldown.
 */
class ForgotPasswordFragment : BindingFragment<FragmentForgotPasswordBinding>(
    FragmentForgotPasswordBinding::inflate
) {

    private val viewModel: AuthViewModel by viewModels()
    private var timer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.emailLayout.clearErrorOnEdit()

        binding.submit.setSafeOnClickListener { submit() }
        binding.backToLogin.setSafeOnClickListener { findNavController().navigateUp() }
        binding.resend.setSafeOnClickListener {
            viewModel.sendReset(binding.emailLayout.value.trim())
        }

        // Every emission updates the submit button's loading look, but only ResetSent and Error
        // trigger further work.
        collectWhenStarted(viewModel.state) { state ->
            binding.submit.setLoading(state == AuthUiState.Loading, R.string.auth_forgot_button)

            when (state) {
                AuthUiState.ResetSent -> showSent()
                is AuthUiState.Error -> {
                    showMessage(state.text ?: getString(state.message))
                    viewModel.consumeError()
                }
                else -> Unit
            }
        }
    }

    private fun submit() {
        val email = binding.emailLayout.value
        // check shows the validator's result on the field, and sendReset runs only when it passes.
        if (binding.emailLayout.check(AuthValidator.email(email))) {
            viewModel.sendReset(email.trim())
        }
    }

    private fun showSent() {
        binding.formGroup.visibility = View.GONE
        binding.sentGroup.visibility = View.VISIBLE
        binding.sentBody.text = getString(
            R.string.auth_forgot_sent_body,
            binding.emailLayout.value.trim()
        )
        startResendTimer()
    }

    private fun startResendTimer() {
        // Cancelling any earlier timer first keeps a second ResetSent from running two countdowns
        // on the same button.
        timer?.cancel()
        binding.resend.isEnabled = false
        // A 60 000 ms timer with a 1 000 ms interval relabels the button about once a second until
        // onFinish re-enables it.
        timer = object : CountDownTimer(RESEND_MILLIS, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resend.text =
                    getString(R.string.auth_forgot_resend_in, Formatters.countdown(millisUntilFinished))
            }

            override fun onFinish() {
                binding.resend.isEnabled = true
                binding.resend.setText(R.string.auth_forgot_resend)
            }
        }.start()
    }

    override fun onDestroyView() {
        // Cancelling before super stops pending callbacks from reaching the binding after the view
        // is gone.
        timer?.cancel()
        super.onDestroyView()
    }

    companion object {
        private const val RESEND_MILLIS = 60_000L
    }
}
