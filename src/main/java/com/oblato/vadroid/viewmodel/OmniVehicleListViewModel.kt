/*
 * Drives an Omni vehicle search in which profileId, the search text and searchRequest together
 * form the query that getSearchResults, saveNewSavedSearch and updateFilterCount pass to
 * OmniRepository. The listing list and the new saved-search name are relayed from repository
 * LiveData. The filter count comes back through the OmniRepositoryCallback, which is registered in
 * init and cleared in onCleared. Changing search or searchRequest while a profileId is set resets
 * the count to 0 and requests a fresh one.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.oblato.vadroid.model.omni.SearchRequest
import com.oblato.vadroid.repository.OmniRepository

class OmniVehicleListViewModel(private val omniRepository: OmniRepository) : AuctionListingListViewModel(), OmniRepository.OmniRepositoryCallback {

    override var search: String? = null
        get() = super.search
        set(value) {
            // The getter reads super.search, so field is kept only for this comparison; setting
            // the same text again sends no new count request.
            val hasValueChanged = field != value
            field = value
            super.search = value//keep the parent's value in sync
            //reset the filter count and request a new one
            if (hasValueChanged && profileId != null) {
                filterCountData.postValue(0)
                updateFilterCount()
            }
        }

    var profileId: String? = null
    var searchRequest: SearchRequest? = null
        set(value) {
            val hasValueChanged = field != value

            field = value

            // Setting null, a value equal to the current one, or any value before profileId is set
            // leaves the count untouched.
            if (hasValueChanged && value != null && profileId != null) {
                filterCountData.postValue(0)
                updateFilterCount()
            }
        }

    var newSavedSearchName = MediatorLiveData<String>()
        private set
    private val newSavedSearchNameData: LiveData<String> = omniRepository.newSavedSearchName
    private val filterCountData = MediatorLiveData<Int>()
    var numResults: Int = 0

    init {
        val omniAuctionListingList = omniRepository.omniAuctionListingList

        auctionListingList.removeSource(auctionListingListsData)
        auctionListingList.addSource(omniAuctionListingList) { list ->
            auctionListingList.value = list
        }

        newSavedSearchName.addSource(newSavedSearchNameData) { name ->
            newSavedSearchName.value = name
        }
        omniRepository.setCallBack(this)
        numResults = -1
    }

    fun getSearchResults(offset: Int, limit: Int, field: String? = null) {
        omniRepository.getSearchResults(profileId, searchRequest, offset, limit, search, field)
    }

    fun saveNewSavedSearch(name: String) {
        omniRepository.saveNewSavedSearch(profileId, name, search, searchRequest)
    }

    fun updateFilterCount() {
        omniRepository.updateFilterCount(searchRequest, profileId, search)
    }

    fun getFilterCount(): MediatorLiveData<Int> {
        return filterCountData
    }

    override fun clearAuctionListingList() {
        omniRepository.clearOmniAuctionListingList()
    }

    override fun isAuctionListLoading(): Boolean {
        return omniRepository.isOmniAuctionListLoading()
    }

    /**
     * Uses postValue, so the repository may deliver the count from any thread.
     */
    override fun postFilterCount(count: Int?) {
        filterCountData.postValue(count)
    }

    override fun onCleared() {
        super.onCleared()
        omniRepository.clearCallBack()
    }
}
