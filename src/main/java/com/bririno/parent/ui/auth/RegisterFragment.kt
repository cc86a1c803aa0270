/*
 * Runs the parent registration screen: it checks four text fields and a terms checkbox on the
 * device, then passes the trimmed name and email and the raw password to AuthViewModel.register.
 * The view model's state is collected, so each new state updates the UI. Loading disables both the
 * submit and Google buttons. Success navigates to the returned destination as the new root, and
 * Error shows a message and then calls consumeError.
 */
package com.bririno.parent.ui.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.databinding.FragmentRegisterBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.navigateAsRoot
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage

/**
 * Registers a new parent. The Google button and its divider are shown only
 * when [GoogleSignIn.enabled].
 */
class RegisterFragment : BindingFragment<FragmentRegisterBinding>(
    FragmentRegisterBinding::inflate
) {

    private val viewModel: AuthViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        for (layout in listOf(
            binding.nameLayout,
            binding.emailLayout,
            binding.passwordLayout,
            binding.confirmLayout
        )) {
            layout.clearErrorOnEdit()
        }
        // Only checking the box hides the terms error. Unchecking it leaves the error hidden until
        // the next submit.
        binding.terms.setOnCheckedChangeListener { _, checked ->
            if (checked) binding.termsError.visibility = View.GONE
        }

        binding.submit.setSafeOnClickListener { submit() }

        binding.divider.root.visibility =
            if (GoogleSignIn.enabled) View.VISIBLE else View.GONE
        binding.google.visibility = if (GoogleSignIn.enabled) View.VISIBLE else View.GONE
        binding.google.setSafeOnClickListener {
            startGoogleSignIn(viewModel, binding.google)
        }

        binding.toLogin.setSafeOnClickListener { findNavController().navigateUp() }

        collectWhenStarted(viewModel.state) { state ->
            val loading = state == AuthUiState.Loading
            binding.submit.setLoading(loading, R.string.auth_register_button)
            binding.google.isEnabled = !loading
            when (state) {
                is AuthUiState.Success -> findNavController().navigateAsRoot(state.nextDestination)
                is AuthUiState.Error -> {
                    // A ready-made text is used when present; otherwise the message resource id is
                    // resolved.
                    showMessage(state.text ?: getString(state.message))
                    viewModel.consumeError()
                }
                else -> Unit
            }
        }
    }

    private fun submit() {
        val name = binding.nameLayout.value
        val email = binding.emailLayout.value
        val password = binding.passwordLayout.value

        var ok = binding.nameLayout.check(AuthValidator.name(name))
        // Each check is called before `&& ok`, so every field gets its error shown in one pass.
        // Writing `ok && check(...)` would short-circuit and skip the fields after the first
        // failure.
        ok = binding.emailLayout.check(AuthValidator.email(email)) && ok
        ok = binding.passwordLayout.check(AuthValidator.newPassword(password)) && ok
        ok = binding.confirmLayout.check(
            AuthValidator.confirmation(password, binding.confirmLayout.value)
        ) && ok

        val termsAccepted = binding.terms.isChecked
        // The terms error is updated on every submit, even when a field has already failed.
        binding.termsError.visibility = if (termsAccepted) View.GONE else View.VISIBLE
        ok = termsAccepted && ok
        // Name and email are trimmed only here, after being validated untrimmed; the password is
        // sent exactly as typed.
        if (ok) viewModel.register(name.trim(), email.trim(), password)
    }
}
