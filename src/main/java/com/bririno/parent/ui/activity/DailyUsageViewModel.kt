/*
 * Holds the usage screen's selected range and a DeviceLoader that fetches a UsageReport for a
 * device with whatever range is current when the fetch runs. Changing the range reloads, and retry
 * and refresh go straight to the loader.
 */
package com.bririno.parent.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.UsageRange
import com.bririno.parent.data.model.UsageReport
import com.bririno.parent.ui.common.DeviceLoader
import com.bririno.parent.ui.common.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DailyUsageViewModel(
    repository: FamilyRepository = ServiceLocator.familyRepository,
) : ViewModel() {

    private val _range = MutableStateFlow(UsageRange.TODAY)
    val range: StateFlow<UsageRange> = _range.asStateFlow()

    private val loader = DeviceLoader<UsageReport>(
        scope = viewModelScope,
        repository = repository,
        isEmpty = { report -> report.totalMinutes == 0 },
    ) { deviceId -> repository.usage(deviceId, _range.value) }

    val state: StateFlow<UiState<UsageReport>> = loader.state
    val refreshing: StateFlow<Boolean> = loader.refreshing

    fun setRange(range: UsageRange) {
        // Picking the same range again does not trigger a reload.
        if (_range.value == range) return
        // The range is set before refresh so that the fetch reads the new value.
        _range.value = range
        loader.refresh()
    }

    fun retry() = loader.retry()

    fun refresh() = loader.refresh()
}
