/*
 * Checks that each failure reaching ApiClient comes out as its own exception type, and that an
 * expired access token is renewed once before the session is ended. Most cases use ApiChain's
 * server; the unreachable and 500 cases use their own clients, pointed at a closed port and at a
 * local HttpServer.
 */
package com.bririno.parent.data

import com.bririno.parent.data.remote.ApiClient
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ApiClient's failure mapping and its token refresh / session expiry, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var c: ApiChain

    @Before
    fun setUp() {
        c = ApiChain()
        c.server.addAccount("Sari", "sari@example.com", "rahasia123")
    }

    /**
     * Runs the suspending call in the chain's timed runBlocking and returns what it threw, for
     * further checks.
     */
    private fun <T : Throwable> fails(type: Class<T>, call: suspend () -> Unit) = assertThrows(type) { c.run { call() } }

    @Test
    fun failuresMapToTheirExceptions() {
        // With the online check false the call fails before reaching the server.
        c.online = false
        fails(OfflineException::class.java) { c.auth.login("sari@example.com", "rahasia123") }
        c.online = true
        fails(FeatureUnavailableException::class.java) { c.auth.signInWithGoogle("token") }
        // An empty password is refused by the server with its message under the email field, not
        // password.
        val refused = fails(ApiException::class.java) { c.auth.login("sari@example.com", "") }
        assertEquals(listOf("These credentials do not match our records."), refused.fieldErrors["email"])

        c.run { c.auth.login("sari@example.com", "rahasia123") }
        val rafi = c.server.addChild("sari@example.com", "Rafi")
        // Once the trial has ended, data calls such as apps throw LockedException.
        c.server.endTrial("sari@example.com")
        fails(LockedException::class.java) { c.family.apps(rafi) }

        // A loopback port where nothing is expected to listen, so the connection fails.
        val closed = ApiClient("http://127.0.0.1:1/api/v1/", c.tokens, { "en" }, {}, { true })
        fails(UnreachableException::class.java) { closed.get("devices") }

        // Port 0 picks a free port; every path answers 500 with no body, which is what the -1
        // length means.
        val broken = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        try {
            val api = ApiClient("http://127.0.0.1:${broken.address.port}/", c.tokens, { "en" }, {}, { true })
            fails(ServerException::class.java) { api.get("devices") }
        } finally {
            broken.stop(0)
        }
    }

    @Test
    fun refusedTokenIsRefreshedOnceThenTheSessionExpires() {
        c.run { c.auth.login("sari@example.com", "rahasia123") }
        val first = c.tokens.accessToken

        // Past the access token's life: refreshed, and the call goes through.
        c.server.advanceClock(16 * 60_000L)
        c.run { c.family.refreshDevices() }
        // A new access token shows a refresh happened, and no expiry callback fired.
        assertNotEquals(first, c.tokens.accessToken)
        assertEquals(0, c.expired)

        // Past the refresh token's life too: the session ends.
        c.server.advanceClock(31 * 86_400_000L)
        fails(SessionExpiredException::class.java) { c.family.refreshDevices() }
        assertEquals(1, c.expired)
        // Expiry also clears the stored tokens.
        assertNull(c.tokens.accessToken)
    }
}
