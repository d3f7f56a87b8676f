/*
 * Forwards a category, action and optional string map to AnalyticsLogger.onEvent, leaving its two
 * middle arguments null.
 */
package com.oblato.vadroid.util.analytics

import com.oblato.vadroid.util.AnalyticsLogger

class AnalyticsHelper {

    fun sendEvent(category: AnalyticsLogger.Category, action: String, map: Map<String, String>?) {
        AnalyticsLogger.onEvent(
            category,
            action,
            null,
            null,
            map
        )
    }
}
