/*
 * Creates a fresh ActiveMarketVehiclesDataSource with the same API, filter and error callback
 * whenever Paging asks for one. Each new source is published through dataSourceLiveData, so
 * observers can reach the current source's state or cancel its request.
 */
package com.oblato.vadroid.repository.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.appraisal.net.AppraisalApi
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleRequest

class ActiveMarketVehiclesDataSourceFactory(private val api: AppraisalApi, private val filter: ActiveMarketVehicleRequest, private val errorMessageCallback: (RequestStatus) -> (String)) : DataSource.Factory<Long, ActiveMarketVehicle>() {

    val dataSourceLiveData: MutableLiveData<ActiveMarketVehiclesDataSource> = MutableLiveData()

    override fun create(): DataSource<Long, ActiveMarketVehicle> {
        val dataSource = ActiveMarketVehiclesDataSource(api, filter, errorMessageCallback)
        // Posted asynchronously, so observers receive the source after create has returned.
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
