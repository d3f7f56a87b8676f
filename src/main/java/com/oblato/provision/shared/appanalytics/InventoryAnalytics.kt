/*
 * Reports a list-price change as an analytics event. logListPriceUpdated gathers the prices,
 * pricing-tool figures and vehicle id into a parameter map, then passes it to
 * AppAnalytics.logEvent under the pricing workflow.
 */
package com.oblato.provision.shared.appanalytics

import com.oblato.provision.shared.analytics.VaAnalyticsTypes.StrictString

object InventoryAnalytics {
    fun logListPriceUpdated(
            eventElement: StrictString,
            originalValue: Int,
            newValue: Int,
            ptRecommendation: Int?,
            ptRangeMin: Int?,
            ptRangeMax: Int?,
            vehicleId: String,
            vMax: StrictString?
    ) {
        // Null recommendation and range values go into the map as they are, so a missing value
        // stays as a null entry.
        val params = mutableMapOf(
                InventoryProperties.originalValue to originalValue,
                InventoryProperties.newValue to newValue,
                InventoryProperties.ptRecommendation to ptRecommendation,
                InventoryProperties.ptRangeMin to ptRangeMin,
                InventoryProperties.ptRangeMax to ptRangeMax,
                InventoryProperties.vehicleId to vehicleId
        )

        // vMax is added only when non-null, and as its text rather than the StrictString itself.
        vMax?.run {
            params[InventoryProperties.vMax] = this.text
        }

        AppAnalytics.logEvent(
                InventoryEvents.ListPriceUpdated,
                AppAnalytics.AppWorkflow.pricing,
                eventElement,
                AppAnalytics.AnalyticsStrings.updated,
                AppAnalytics.AnalyticsStrings.listPriceUpdated,
                null,
                params)
    }
}
