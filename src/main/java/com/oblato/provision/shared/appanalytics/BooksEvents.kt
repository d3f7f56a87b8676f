/*
 * Holds two book event constants, each created by Event.newEvent only when first read, through a
 * lazy delegate.
 */
package com.oblato.provision.shared.appanalytics

import com.oblato.provision.shared.analytics.VaAnalyticsTypes.Event

/**
 * Define all Books Events Here
 */
object BooksEvents {
    val AdjustBook by lazy { Event.newEvent("Adjust_Book") }
    val ViewBook by lazy { Event.newEvent("View_Book") }
}
