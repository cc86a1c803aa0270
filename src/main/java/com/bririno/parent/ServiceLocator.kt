package com.bririno.parent

import android.content.Context
import com.bririno.parent.data.AuthRepository
import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.ReviewAwareFamilyRepository
import com.bririno.parent.data.fake.FakeFamilyRepository
import com.bririno.parent.data.remote.ApiAuthRepository
import com.bririno.parent.data.remote.ApiClient
import com.bririno.parent.data.remote.ApiFamilyRepository
import com.bririno.parent.data.remote.KeystoreTokenStore
import com.bririno.parent.data.remote.TokenStore
import com.bririno.parent.live.LiveClient
import com.bririno.parent.push.ParentNotifier
import com.bririno.parent.push.Push
import com.bririno.parent.utilities.AppLanguage
import com.bririno.parent.utilities.Connectivity
import com.bririno.parent.utilities.datastore.SessionStore
import com.bririno.parent.utilities.datastore.SubscriptionCache
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject
import org.webrtc.EglBase

/**
 * Manual DI container: process-wide singletons shared by the app.
 * [init] must run before any other member is read.
 */
object ServiceLocator {
    /** System property holding the family API's base URL, when not the default one. */
    const val API_BASE_URL_PROPERTY = "bririno.api.baseUrl"

    private lateinit var appContext: Context

    fun init(context: Context) {
        // Only the application context is kept, because this object outlives any Activity passed
        // in.
        appContext = context.applicationContext
        Push.init(appContext)
        // This must come after appContext is assigned, because the lazy notifier reads it when
        // first touched.
        notifier.createChannel()
        // Warm-up runs off the caller's thread, so init returns before any network call.
        appScope.launch { warmUp() }
    }

    // Process-wide scope; lives as long as the app.
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** One-shot: a Family JWT expired — account and devices have been cleared. */
    private val _sessionExpired = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The one-slot buffer lets tryEmit from the non-suspending expiry callback succeed while a
     * collector is still busy; with no collector the signal is dropped, since nothing is replayed.
     */
    val sessionExpired: SharedFlow<Unit> = _sessionExpired.asSharedFlow()
    val app: Context get() = appContext

    val notifier: ParentNotifier by lazy { ParentNotifier(appContext) }

    /** The session + offline cache. */
    val session: SessionStore by lazy { SessionStore(appContext) }

    private val tokens: TokenStore by lazy { KeystoreTokenStore(appContext) }

    /** Language tag sent to the API: the app's chosen language, else the device language. */
    private fun apiLanguage(): String =
        AppLanguage.current().tag ?: Locale.getDefault().language

    /**
     * The typed API client. When the session expires, the family caches, account and devices
     * are cleared and [sessionExpired] fires.
     */
    internal val api: ApiClient by lazy {
        // Caches and account are cleared before the signal is emitted, so a collector reacting to
        // it already sees the signed-out state.
        ApiClient(
            baseUrl = System.getProperty(API_BASE_URL_PROPERTY) ?: "https://parent-api.example/api/v1/",
            tokenProvider = tokens,
            languageProvider = { apiLanguage() },
            onSessionExpired = {
                apiFamily.clear()
                apiFamily.clearSubscription()
                session.clearAccount()
                session.clearDevices()
                _sessionExpired.tryEmit(Unit)
            },
            isOnline = { Connectivity.isOnline(appContext) },
        )
    }

    /**
     * The server-backed repository. Review-mode handling is done by
     * [ReviewAwareFamilyRepository] above it.
     */
    internal val apiFamily: ApiFamilyRepository by lazy {
        ApiFamilyRepository(api, session, SubscriptionCache(appContext))
    }

    private val liveFamily: ReviewAwareFamilyRepository by lazy {
        ReviewAwareFamilyRepository(
            api = apiFamily,
            review = FakeFamilyRepository(session),
            session = session,
            scope = appScope,
        )
    }

    /** The family/device surface the whole UI reads. */
    val familyRepository: FamilyRepository by lazy { liveFamily }

    /**
     * Reading this builds the whole repository chain, including the api client, on first use.
     */
    private fun isReviewMode(): Boolean = liveFamily.reviewMode.value

    /**
     * Built only on the first read outside review mode, so a review session never creates it.
     */
    private val realLiveClient: LiveClient by lazy { LiveClient(api) }

    /** The live-signaling client; null in review mode. */
    val liveClient: LiveClient? get() = if (isReviewMode()) null else realLiveClient

    /** Shared `org.webrtc.EglBase`, created once. */
    val eglBase: EglBase by lazy { EglBase.create() }

    /** The authentication boundary. */
    val authRepository: AuthRepository by lazy {
        // After sign-in, onSignedIn sends the push token for the new account.
        ApiAuthRepository(
            api = api,
            tokens = tokens,
            session = session,
            family = apiFamily,
            onSignedIn = { registerPushToken() },
        )
    }

    // ── Session start-up: restore it on launch ────────────────────────────────
    /**
     * For a returning session, refresh the devices (skipped in review mode) and register the
     * push token. A no-op for a signed-out install.
     */
    internal suspend fun warmUp() {
        // A signed-out install returns here and registers no push token.
        val account = session.current().account ?: return
        try {
            if (!account.reviewMode) apiFamily.refreshDevices()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed refresh is ignored; the push token is still registered.
        }
        // This is reached whether the refresh succeeded, failed or was skipped for review mode.
        registerPushToken()
    }

    /**
     * App foregrounded: re-check the subscription, forcing a network check while it is locked.
     * Skipped in review mode. Fire-and-forget.
     */
    fun onAppForeground() {
        appScope.launch {
            val account = session.current().account
            // A null account still loads, and only a review account is skipped.
            if (account != null && account.reviewMode) return@launch // local demo state — the real repo must not overwrite it
            // A cached result may be reused unless the subscription is locked.
            apiFamily.loadSubscription(force = apiFamily.subscription.value.isLocked)
        }
    }

    /**
     * Explicit "refresh my subscription" — forces a network re-check, then invokes [onDone]
     * on the main thread.
     */
    fun recheckSubscription(onDone: () -> Unit) {
        appScope.launch {
            val account = session.current().account
            // A review session holds local demo entitlement that a refresh would overwrite — skip the network call.
            if (account == null || !account.reviewMode) apiFamily.loadSubscription(force = true)
            // onDone runs after the check, and also when the check was skipped for review mode.
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    // ── Push wiring ───────────────────────────────────────────────────────────

    /**
     * Send the device's push token ([known], else the one from [Push]) to the server
     * (`me/push-token`) for the signed-in account. A no-op when push is unavailable, when nobody
     * is signed in or when no token exists. Failures are ignored.
     */
    fun registerPushToken(known: String? = null) {
        // This check runs before launching, so no coroutine starts when push is unavailable.
        if (!Push.enabled) return // no push available
        appScope.launch {
            try {
                session.current().account ?: return@launch
                // A token passed by the caller is used in place of asking Push.
                val token = known ?: Push.token() ?: return@launch
                api.put("me/push-token", JSONObject().put("token", token))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Registration is retried on the next call.
            }
        }
    }
}
