package com.bririno.parent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.data.model.ChildDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Activity-wide state shared by the shell and the screens: the linked devices, the selected one
 * (every screen follows it) and the pending tab request.
 */
class MainViewModel : ViewModel() {

    private val repository = ServiceLocator.familyRepository

    val devices: StateFlow<List<ChildDevice>> =
        repository.devices.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val selectedDevice: StateFlow<ChildDevice?> =
        repository.selectedDevice.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _tabRequest = MutableStateFlow<TabRequest?>(null)
    /** The last tab request not yet handled; null when there is none. */
    val tabRequest: StateFlow<TabRequest?> = _tabRequest.asStateFlow()

    fun selectDevice(id: String) {
        viewModelScope.launch { repository.selectDevice(id) }
    }

    /** Opens [request]'s destination (MainActivity navigates) on its inner tab. */
    fun requestTab(request: TabRequest) {
        _tabRequest.value = request
    }

    fun consumeTabRequest() {
        _tabRequest.value = null
    }
}
