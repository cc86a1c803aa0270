package com.bririno.parent.ui.common

import com.bririno.parent.data.FamilyRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Loads the data of the selected device.
 * It subscribes to [FamilyRepository.selectedDeviceId] and [FamilyRepository.refreshKey] itself,
 * tells a first load, a refresh and a failure apart, allows a retry, and data is changed
 * through [update] without a full reload.
 */
class DeviceLoader<T>(
    scope: CoroutineScope,
    repository: FamilyRepository,
    private val isEmpty: (T) -> Boolean = { false },
    private val load: suspend (String) -> T,
) {
    private val _state = MutableStateFlow<UiState<T>>(UiState.Loading)
    val state: StateFlow<UiState<T>> = _state.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    var deviceId: String? = null
        private set
    private var loadedDeviceId: String? = null
    private val retryTick = MutableStateFlow(0)

    init {
        scope.launch {
            combine(
                repository.selectedDeviceId,
                repository.refreshKey,
                retryTick,
            ) { selected, _, _ -> selected }
                .collectLatest { selected -> fetch(selected) }
        }
    }

    /** A full retry: shows loading and reads again. */
    fun retry() {
        // Dropping Content first makes fetch treat this as a first load, not a refresh.
        _state.value = UiState.Loading
        // Incrementing always changes the value, so the StateFlow emits and combine re-runs fetch.
        retryTick.value++
    }

    /** Reads the data again without resetting the current state. */
    fun refresh() {
        retryTick.value++
    }

    /**
     * Changes the loaded data locally without a reload;
     * acts only when the state is [UiState.Content].
     */
    fun update(transform: (T) -> T) {
        val current = _state.value
        if (current is UiState.Content) {
            _state.value = UiState.Content(transform(current.data))
        }
    }

    private suspend fun fetch(selected: String?) {
        deviceId = selected
        if (selected == null) {
            _state.value = UiState.Empty
            return
        }

        // Content counts only for the same device, so switching devices shows Loading instead of
        // the previous device's data under a refresh spinner.
        val hadContent = _state.value is UiState.Content && loadedDeviceId == selected
        if (hadContent) _refreshing.value = true else _state.value = UiState.Loading

        try {
            try {
                val data = load(selected)
                // Recorded only on success; a failed load keeps the previous id.
                loadedDeviceId = selected
                _state.value = if (data == null || isEmpty(data)) UiState.Empty else UiState.Content(data)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.value = UiState.Failure(e.toFailureReason())
            }
        } finally {
            // Cleared even on failure or cancellation, so the spinner cannot stay on.
            _refreshing.value = false
        }
    }
}
