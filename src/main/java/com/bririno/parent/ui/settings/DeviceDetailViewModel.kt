package com.bririno.parent.ui.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.ui.common.toFailureReason
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Backs [DeviceDetailFragment]: exposes one paired device and lets the user unpair it.
 */
class DeviceDetailViewModel(savedState: SavedStateHandle) : ViewModel() {

    private val repository = ServiceLocator.familyRepository

    /** The device id this screen is showing. */
    internal val deviceId: String = savedState[DeviceDetailFragment.ARG_DEVICE_ID] ?: ""

    /** The paired device, or null once unpaired/absent. */
    val device: StateFlow<ChildDevice?> = repository.devices
        .map { list -> list.firstOrNull { it.id == deviceId } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    /**
     * A buffered channel delivers each result once and holds it until the screen collects, instead
     * of replaying it to a later subscriber.
     */
    private val _results = Channel<UnlinkResult>(Channel.BUFFERED)
    val results: Flow<UnlinkResult> = _results.receiveAsFlow()

    /** Unpair the device. No-op while it is absent or an unlink is already in flight. */
    fun unlink() {
        // Captured before launching: once the unpair lands, device turns null, but the child name
        // is still needed for the result.
        val current = device.value ?: return
        if (_busy.value) return
        // Set before the coroutine starts, so a repeated call stops at the check above instead of
        // unpairing twice.
        _busy.value = true
        viewModelScope.launch {
            val result = try {
                repository.unpair(current.id)
                // Device count as read after the unpair.
                UnlinkResult.Done(current.childName, repository.devices.first().size)
            } catch (cancelled: CancellationException) {
                // Cancellation must propagate; the catch below would otherwise report a cancelled
                // scope as a failed unlink.
                throw cancelled
            } catch (e: Exception) {
                UnlinkResult.Failed(e.toFailureReason())
            }
            _busy.value = false
            _results.send(result)
        }
    }
}
