/*
 * Exposes the notification feed to the screen through a DeviceLoader bound to viewModelScope;
 * state, refreshing, retry and refresh all delegate to that one loader, so the screen never calls
 * the repository directly.
 */
package com.bririno.parent.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.NotificationItem
import com.bririno.parent.ui.common.DeviceLoader
import com.bririno.parent.ui.common.UiState

import kotlinx.coroutines.flow.StateFlow

/** Drives the Notifications screen: loads and refreshes the feed. */
class NotificationsViewModel(
    repository: FamilyRepository = ServiceLocator.familyRepository
) : ViewModel() {

    /**
     * The list's isEmpty is handed to the loader together with a fetch lambda that forwards the
     * loader's argument to repository.notifications.
     */
    private val loader = DeviceLoader(viewModelScope, repository, List<NotificationItem>::isEmpty) {
        repository.notifications(it)
    }

    val state: StateFlow<UiState<List<NotificationItem>>> = loader.state
    val refreshing: StateFlow<Boolean> = loader.refreshing

    fun retry() = loader.retry()
    fun refresh() = loader.refresh()
}
