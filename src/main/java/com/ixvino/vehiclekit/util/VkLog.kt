package com.ixvino.vehiclekit.util

import android.util.Log

/**
 * A simple logger that wraps [Log] to enable more control over what is logged. By default, the
 * minimum log level is set to [Log.VERBOSE].
 */
class VkLog {

    companion object {

        var defaultTag: String = "VK"
        /**
         * Messages below this level are dropped. Raising it to Log.ASSERT silences d, i and e,
         * because ERROR is lower than ASSERT.
         */
        var minLogLevel: Int = Log.VERBOSE

        /**
         * Logs a debug message to the console using [defaultTag].
         *
         * @param msg the message to be logged
         */
        fun d(msg: String) {
            d(defaultTag, msg)
        }

        /**
         * Logs a debug message to the console.
         *
         * @param tag the logging tag to be used
         * @param msg the message to be logged
         */
        fun d(tag: String, msg: String) {
            logIfNeeded(tag, msg, Log.DEBUG)
        }

        /**
         * Logs an info message to the console.
         *
         * @param tag the logging tag to be used
         * @param msg the message to be logged
         */
        fun i(tag: String, msg: String) {
            logIfNeeded(tag, msg, Log.INFO)
        }

        /**
         * Logs an error message to the console using [defaultTag].
         *
         * @param msg the message to be logged
         */
        fun e(msg: String) {
            e(defaultTag, msg)
        }

        /**
         * Logs an error to the console.
         *
         * @param tag the logging tag to be used
         * @param msg the message to be logged
         */
        fun e(tag: String, msg: String) {
            logIfNeeded(tag, msg, Log.ERROR)
        }

        /**
         * A null or empty message still produces one call with an empty string, since the loop
         * body runs before its test.
         */
        private fun logIfNeeded(tag: String, message: String?, level: Int) {
            if (shouldLog(level)) {
                var logIt = message
                var chunk = ""
                do {
                    if (logIt != null) {
                        // Long messages are logged in chunks of at most 4000 characters
                        chunk = if (logIt.length > 4000) logIt.substring(0, 4000) else logIt
                        logIt = logIt.substring(chunk.length)
                    }
                    // Levels outside the six listed log nothing, but the loop still ends once the
                    // message is used up.
                    when (level) {
                        Log.DEBUG -> Log.d(tag, chunk)
                        Log.ERROR -> Log.e(tag, chunk)
                        Log.INFO -> Log.i(tag, chunk)
                        Log.VERBOSE -> Log.v(tag, chunk)
                        Log.WARN -> Log.w(tag, chunk)
                        Log.ASSERT -> Log.wtf(tag, chunk)
                    }
                } while (!logIt.isNullOrEmpty())
            }
        }

        private fun shouldLog(level: Int): Boolean {
            return level >= minLogLevel
        }
    }
}
