/*
 * Drives one paged list of active-market vehicles per web site from a single shared filter
 * LiveData. setData must run first: it builds preference storage keyed to the user and entity,
 * restores a saved filter or builds a default one, then wires a mapped data source for each site.
 * applyFilters and onQuickSearch re-emit the filter. Each site's source then copies it, stamps its
 * own site on the copy and asks the repository for a new paging container, whose paged list,
 * network state and refresh state are switch-mapped into the per-site maps. Time spent on each
 * site's page is kept for analytics.
 */
package com.oblato.vadroid.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.oblato.vadroid.R
import com.oblato.vadroid.app.FilterStorage
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleList
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleRequest
import com.oblato.vadroid.model.auctiongenius.WebSite
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.model.vehicle.MileageUnit
import com.oblato.vadroid.model.vehicle.Vehicle
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.repository.AppraisalRepository
import com.oblato.vadroid.repository.PagingDataContainer
import com.oblato.vadroid.util.AnalyticsLogger
import com.oblato.vadroid.util.ParcelableHelper

class ActiveMarketVehiclesViewModel(private val repository: AppraisalRepository): ViewModel() {

    companion object {
        private const val KEY_FILTERS = "vadroid:filters"
    }

    val filters = MediatorLiveData<ActiveMarketVehicleRequest>()
    /**
     * Counts from 1 even for a null filter, adding one for each set field; for example,
     * showAllTrims true plus a non-empty postal code gives 3.
     */
    val filtersCount: LiveData<Int> = Transformations.map(filters) { getFilterCount(it) }

    var vehicle: Vehicle? = null

    /**
     * Deep-copied baseline that applyFilters compares against, so later changes to the emitted
     * object do not move the baseline.
     */
    private var oldFilters: ActiveMarketVehicleRequest? = null
    private var filterStorage: FilterStorage<ActiveMarketVehicleRequest>? = null

    var tabMode: Int? = null
    var sessionContext: SessionContext? = null
    /**
     * mutableMapOf keeps insertion order, so getSites and getSiteTitles return sites in the order
     * setData received them.
     */
    private val dataSources = mutableMapOf<WebSite, LiveData<PagingDataContainer<ActiveMarketVehicle, ActiveMarketVehicleList>>>()
    val vehiclePagedList = HashMap<WebSite, LiveData<PagedList<ActiveMarketVehicle>>>()
    val networkState = HashMap<WebSite, LiveData<Resource<ActiveMarketVehicleList>>>()
    val refreshState = HashMap<WebSite, LiveData<Status>>()

    // Analytics
    private var analyticsStartTime: Long = 0
    private val analyticsTimeSpent = HashMap<WebSite, Long>()
    private var currentSite: WebSite? = null

    fun setData(context: Context, sessionContext: SessionContext, vehicle: Vehicle, siteList: List<WebSite>) {
        this.sessionContext = sessionContext
        this.vehicle = vehicle
        // Storage must exist before createFilter, which reads the saved filter from it.
        createStorage(context)
        createFilter()
        initLiveData(siteList)

    }

    fun initLiveData(siteList: List<WebSite>) {
        for (site in siteList) {
            val dataSource = Transformations.map(filters) { filter ->
                val vehicleRequest = copyFilters(filter)
                vehicleRequest.webSite = site
                repository.fetchActiveMarketVehicles(vehicleRequest)
            }
            // switchMap drops the previous container's LiveData and follows the newest one each
            // time the filter re-emits.
            vehiclePagedList[site] = Transformations.switchMap(dataSource) { it.pagedList }
            networkState[site] = Transformations.switchMap(dataSource) { it.networkState }
            refreshState[site] = Transformations.switchMap(dataSource) { it.refreshState }

            dataSources[site] = dataSource

            analyticsTimeSpent[site] = 0
        }
    }

    fun cancelRequests() {
        for ((key, value) in dataSources){
            // Only containers already produced by an observed mapping are cancelled; the cancel
            // callback may itself be null.
            value.value?.cancel?.invoke()
        }
    }

    fun getSites(): List<WebSite> {
        return dataSources.keys.toList()
    }

    fun getSiteTitles(resources: Resources): ArrayList<String> {
        val titles = ArrayList<String>()
        for (site in getSites()) {
            // A site with no matching branch adds no title.
            when(site) {
                WebSite.AUTO_TRADER -> titles.add(resources.getString(R.string.autotrader))
                WebSite.CARS_COM -> titles.add(resources.getString(R.string.carscom))
                WebSite.TRADER_CA -> titles.add(resources.getString(R.string.autotrader_canada))
                WebSite.CAR_GURUS -> titles.add(resources.getString(R.string.cargurus))
                else -> { }
            }
        }
        return  titles
    }

    fun onQuickSearch(query: String?) {
        // Does nothing before a filter exists. The object is changed in place, so it is assigned
        // back to itself to notify observers.
        filters.value?.apply {
            if (this.quickSearch != query) {
                this.quickSearch = query
                filters.value = filters.value
            }
        }
    }

    fun addTimeSpentOnPage() {
        currentSite?.let {
            // Adds the time since the last start to the site's running total, then restarts the
            // clock; start 1000 ms, now 4000 ms, total 2000 ms gives 5000 ms.
            analyticsTimeSpent[it] = analyticsTimeSpent[it].let { timeSpent -> (System.currentTimeMillis() - analyticsStartTime) + (timeSpent ?: 0L) }
            analyticsStartTime = System.currentTimeMillis()
        }

    }

    fun setCurrentWebSite(site: WebSite) {
        // Only resets the clock; time since the previous start is credited only by
        // addTimeSpentOnPage.
        currentSite = site
        analyticsStartTime = System.currentTimeMillis()
    }

    fun sendTimeSpentAnalytics() {
        for ((key, value) in analyticsTimeSpent) {
            // One event per site carries its total in milliseconds; totals are not reset
            // afterwards.
            AnalyticsLogger.onEvent(AnalyticsLogger.Category.ActiveMarketVehicles, AnalyticsLogger.Action.TotalTimeSpent.name, key.toString(), value)
        }
    }

    fun sendVehicleClickedAnalytics(site: WebSite) {
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.ActiveMarketVehicles, "$site vehicle clicked", "")
    }

    fun getMileageUnit(): MileageUnit {
        return repository.mileageUnit
    }

    fun applyFilters(newFilters: ActiveMarketVehicleRequest) {
        // The incoming request keeps the current site, quick search and vehicle, so only the
        // filter-screen fields can differ from the baseline.
        newFilters.webSite = filters.value?.webSite
        newFilters.quickSearch = filters.value?.quickSearch
        newFilters.vehicle = filters.value?.vehicle

        // Uses the request's equals; an unchanged filter triggers no fetch and no save.
        if (oldFilters != newFilters) {
            oldFilters = copyFilters(newFilters)
            filters.value = newFilters
            filterStorage?.saveFilters(newFilters)
        }
    }

    private fun getFilterCount(queryFilter: ActiveMarketVehicleRequest?): Int {
        var filtersCount = 1
        queryFilter?.let { f ->
            if(f.showAllTrims == true) filtersCount++
            if (f.maxModelYear != null) filtersCount++
            if (f.minModelYear != null) filtersCount++
            if (!TextUtils.isEmpty(f.postalCode)) filtersCount++
            if (!TextUtils.isEmpty(f.quickSearch)) filtersCount++
        }
        return filtersCount
    }

    private fun createStorage(context: Context) {
        // The class name, user id and entity id together give each user and entity its own
        // preference file.
        val namespace = this::class.java.simpleName + ":" + repository.enrollment.user.id + ":" + repository.enrollment.entity.id
        filterStorage = RetailVehicleFilterStorage(context, namespace)
    }

    private fun createFilter() {
        // A saved filter wins over defaults, but the current vehicle is applied and the site is
        // set to AUTO_TRADER either way.
        var vehicleFilters = filterStorage?.readFilter()
        if (vehicleFilters == null) {
            vehicleFilters = ActiveMarketVehicleRequest(vehicle)
            vehicleFilters.resetToDefaults(sessionContext)
        }
        vehicleFilters.applyVehicle(vehicle)

        vehicleFilters.webSite = WebSite.AUTO_TRADER
        filters.value = vehicleFilters
        oldFilters = copyFilters(vehicleFilters)
    }

    internal fun copyFilters(request: ActiveMarketVehicleRequest): ActiveMarketVehicleRequest {
        // Round-trips through Parcelable via the request's CREATOR to get an independent copy.
        val paramCopy: Parcelable = ParcelableHelper.deepCopy(request, ActiveMarketVehicleRequest.CREATOR)
        return paramCopy as ActiveMarketVehicleRequest
    }

    class Factory(private val repository: AppraisalRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; this factory only ever builds this view model.
            return ActiveMarketVehiclesViewModel(repository) as T
        }
    }

    @Instrumented
    inner class RetailVehicleFilterStorage(context: Context, namespace: String) : FilterStorage<ActiveMarketVehicleRequest> {
        private val preferences: SharedPreferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE)
        private val gson: Gson = AppFactory.get().provideGson()

        /**
         * Gson returns null for a null string, so this is null when nothing has been saved yet.
         */
        override fun readFilter(): ActiveMarketVehicleRequest? {
            return gson.fromJson(preferences.getString(KEY_FILTERS, null), ActiveMarketVehicleRequest::class.java)
        }

        override fun saveFilters(filters: ActiveMarketVehicleRequest) {
            // apply() writes asynchronously without reporting failure.
            preferences
                .edit()
                .putString(KEY_FILTERS, gson.toJson(copyFilterForSaving(filters)))
                .apply()
        }

        // Only the persistent part of the filter is stored; per-session fields are cleared.
        private fun copyFilterForSaving(filters: ActiveMarketVehicleRequest?): ActiveMarketVehicleRequest? {
            // Fields are cleared on a copy, so the live filter keeps its vehicle, years, search,
            // site and trims setting.
            return filters?.let {
                with(copyFilters(filters)) {
                    this.vehicle = null
                    this.maxModelYear = null
                    this.minModelYear = null
                    this.quickSearch = null
                    this.webSite = null
                    this.showAllTrims = null
                    this
                }
            }
        }
    }
}
