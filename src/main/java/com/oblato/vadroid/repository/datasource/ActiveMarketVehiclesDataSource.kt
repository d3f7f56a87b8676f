/*
 * Loads active market vehicles page by page for the Paging library, using item start indexes as
 * page keys. Each load cancels the tracked request, builds a NetworkResource that calls the
 * appraisal API with the fixed filter, and stores the returned Cancelable in request. Every page
 * reports loading, success and error into the shared networkState, while initialLoad only tracks
 * the first page.
 */
package com.oblato.vadroid.repository.datasource

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.appraisal.net.AppraisalApi
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleList
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleRequest
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.repository.NetworkResource

class ActiveMarketVehiclesDataSource(
    private val api: AppraisalApi,
    private val filter: ActiveMarketVehicleRequest,
    private val errorMessageCallback: (RequestStatus) -> String
) : PageKeyedDataSource<Long, ActiveMarketVehicle>() {

    /**
     * Latest request handle, read by cancelCurrentRequest before each new load.
     */
    var request: MutableLiveData<Cancelable> = MutableLiveData()
    val networkState: MediatorLiveData<Resource<ActiveMarketVehicleList>> = MediatorLiveData()
    val initialLoad: MutableLiveData<Status> = MutableLiveData()

    override fun loadInitial(params: LoadInitialParams<Long>, dataSourceCallback: LoadInitialCallback<Long, ActiveMarketVehicle>) {
        cancelCurrentRequest()
        initialLoad.postValue(Status.LOADING)
        // Starts at index 0; on success the previous key is null and the next key is PAGE_SIZE, so
        // the next load starts at 50.
        request.postValue(createNetworkResource(0, networkState, initialLoad) {
            dataSourceCallback.onResult(it.items, null, PAGE_SIZE.toLong())
        }.execute())
    }

    /**
     * Paging backwards is never requested, because loadInitial always gives a null previous key.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, ActiveMarketVehicle>) {

    }

    override fun loadAfter(params: LoadParams<Long>, dataSourceCallback: LoadCallback<Long, ActiveMarketVehicle>) {
        cancelCurrentRequest()
        // The key is this page's start index; the next key adds PAGE_SIZE, so key 50 yields next
        // key 100.
        request.postValue(createNetworkResource(params.key.toInt(), networkState, null) {
            dataSourceCallback.onResult(it.items, params.key.plus(PAGE_SIZE))
        }.execute())
    }

    fun cancelCurrentRequest() {
        request.value?.cancel()
    }

    /**
     * initialLoad is null for later pages, so their outcome is reported only through networkState.
     */
    private fun createNetworkResource(startIndex: Int, networkState: MediatorLiveData<Resource<ActiveMarketVehicleList>>, initialLoad: MutableLiveData<Status>?, successfulResponseCallback: (ActiveMarketVehicleList) -> Unit): NetworkResource<ActiveMarketVehicleList> {
        return object: NetworkResource<ActiveMarketVehicleList>(networkState) {
            override fun createCall(callback: ApiCallback<ActiveMarketVehicleList>): Cancelable {
                return api.getActiveMarketVehicles(callback, PAGE_SIZE, startIndex, filter)
            }

            override fun getErrorMessage(status: RequestStatus): String {
                return errorMessageCallback(status)
            }

            override fun onSuccess(liveData: MediatorLiveData<Resource<ActiveMarketVehicleList>>, responseData: ActiveMarketVehicleList?) {
                // The paging callback runs only when data is non-null, but success is posted
                // either way.
                responseData?.let {
                    successfulResponseCallback(it)
                }
                liveData.postValue(Resource.success(responseData))
                initialLoad?.postValue(Status.SUCCESS)
            }

            override fun onFailure(liveData: MediatorLiveData<Resource<ActiveMarketVehicleList>>, status: RequestStatus, responseData: ActiveMarketVehicleList?) {
                // The message comes from the caller-supplied callback, and any response data
                // received is kept in the error resource.
                liveData.postValue(Resource.error(getErrorMessage(status), responseData))
                initialLoad?.postValue(Status.ERROR)
            }

            override fun onLoading(liveData: MediatorLiveData<Resource<ActiveMarketVehicleList>>) {
                liveData.postValue(Resource.loading(null))
            }
        }
    }

    companion object {
        /**
         * Used both as the request size and as the step between page keys.
         */
        const val PAGE_SIZE = 50
        const val PREFETCH_DISTANCE = 25
    }
}
