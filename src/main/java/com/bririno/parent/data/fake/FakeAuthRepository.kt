/*
 * Simulates an authentication backend: each network-style call waits, may fail according to the
 * demo mode, and on success writes the account into the session store. The account flow reads back
 * from that store, so observers see sign-in and sign-out changes. Logout skips the simulation, so
 * it cannot fail through the demo mode.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.AuthRepository
import com.bririno.parent.data.OfflineException
import com.bririno.parent.data.ServerException
import com.bririno.parent.data.model.Account
import com.bririno.parent.data.model.DemoDataMode
import com.bririno.parent.utilities.datastore.SessionStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Fake authentication that accepts any credentials after a simulated delay and keeps the signed-in
 * account in [SessionStore]. The current [DemoDataMode] can turn every call into an offline or server error.
 */
class FakeAuthRepository(
    private val session: SessionStore,
    private val demoMode: StateFlow<DemoDataMode>,
) : AuthRepository {

    /**
     * Equal accounts are not re-emitted when other session fields change.
     */
    override val account: Flow<Account?> = session.state.map { it.account }.distinctUntilChanged()

    private suspend fun simulate() {
        // Every caller runs this before touching the session, so a thrown error leaves the stored
        // account unchanged.
        delay(900)
        // The mode is read after the delay, so a change made during the wait still applies.
        when (demoMode.value) {
            DemoDataMode.OFFLINE -> throw OfflineException()
            DemoDataMode.ERROR -> throw ServerException()
            else -> Unit
        }
    }

    override suspend fun login(email: String, password: String): Account {
        simulate()
        val account = Account(
            name = nameFromEmail(email.trim()),
            email = email.trim(),
            viaGoogle = false,
        )
        session.saveAccount(account)
        return account
    }

    override suspend fun register(name: String, email: String, password: String): Account {
        simulate()
        val account = Account(name = name.trim(), email = email.trim(), viaGoogle = false)
        session.saveAccount(account)
        return account
    }

    /**
     * The token is not checked; success always stores the same fixed account.
     */
    override suspend fun signInWithGoogle(idToken: String): Account {
        simulate()
        val account = Account(
            name = "Orang Tua Demo",
            email = "sample.user@example.com",
            viaGoogle = true,
        )
        session.saveAccount(account)
        return account
    }

    /**
     * Only waits or fails; nothing is stored.
     */
    override suspend fun sendPasswordReset(email: String) = simulate()

    override suspend fun logout() { session.clearAccount() }

    override suspend fun deleteAccount(password: String?, confirmation: String?) {
        simulate()
        // The session is cleared only if the simulated call succeeded.
        session.clearAccount()
    }

    companion object {
        /** Builds a display name from the local part of [email], capitalising each dot/underscore/dash separated word. */
        fun nameFromEmail(email: String): String =
            email.substringBefore('@')
                .split('.', '_', '-')
                .filter { it.isNotBlank() }
                .joinToString(" ") { part -> part.replaceFirstChar { it.uppercase() } }
                .ifBlank { email }
    }
}
