/*
 * Extends the auction listing list view model with paged vehicle fetching, passing its filters and
 * paging values on to the repository.
 */
package com.oblato.vadroid.viewmodel

import com.oblato.vadroid.model.auctions.OnlineAuctionListItem

class RemoteAuctionListingListViewModel : AuctionListingListViewModel() {
    var auctionItem: OnlineAuctionListItem? = null
    var showRefresh = false

    fun fetchVehicles(page: Int, pageSize: Int) {
        repository.fetchVehicles(filters, page, pageSize)
    }
}
