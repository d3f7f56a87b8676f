/*
 * Lets the full-lane-view flag override the base check: with the flag on, no list counts as all
 * filtered.
 */
package com.oblato.vadroid.viewmodel

import com.oblato.vadroid.model.AuctionListingList

class LocalAuctionListingListViewModel : AuctionListingListViewModel() {
    var showFullLaneView = true

    override fun isAllVehicleFiltered(auctionListingList: AuctionListingList): Boolean {
        if (showFullLaneView) {
            return false
        } else {
            // With the flag off, an empty vehiclesList returns true.
            for (listing in auctionListingList.vehiclesList) {
                if (listing.isFiltered == false) {
                    return false;
                }
            }
        }
        return true
    }
}
