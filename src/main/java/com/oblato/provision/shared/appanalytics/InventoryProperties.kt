/*
 * Holds analytics property keys in a singleton; each Property is built by newProperty on first
 * read and then reused, so every caller of a key shares one instance.
 */
package com.oblato.provision.shared.appanalytics

import com.oblato.provision.shared.analytics.VaAnalyticsTypes

object InventoryProperties {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build each Property
     * only once.
     */
    val Auction : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("Auction") }
    val FilterHeader : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("Filter_Header") }
    val FilterLabel : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("Filter_Label") }
    val HasConcierge : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("Has_Concierge") }
    val newValue : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("newValue") }
    val originalValue : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("originalValue") }
    /**
     * Kotlin names don't always match the key strings: ptRangeMax sends rangeMax and
     * ptRecommendation sends ptRec.
     */
    val ptRangeMax : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("rangeMax") }
    val ptRangeMin : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("rangeMin") }
    val ptRecommendation : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("ptRec") }
    val StockingNumber : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("Stocking_Number") }
    /**
     * Unlike the others, this key string comes from AppAnalytics.AnalyticsStrings, so editing that
     * text changes the key this property sends.
     */
    val vMax : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty(AppAnalytics.AnalyticsStrings.vMax.text) }
    val vehicleId : VaAnalyticsTypes.Property by lazy { VaAnalyticsTypes.Property.newProperty("vehicleId") }

}
