package com.bririno.parent.ui.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.CameraFacing
import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.ui.common.DeviceLoader
import com.bririno.parent.ui.common.FailureReason
import com.bririno.parent.ui.common.UiState
import com.bririno.parent.ui.common.toFailureReason
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Where one live session stands. */
sealed interface LiveSession {
    data object Idle : LiveSession
    data object Connecting : LiveSession
    data class Live(val startedAt: Long) : LiveSession
    data object Ended : LiveSession
    data class Failed(val reason: FailureReason) : LiveSession
}

/**
 * One live page: the selected child's device, and a session on it that starts through the server
 * and, once stopped, is recorded in the child's timeline.
 */
class LiveViewModel(
    private val mode: LiveMode,
    private val repository: FamilyRepository = ServiceLocator.familyRepository,
    private val clock: () -> Long = { System.currentTimeMillis() },
) : ViewModel() {

    private val loader = DeviceLoader(viewModelScope, repository) { repository.device(it) }

    /** The device (loaded, so never null in Content), or the locked panel while the plan is locked. */
    val state: StateFlow<UiState<ChildDevice?>> = combine(loader.state, repository.subscription) { state, plan ->
        if (plan.isLocked) UiState.Failure(FailureReason.LOCKED) else state
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Loading)

    private val _session = MutableStateFlow<LiveSession>(LiveSession.Idle)
    val session: StateFlow<LiveSession> = _session.asStateFlow()

    private val _facing = MutableStateFlow(CameraFacing.FRONT)
    val facing: StateFlow<CameraFacing> = _facing.asStateFlow()

    /** Failures of recording a stopped session, for a short message. */
    private val _events = Channel<FailureReason>(Channel.BUFFERED)
    val events: Flow<FailureReason> = _events.receiveAsFlow()

    private var starting: Job? = null

    fun setFacing(value: CameraFacing) {
        _facing.value = value
    }

    fun start() {
        val deviceId = loader.deviceId ?: return
        if (_session.value is LiveSession.Connecting || _session.value is LiveSession.Live) return
        _session.value = LiveSession.Connecting
        starting = viewModelScope.launch {
            _session.value = try {
                repository.startLiveSession(deviceId)
                LiveSession.Live(clock())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LiveSession.Failed(e.toFailureReason())
            }
        }
    }

    /** Ends the session; a session that went live is recorded with its length in whole minutes. */
    fun stop() {
        val deviceId = loader.deviceId ?: return
        when (val current = _session.value) {
            LiveSession.Connecting -> {
                starting?.cancel()
                _session.value = LiveSession.Idle
            }
            is LiveSession.Live -> {
                _session.value = LiveSession.Ended
                // Rounded up, so a session under a minute counts as one.
                val minutes = ((clock() - current.startedAt + MINUTE - 1) / MINUTE).toInt().coerceAtLeast(1)
                viewModelScope.launch {
                    try {
                        // The microphone is heard through the camera's stream, so only the screen
                        // records as a screen view.
                        repository.recordLiveSession(deviceId, mode != LiveMode.SCREEN, minutes)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        _events.send(e.toFailureReason())
                    }
                }
            }
            else -> Unit
        }
    }

    /** Leaves a failed session's panel for the idle page. */
    fun dismissFailure() {
        if (_session.value is LiveSession.Failed) _session.value = LiveSession.Idle
    }

    fun retry() = loader.retry()

    private companion object {
        const val MINUTE = 60_000L
    }
}
