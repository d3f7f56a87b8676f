/*
 * Serves auction vehicle data in two ways: cancelable asynchronous API requests whose successful
 * results flow through LiveData, and a synchronous fetch that refreshes a DAO cache at most hourly
 * per site occurrence and lane unless forced. Each new asynchronous fetch cancels the previous
 * one, and the tracked request doubles as the loading flag. Cached listings are read back from the
 * DAO and also posted to a listings LiveData.
 */
package com.oblato.vadroid.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.auction.db.AuctionDao
import com.oblato.vadroid.auction.net.AuctionApi
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.AuctionListing
import com.oblato.vadroid.model.AuctionListingList
import com.oblato.vadroid.model.auctions.AuctionSite
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters
import com.oblato.vadroid.model.auctions.AuctionVehicleList
import com.oblato.vadroid.model.auctions.AuctionVehicleRequest
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.net.Cancelable
import java.io.IOException
import java.util.Date

class AuctionRepository {

    companion object {
        @Volatile
        private var instance: AuctionRepository? = null

        fun getInstance() = instance ?: synchronized(this) {
            instance ?: AuctionRepository().also {
                instance = it
            }
        }
    }

    /**
     * Non-null while an asynchronous load runs; it is cleared on response or cancel.
     */
    private var auctionApiRequest: Cancelable? = null
    private val auctionApi: AuctionApi by lazy { AppFactory.get().provideAuctionApi() }
    private val auctionDao: AuctionDao by lazy { AppFactory.get().provideAuctionDao() }

    private val TAG: String = AuctionRepository::class.java.simpleName

    /**
     * Observers read vehicles from this mediator, which mirrors the single-response source below
     * and can also be nulled directly.
     */
    private val mediatorAuctionListingListVehicles = MediatorLiveData<AuctionListingList>()
    private val singleResponseAuctionListingListVehicles = MutableLiveData<AuctionListingList>()
    private val auctionListingLiveData = MediatorLiveData<List<AuctionListing>>()

    fun getAuctionListingListVehicles(): LiveData<AuctionListingList> = mediatorAuctionListingListVehicles
    fun getAuctionListings(): LiveData<List<AuctionListing>> = auctionListingLiveData

    init {
        mediatorAuctionListingListVehicles.addSource(singleResponseAuctionListingListVehicles) {
            mediatorAuctionListingListVehicles.value = it
        }
    }

    /**
     * Both values are reset because the mediator only copies the source while it has active
     * observers; setValue requires the main thread.
     */
    fun clearAuctionListingListVehicles() {
        singleResponseAuctionListingListVehicles.value = null
        mediatorAuctionListingListVehicles.value = null
    }

    /**
     * Cancels any running request, then asks for one page starting at firstRecord; only a SUCCESS
     * result is posted, so a failure leaves the previous list in place.
     */
    fun fetchVehicles(filters: AuctionVehicleFilters?, firstRecord: Int, pageSize: Int) {
        cancel()
        auctionApiRequest = auctionApi.getAuctionVehicles(object : ApiCallback<AuctionVehicleList> {
                override fun onResponse(status: RequestStatus?, response: AuctionVehicleList?) {
                    // Clearing the field here makes isAuctionListLoading report false once any
                    // response arrives, successful or not.
                    this@AuctionRepository.auctionApiRequest = null
                    if (status?.apiStatus == ApiStatus.SUCCESS)
                        singleResponseAuctionListingListVehicles.postValue(response)
                }
            },
            getFetchRequest(filters, firstRecord, pageSize))
    }

    /**
     * Runs the DAO and network calls synchronously on the calling thread and returns listings for
     * the occurrence, or null when a refetch fails or throws IOException.
     */
    fun fetchAuctionListingsFromServer(context: SessionContext,
                                       auctionSiteOccurrence: AuctionSiteOccurrence,
                                       auctionVehicleFilters: AuctionVehicleFilters,
                                       force: Boolean): List<AuctionListing>? {
        var auctionListings: List<AuctionListing>? = null
        // A null lane means the whole occurrence, so the all-lanes sync time is used; otherwise
        // the sync time is looked up by lane name.
        val syncAllLanes = auctionVehicleFilters.lane == null
        with(auctionVehicleFilters) {
            val lastSync = if (syncAllLanes)
                auctionDao.getLastVehicleSync(context.entity, AuctionSite(auctionSiteOccurrence.auctionSiteId), auctionSiteOccurrence)
            else
                auctionDao.getLastVehicleSync(context.entity, AuctionSite(auctionSiteOccurrence.auctionSiteId), auctionSiteOccurrence, lane?.name)

            // The server request carries only site, date and lane, while the local reads below
            // still apply every criterion in auctionVehicleFilters, since this inside with refers
            // to it.
            val filters = AuctionVehicleFilters()
            filters.auctionSiteId = auctionSiteOccurrence.auctionSiteId
            filters.auctionDate = auctionSiteOccurrence.auctionDate
            filters.lane = this.lane

            // Refetch when forced, never synced, or the last sync is older than the interval
            if (force || lastSync == null || (Date().time - lastSync.time) > VEH_SYNC_INTERVAL) {
                try {
                    val response = auctionApi.getAuctionVehicles(AuctionVehicleRequest(filters))
                    val data = response.body()
                    if (response.isSuccessful && data != null) {
                        // The sync time is stored only after a successful response with a non-null
                        // body, so a failed attempt keeps the old time and the next call tries
                        // again.
                        auctionDao.setLastVehicleSync(context.entity, filters, Date())
                        auctionDao.replace(context.entity, auctionSiteOccurrence, auctionVehicleFilters.lane, data.items)
                        auctionListings = loadAuctionListings(context, this)
                    }
                } catch (ex: IOException) {
                    Log.i(TAG, "fetchAuctionListingsFromServer with error: ", ex)
                }
            } else {
                auctionListings = loadAuctionListings(context, this)
            }
        }
        return auctionListings
    }

    /**
     * A null context skips both the read and the LiveData post and yields null.
     */
    private fun loadAuctionListings(context: SessionContext?, filters: AuctionVehicleFilters): List<AuctionListing>? {
        var auctionListings: List<AuctionListing>? = null
        if(context != null) {
            auctionListings = auctionDao.getAuctionVehicles(context, filters)
            auctionListingLiveData.postValue(auctionListings)
        }
        return auctionListings
    }


    private fun getFetchRequest(filters: AuctionVehicleFilters?, firstRecord: Int, pageSize: Int): AuctionVehicleRequest {
        val auctionVehicleRequest = AuctionVehicleRequest()
        auctionVehicleRequest.filters = filters
        auctionVehicleRequest.pageSize = pageSize
        auctionVehicleRequest.firstRecord = firstRecord
        return auctionVehicleRequest
    }

    fun loadAuctionVehicles(filters: AuctionVehicleFilters?) {
        cancel()
        auctionApiRequest = auctionApi.getAuctionVehicles(object : ApiCallback<AuctionVehicleList> {
            override fun onResponse(status: RequestStatus?, response: AuctionVehicleList?) {
                this@AuctionRepository.auctionApiRequest = null
                if (status?.apiStatus == ApiStatus.SUCCESS)
                    singleResponseAuctionListingListVehicles.postValue(response)
            }
        },
        AuctionVehicleRequest(filters))
    }

    fun cancel() {
        auctionApiRequest?.apply {
            cancel()
        }
        auctionApiRequest = null
    }

    fun isAuctionListLoading(): Boolean {
        return auctionApiRequest != null
    }
}
/**
 * One hour; cached auction vehicles older than this are refetched.
 */
private const val VEH_SYNC_INTERVAL: Long = 3600000 // ms
