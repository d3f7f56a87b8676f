/*
 * Holds the current price guide data and, keyed by its appraisal id, publishes radar competitive
 * set vehicles. It also publishes a page-appended appraisal list and builds paged active market
 * vehicle streams. For the competitive set, the cached DAO row is emitted once, then a network
 * fetch replaces it. The response is stored on the disk executor and observed again from the DAO
 * on the main thread. Each async step re-checks that the appraisal id still matches the current
 * price guide data, so a stale reply never reaches observers. The appraisal list asks for each
 * page at an offset equal to the number of items already held.
 */
package com.oblato.vadroid.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.oblato.vadroid.AppExecutors
import com.oblato.vadroid.R
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.appraisal.PriceGuideHelper
import com.oblato.vadroid.appraisal.net.AppraisalApi
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator
import com.oblato.vadroid.appraisal.priceguides.RadarConfigurator
import com.oblato.vadroid.appraisal.priceguides.RankingContext
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao
import com.oblato.vadroid.enrollment.Enrollment
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.appraisals.AppraisalFilters
import com.oblato.vadroid.model.appraisals.AppraisalList
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleList
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleRequest
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles
import com.oblato.vadroid.model.enrollment.Session
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.model.priceguides.PriceGuideType
import com.oblato.vadroid.model.priceguides.RadarRequest
import com.oblato.vadroid.model.vehicle.MileageUnit
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.datasource.ActiveMarketVehiclesDataSourceFactory
import com.oblato.vadroid.testing.OpenForTesting
import com.oblato.vadroid.util.AbsentLiveData
import com.oblato.vadroid.util.LDClientWrapper
import com.oblato.vadroid.util.LDHelper
import com.oblato.vadroid.util.dchelper.MileageUnitUtil

/**
 * Provides the appraisal list, active market vehicles and radar competitive set vehicles
 * for the current price guide data.
 */
@OpenForTesting
open class AppraisalRepository(
    private val app: Application,
    private val appExecutors: AppExecutors,
    private val competitiveSetVehiclesDao: CompetitiveSetVehiclesDao,
    private val appFactory: AppFactory,
    private val ldClientWrapper: LDClientWrapper) {

    /**
     * Created from appFactory on first use, so the constructor never touches the API.
     */
    private val appraisalApi: AppraisalApi by lazy {
        appFactory.provideAppraisalApi()
    }

    val enrollment: Enrollment by lazy {
        appFactory.provideEnrollment()
    }

    /**
     * The single output observers see; the DAO source feeding it is swapped as appraisals change.
     */
    private val competitiveSetVehicles: MediatorLiveData<CompetitiveSetVehicles?> = MediatorLiveData()
    /**
     * Starts absent, so the first removeSource in loadCompetitiveSetVehicles has nothing attached
     * and does nothing.
     */
    private var competitiveSetDbSource: LiveData<CompetitiveSetVehicles?> = AbsentLiveData.create()
    private var competitiveSetRequest: Cancelable? = null
    /**
     * Read only through its value here; its appraisal id and price guide manager drive the
     * competitive set and radar request.
     */
    private val priceGuideData = MediatorLiveData<PriceGuideHelper.PriceGuideData?>()

    open fun getRadarCompetitiveSetVehicles(): LiveData<CompetitiveSetVehicles?> {
        return competitiveSetVehicles
    }

    open fun loadCompetitiveSetVehicles() {
        // Detaches the previous appraisal's DAO source before the reference is replaced; otherwise
        // it could keep emitting into the output.
        competitiveSetVehicles.removeSource(competitiveSetDbSource)
        val appraisalId = priceGuideData.value?.appraisalResponse?.appraisal?.id

        // Without an appraisal id nothing is loaded, and the output keeps its current value.
        appraisalId?.let { id ->
            competitiveSetDbSource = competitiveSetVehiclesDao.loadCompetitiveSetVehicles(id)
            competitiveSetVehicles.addSource(competitiveSetDbSource) {
                // Detaching after the first emission shows the cached row once, then hands over to
                // the network fetch.
                competitiveSetVehicles.removeSource(competitiveSetDbSource)
                setCompetitiveSetVehicles(it)
                fetchRadarCompetitiveSetVehicles(id)
            }
        }
    }

    private fun fetchRadarCompetitiveSetVehicles(appraisalId: String) {
        // Only one competitive set request is kept in flight; a new load drops the previous reply.
        cancelCompetitiveSetRequest()
        competitiveSetRequest = appraisalApi.getRadarCompetitiveSet({ status, data ->
            competitiveSetRequest = null
            // On failure or an empty body, observation falls back to the cached DAO row, but only
            // if the appraisal is still current.
            if (status.apiStatus != ApiStatus.SUCCESS || data == null) {
                if (priceGuideData.value?.appraisalResponse?.appraisal?.id == appraisalId) {
                    competitiveSetVehicles.addSource(competitiveSetDbSource) { value -> setCompetitiveSetVehicles(value) }
                }
                return@getRadarCompetitiveSet
            }

            // Stamps the appraisal id on the response so the stored row matches later
            // loadCompetitiveSetVehicles(id) queries.
            data.id = appraisalId
            if (priceGuideData.value?.appraisalResponse?.appraisal?.id == appraisalId) {
                setCompetitiveSetVehicles(data)
            }
            // The insert runs on the disk executor; the follow-up hops back to the main thread
            // because LiveData values are set there.
            appExecutors.diskIO().execute {
                competitiveSetVehiclesDao.insertCompetitiveSetVehicles(data)

                appExecutors.mainThread().execute {
                    if (priceGuideData.value?.appraisalResponse?.appraisal?.id == appraisalId) {
                        competitiveSetDbSource = competitiveSetVehiclesDao.loadCompetitiveSetVehicles(appraisalId)
                        competitiveSetVehicles.addSource(competitiveSetDbSource) { value -> setCompetitiveSetVehicles(value) }
                    }
                }
            }
        }, radarRequest)
    }

    open fun cancelCompetitiveSetRequest() {
        competitiveSetRequest?.cancel()
        competitiveSetRequest = null
    }

    private fun setCompetitiveSetVehicles(value: CompetitiveSetVehicles?) {
        // Skips equal values, so observers get no duplicate emissions.
        if (value != competitiveSetVehicles.value) {
            competitiveSetVehicles.value = value
        }
    }

    // Configuration
    open fun setSessionContext(sessionContext: SessionContext) {
        // Builds a new Session from the existing one plus the given context, replacing the API's
        // session.
        appraisalApi.session = Session(appraisalApi.session, sessionContext)
    }

    open fun setPriceGuideData(data: PriceGuideHelper.PriceGuideData) {
        // Identical data is ignored; new data clears any shown vehicles so they cannot belong to a
        // previous appraisal.
        if (data != priceGuideData.value) {
            priceGuideData.value = data

            if (competitiveSetVehicles.value != null) { // reset only if there is vehicle data
                competitiveSetVehicles.value = null
            }
        }
    }

    /**
     * Throws NullPointerException when no price guide data or manager is set.
     */
    open fun isPriceGuideLoading(priceGuideType: PriceGuideType) =
            priceGuideData.value?.priceGuideManager?.isLoading(priceGuideType)!!

    private val radarRequest: RadarRequest?
        private get() {
            // Built on each read from the RADAR configurator's context. The list price is
            // overwritten with the ranking context's price, or null if there is none.
            val radarRequest = (getConfigurator(PriceGuideType.RADAR) as? RadarConfigurator)?.radarContext?.requestData as? RadarRequest
            radarRequest?.listPrice = radarRankingContext?.price
            return radarRequest
        }

    private val radarRankingContext: RankingContext?
        get() {
            val radarConfigurator = getConfigurator(PriceGuideType.RADAR) as? RadarConfigurator
            return radarConfigurator?.calculator?.context
        }

    /**
     * Returns null until price guide data with a manager has been set.
     */
    private fun getConfigurator(type: PriceGuideType): PricingConfigurator? {
        return priceGuideData.value?.priceGuideManager?.getConfigurator(type)
    }

    private val appraisalListResource = MediatorLiveData<Resource<AppraisalList>>()
    private var appraisalListRequest: Cancelable? = null
    /**
     * Accumulates the pages fetched so far; its item count is the offset of the next page.
     */
    private var appraisalList: AppraisalList? = null

    open fun getAppraisalList(): LiveData<Resource<AppraisalList>> {
        return appraisalListResource
    }

    open fun fetchAppraisalList(filters: AppraisalFilters) {
        // A new fetch cancels the previous one, so two pages are never appended concurrently.
        cancelAppraisalListRequest()
        appraisalListRequest = object: NetworkResource<AppraisalList>(appraisalListResource){

            override fun createCall(callback: ApiCallback<AppraisalList>): Cancelable {
                // The offset is the loaded item count: with 25 items held, the next call passes
                // 25, and with no list it passes 0.
                return appraisalApi.getList(callback, LDHelper.getAppraisalListPageSize(ldClientWrapper), appraisalList?.items?.size ?: 0, filters)
            }

            override fun getErrorMessage(status: RequestStatus): String {
                return app.resources.run {
                    // Joins the generic error string and the status-specific message with a space.
                    getString(R.string.error) + " " + getString(status.errorMsgResId)
                }
            }

            override fun onSuccess(liveData: MediatorLiveData<Resource<AppraisalList>>, data: AppraisalList?) {
                liveData.value = Resource.success(updateAppraisalList(data))
            }

            override fun onLoading(liveData: MediatorLiveData<Resource<AppraisalList>>) {
                // Loading and error states carry the list already held, so observers keep showing
                // earlier pages.
                liveData.value = Resource.loading(appraisalList)
            }

            override fun onFailure(liveData: MediatorLiveData<Resource<AppraisalList>>, status: RequestStatus, data: AppraisalList?) {
                liveData.value = Resource.error(getErrorMessage(status), appraisalList)
            }
        }.execute()
    }

    open fun cancelAppraisalListRequest() {
        appraisalListRequest?.cancel()
        appraisalListRequest = null
    }

    open fun clearAppraisalList() {
        // Only resets the offset to 0 for the next fetch; the published resource keeps its last
        // value.
        appraisalList = null
    }

    // Appends a newly fetched page to the current list, or replaces the list if either is missing.
    private fun updateAppraisalList(newAppraisalList: AppraisalList?): AppraisalList? {
        // A missing current list or a null page replaces the list outright, so a null page also
        // empties it. Otherwise items are appended and the total row count comes from the newest
        // page.
        appraisalList.let {
            if(it == null || newAppraisalList == null) {
                appraisalList = newAppraisalList
            } else {
                // If the current list's items are null, nothing is appended.
                it.items?.addAll(newAppraisalList.items)

                it.totalRowCount = newAppraisalList.totalRowCount
            }
        }

        return appraisalList
    }

    open fun fetchActiveMarketVehicles(filter: ActiveMarketVehicleRequest): PagingDataContainer<ActiveMarketVehicle, ActiveMarketVehicleList> {
        val sourceFactory = ActiveMarketVehiclesDataSourceFactory(appraisalApi, filter) {
            app.resources.run {
                getString(R.string.error) + " " + getString(it.errorMsgResId)
            }
        }

        // No placeholders; pages of 50 are loaded, and the next one is requested once the view is
        // within 25 items of the end.
        val config = PagedList.Config.Builder().run {
            setEnablePlaceholders(false)
            setPageSize(50)
            setPrefetchDistance(25)
            build()
        }

        val activeMarketVehicles = LivePagedListBuilder(sourceFactory, config).build()
        // switchMap follows whichever data source is current, since invalidation makes the factory
        // create a new one.
        val networkState = Transformations.switchMap(sourceFactory.dataSourceLiveData) { it.networkState }
        val initialLoadStatus = Transformations.switchMap(sourceFactory.dataSourceLiveData) { it.initialLoad }

        // The first lambda invalidates the current data source to reload from scratch; the second
        // cancels its in-flight request.
        return PagingDataContainer(activeMarketVehicles,
                                   networkState,
                                   initialLoadStatus,
                                   { sourceFactory.dataSourceLiveData.value?.invalidate() },
                                   { sourceFactory.dataSourceLiveData.value?.cancelCurrentRequest() })
    }

    /**
     * Recomputed from the current session on every read, so it follows later setSessionContext
     * calls.
     */
    open val mileageUnit: MileageUnit
        get() = MileageUnitUtil.getDefaultUom(appraisalApi.session)
}
