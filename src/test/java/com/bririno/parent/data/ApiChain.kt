/*
 * Builds the repositories the way the app joins them, around one FamilyApiServer and the app
 * context, so tests drive the real ApiClient, token store and session. The online flag and the
 * expired counter are read and written through the lambdas given to ApiClient, which lets a test
 * switch connectivity and count expiry callbacks after construction.
 */
package com.bririno.parent.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bririno.parent.data.remote.ApiAuthRepository
import com.bririno.parent.data.remote.ApiClient
import com.bririno.parent.data.remote.ApiFamilyRepository
import com.bririno.parent.data.remote.KeystoreTokenStore
import com.bririno.parent.stubs.FamilyApiServer
import com.bririno.parent.utilities.datastore.SessionStore
import com.bririno.parent.utilities.datastore.SubscriptionCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * The server-backed chain as ServiceLocator joins it, against a fresh family API stand-in and a
 * signed-out session. [expired] counts the session-expiry callbacks.
 */
internal class ApiChain {
    /**
     * reset empties the server, so accounts made by other tests don't carry over.
     */
    val server = FamilyApiServer.start().apply { reset() }
    val context: Context = ApplicationProvider.getApplicationContext()
    val session = SessionStore(context)
    val tokens = KeystoreTokenStore(context)
    var online = true
    var expired = 0
    val api = ApiClient(server.baseUrl, tokens, { "en" }, { expired++ }, { online })
    val family = ApiFamilyRepository(api, session, SubscriptionCache(context))
    val auth = ApiAuthRepository(api, tokens, session, family)

    /**
     * Runs at construction, after every field above is set, so each chain starts with no stored
     * account or tokens.
     */
    init {
        run { auth.clearLocal() }
    }

    /** Runs [block] with a time limit, so a broken call fails instead of hanging. */
    fun run(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(15_000) { block() } }
}
