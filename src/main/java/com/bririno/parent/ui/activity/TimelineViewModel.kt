/*
 * Exposes the activity timeline through a DeviceLoader bound to viewModelScope; state, refreshing,
 * retry and refresh all delegate to that one loader, so the screen never calls the repository
 * directly.
 */
package com.bririno.parent.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.ActivityItem
import com.bririno.parent.ui.common.DeviceLoader
import com.bririno.parent.ui.common.UiState

import kotlinx.coroutines.flow.StateFlow

/** Drives the Timeline screen: loads and refreshes the activity history. */
class TimelineViewModel(
    repository: FamilyRepository = ServiceLocator.familyRepository
) : ViewModel() {

    /**
     * The list's isEmpty is handed to the loader together with a fetch lambda that forwards the
     * loader's argument to repository.timeline.
     */
    private val loader = DeviceLoader(viewModelScope, repository, List<ActivityItem>::isEmpty) {
        repository.timeline(it)
    }

    val state: StateFlow<UiState<List<ActivityItem>>> = loader.state
    val refreshing: StateFlow<Boolean> = loader.refreshing

    fun retry() = loader.retry()
    fun refresh() = loader.refresh()
}
