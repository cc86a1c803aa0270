package com.bririno.parent.ui.auth

import android.view.View
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bririno.parent.R
import com.bririno.parent.utilities.showMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Launches the Google Sign-In flow from a Fragment and forwards the resulting ID token to the
 * supplied [AuthViewModel].
 *
 * The button is disabled while the sign-in request is running.
 */
fun Fragment.startGoogleSignIn(viewModel: AuthViewModel, button: View) {
    viewLifecycleOwner.lifecycleScope.launch {
        button.isEnabled = false
        val token = try {
            GoogleSignIn.idToken(requireContext())
        } catch (e: CancellationException) {
            // Rethrown so cancellation, such as when the view is destroyed, stops the coroutine
            // rather than being shown as a sign-in failure.
            throw e
        } catch (_: GetCredentialException) {
            showMessage(getString(R.string.auth_google_failed))
            null
        } catch (_: GoogleSignInException) {
            showMessage(getString(R.string.auth_google_failed))
            null
        } finally {
            // Runs on success, failure and cancellation, so the button is re-enabled on every
            // path.
            button.isEnabled = true
        }
        // Null means the failure was already shown.
        if (token != null) viewModel.signInWithGoogle(token)
    }
}
