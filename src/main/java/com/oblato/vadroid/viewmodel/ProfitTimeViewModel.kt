/*
 * Collects appraisal and inventory inputs from callers and turns them into profit time score
 * requests, exposing the results as LiveData. Each setter compares new input with a cached field
 * and, only when something differs, builds a full request and pushes it into one of two
 * MediatorLiveData triggers. Transformations.switchMap on each trigger calls the repository for a
 * non-null request and switches to an AbsentLiveData source for null, so score observers follow
 * only the latest request. The appraisal and inventory paths keep separate cached fields.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.oblato.vadroid.enrollment.Permission
import com.oblato.vadroid.model.appraisals.Appraisal
import com.oblato.vadroid.model.carfax.CarfaxReport
import com.oblato.vadroid.model.carfax.CarfaxReportStatus
import com.oblato.vadroid.model.enrollment.Feature
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse
import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeRequest
import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeResponse
import com.oblato.vadroid.model.inventory.profittime.models.ProfitTimeInventoryVehicle
import com.oblato.vadroid.model.inventory.profittime.models.ProfitTimeRankingData
import com.oblato.vadroid.model.priceguides.CompetitiveSetData
import com.oblato.vadroid.model.priceguides.RadarPricingData
import com.oblato.vadroid.model.radar.profittime.ProfitTimeAppraisal
import com.oblato.vadroid.model.radar.profittime.ProfitTimeRequest
import com.oblato.vadroid.model.radar.profittime.ProfitTimeResponse
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.ProfitTimeRepository
import com.oblato.vadroid.util.AbsentLiveData
import com.oblato.vadroid.util.LiveDataUtils
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper

import kotlin.math.floor

/**
 * The repository supplies both score fetches and the default sample-day count used in the
 * like-mine and ranking calculations.
 */
class ProfitTimeViewModel constructor(private val repository: ProfitTimeRepository) : ViewModel() {

    companion object {

        /**
         * Timing and angle values exposed to callers; nothing in this class reads them.
         */
        const val SCORE_ANIMATION_DURATION = 500
        const val METAL_FADE_IN_DELAY = 400
        const val METAL_FADE_IN_DURATION = 100
        const val METAL_DEGREES_INCREMENT = 30

        @JvmStatic
        fun showProfitTime(
            permissions: Permission,
            firebaseConfigWrapper: FirebaseConfigWrapper,
            remoteConfigKey: String
        ): Boolean {
            // Both the enrollment feature and the remote config flag must be true; because &&
            // short-circuits, the remote config key is not read when the feature is missing.
            return permissions.hasFeature(Feature.PROFIT_TIME) &&
                    firebaseConfigWrapper.getBoolean(remoteConfigKey)
        }
    }

    // Appraisal data
    private val appraisalProfitTimeRequestLiveData = MediatorLiveData<ProfitTimeRequest>()
    /**
     * Trigger for the inventory score; resetInventoryData sets it to null, which switches the
     * score source away from the repository.
     */
    private val inventoryProfitTimeRequest = MediatorLiveData<InventoryProfitTimeRequest>()

    /**
     * Both score LiveData are assigned once in init and never reassigned.
     */
    val appraisalProfitTimeScore: LiveData<Resource<ProfitTimeResponse>>
    val inventoryProfitTimeScore: LiveData<Resource<InventoryProfitTimeResponse>>

    /**
     * Cached appraisal inputs; setters compare against these so a new request is built only when a
     * value actually differs.
     */
    private var appraisalId: String? = null
    private var odometer: Int? = null
    private var effectiveCostToMarket: Double? = null
    private var unitCost: Double? = null
    private var effectiveAverageListPrice: Double? = null
    private var effectiveStandardDeviation: Double? = null
    private var exactMarketDaySupply: Int? = null
    private var likeMineSoldCount: Int? = null
    /**
     * These two start as false and true through resetCarfaxReport in init, not as null.
     */
    private var hasMajorProblems: Boolean? = null
    private var hasCleanTitle: Boolean? = null

    // Inventory data
    private var inventoryVehicleRequest: ProfitTimeInventoryVehicle? = null
    private var inventoryRankingDataRequest: ProfitTimeRankingData? = null
    private var inventoryIdRequest: String? = null

    /**
     * Pairs the given response with whatever request and appraisal id are current at call time, so
     * if inputs changed after the fetch the request data can be newer than the response.
     */
    fun getProfitTimeAppraisal(response: ProfitTimeResponse): ProfitTimeAppraisal {
        val profitTime = ProfitTimeAppraisal()
        profitTime.setAppraisalId(appraisalId)
        profitTime.setRequestData(appraisalProfitTimeRequestLiveData.getValue())
        profitTime.setResponseData(response)
        return profitTime
    }

    /**
     * Clears cached inputs without pushing a request; a request is only sent when a later setter
     * reports a change.
     */
    private fun resetAppraisalData() {
        resetAppraisal()
        resetRadarPricingData()
        resetCarfaxReport()
    }

    private fun resetAppraisal() {
        odometer = null
        effectiveCostToMarket = null
        unitCost = null
    }

    private fun resetRadarPricingData() {
        effectiveAverageListPrice = null
        effectiveStandardDeviation = null
        exactMarketDaySupply = null
        likeMineSoldCount = null
    }

    /**
     * Defaults are no major problems and a clean title, unlike setCarfaxReport(null), which stores
     * null for both.
     */
    private fun resetCarfaxReport() {
        hasMajorProblems = false
        hasCleanTitle = true
    }

    /**
     * Leaves inventoryIdRequest untouched; callers set or clear the id themselves.
     */
    private fun resetInventoryData() {
        inventoryVehicleRequest = null
        inventoryRankingDataRequest = null
        inventoryProfitTimeRequest.setValue(null)
    }

    /**
     * resetCarfaxReport runs first so the Carfax flags hold their defaults before any request can
     * be built.
     */
    init {
        resetCarfaxReport()
        appraisalProfitTimeScore = Transformations.switchMap(appraisalProfitTimeRequestLiveData) { request ->
            request?.let { repository.fetchAppraisalProfitTimeScore(it) } ?: AbsentLiveData.create<Resource<ProfitTimeResponse>>()
        }

        inventoryProfitTimeScore = Transformations.switchMap(inventoryProfitTimeRequest) { request ->
            request?.let { repository.fetchInventoryProfitTimeScore(it) } ?: AbsentLiveData.create<Resource<InventoryProfitTimeResponse>>()
        }
    }

    /**
     * A null appraisal clears the id and all cached appraisal, radar and Carfax inputs and sets
     * the trigger to null.
     */
    fun setAppraisal(appraisal: Appraisal?) {
        if (appraisal == null) {
            appraisalId = null
            resetAppraisalData()
            LiveDataUtils.setLiveData(appraisalProfitTimeRequestLiveData, null)
            return
        }

        // A null id never matches, so an appraisal without an id clears radar and Carfax inputs on
        // every call as well.
        if (appraisal.getId() == null || appraisal.getId() != appraisalId) {
            appraisalId = appraisal.getId()
            resetAppraisalData()
        }

        // Resetting first means the setters compare against null, so any non-null value counts as
        // a change; for example a new appraisal with odometer 42000 reports odometerChanged true.
        val odometerChanged = setOdometer(appraisal.getVehicle().getOdometer())
        val effectiveCostToMrketChanged = setEffectiveCostToMarket(appraisal.getEffectiveCostToMarket())
        val unitCostChanged = setUnitCost(appraisal)

        // Only odometer, cost to market and unit cost are checked here; radar and Carfax changes
        // push requests through their own setters.
        if (odometerChanged || effectiveCostToMrketChanged || unitCostChanged) {
            onAppraisalProfitTimeDataChanged()
        }
    }

    /**
     * Returns whether the value changed but sends no request itself; only setAppraisal acts on the
     * result. The same holds for the next two setters.
     */
    fun setOdometer(odometer: Int?): Boolean {
        if (this.odometer == odometer) {
            return false
        }
        this.odometer = odometer
        return true
    }

    fun setEffectiveCostToMarket(effectiveCostToMarket: Double?): Boolean {
        if (this.effectiveCostToMarket == effectiveCostToMarket) {
            return false
        }
        this.effectiveCostToMarket = effectiveCostToMarket
        return true
    }

    /**
     * Returns false and keeps the previous unitCost when there are no exit strategies or no
     * strategy matches with a value and costs.
     */
    fun setUnitCost(appraisal: Appraisal?): Boolean {
        var unitCostChanged = false

        if (appraisal == null || appraisal.getExitStrategies() == null) {
            return unitCostChanged
        }

        // Only the first exit strategy matching the selected type counts
        for (strategy in appraisal.getExitStrategies()) {
            if (appraisal.getExitStrategyType() == strategy.getExitStrategyType()
                && appraisal.getValue() != null && strategy.getCosts() != null
            ) {
                // Null costs count as zero; for example value 10000 with costs 500 and null gives
                // a unit cost of 10500.
                var costOfSelectedStrategy = 0.0
                for (
                    cost in strategy.getCosts()) {
                    costOfSelectedStrategy += cost.getCost() ?: 0.0
                }

                val unitCost = appraisal.getValue() + costOfSelectedStrategy
                if (this.unitCost != unitCost) {
                    this.unitCost = unitCost
                    unitCostChanged = true
                }

                // Stops after the first matching strategy even if later ones share the same type.
                break
            }
        }
        return unitCostChanged
    }

    /**
     * A null argument turns all four cached radar values into null and pushes a request if any of
     * them was set.
     */
    fun setRadarPricingData(radarPricingData: RadarPricingData?) {
        var radarPricingDataChanged = false

        val effectiveAverage = radarPricingData?.getRankCalculatorData()?.getEffectiveAverage()
        if (effectiveAverage != effectiveAverageListPrice) {
            effectiveAverageListPrice = effectiveAverage
            radarPricingDataChanged = true
        }

        val effectiveStandardDeviation = radarPricingData?.getRankCalculatorData()?.getEffectiveStandardDeviation()
        if (effectiveStandardDeviation != this.effectiveStandardDeviation) {
            this.effectiveStandardDeviation = effectiveStandardDeviation
            radarPricingDataChanged = true
        }

        val exactDaySupply = radarPricingData?.getExactDaySupply()
        if (exactDaySupply != this.exactMarketDaySupply) {
            exactMarketDaySupply = exactDaySupply
            radarPricingDataChanged = true
        }

        val likeMineSoldCount = getLikeMineSoldCount(radarPricingData)
        if (likeMineSoldCount != this.likeMineSoldCount) {
            this.likeMineSoldCount = likeMineSoldCount
            radarPricingDataChanged = true
        }

        if (radarPricingDataChanged) {
            onAppraisalProfitTimeDataChanged()
        }
    }

    /**
     * Returns null unless there are at least two in the competitive set and a positive day supply.
     */
    private fun getLikeMineSoldCount(radarPricingData: RadarPricingData?): Int? {
        if (radarPricingData == null || radarPricingData.getExactDaySupply() == null) {
            return null
        }

        val competitiveSetCount = getCompetitiveSetSize(radarPricingData)
        val supply = radarPricingData.getExactDaySupply()
        val sampleDays = getSampleDays().toDouble()

        // Example: 9 ranked vehicles give a set size of 10, with 45 sample days and a supply of 30
        // the result is floor(9 * 1.5) = 13.
        return if (competitiveSetCount > 1 && supply != null && supply > 0) {
            floor((competitiveSetCount - 1) * (sampleDays / supply)).toInt()
        } else {
            null
        }
    }

    private fun getSampleDays(): Int {
        // Falls back to 45 days when the repository returns null.
        return repository.getRadarDefaultSampleDays() ?: 45
    }

    /**
     * Counts ranked vehicles plus one; missing data yields 1, which makes getLikeMineSoldCount
     * return null.
     */
    private fun getCompetitiveSetSize(radarPricingData: RadarPricingData?): Int {
        return if (radarPricingData == null || radarPricingData.getRankCalculatorData() == null ||
            radarPricingData.getRankCalculatorData().getVehicles() == null
        ) {
            1
        } else {
            radarPricingData.getRankCalculatorData().getVehicles().size + 1
        }
    }

    /**
     * The two flags are compared separately, but at most one request is pushed per call.
     */
    fun setCarfaxReport(carfaxReport: CarfaxReport?) {
        var CarfaxReportChanged = false

        val hasMajorProblems = carfaxReport?.hasMajorProblems
        if (hasMajorProblems != this.hasMajorProblems) {
            this.hasMajorProblems = hasMajorProblems
            CarfaxReportChanged = true
        }

        val hasCleanTitle = carfaxReport?.hasCleanTitle
        if (hasCleanTitle != this.hasCleanTitle) {
            this.hasCleanTitle = hasCleanTitle
            CarfaxReportChanged = true
        }

        if (CarfaxReportChanged) {
            onAppraisalProfitTimeDataChanged()
        }
    }

    /**
     * After the first block the stored id equals the argument, so the second check is true only
     * for a null id, which clears the vehicle and ranking data and sets the trigger to null.
     */
    fun setInventoryId(inventoryId: String?) {
        if (this.inventoryIdRequest != inventoryId) {
            resetInventoryData()
            this.inventoryIdRequest = inventoryId
            onInventoryProfitTimeDataChanged()
        }

        // Reset the inventory request data when there is no inventory id
        if (inventoryId == null || inventoryId != this.inventoryIdRequest) {
            resetInventoryData()
        }
    }

    /**
     * Both flags read as unknown when there is no score yet, so REPORT_AVAILABLE with no score
     * also triggers a request.
     */
    fun setInventoryCarfaxStatus(status: CarfaxReportStatus) {
        // Determine if the carfax report is selected but unknown
        val hasCleanTitleUnknown = inventoryProfitTimeScore.getValue()?.data
            ?.calculationRequest?.hasCleanTitle == null
        val carfaxSelectedAndUnavailable = hasCleanTitleUnknown && inventoryProfitTimeScore.getValue()?.data
            ?.calculationRequest?.hasMajorProblems == null

        // Refresh profit score after carfax data comes back as available
        if (status == CarfaxReportStatus.REPORT_AVAILABLE && carfaxSelectedAndUnavailable) {
            onInventoryProfitTimeDataChanged()
        }
    }

    /**
     * A null response or record is ignored and clears nothing. setInventoryId runs first so a new
     * id resets cached vehicle data before the new vehicle is compared; one call can therefore
     * push two requests.
     */
    fun setInventoryResponse(response: InventoryVehicleResponse?) {
        if (response != null && response.getInventoryRecord() != null) {
            setInventoryId(response.getInventoryRecord().id)

            var profitTimeInventoryVehicle: ProfitTimeInventoryVehicle? = null
            // The vehicle part is built only when both unit cost and odometer exist; otherwise
            // null replaces any earlier vehicle.
            if (response.getInventoryRecord().unitCost != null && response.getInventoryRecord().vehicle.odometer != null) {
                profitTimeInventoryVehicle = ProfitTimeInventoryVehicle()
                profitTimeInventoryVehicle.setUnitCost(response.getInventoryRecord().unitCost)
                profitTimeInventoryVehicle.setOdometer(response.getInventoryRecord().vehicle.odometer)
                profitTimeInventoryVehicle.setDaysInInventory(response.getDaysInInventory())
            }

            // Compared with equals, so whether an equal rebuilt vehicle counts as unchanged
            // depends on that class.
            if (this.inventoryVehicleRequest != profitTimeInventoryVehicle) {
                this.inventoryVehicleRequest = profitTimeInventoryVehicle
                onInventoryProfitTimeDataChanged()
            }
        }
    }

    /**
     * A null argument is ignored; ranking data needs all five inputs, otherwise null replaces any
     * earlier ranking data.
     */
    fun setInventoryCompetitiveSetData(competitiveSetData: CompetitiveSetData?) {
        if (competitiveSetData != null) {

            val vehicles = competitiveSetData.vehicles
            val requestVehicle = competitiveSetData.vehicle

            var profitTimeRankingData: ProfitTimeRankingData? = null
            if (vehicles != null
                && competitiveSetData.exactDaySupply != null
                && competitiveSetData.effectiveStandardDeviation != null
                && competitiveSetData.effectiveAverage != null
                && requestVehicle?.odometerAdjustment != null
            ) {

                profitTimeRankingData = ProfitTimeRankingData()
                // Set size is competitors plus one, matching getCompetitiveSetSize on the
                // appraisal side.
                profitTimeRankingData.setCompetitiveSetSize(vehicles.size + 1)
                profitTimeRankingData.setSampleDays(getSampleDays())
                profitTimeRankingData.setExactDaySupply(competitiveSetData.exactDaySupply)
                profitTimeRankingData.setEffectiveStandardDeviation(competitiveSetData.effectiveStandardDeviation)
                profitTimeRankingData.setAverageEffectivePrice(competitiveSetData.effectiveAverage)
                profitTimeRankingData.setOdometerAdjustment(requestVehicle.odometerAdjustment.toDouble())
            }

            if (this.inventoryRankingDataRequest != profitTimeRankingData) {
                this.inventoryRankingDataRequest = profitTimeRankingData
                onInventoryProfitTimeDataChanged()
            }
        }
    }

    private fun onAppraisalProfitTimeDataChanged() {
        // Always sends a complete snapshot of every cached appraisal input, not just the changed
        // field.
        LiveDataUtils.setLiveData(appraisalProfitTimeRequestLiveData, createAppraisalProfitTimeRequest())
    }

    private fun createAppraisalProfitTimeRequest(): ProfitTimeRequest {
        val request = ProfitTimeRequest()
        request.setOdometer(odometer)
        request.setEffectiveCostToMarket(effectiveCostToMarket)
        request.setUnitCost(unitCost)
        request.setEffectiveAverageListPrice(effectiveAverageListPrice)
        request.setEffectiveStandardDeviation(effectiveStandardDeviation)
        request.setExactMarketDaySupply(exactMarketDaySupply)
        request.setLikeMineSoldCount(likeMineSoldCount)
        request.setHasMajorProblems(hasMajorProblems)
        request.setHasCleanTitle(hasCleanTitle)
        return request
    }

    /**
     * Without an inventory id, the trigger is set to null only when a score value is present.
     */
    private fun onInventoryProfitTimeDataChanged() {
        if (shouldGetInventoryProfitTimeScore()) {
            val request = createInventoryProfitTimeRequest()
            inventoryProfitTimeRequest.setValue(request)
        } else if (inventoryProfitTimeScore.getValue() != null) {
            inventoryProfitTimeRequest.setValue(null)
        }
    }

    /**
     * The id alone gates requests; vehicle and ranking data may still be null.
     */
    private fun shouldGetInventoryProfitTimeScore(): Boolean {
        return inventoryIdRequest != null
    }

    /**
     * Null vehicle or ranking parts are passed through as they are, so a request can carry just
     * the id.
     */
    private fun createInventoryProfitTimeRequest(): InventoryProfitTimeRequest {
        val request = InventoryProfitTimeRequest()
        request.setInventoryId(inventoryIdRequest)
        request.setVehicle(inventoryVehicleRequest)
        request.setRankingData(inventoryRankingDataRequest)
        return request
    }
}
