/*
 * Forwards debug and error messages unchanged to android.util.Log.
 */
package com.talsanor.cameraxlibrary.utils

import android.util.Log

/**
 * The camera library's logging.
 */
object CameraLogger {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * The throwable is optional.
     */
    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(tag, msg, throwable)
    }
}
