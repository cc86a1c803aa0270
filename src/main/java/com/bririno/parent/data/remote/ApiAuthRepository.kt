package com.bririno.parent.data.remote

import android.os.Build
import com.bririno.parent.data.AuthRepository
import com.bririno.parent.data.fake.FakeData
import com.bririno.parent.data.model.Account
import com.bririno.parent.utilities.datastore.SessionStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * Production [AuthRepository]: backend auth endpoints plus the [TokenStore].
 *
 * Reviewer mode is handled here, not in the UI layer: a sign-in whose account comes back in
 * review mode seeds the demo device set and never calls the family endpoints.
 */
class ApiAuthRepository(
    private val api: ApiClient,
    private val tokens: TokenStore,
    private val session: SessionStore,
    private val family: ApiFamilyRepository,
    /** Invoked after every successful sign-in. Default no-op. */
    private val onSignedIn: () -> Unit = {},
) : AuthRepository {
    // Only emits when the account itself changes, so updates to other session fields, such as
    // paired devices, don't re-emit.
    override val account: Flow<Account?> = session.state.map { it.account }.distinctUntilChanged()

    override suspend fun login(email: String, password: String): Account {
        val body = JSONObject()
            .put("email", email)
            .put("password", password)
            .put("device_name", Build.MODEL.take(MAX_DEVICE_NAME))
        return signedIn(api.post("auth/login", body, false))
    }

    override suspend fun register(name: String, email: String, password: String): Account {
        val body = JSONObject()
            .put("name", name)
            .put("email", email)
            .put("password", password)
            .put("password_confirmation", password)
            .put("accepted_terms", true)
        return signedIn(api.post("auth/register", body, false))
    }

    // Tokens and account are stored before the device and subscription calls. If a later step
    // throws, both stay stored, onSignedIn is skipped and the exception reaches the caller.
    private suspend fun signedIn(response: ApiResponse): Account {
        val data = response.data()
        // getJSONObject throws on a missing "tokens" or "user" object. A missing "user" only fails
        // after the tokens are already saved.
        val pair = data.getJSONObject("tokens")
        tokens.save(pair.getString("access_token"), pair.getString("refresh_token"))
        val account = ApiMappers.account(data.getJSONObject("user"))
        session.saveAccount(account)
        if (account.reviewMode) {
            // Fake device set — no family endpoints, no subscription call.
            session.setPairedDevices(FakeData.deviceIds())
        } else {
            // Load the signed-in family's devices and subscription.
            family.refreshDevices()
            family.loadSubscription(notify = true)
        }
        onSignedIn()
        return account
    }

    override suspend fun signInWithGoogle(idToken: String): Account {
        val body = JSONObject().put("id_token", idToken)
        return signedIn(api.post("auth/google", body, false))
    }

    override suspend fun sendPasswordReset(email: String) {
        // The response is not read, but request failures still propagate to the caller.
        api.post("auth/forgot-password", JSONObject().put("email", email), false)
    }

    override suspend fun logout() {
        // Best-effort revocation: local tokens are cleared whatever the server said. Cancellation
        // is rethrown so the coroutine still unwinds; every other failure is swallowed.
        try {
            api.post("auth/logout")
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            // Ignored: the device is signed out locally below.
        }
        clearLocal()
    }

    override suspend fun deleteAccount(password: String?, confirmation: String?) {
        val body = JSONObject().apply {
            // Null arguments are left out of the body rather than sent as JSON null.
            if (password != null) put("password", password)
            if (confirmation != null) put("confirmation", confirmation)
        }
        api.delete("me", body) // a failure here leaves local state intact
        clearLocal()
    }

    // Signs out locally with no server call. Both logout and deleteAccount use it.
    suspend fun clearLocal() {
        tokens.clear()
        family.clear()
        family.clearSubscription()
        session.clearAccount()
        session.clearDevices()
    }

    private companion object {
        /** Longest `device_name` sent on login. */
        const val MAX_DEVICE_NAME = 60
    }
}
