package com.oblato.vadroid.util

import com.oblato.vadroid.api.RequestStatus

/**
 * RuntimeException carrying a [RequestStatus], with the status's error body message as its message.
 */
class StatusException(requestStatus: RequestStatus) : RuntimeException(requestStatus.errorBodyMessage) {
    /**
     * Lets callers inspect the full status, not just the message.
     */
    val status: RequestStatus = requestStatus
}
