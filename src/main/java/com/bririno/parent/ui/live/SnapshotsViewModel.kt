package com.bririno.parent.ui.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.Snapshot
import com.bririno.parent.data.model.SnapshotSource
import com.bririno.parent.ui.common.DeviceLoader
import com.bririno.parent.ui.common.FailureReason
import com.bririno.parent.ui.common.UiState
import com.bririno.parent.ui.common.toFailureReason
import java.util.concurrent.CancellationException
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

/** Outcomes of taking a snapshot, for the screen to report. */
sealed interface SnapshotEvent {
    data class Taken(val snapshot: Snapshot) : SnapshotEvent
    data class Failed(val reason: FailureReason) : SnapshotEvent
}

/** The selected child's snapshots: the list, taking a new one and reading one's image. */
class SnapshotsViewModel(
    private val repository: FamilyRepository = ServiceLocator.familyRepository,
) : ViewModel() {

    private val loader = DeviceLoader(viewModelScope, repository, List<Snapshot>::isEmpty) {
        repository.snapshots(it)
    }

    /** The list, or the locked panel while the plan is locked. */
    val state: StateFlow<UiState<List<Snapshot>>> = combine(loader.state, repository.subscription) { state, plan ->
        if (plan.isLocked) UiState.Failure(FailureReason.LOCKED) else state
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Loading)
    val refreshing: StateFlow<Boolean> = loader.refreshing

    private val _taking = MutableStateFlow(false)
    val taking: StateFlow<Boolean> = _taking.asStateFlow()

    private val _events = Channel<SnapshotEvent>(Channel.BUFFERED)
    val events: Flow<SnapshotEvent> = _events.receiveAsFlow()

    /** Asks the child's device for a snapshot from [source]; a new one goes to the top of the list. */
    fun take(source: SnapshotSource) {
        val deviceId = loader.deviceId ?: return
        if (_taking.value) return
        _taking.value = true
        viewModelScope.launch {
            val event = try {
                val snapshot = repository.takeSnapshot(deviceId, source)
                // An empty list has no content to add to, so it is read again instead.
                if (loader.state.value is UiState.Content) {
                    loader.update { list -> listOf(snapshot) + list.filterNot { it.id == snapshot.id } }
                } else {
                    loader.refresh()
                }
                SnapshotEvent.Taken(snapshot)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SnapshotEvent.Failed(e.toFailureReason())
            }
            _taking.value = false
            _events.send(event)
        }
    }

    /** The image at [path], or null when it can't be read. */
    suspend fun image(path: String): ByteArray? = try {
        repository.snapshotImage(path)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    fun retry() = loader.retry()

    fun refresh() = loader.refresh()
}
