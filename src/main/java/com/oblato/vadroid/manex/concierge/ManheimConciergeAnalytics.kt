/*
 * Sends an analytics event in the ManExDisposal category for a concierge action. It attaches one
 * parameter under the HasConcierge key from ManhiemExpressDisposalAnalytics.
 */
package com.oblato.vadroid.manex.concierge

import com.oblato.vadroid.manex.concierge.ManhiemExpressDisposalAnalytics.MANHEIM_EXPRESS_HASCONCIERGE_PARAM
import com.oblato.vadroid.util.AnalyticsLogger

class ManheimConciergeAnalytics {
    /**
     * The flag is sent as the text "true" or "false".
     */
    fun sendAnalyticsForManheimConcierge(action: String, hasConsignment: Boolean) {
        AnalyticsLogger.onEvent(
            AnalyticsLogger.Category.ManExDisposal,
            action,
            null,
            null,
            hashMapOf(
                MANHEIM_EXPRESS_HASCONCIERGE_PARAM to hasConsignment.toString(),
            )
        )
    }
}
