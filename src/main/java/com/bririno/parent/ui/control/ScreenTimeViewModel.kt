package com.bririno.parent.ui.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.ScreenTimeConfig
import com.bririno.parent.ui.common.DeviceLoader
import com.bririno.parent.ui.common.toFailureReason
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ScreenTimeViewModel(
    private val repository: FamilyRepository = ServiceLocator.familyRepository
) : ViewModel() {

    private val loader = DeviceLoader(
        scope = viewModelScope,
        repository = repository,
        load = { deviceId -> repository.screenTime(deviceId) },
    )

    val state = loader.state
    val refreshing = loader.refreshing

    // Pending edits. Null until the first load seeds it, so "dirty" is just
    // draft != saved.
    private val _draft = MutableStateFlow<ScreenTimeConfig?>(null)
    val draft = _draft.asStateFlow()

    private val _saving = MutableStateFlow(false)
    val saving = _saving.asStateFlow()

    /**
     * Collected eagerly so the name is already available when a save completes.
     */
    private val childName = repository.selectedDevice
        .map { it?.childName.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val _events = Channel<ControlEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    // Set when `draft` is seeded, so a later emission for the same device
    // knows it's looking at the draft already being edited instead of
    // seeding a fresh one.
    private var draftDeviceId: String? = null

    // Called whenever fresh server values arrive. A device switch (or an
    // empty draft) reseeds the draft outright; for the same device only
    // usedTodayMinutes is refreshed, keeping the pending edits.
    fun onLoaded(config: ScreenTimeConfig) {
        if (draftDeviceId != loader.deviceId || _draft.value == null) {
            draftDeviceId = loader.deviceId
            _draft.value = config
        } else {
            _draft.value = _draft.value?.copy(usedTodayMinutes = config.usedTodayMinutes)
        }
    }

    fun edit(transform: ScreenTimeConfig.() -> ScreenTimeConfig) {
        // Edits made before the first load seeds the draft are dropped.
        _draft.value = _draft.value?.let(transform)
    }

    /**
     * False until both the saved value and the draft exist, so nothing counts as an unsaved edit
     * before the first load.
     */
    fun isDirty(saved: ScreenTimeConfig?) =
        saved != null && _draft.value != null && _draft.value != saved

    fun save() {
        // With no selected device or no draft there is nothing to save.
        val deviceId = loader.deviceId ?: return
        val config = _draft.value ?: return
        // Ignore saves while one is already in flight.
        if (_saving.value) return
        _saving.value = true
        viewModelScope.launch {
            val event = try {
                val updated = repository.updateScreenTime(deviceId, config)
                // The server's reply becomes the saved value, so isDirty turns false when it
                // matches the draft.
                loader.update { updated }
                ControlEvent.Saved(childName.value)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ControlEvent.Failed(e.toFailureReason())
            }
            // Cleared before the event is sent, so the save result is only reported once saving is
            // off.
            _saving.value = false
            _events.send(event)
        }
    }

    fun retry() = loader.retry()

    fun refresh() = loader.refresh()
}
