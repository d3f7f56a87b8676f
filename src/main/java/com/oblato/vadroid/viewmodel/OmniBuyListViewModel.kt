/*
 * Shows Omni buy-list listings by feeding the parent's auctionListingList from the OmniRepository
 * listing list. Calling getOmniAuctionListing with a buy list id makes the repository load
 * listings, which then reach observers through that source.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData

import com.oblato.vadroid.model.omni.OmniAuctionListing
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.repository.OmniRepository

class OmniBuyListViewModel(private val omniRepository: OmniRepository) : AuctionListingListViewModel() {
    var originalList: List<OmniAuctionListing>? = null

    init {
        val omniAuctionListingList = omniRepository.omniAuctionListingList

        // Detaching the parent's default source means its data no longer reaches this list.
        auctionListingList.removeSource(auctionListingListsData)
        auctionListingList.addSource(omniAuctionListingList) { list ->
            auctionListingList.value = list
        }
    }

    fun getOmniAuctionListing(buyListId: String) {
        omniRepository.getOmniAuctionListing(buyListId)
    }

    override fun clearAuctionListingList() {
        omniRepository.clearOmniAuctionListingList()
    }

    fun getIsLoadingLiveData(): LiveData<Cancelable> {
        return omniRepository.isLoadingLiveData
    }
}
