/*
 * Holds the state of an auction listing screen: a MediatorLiveData that mirrors the shared
 * repository's list, scroll position values, the current filters and the quick search text. Open
 * members let subclasses change loading, filtering and clearing behaviour.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.oblato.vadroid.model.AuctionListing
import com.oblato.vadroid.model.AuctionListingList
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters
import com.oblato.vadroid.repository.AuctionRepository

open class AuctionListingListViewModel : ViewModel() {
    val auctionListingList = MediatorLiveData<AuctionListingList>()
    /**
     * Taken from the shared repository instance, so every view model of this type reads the same
     * listing data.
     */
    protected val repository: AuctionRepository = AuctionRepository.getInstance()
    val auctionListingListLiveData: LiveData<AuctionListingList>
        get() = auctionListingList
    protected val auctionListingListsData: LiveData<AuctionListingList> = repository.getAuctionListingListVehicles()

    /**
     * Kept in the view model, so they survive configuration changes such as rotation.
     */
    var listPaddingTop = 0
    var firstVisiblePosition = 0
    /**
     * Backing data for the current filters
     */
    var filters: AuctionVehicleFilters? = null

    /**
     * Backing data for the current quick search.
     */
    open var search: String? = null

    /**
     * Set the entire auction listing list
     *
     * @param list List of auction listings
     */
    fun setAuctionListingList(list: AuctionListingList?) {
        // setValue must run on the main thread; the next emission from the repository source
        // replaces this value.
        auctionListingList.value = list
    }

    open fun isAllVehicleFiltered(auctionListingList: AuctionListingList): Boolean {
        // Returns true for an empty vehicle list, because no vehicle fails the check.
        for (eachVehicle in auctionListingList.vehiclesList) {
            if (!eachVehicle.isFiltered) {
                return false
            }
        }

        return true
    }

    open fun isAuctionListLoading(): Boolean {
        return repository.isAuctionListLoading()
    }

    /**
     * Set the quick search text string on the current filters, if any
     *
     * @param s Quick search text
     */
    fun setQuickSearch(s: String?) {
        if (filters != null) {
            filters!!.quickSearch = s
        }
    }

    open fun clearAuctionListingList() {
        repository.clearAuctionListingListVehicles()
    }

    /**
     * Runs after the properties above, in declaration order, so auctionListingListsData is already
     * set when it is added as a source.
     */
    init {
        auctionListingList.addSource(auctionListingListsData,
            object : Observer<AuctionListingList> {
                override fun onChanged(list: AuctionListingList?) {
                    auctionListingList.value = list
                }
            })
    }

    /**
     * Asks the repository on every read instead of caching the LiveData.
     */
    val auctionListingVehicles: LiveData<List<AuctionListing>>
        get() = repository.getAuctionListings()
}
