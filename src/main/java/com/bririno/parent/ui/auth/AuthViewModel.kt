/*
 * Runs sign-in, registration, Google sign-in and password-reset requests and publishes their
 * progress as one StateFlow of AuthUiState. Every public action goes through launchAuth, which
 * sets Loading, runs the repository call in viewModelScope and then publishes Success with a
 * navigation target, ResetSent, or an Error built from the exception type. The UI calls
 * consumeError after showing an error so the state returns to Idle.
 */
package com.bririno.parent.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.ApiException
import com.bririno.parent.data.AuthRepository
import com.bririno.parent.data.FeatureUnavailableException
import com.bririno.parent.data.OfflineException
import com.bririno.parent.utilities.datastore.SessionStore

import com.bririno.parent.ui.common.shortMessage
import com.bririno.parent.ui.common.toFailureReason
import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthViewModel(
    private val auth: AuthRepository = ServiceLocator.authRepository,
    private val session: SessionStore = ServiceLocator.session,
) : ViewModel() {

    /**
     * Starts Idle; only launchAuth and consumeError write it.
     */
    private val _state = MutableStateFlow<AuthUiState>(AuthUiState.Idle)
    val state: StateFlow<AuthUiState> = _state.asStateFlow()

    fun login(email: String, password: String) = launchAuth {
        auth.login(email, password)
        // The destination is read after the repository call returns, so it reflects the session at
        // that moment.
        AuthUiState.Success(nextDestination())
    }

    fun register(name: String, email: String, password: String) = launchAuth {
        auth.register(name, email, password)
        AuthUiState.Success(nextDestination())
    }

    fun signInWithGoogle(idToken: String) = launchAuth {
        auth.signInWithGoogle(idToken)
        AuthUiState.Success(nextDestination())
    }

    fun sendReset(email: String) = launchAuth {
        auth.sendPasswordReset(email)
        AuthUiState.ResetSent
    }

    /**
     * Only an Error is cleared, so calling this during Loading or after Success leaves that state
     * untouched.
     */
    fun consumeError() {
        if (_state.value is AuthUiState.Error) _state.value = AuthUiState.Idle
    }

    /** Paired devices already → home; none yet → the pairing empty state. */
    private suspend fun nextDestination(): Int =
        if (session.current().pairedDeviceIds.isEmpty()) R.id.pairingEmptyFragment else R.id.homeFragment

    private fun launchAuth(block: suspend () -> AuthUiState) {
        // A second call while a request is in flight is ignored, so a double tap starts one
        // request.
        if (_state.value == AuthUiState.Loading) return
        _state.value = AuthUiState.Loading
        viewModelScope.launch {
            _state.value = try {
                block()
            } catch (ce: CancellationException) {
                throw ce
            } catch (_: OfflineException) {
                AuthUiState.Error(R.string.error_offline_short)
            } catch (_: FeatureUnavailableException) {
                AuthUiState.Error(R.string.error_unavailable_short)
            } catch (e: ApiException) {
                // With fieldErrors {"email": ["taken"]}, detail is "taken"; with no field errors
                // it falls back to the exception message.
                val detail = e.fieldErrors.values.flatten().firstOrNull() ?: e.message
                AuthUiState.Error(R.string.error_generic_short, detail)
            } catch (e: Exception) {
                // Unreachable and no-response get their own short text; anything else is generic.
                AuthUiState.Error(e.toFailureReason().shortMessage)
            }
        }
    }
}
