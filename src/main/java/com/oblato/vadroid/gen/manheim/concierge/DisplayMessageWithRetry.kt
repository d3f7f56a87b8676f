/*
 * Holds a message string together with a flag telling whether a retry is required.
 */
package com.oblato.vadroid.gen.manheim.concierge

data class DisplayMessageWithRetry(val message: String, val isRetryRequired: Boolean)
