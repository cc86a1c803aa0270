package com.bririno.parent.ui.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.LocationReport
import com.bririno.parent.ui.common.DeviceLoader
import com.bririno.parent.ui.common.FailureReason
import com.bririno.parent.ui.common.UiState
import com.bririno.parent.ui.common.toFailureReason
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Drives the Location screen: loads the last fix and history, and asks the device for a new fix. */
class LocationViewModel(
    private val repository: FamilyRepository = ServiceLocator.familyRepository,
) : ViewModel() {

    /** A device that has never reported a location answers null, which counts as empty. */
    private val loader = DeviceLoader<LocationReport?>(viewModelScope, repository) {
        repository.location(it)
    }

    /** The loader turns a null report into Empty, so a Content state never holds null. */
    @Suppress("UNCHECKED_CAST")
    val state = loader.state as StateFlow<UiState<LocationReport>>
    val refreshing: StateFlow<Boolean> = loader.refreshing

    /** True while an on-demand request is running. */
    private val _requesting = MutableStateFlow(false)
    val requesting: StateFlow<Boolean> = _requesting.asStateFlow()

    /** One entry per finished request: null when it succeeded, otherwise why it failed. */
    private val _results = Channel<FailureReason?>(Channel.BUFFERED)
    val results: Flow<FailureReason?> = _results.receiveAsFlow()

    /** Asks the child's device for a fresh fix and shows it once it arrives. */
    fun requestUpdate() {
        // Without a selected device, or with a request already running, nothing is sent.
        val deviceId = loader.deviceId ?: return
        if (_requesting.value) return
        _requesting.value = true
        viewModelScope.launch {
            val outcome = try {
                val report = repository.requestLocationUpdate(deviceId)
                // The answer replaces the shown report; with nothing shown yet the screen reloads.
                if (report != null && loader.state.value is UiState.Content) {
                    loader.update { report }
                } else {
                    loader.refresh()
                }
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.toFailureReason()
            }
            _requesting.value = false
            _results.send(outcome)
        }
    }

    fun retry() = loader.retry()

    fun refresh() = loader.refresh()
}
