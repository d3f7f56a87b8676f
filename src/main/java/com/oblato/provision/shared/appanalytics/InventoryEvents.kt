/*
 * Holds four inventory event constants, each created by Event.newEvent on first read through a
 * lazy delegate; InventoryAnalytics logs ListPriceUpdated.
 */
package com.oblato.provision.shared.appanalytics

import com.oblato.provision.shared.analytics.VaAnalyticsTypes.Event

/**
 * Define all Inventory Events Here
 */
object InventoryEvents {
    val ViewVehicle by lazy { Event.newEvent("View_Vehicle") }
    val SelectInventoryFilter by lazy { Event.newEvent("Select_Inventory_Filter") }
    val SendToAuction by lazy { Event.newEvent("Send_To_Auction") }
    val ListPriceUpdated by lazy { Event.newEvent("List_Price_Updated") }
}
