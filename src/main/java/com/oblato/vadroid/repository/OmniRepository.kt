/*
 * Keeps the state for an auction search screen and forwards each request to the API object that
 * the factory supplies. Search and listing requests share one in-flight handle, which is exposed
 * as a loading LiveData, and starting any of them cancels the one before it. Successful pages are
 * merged into a single accumulated listing that is posted to observers until it is cleared.
 * Scarcity-index and profile requests use their own handles and return a new LiveData on each
 * call, while facet counts go to an optional registered callback.
 */
package com.oblato.vadroid.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.oblato.vadroid.R
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.AuctionListingList
import com.oblato.vadroid.model.auctiongenius.ScarcityIndexList
import com.oblato.vadroid.model.auctiongenius.ScarcityIndexRequest
import com.oblato.vadroid.model.omni.BuyListVehicles
import com.oblato.vadroid.model.omni.FacetResult
import com.oblato.vadroid.model.omni.OmniSearchResult
import com.oblato.vadroid.model.omni.ProfileFilter
import com.oblato.vadroid.model.omni.ProfileInfo
import com.oblato.vadroid.model.omni.SavedSearchInfo
import com.oblato.vadroid.model.omni.SavedSearchResults
import com.oblato.vadroid.model.omni.SearchRequest
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.NetworkErrorUtil
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.testing.OpenForTesting
import com.oblato.vadroid.util.OmniFilterHelper
import com.oblato.vadroid.util.awaitCallback

@OpenForTesting
open class OmniRepository(private val app: Application,
                          appFactory: AppFactory,
                          private val omniFilterHelper: OmniFilterHelper) {

    /**
     * Lazy, so the API object is only requested from the factory on first use.
     */
    private val omniApi by lazy { appFactory.provideOmniApi() }

    /**
     * Optional listener for filter counts; while it is null, facet responses are dropped.
     */
    private var callback: OmniRepositoryCallback? = null

    private val mutableOmniAuctionListingList = MediatorLiveData<AuctionListingList>()
    private val mutableNewSavedSearchName = MediatorLiveData<String>()
    /**
     * Holds the handle of the pending search, listing or save request; a non-null value is what
     * isOmniAuctionListLoading reports as loading.
     */
    private val mutableIsLoadingLiveData = MediatorLiveData<Cancelable>()

    /**
     * Accumulated listing across pages; updateOmniAuctionListingListResult appends to it and
     * clearOmniAuctionListingList resets it.
     */
    private var auctionListingListResult: AuctionListingList? = null

    /**
     * Scarcity and profile calls keep their own handles, so they never cancel, or are cancelled
     * by, the shared search handle.
     */
    private var scarcityRequest: Cancelable? = null
    private var profileRequest: Cancelable? = null

    val omniAuctionListingList: LiveData<AuctionListingList>
        get() = mutableOmniAuctionListingList

    val newSavedSearchName: LiveData<String>
        get() = mutableNewSavedSearchName

    val isLoadingLiveData: LiveData<Cancelable>
        get() = mutableIsLoadingLiveData

    interface OmniRepositoryCallback {
        fun postFilterCount(filterCount: Int?)
    }

    fun getSearchResults(solrQuery: String?,
                         searchRequest: SearchRequest?,
                         offset: Int,
                         pageSize: Int,
                         savedSearchName: String?,
                         savedSearchId: String?) {

        // Aborts any earlier search, listing or save request so only one response merges into the
        // accumulated list.
        cancel()
        mutableIsLoadingLiveData.value = omniApi.getSearchResults(object : ApiCallback<OmniSearchResult> {

            override fun onResponse(requestStatus: RequestStatus, result: OmniSearchResult?) {
                // Clears the loading handle once any response arrives, whether it succeeded or
                // failed.
                cancel()
                if (requestStatus.apiStatus == ApiStatus.SUCCESS) {
                    mutableOmniAuctionListingList.postValue(updateOmniAuctionListingListResult(result as? AuctionListingList?))

                    // Only runs when a saved search id was given, and it reuses the same pageSize
                    // and offset.
                    savedSearchId?.run {
                        omniApi.getSavedSearchResults(object : ApiCallback<SavedSearchResults?> {

                            override fun onResponse(resultStatus: RequestStatus?, result: SavedSearchResults?) {
                                // The saved search results are not used here
                            }
                        }, savedSearchId, pageSize, offset)
                    }
                }
            }
        }, solrQuery, searchRequest, offset, pageSize, savedSearchName)
    }

    fun saveNewSavedSearch(profileId: String?,
                           resultId: String?,
                           name: String?,
                           searchRequest: SearchRequest?) {
        cancel()
        // The handle is posted rather than set, so it reaches the loading LiveData asynchronously
        // on the main thread.
        mutableIsLoadingLiveData.postValue(omniApi.saveNewSavedSearch(object : ApiCallback<SavedSearchInfo?> {

            override fun onResponse(requestStatus: RequestStatus, info: SavedSearchInfo?) {
                cancel()
                mutableIsLoadingLiveData.value?.cancel()
                if (requestStatus.apiStatus == ApiStatus.SUCCESS) {
                    // Observers get an empty string as the signal that the save succeeded.
                    mutableNewSavedSearchName.postValue("")
                }

            }
        }, profileId, resultId, name, searchRequest))
    }

    /**
     * Follows the same cancel, store-handle and merge flow as getSearchResults, but takes a raw
     * request string.
     */
    fun getOmniAuctionListing(searchRequest: String?) {
        cancel()
        mutableIsLoadingLiveData.value = omniApi.getOmniAuctionListing(object : ApiCallback<BuyListVehicles?> {

            override fun onResponse(requestStatus: RequestStatus, response: BuyListVehicles?) {
                cancel()
                if (requestStatus.apiStatus == ApiStatus.SUCCESS) {
                    mutableOmniAuctionListingList.postValue(updateOmniAuctionListingListResult(response as? AuctionListingList?))
                }
            }
        }, searchRequest)
    }

    /**
     * Not tracked by the loading handle and never cancelled, so several facet requests can be in
     * flight at once.
     */
    fun updateFilterCount(searchRequest: SearchRequest?, profileId: String?, companyGuid: String?) {
        omniApi.getFacetResults(object : ApiCallback<FacetResult?> {
            override fun onResponse(requestStatus: RequestStatus, result: FacetResult?) {
                if (requestStatus.apiStatus == ApiStatus.SUCCESS && result != null) {
                    // The count comes from the request's own filters through the helper; the facet
                    // result only has to be non-null for the count to be sent.
                    callback?.postFilterCount(omniFilterHelper.getFilterCountFromSearchRequest(searchRequest))
                }
            }
        }, searchRequest, profileId, companyGuid)
    }

    /**
     * Callers should use this before a fresh search; without it, the next page is appended to the
     * old results.
     */
    fun clearOmniAuctionListingList() {
        auctionListingListResult = null
        mutableOmniAuctionListingList.value = null
    }

    /**
     * Merge rule: with both lists present, the new vehicles are appended in place to the stored
     * list and totalRowCount takes the newest value. For example, 20 stored vehicles plus a
     * 20-vehicle page with total 57 gives 40 vehicles and total 57. A null page replaces the
     * stored list with null, and with nothing stored the page becomes the base.
     */
    private fun updateOmniAuctionListingListResult(auctionListingListResult: AuctionListingList?): AuctionListingList? {
        if (this.auctionListingListResult != null) {
            if (auctionListingListResult != null) {
                val newVehiclesList = this.auctionListingListResult?.vehiclesList?.apply {
                    addAll(auctionListingListResult.vehiclesList)
                }
                this.auctionListingListResult?.vehiclesList = newVehiclesList
                this.auctionListingListResult?.totalRowCount = auctionListingListResult.totalRowCount
            } else {
                this.auctionListingListResult = auctionListingListResult
            }
        } else {
            this.auctionListingListResult = auctionListingListResult
        }

        return this.auctionListingListResult
    }

    /**
     * Each call returns a new LiveData, so observers of an earlier call see nothing after it has
     * been cancelled.
     */
    fun fetchScarcityIndex(scarcityIndexRequest: ScarcityIndexRequest): LiveData<Resource<ScarcityIndexList>> {
        cancelScarcityRequest()
        val scarcityIndexResource = MediatorLiveData<Resource<ScarcityIndexList>>()

        scarcityRequest = object : NetworkResource<ScarcityIndexList>(scarcityIndexResource) {
            override fun createCall(callback: ApiCallback<ScarcityIndexList>): Cancelable {
                return omniApi.getScarcityIndex(callback, scarcityIndexRequest)
            }

            override fun getErrorMessage(requestStatus: RequestStatus): String {
                // Builds the message as the base error, a space, the status-specific string, then
                // the text for the error type.
                return app.resources?.getString(R.string.error_api_base) + " " +
                        app.resources?.getString(requestStatus.errorMsgResId) +
                        NetworkErrorUtil.getMessageForErrorType(app.resources, requestStatus.errorType)
            }

        }.execute()
        return scarcityIndexResource
    }

    fun fetchProfileInfo(): LiveData<Resource<List<ProfileInfo>>> {
        cancelProfileRequest()
        val profileResources = MediatorLiveData<Resource<List<ProfileInfo>>>()

        profileRequest = object : NetworkResource<List<ProfileInfo>>(profileResources) {
            override fun createCall(callback: ApiCallback<List<ProfileInfo>>): Cancelable {
                return omniApi.getProfileInfo(callback)
            }

            override fun getErrorMessage(requestStatus: RequestStatus): String {
                // A resource id of -1 means the status has no specific message, so the generic
                // connection error is shown instead.
                return if (requestStatus.errorMsgResId != -1) {
                    app.resources?.getString(R.string.error_api_base) + " " +
                            app.resources?.getString(requestStatus.errorMsgResId) +
                            NetworkErrorUtil.getMessageForErrorType(app.resources, requestStatus.errorType)
                } else {
                    app.resources.getString(R.string.app_connection_error)
                }
            }

        }.execute()

        return profileResources
    }

    private fun cancelScarcityRequest() {
        scarcityRequest?.cancel()
        scarcityRequest = null
    }

    /**
     * Public, so a screen can abort a pending profile fetch, for example when it goes away.
     */
    fun cancelProfileRequest() {
        profileRequest?.cancel()
        profileRequest = null
    }

    /**
     * Uses setValue, which LiveData only allows on the main thread, so the handle is nulled before
     * the next request stores a new one.
     */
    private fun cancel() {
        mutableIsLoadingLiveData.value?.let {
            it.cancel()
            mutableIsLoadingLiveData.value = null
        }
    }

    fun isOmniAuctionListLoading(): Boolean {
        return mutableIsLoadingLiveData.value != null
    }

    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    fun setCallBack(callback: OmniRepositoryCallback) {
        this.callback = callback
    }

    fun clearCallBack() {
        this.callback = null
    }

    /**
     * Suspends until the API invokes the callback that awaitCallback supplies, then returns the
     * filters for that profile's id.
     */
    suspend fun getProfileFilters(profileInfo: ProfileInfo): List<ProfileFilter> {
        return awaitCallback {
            omniApi.getProfileFilters(it, profileInfo.id)
        }
    }
}
