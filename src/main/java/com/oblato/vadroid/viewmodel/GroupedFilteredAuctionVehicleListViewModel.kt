/*
 * Loads auction vehicles with a deep copy of the current filters, so later edits to filters do not
 * reach the repository's object.
 */
package com.oblato.vadroid.viewmodel

import com.oblato.vadroid.model.auctions.AuctionVehicleFilters
import com.oblato.vadroid.util.ParcelableHelper

open class GroupedFilteredAuctionVehicleListViewModel : AuctionListingListViewModel() {

    fun loadAuctionVehicles() {
        val filtersCopy = ParcelableHelper.deepCopy(filters, AuctionVehicleFilters.CREATOR)
        repository.loadAuctionVehicles(filtersCopy)
    }
}
