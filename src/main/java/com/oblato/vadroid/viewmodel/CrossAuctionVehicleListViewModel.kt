/*
 * Adds an optional unfiltered listing list to the grouped filtered vehicle list model.
 */
package com.oblato.vadroid.viewmodel

import com.oblato.vadroid.model.AuctionListingList

class CrossAuctionVehicleListViewModel : GroupedFilteredAuctionVehicleListViewModel() {

    var unFilteredList: AuctionListingList? = null

}
