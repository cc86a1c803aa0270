package com.bririno.parent.ui.pairing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.PairResult
import com.bririno.parent.data.model.PairingCode
import com.bririno.parent.ui.common.toFailureReason
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Backs [PairingCodeFragment]: asks for a pairing code, counts it down to its expiry and watches
 * it until the child redeems it.
 */
class PairingViewModel(
    private val repository: FamilyRepository = ServiceLocator.familyRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(PairingUiState())
    val state: StateFlow<PairingUiState> = _state.asStateFlow()

    private val _events = Channel<PairingEvent>(Channel.BUFFERED)
    val events: Flow<PairingEvent> = _events.receiveAsFlow()

    val isDemo = repository.isDemo

    /** Countdown and watch of the current code; replaced by [newCode]. */
    private var codeJob: Job? = null

    init {
        newCode()
    }

    /** Drops the current code and asks for a fresh one. */
    fun newCode() {
        codeJob?.cancel()
        _state.value = PairingUiState(loadingCode = true)
        codeJob = viewModelScope.launch {
            val code = try {
                repository.createPairingCode()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.value = PairingUiState(loadingCode = false, failure = e.toFailureReason())
                return@launch
            }
            _state.value = PairingUiState(code = code, loadingCode = false, remainingMillis = remaining(code))
            val watch = launch { watch(code) }
            countdown(code)
            // An expired code can no longer be redeemed, so there is nothing left to watch.
            watch.cancel()
        }
    }

    /** Demo only: plays the child's side of the pairing. */
    fun simulate(childAlreadyFull: Boolean) {
        val code = _state.value.code ?: return
        if (_state.value.simulating) return
        _state.update { it.copy(simulating = true) }
        viewModelScope.launch {
            val event = try {
                PairingEvent.Result(repository.simulateChildPaired(code, childAlreadyFull))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                PairingEvent.Failed(e.toFailureReason())
            }
            _state.update { it.copy(simulating = false) }
            _events.send(event)
        }
    }

    private suspend fun countdown(code: PairingCode) {
        while (_state.value.remainingMillis > 0L) {
            delay(TICK_MS)
            _state.update { it.copy(remainingMillis = remaining(code)) }
        }
    }

    /** Polls until the code has a result; a failed poll ends the watch. */
    private suspend fun watch(code: PairingCode) {
        while (true) {
            delay(POLL_MS)
            val result = try {
                repository.pairingResult(code)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val reason = e.toFailureReason()
                _state.update { it.copy(failure = reason) }
                _events.send(PairingEvent.Failed(reason))
                return
            }
            if (result != null) {
                _events.send(PairingEvent.Result(result))
                // The server has the last word on expiry: the code shows as expired at once.
                if (result == PairResult.Expired) {
                    _state.update { it.copy(remainingMillis = 0L) }
                    codeJob?.cancel()
                }
                return
            }
        }
    }

    private fun remaining(code: PairingCode): Long =
        (code.expiresAt - System.currentTimeMillis()).coerceAtLeast(0L)

    private companion object {
        const val TICK_MS = 1_000L
        const val POLL_MS = 2_000L
    }
}
