/*
 * Feeds the settings screen with account, device, subscription, demo and theme state, and passes
 * user actions to the auth and family repositories and the session store. Account, devices and
 * theme become StateFlows that start eagerly in viewModelScope. Actions run as coroutines in that
 * scope and report back through callbacks.
 */
package com.bririno.parent.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.ApiException
import com.bririno.parent.data.AuthRepository
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.OfflineException
import com.bririno.parent.data.model.DemoDataMode
import com.bririno.parent.data.model.SubscriptionStatus
import com.bririno.parent.data.model.ThemeMode
import com.bririno.parent.utilities.ThemeController
import com.bririno.parent.utilities.datastore.SessionStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val repository: FamilyRepository = ServiceLocator.familyRepository,
    private val auth: AuthRepository = ServiceLocator.authRepository,
    private val session: SessionStore = ServiceLocator.session,
) : ViewModel() {

    /**
     * Eager sharing keeps collecting for the ViewModel's lifetime. Until the first emission,
     * account reads null and devices an empty list.
     */
    val account = auth.account.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val devices = repository.devices.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val subscription = repository.subscription
    val demoMode = repository.demoMode
    val isDemo = repository.isDemo

    /** Theme mode taken from the persisted session state. */
    val themeMode = session.state.map { it.themeMode }.stateIn(viewModelScope, SharingStarted.Eagerly, ThemeMode.LIGHT)

    fun setTheme(mode: ThemeMode) {
        viewModelScope.launch {
            // The mode is saved before it is applied, so if saving throws, the theme is left
            // unchanged.
            session.setThemeMode(mode)
            ThemeController.apply(mode)
        }
    }

    fun setDemoMode(mode: DemoDataMode) = repository.setDemoMode(mode)
    fun setDemoSubscription(status: SubscriptionStatus) = repository.setDemoSubscription(status)

    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            auth.logout()
            onDone()
        }
    }

    fun deleteAccount(password: String?, confirmation: String?, onDone: () -> Unit, onError: (String?, Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                auth.deleteAccount(password, confirmation)
                onDone()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not reported through onError.
                throw e
            } catch (e: ApiException) {
                // The first error across all fields wins, else the exception message. For example,
                // field errors {password: [a]} give onError(a, false). The Boolean is true only
                // when offline.
                onError(e.fieldErrors.values.flatten().firstOrNull() ?: e.message, false)
            } catch (e: OfflineException) {
                onError(null, true)
            } catch (e: Exception) {
                onError(null, false)
            }
        }
    }
}
