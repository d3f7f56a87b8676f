package com.oblato.vadroid.util

import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the callback handed to [function] responds. Resumes with the value on success,
 * otherwise throws a [StatusException].
 */
suspend fun <T> awaitCallback(function: (ApiCallback<T>) -> Unit): T {
    return suspendCancellableCoroutine { cont ->
        function(ApiCallback<T> { status: RequestStatus?, o ->
            if (status?.apiStatus === ApiStatus.SUCCESS) {
                // Only SUCCESS resumes normally. Any other status resumes with a StatusException
                // carrying that status.
                cont.resume(o as T)
            } else {
                // A null status makes !! throw a NullPointerException inside the callback instead
                // of resuming.
                cont.resumeWithException(StatusException(status!!))
            }
        })
    }
}
