package com.bririno.parent.ui.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.AppCategory
import com.bririno.parent.data.model.AppUsage
import com.bririno.parent.ui.common.DeviceLoader
import com.bririno.parent.ui.common.UiState
import com.bririno.parent.ui.common.toFailureReason
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The App Control screen: the child's apps, their usage, and the
 * family's parental blocks. Every block toggle is answered with a
 * [ControlEvent].
 */
class AppsViewModel(
	private val repository: FamilyRepository = ServiceLocator.familyRepository,
) : ViewModel() {

	private val loader = DeviceLoader(viewModelScope, repository, List<AppUsage>::isEmpty) {
		repository.apps(it)
	}

	val state: StateFlow<UiState<List<AppUsage>>> = loader.state

	val refreshing = loader.refreshing

	/** The search text. */
	private val _query = MutableStateFlow("")
	val query: StateFlow<String> = _query.asStateFlow()

	private val _category = MutableStateFlow<AppCategory?>(null)
	val category: StateFlow<AppCategory?> = _category.asStateFlow()

	/** The selected child's name, carried by block events. */
	private val childName: StateFlow<String> = repository.selectedDevice
		.map { it?.childName.orEmpty() }
		.stateIn(viewModelScope, SharingStarted.Eagerly, "")

	/**
	 * Buffered, so outcomes settled while the screen isn't collecting wait here. Each event
	 * reaches only one collector.
	 */
	private val _events = Channel<ControlEvent>(Channel.BUFFERED)
	val events: Flow<ControlEvent> = _events.receiveAsFlow()

	fun setQuery(value: String) {
		_query.value = value
	}

	fun setCategory(value: AppCategory?) {
		_category.value = value
	}

	/**
	 * Filters by category and name, ranking blocked apps above the
	 * others, then by name.
	 */
	fun filter(apps: List<AppUsage>, query: String, category: AppCategory?): List<AppUsage> =
		apps.filter { category == null || it.category == category }
			.filter { query.isBlank() || it.name.contains(query.trim(), ignoreCase = true) }
			.sortedWith(compareByDescending<AppUsage> { it.isBlocked }.thenBy { it.name.lowercase() })

	/**
	 * Block or unblock. The list changes at once; on failure the change
	 * is rolled back. Either way the outcome is sent as an event.
	 */
	fun setBlocked(app: AppUsage, blocked: Boolean) {
		// Without a selected device the toggle does nothing, and no event is sent.
		val deviceId = loader.deviceId ?: return
		// Optimistic: the switch answers now.
		loader.update { list ->
			list.map { if (it.packageName == app.packageName) it.copy(isBlocked = blocked) else it }
		}
		viewModelScope.launch {
			val settled = try {
				repository.setAppBlocked(deviceId, app.packageName, blocked)
				// The child name is read when the call returns, not when the toggle was made. It
				// is empty when no device is selected.
				ControlEvent.Blocked(app.name, childName.value, blocked)
			} catch (e: CancellationException) {
				// Rethrown so that cancelling viewModelScope is neither rolled back nor reported
				// as Failed.
				throw e
			} catch (e: Exception) {
				// The rollback sets the opposite of the requested state on the same package.
				loader.update { list ->
					list.map { if (it.packageName == app.packageName) it.copy(isBlocked = !blocked) else it }
				}
				ControlEvent.Failed(e.toFailureReason())
			}
			// Suspends while the buffer is full.
			_events.send(settled)
		}
	}

	fun retry() = loader.retry()

	fun refresh() = loader.refresh()
}
