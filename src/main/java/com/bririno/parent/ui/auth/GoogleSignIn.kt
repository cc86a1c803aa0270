package com.bririno.parent.ui.auth

import android.content.Context
import android.view.View

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bririno.parent.R
import com.bririno.parent.utilities.showMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * Starts the Google sign-in flow and returns only the ID token, or null when the
 * user cancels.
 */
object GoogleSignIn {
    // Sign-in is only available when a server client ID is configured.
    private val configured: Boolean
        get() = "".isNotBlank()

    val enabled: Boolean
        get() = configured

    @Throws(GoogleSignInException::class)
    suspend fun idToken(context: Context): String? {
        // Lists every Google account on the device, not only ones used before, and always waits
        // for the user to pick one.
        val option = GetGoogleIdOption.Builder()
            .setServerClientId("")
            .setFilterByAuthorizedAccounts(false)
            .setAutoSelectEnabled(false)
            .build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(option)
            .build()
        // Cancelling yields null; other credential errors are not caught here and reach the
        // caller.
        val credential = try {
            CredentialManager.create(context).getCredential(context, request).credential
        } catch (e: GetCredentialCancellationException) {
            return null
        }
        // Only a Google ID token credential is accepted; any other credential type raises
        // GoogleSignInException.
        if (credential !is CustomCredential ||
            credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        ) {
            throw GoogleSignInException()
        }
        return GoogleIdTokenCredential.createFrom(credential.data).idToken
    }
}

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
