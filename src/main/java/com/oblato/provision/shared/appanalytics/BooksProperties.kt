/*
 * Holds two book property keys, each built by Property.newProperty on its first read and then
 * reused.
 */
package com.oblato.provision.shared.appanalytics

import com.oblato.provision.shared.analytics.VaAnalyticsTypes.Property

/**
 * Define all Books Properties Here
 */
object BooksProperties {
    val PriceGuide by lazy { Property.newProperty("priceGuide")}
    val Completeness by lazy { Property.newProperty("completeness") }
}
