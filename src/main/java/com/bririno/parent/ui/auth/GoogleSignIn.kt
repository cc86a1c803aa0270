package com.bririno.parent.ui.auth

import android.content.Context

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException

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
            val response = CredentialManager.create(context).getCredential(context, request)
            response.credential
        } catch (e: GetCredentialCancellationException) {
            return null
        }
        // Only a Google ID token credential is accepted; any other credential type raises
        // GoogleSignInException.
        if (credential !is CustomCredential ||
            credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            throw GoogleSignInException()
        }
        return GoogleIdTokenCredential.createFrom(credential.data).idToken
    }
}
