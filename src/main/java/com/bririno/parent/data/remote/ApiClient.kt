package com.bririno.parent.data.remote

import com.bririno.parent.data.ApiException
import com.bririno.parent.data.FeatureUnavailableException
import com.bririno.parent.data.LockedException
import com.bririno.parent.data.NoResponseException
import com.bririno.parent.data.OfflineException
import com.bririno.parent.data.ServerException
import com.bririno.parent.data.SessionExpiredException
import com.bririno.parent.data.UnreachableException
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The family API over OkHttp. Every call sends the language header and, when [authorized], the
 * bearer access token. A refused token is refreshed once with the refresh token; when that is
 * refused too, the tokens are dropped, [onSessionExpired] runs and [SessionExpiredException] is
 * thrown.
 *
 * Failures: no network → [OfflineException]; connection failure → [UnreachableException]; time-out
 * → [NoResponseException]; a locked plan → [LockedException]; a feature the server lacks →
 * [FeatureUnavailableException]; any other 4xx → [ApiException] with the field errors; 5xx or an
 * unreadable answer → [ServerException].
 */
class ApiClient(
    baseUrl: String,
    private val tokenProvider: TokenStore,
    private val languageProvider: () -> String,
    private val onSessionExpired: suspend () -> Unit,
    private val isOnline: () -> Boolean,
) {
    private val base: HttpUrl = baseUrl.toHttpUrl()

    private val http = OkHttpClient.Builder()
        .connectTimeout(CONNECT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(READ_SECONDS, TimeUnit.SECONDS)
        .build()

    /** One refresh at a time, so parallel calls refused together spend the refresh token once. */
    private val refreshLock = Mutex()

    suspend fun get(path: String, query: Map<String, String> = emptyMap()): ApiResponse =
        call("GET", path, query, null, authorized = true)

    suspend fun post(path: String, body: JSONObject = JSONObject(), authorized: Boolean = true): ApiResponse =
        call("POST", path, emptyMap(), body, authorized)

    suspend fun put(path: String, body: JSONObject = JSONObject()): ApiResponse =
        call("PUT", path, emptyMap(), body, authorized = true)

    suspend fun delete(path: String, body: JSONObject? = null): ApiResponse =
        call("DELETE", path, emptyMap(), body, authorized = true)

    private suspend fun call(
        method: String,
        path: String,
        query: Map<String, String>,
        body: JSONObject?,
        authorized: Boolean,
    ): ApiResponse {
        val token = if (authorized) tokenProvider.accessToken else null
        val first = send(method, path, query, body, token)
        if (first.status != 401 || !authorized) return answer(first)
        // The refused token is refreshed once, then the call is sent again with the new one. A
        // parallel call may have refreshed it already, or ended the session (reported once only).
        val renewed = refreshLock.withLock {
            val current = tokenProvider.accessToken
            if (current != token) return@withLock current ?: throw SessionExpiredException()
            refreshTokens() ?: expire()
        }
        val second = send(method, path, query, body, renewed)
        return if (second.status == 401) expire() else answer(second)
    }

    /** The new access token, or null when the refresh token is missing or refused. */
    private suspend fun refreshTokens(): String? {
        val refresh = tokenProvider.refreshToken ?: return null
        val reply = send("POST", "auth/refresh", emptyMap(), JSONObject().put("refresh_token", refresh), null)
        // Only a refusal of the refresh token ends the session; other failures are thrown as such.
        if (reply.status == 400 || reply.status == 401 || reply.status == 422) return null
        val pair = answer(reply).data().getJSONObject("tokens")
        tokenProvider.save(pair.getString("access_token"), pair.getString("refresh_token"))
        return pair.getString("access_token")
    }

    private suspend fun expire(): Nothing {
        tokenProvider.clear()
        // Clearing the account may cancel the caller's screen; the sign-out still runs to its end.
        withContext(NonCancellable) { onSessionExpired() }
        throw SessionExpiredException()
    }

    /** The raw answer: status and JSON body (null when the body is not JSON). */
    private class Reply(val status: Int, val json: JSONObject?)

    private suspend fun send(
        method: String,
        path: String,
        query: Map<String, String>,
        body: JSONObject?,
        token: String?,
    ): Reply = withContext(Dispatchers.IO) {
        if (!isOnline()) throw OfflineException()
        val url = base.newBuilder(path)!!.apply {
            query.forEach { (k, v) -> addQueryParameter(k, v) }
        }.build()
        val request = Request.Builder()
            .url(url)
            .header("Accept", JSON)
            .header("Accept-Language", languageProvider())
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .method(method, body?.toString()?.toRequestBody(JSON.toMediaType()))
            .build()
        val response = try {
            http.newCall(request).await()
        } catch (e: InterruptedIOException) {
            throw NoResponseException()
        } catch (e: IOException) {
            throw UnreachableException()
        }
        response.use {
            val text = try {
                it.body?.string().orEmpty()
            } catch (e: InterruptedIOException) {
                throw NoResponseException()
            } catch (e: IOException) {
                throw UnreachableException()
            }
            val json = try {
                if (text.isBlank()) JSONObject() else JSONObject(text)
            } catch (e: JSONException) {
                null
            }
            Reply(it.code, json)
        }
    }

    private fun answer(reply: Reply): ApiResponse {
        val json = reply.json
        return when {
            reply.status in 200..299 && json != null -> ApiResponse(reply.status, json)
            reply.status == 402 || json?.optString("code") == CODE_LOCKED -> throw LockedException()
            json?.optString("code") == CODE_UNAVAILABLE -> throw FeatureUnavailableException()
            reply.status in 400..499 -> throw ApiException(
                fieldErrors(json?.optJSONObject("errors")),
                json?.optString("message")?.ifBlank { null },
            )
            else -> throw ServerException()
        }
    }

    /** `{"email": ["Taken."]}` → `email → [Taken.]`, in the server's order. */
    private fun fieldErrors(errors: JSONObject?): Map<String, List<String>> {
        if (errors == null) return emptyMap()
        val out = LinkedHashMap<String, List<String>>()
        for (key in errors.keys()) {
            val list = errors.getJSONArray(key)
            out[key] = (0 until list.length()).map { list.optString(it) }
        }
        return out
    }

    private companion object {
        const val JSON = "application/json"
        const val CONNECT_SECONDS = 10L
        const val READ_SECONDS = 20L
        /** The server's `code` for a plan that ran out. */
        const val CODE_LOCKED = "subscription_required"
        /** The server's `code` for a feature it does not offer. */
        const val CODE_UNAVAILABLE = "feature_unavailable"
    }
}

/**
 * Cancelling the coroutine cancels the call. The caller owns the returned Response and must close
 * it.
 */
private suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        // A response that lands after cancellation is closed, as no caller will.
        override fun onResponse(call: Call, response: Response) =
            cont.resume(response) { _, value, _ -> value.close() }
        override fun onFailure(call: Call, e: IOException) {
            // A cancelled call reports an IOException here, so a cancelled continuation is not
            // resumed.
            if (!cont.isCancelled) cont.resumeWithException(e)
        }
    })
}
