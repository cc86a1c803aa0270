/*
 * Runs the email and password sign-in screen: fields are checked locally, then passed to
 * AuthViewModel.login, and the screen reacts to the view model's state stream. While that state is
 * Loading, both sign-in buttons are held back. Success makes the state's next destination the
 * navigation root, and Error shows a message and then reports it consumed. The Google sign-in,
 * forgotten password and registration paths start from here too.
 */
package com.bririno.parent.ui.auth

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.databinding.FragmentLoginBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.navigateAsRoot
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage

/** Password sign-in plus the Google entry. */
class LoginFragment : BindingFragment<FragmentLoginBinding>(FragmentLoginBinding::inflate) {

    private val viewModel: AuthViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.emailLayout.clearErrorOnEdit()
        binding.passwordLayout.clearErrorOnEdit()

        // Returning true only for the Done action consumes that event and submits; any other IME
        // action falls through to default handling.
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) submit() }
        }
        binding.submit.setSafeOnClickListener { submit() }

        // Google sign-in controls are hidden when it is disabled.
        binding.divider.root.isVisible = GoogleSignIn.enabled
        binding.google.isVisible = GoogleSignIn.enabled
        binding.google.setSafeOnClickListener { startGoogleSignIn(viewModel, binding.google) }

        binding.forgot.setSafeOnClickListener {
            findNavController().navigate(R.id.forgotPasswordFragment)
        }
        binding.toRegister.setSafeOnClickListener {
            findNavController().navigate(R.id.registerFragment)
        }

        collectWhenStarted(viewModel.state) { state ->
            val busy = state == AuthUiState.Loading
            binding.submit.setLoading(busy, R.string.auth_login_button)
            // The Google button is disabled during Loading so a second sign-in cannot begin
            // alongside the running one.
            binding.google.isEnabled = !busy
            when (state) {
                AuthUiState.Loading -> Unit
                is AuthUiState.Success -> findNavController().navigateAsRoot(state.nextDestination)
                is AuthUiState.Error -> {
                    // Literal error text wins over the string resource, which is used only when
                    // text is null.
                    showMessage(state.text ?: getString(state.message))
                    viewModel.consumeError()
                }
                else -> Unit
            }
        }
    }

    private fun submit() {
        // Both checks run into separate values before the && test, so each invalid field shows its
        // error at once.
        val emailOk = binding.emailLayout.check(AuthValidator.email(binding.emailLayout.value))
        val passwordOk =
            binding.passwordLayout.check(AuthValidator.password(binding.passwordLayout.value))
        if (emailOk && passwordOk) {
            // Only the email is trimmed; the password is sent exactly as typed.
            viewModel.login(binding.emailLayout.value.trim(), binding.passwordLayout.value)
        }
    }
}
