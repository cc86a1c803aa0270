package com.bririno.parent.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.AuthRepository
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.model.Account
import com.bririno.parent.data.model.HomeSummary
import com.bririno.parent.data.model.SubscriptionState
import com.bririno.parent.data.model.TimeRequest
import com.bririno.parent.ui.common.DeviceLoader
import com.bririno.parent.ui.common.FailureReason
import com.bririno.parent.ui.common.UiState
import com.bririno.parent.ui.common.toFailureReason
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Outcomes of the home screen's time-request decisions, for the screen to report. */
sealed interface HomeEvent {
    data class Decided(val approved: Boolean) : HomeEvent
    data class Failed(val reason: FailureReason) : HomeEvent
}

/** The home dashboard: the selected child's summary, the plan and the parent's account. */
class HomeViewModel(
    private val repository: FamilyRepository = ServiceLocator.familyRepository,
    auth: AuthRepository = ServiceLocator.authRepository,
) : ViewModel() {

    private val loader = DeviceLoader(viewModelScope, repository) { repository.homeSummary(it) }

    val state: StateFlow<UiState<HomeSummary>> = loader.state
    val refreshing: StateFlow<Boolean> = loader.refreshing

    val account: StateFlow<Account?> = auth.account.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val subscription: StateFlow<SubscriptionState> = repository.subscription

    /** A decision in flight; further taps wait for it. */
    private var deciding = false

    private val _events = Channel<HomeEvent>(Channel.BUFFERED)
    val events: Flow<HomeEvent> = _events.receiveAsFlow()

    /** Approve or decline the pending request; on success the banner clears and the summary reloads. */
    fun decide(request: TimeRequest, approve: Boolean) {
        if (deciding) return
        deciding = true
        viewModelScope.launch {
            val event = try {
                repository.decideTimeRequest(request.id, approve)
                loader.update { it.copy(pendingRequest = null) }
                // A granted request changes today's limit and the timeline.
                loader.refresh()
                HomeEvent.Decided(approve)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                HomeEvent.Failed(e.toFailureReason())
            }
            deciding = false
            _events.send(event)
        }
    }

    fun retry() = loader.retry()

    fun refresh() = loader.refresh()
}
