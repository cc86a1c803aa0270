package com.bririno.parent.data.remote

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Cancelling the coroutine cancels the call. The caller owns the returned Response and must close
 * it.
 */
private suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) = cont.resume(response)
        override fun onFailure(call: Call, e: IOException) {
            // A cancelled call reports an IOException here, so a cancelled continuation is not
            // resumed.
            if (!cont.isCancelled) cont.resumeWithException(e)
        }
    })
}
