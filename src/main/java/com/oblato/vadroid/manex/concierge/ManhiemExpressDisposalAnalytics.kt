/*
 * Shared analytics names: the HasConcierge parameter key and the View and Requested action values.
 */
package com.oblato.vadroid.manex.concierge

object ManhiemExpressDisposalAnalytics {
    const val MANHEIM_EXPRESS_HASCONCIERGE_PARAM = "HasConcierge"

    const val MANHEIM_EXPRESS_VIEW_ACTION = "View"
    const val MANHEIM_EXPRESS_REQUESTED_ACTION = "Requested"
}
