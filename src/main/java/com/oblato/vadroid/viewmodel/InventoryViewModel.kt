/*
 * Holds one loaded inventory vehicle record and runs the save, mark-as-sold, delete, undelete,
 * competitive-set and description-editor requests for it through the repository. Each public
 * action writes a request into a LiveData, and a switchMap turns that request into a repository
 * call. Forever-observers set up in init record a hash snapshot and the saved price after each
 * success; isDirty and hasPriceChanged compare the current data against that snapshot.
 * loadInventoryRecord has to run first, because the actions read the loaded response and return
 * without doing anything while it is absent. reset clears both the snapshots and the pending
 * requests.
 */
package com.oblato.vadroid.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.switchMap
import androidx.lifecycle.ViewModel

import com.oblato.vadroid.appraisal.fragment.ImageSetFragment
import com.oblato.vadroid.appraisal.priceguides.RankingContext
import com.oblato.vadroid.enrollment.EntitySettings
import com.oblato.vadroid.model.competitivesets.CompetitiveSet
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria
import com.oblato.vadroid.model.competitivesets.CompetitiveSetRequest
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.model.inventory.DescriptionEditorData
import com.oblato.vadroid.model.inventory.DescriptionEditorRequest
import com.oblato.vadroid.model.inventory.InventoryDeleteRequest
import com.oblato.vadroid.model.inventory.InventoryDetails
import com.oblato.vadroid.model.inventory.InventoryFeatureSelection
import com.oblato.vadroid.model.inventory.InventoryRecord
import com.oblato.vadroid.model.inventory.InventorySaveRequest
import com.oblato.vadroid.model.inventory.InventorySellRequest
import com.oblato.vadroid.model.inventory.InventoryStatus
import com.oblato.vadroid.model.inventory.InventoryUndeleteRequest
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse
import com.oblato.vadroid.model.inventory.NewUsed
import com.oblato.vadroid.model.inventory.RecallStatus
import com.oblato.vadroid.model.inventory.VehicleColumn
import com.oblato.vadroid.model.manheim.gfb.GfbForm
import com.oblato.vadroid.model.priceguides.BookValues
import com.oblato.vadroid.model.vehicle.Vehicle
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.repository.InventoryRepository
import com.oblato.vadroid.util.AbsentLiveData
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper

class InventoryViewModel constructor(private val repo: InventoryRepository, private val firebaseConfigWrapper: FirebaseConfigWrapper) : ViewModel() {

    /**
     * Source of the record fetch: null maps to an empty LiveData, and writing null and then the
     * same id forces a new fetch.
     */
    private val inventoryRecordIdLiveData = MutableLiveData<String>()
    /**
     * The request holders are MediatorLiveData so that competitiveSetRequest and
     * descriptionEditorDataRequest can also be fed from inventoryResponseResource.
     */
    private val saveInventoryRequest = MediatorLiveData<InventorySaveRequest>()
    private val markAsSoldRequest = MediatorLiveData<InventorySellRequest>()
    private val deleteRequest = MediatorLiveData<InventoryDeleteRequest>()
    private val undeleteRequest = MediatorLiveData<InventoryUndeleteRequest>()
    private val competitiveSetRequest = MediatorLiveData<CompetitiveSetRequest>()
    private val descriptionEditorDataRequest = MediatorLiveData<DescriptionEditorRequest>()

    /**
     * Set only to true, and only on the first enabling call to setGaugeEnabled; it keeps the
     * competitive-set source from being wired twice.
     */
    private var gaugeEnabled: Boolean? = null

    /**
     * Stored by each action method before it emits its request, so the switchMap lambda reads the
     * context of that same call.
     */
    private var rankingContext: RankingContext? = null
    /**
     * Price as of the first successful load or the last successful write; hasPriceChanged compares
     * against it.
     */
    private var savedPrice: Double? = null
    /**
     * Baseline for isDirty. The first successful load sets it, successful writes replace it, and
     * reset clears it.
     */
    private var inventoryResponseHash: Int? = null
    private var saveResponseHash: Int? = null
    /**
     * While these stay null, isDirty skips the competitive-set or description part of its check.
     */
    private var competitiveSetHash: Int? = null
    private var descriptionEditorDataHash: Int? = null
    var existingGfbForm: GfbForm? = null

    /**
     * A new id swaps the observed source; a null id gives an empty source, so nothing is fetched.
     */
    val inventoryResponseResource: LiveData<Resource<InventoryVehicleResponse>> = switchMap(inventoryRecordIdLiveData) {
        if (it == null) {
            AbsentLiveData.create()
        } else {
            repo.getInventoryVehicle(it)
        }
    }

    val saveInventoryResource: LiveData<Resource<Void>> = switchMap(saveInventoryRequest) {
        if (it == null) {
            AbsentLiveData.create()
        } else {
            // The response and rankingContext are read when the request is emitted, which is after
            // the action method has stored the context.
            repo.saveInventoryRecord(it, inventoryResponseResource.value?.data, rankingContext)
        }
    }

    val markAsSoldResource: LiveData<Resource<Void>> = switchMap(markAsSoldRequest) {
        if (it == null) {
            AbsentLiveData.create()
        } else {
            repo.markAsSold(it, inventoryResponseResource.value?.data, rankingContext)
        }
    }

    val deleteResource: LiveData<Resource<Void>> = switchMap(deleteRequest) {
        if (it == null) {
            AbsentLiveData.create()
        } else {
            repo.delete(it, inventoryResponseResource.value?.data, rankingContext)
        }
    }

    val undeleteResource: LiveData<Resource<Void>> = switchMap(undeleteRequest) {
        if (it == null) {
            AbsentLiveData.create()
        } else {
            repo.undelete(it, inventoryResponseResource.value?.data, rankingContext)
        }
    }

    val competitiveSetResource: LiveData<Resource<CompetitiveSet>> = switchMap(competitiveSetRequest) {
        if (it == null) {
            AbsentLiveData.create()
        } else {
            repo.getCompetitiveSet(it)
        }
    }

    val descriptionEditorDataResource: LiveData<Resource<DescriptionEditorData>> = switchMap(descriptionEditorDataRequest) {
        if (it == null) {
            AbsentLiveData.create()
        } else {
            repo.getDescriptionEditorData(it)
        }
    }

    init {
        // The ViewModel observes its own results forever, so the switchMaps stay active without a
        // UI observer. The null-hash check means only the first successful load sets the baseline.
        inventoryResponseResource.observeForever {
            if (it?.status == Status.SUCCESS && inventoryResponseHash == null) {
                inventoryResponseHash = it.data?.hashCode()
                savedPrice = it.data?.inventoryRecord?.price
            }
        }

        // A successful save makes the current data the new baseline, so isDirty stops reporting
        // the saved edits.
        saveInventoryResource.observeForever {
            if (it?.status == Status.SUCCESS) {
                setHashAndPrice()
            }
        }

        markAsSoldResource.observeForever {
            if (it?.status == Status.SUCCESS) {
                // The status is changed locally before re-baselining, so the new status becomes
                // part of the baseline hash.
                inventoryResponseResource.value?.data?.inventoryRecord?.status = InventoryStatus.USER_DELETED
                setHashAndPrice()
            }
        }

        deleteResource.observeForever {
            if (it?.status == Status.SUCCESS) {
                inventoryResponseResource.value?.data?.inventoryRecord?.status = InventoryStatus.USER_DELETED
                setHashAndPrice()
            }
        }

        undeleteResource.observeForever {
            if (it?.status == Status.SUCCESS) {
                inventoryResponseResource.value?.data?.inventoryRecord?.status = InventoryStatus.USER_ADDED
                setHashAndPrice()
                // setHashAndPrice has already filled inventoryResponseHash, so the load observer
                // above does not re-baseline from the reloaded response.
                reloadInventoryRecord()
            }
        }

        competitiveSetResource.observeForever {
            // Only the first successful competitive set becomes the baseline; sets fetched later
            // are compared against it.
            if (it?.status == Status.SUCCESS && competitiveSetHash == null) {
                competitiveSetHash = it.data?.hashCode()
            }
        }

        // Each successful load queues a description-editor request. On the first load
        // getFeatureSelection returns null, because no editor data exists yet.
        descriptionEditorDataRequest.addSource(inventoryResponseResource) {
            if (it?.status == Status.SUCCESS) {
                descriptionEditorDataRequest.value = DescriptionEditorRequest().apply {
                    featureSelection = this@InventoryViewModel.getFeatureSelection()
                    inventoryRecord = it.data?.inventoryRecord
                    usePowerWriter = repo.usePowerWriter()
                }
            }
        }

        descriptionEditorDataResource.observeForever {
            if (it?.status == Status.SUCCESS && descriptionEditorDataHash == null) {
                descriptionEditorDataHash = it.data?.hashCode()
            }
        }
    }

    /**
     * Snapshots are cleared before the requests are nulled. The empty sources that follow carry no
     * SUCCESS status, so no observer sets the baselines again.
     */
    fun reset() {
        resetData()
        resetLiveData()
    }

    fun loadInventoryRecord(inventoryRecordId: String) {
        inventoryRecordIdLiveData.value = inventoryRecordId
    }

    /**
     * Ignored until a response has loaded.
     */
    fun saveInventoryRecord(priceChangeComment: String?, values: BookValues?, rankingContext: RankingContext?) {
        if (inventoryResponseResource.value?.data != null) {
            this.rankingContext = rankingContext
            saveInventoryRequest.value = createSaveRequest(priceChangeComment, values)
        }
    }

    /**
     * Null first makes the switchMap move to an empty source, and then the stored request goes to
     * the repository again. If no save was ever requested, both steps are null and nothing is
     * sent.
     */
    fun retrySave() {
        val request = saveInventoryRequest.value
        saveInventoryRequest.value = null
        saveInventoryRequest.value = request
    }

    fun cancelSaveRequest() {
        repo.cancelInventorySaveRequest()
    }

    /**
     * Does nothing until a response has loaded; the request takes its id and rowVersion from that
     * response.
     */
    fun markAsSold(salePrice: Double?, salespersonId: String?, rankingContext: RankingContext?) {
        inventoryResponseResource.value?.data?.let {
            this.rankingContext = rankingContext
            markAsSoldRequest.value = createMarkAsSoldRequest(it, salePrice, salespersonId)
        }
    }

    fun delete(rankingContext: RankingContext?) {
        inventoryResponseResource.value?.data?.let {
            this.rankingContext = rankingContext
            deleteRequest.value = createDeleteRequest(it)
        }
    }

    fun undelete(rankingContext: RankingContext?) {
        inventoryResponseResource.value?.data?.let {
            this.rankingContext = rankingContext
            undeleteRequest.value = createUndeleteRequest(it)
        }
    }

    /**
     * Unlike the load-driven source in init, this does not check the load status, so the request's
     * inventoryRecord may be null.
     */
    fun forceLoadDescriptionEditorData() {
        descriptionEditorDataRequest.value = DescriptionEditorRequest().apply {
            featureSelection = this@InventoryViewModel.getFeatureSelection()
            inventoryRecord = inventoryResponseResource.value?.data?.inventoryRecord
            usePowerWriter = repo.usePowerWriter()
        }
    }

    /**
     * The current competitive set is used as the template, or an empty one if none has loaded yet.
     */
    fun requestNewCompetitiveSet() {
        val competitiveSet = competitiveSetResource.value?.data ?: CompetitiveSet()
        competitiveSetRequest.value =
            CompetitiveSet.buildRequest(competitiveSet, inventoryResponseResource.value?.data?.inventoryRecord, repo.enrollment)
    }

    /**
     * Only the first call with true takes effect; false is ignored. Calling removeSource before
     * addSource keeps the mediator from rejecting a source that is already registered with another
     * observer. Because the mediator is observed, a response that is already loaded triggers a
     * request right away.
     */
    fun setGaugeEnabled(enabled: Boolean) {
        if (enabled && gaugeEnabled == null) {
            gaugeEnabled = enabled
            competitiveSetRequest.removeSource(inventoryResponseResource)
            competitiveSetRequest.addSource(inventoryResponseResource) {
                if (it?.status == Status.SUCCESS) {
                    // The request asks for a full criteria reset with no grouping fields.
                    competitiveSetRequest.value = CompetitiveSetRequest(it.data?.inventoryRecord).apply {
                        groupingFields = null
                        criteria = CompetitiveSetCriteria().apply {
                            resetAll = true
                        }
                    }
                }
            }
        }
    }

    fun getInventoryDetails(): InventoryDetails = repo.getInventoryDetails()

    fun getInventoryRecord(): InventoryRecord? = inventoryResponseResource.value?.data?.inventoryRecord

    fun getVehicle(): Vehicle? = getInventoryRecord()?.vehicle

    fun hasInventoryResponse(): Boolean = inventoryResponseResource.value?.data != null

    fun hasInventoryRecord(): Boolean = getInventoryRecord() != null

    /**
     * False while nothing is loaded. For example, a loaded record whose canSaveInventoryRecord is
     * false is read-only even when it is not deleted.
     */
    fun isReadOnly(): Boolean {

        val inventoryRecordResource = inventoryResponseResource.value?.data

        return null != inventoryRecordResource
                &&
                (
                        inventoryRecordResource
                                .inventoryRecord
                                .isActuallyDeleted
                                || !inventoryRecordResource
                                .canSaveInventoryRecord)
    }

    fun getTags(): String? {
        return inventoryResponseResource.value?.data?.inventoryRecord?.tags
    }

    /**
     * A null argument is ignored, so tags cannot be cleared with null, but an empty string is
     * stored. The loaded record is changed in place.
     */
    fun setTags(tags: String?) {
    
        if (tags != null) {
            inventoryResponseResource.value?.data?.let {
                it.inventoryRecord.tags = tags
            }
        }
    }

    /**
     * The loaded data is edited in place, so dirtiness shows up only as a hash that differs from
     * the snapshot. With nothing loaded and no baseline, null equals null and the result is false.
     * The other two parts count only after their baselines exist.
     */
    fun isDirty(): Boolean {
        val inventoryResponse = inventoryResponseResource.value?.data
        val competitiveSet = competitiveSetResource.value?.data
        val descriptionEditorData = descriptionEditorDataResource.value?.data
        return inventoryResponse?.hashCode() != inventoryResponseHash ||
                (competitiveSetHash != null && competitiveSet?.hashCode() != competitiveSetHash) ||
                (descriptionEditorDataHash != null && descriptionEditorData?.hashCode() != descriptionEditorDataHash)
    }

    /**
     * Requires a loaded response with a record that the server allows to be saved and that is not
     * deleted.
     */
    fun canSave(): Boolean {
        val inventoryResource = inventoryResponseResource.value?.data
        return inventoryResource != null
                && inventoryResource.inventoryRecord != null
                && inventoryResource.canSaveInventoryRecord
                && !inventoryResource.inventoryRecord.isActuallyDeleted
    }

    fun getSessionContext(): SessionContext {
        return repo.getSessionContext()
    }

    /**
     * For example, a saved price of 15000.0 against a current 14500.0 gives true; null against
     * null gives false.
     */
    fun hasPriceChanged(): Boolean = savedPrice != inventoryResponseResource.value?.data?.inventoryRecord?.price

    fun getYmmssd(): String? {
        return inventoryResponseResource.value?.data?.inventoryRecord?.vehicle?.ymmssd
    }

    fun updateImageSet(event: ImageSetFragment.ImageSetChangedEvent) {

        val data = inventoryResponseResource.value?.data

        // The update applies only when the event's image set id matches the record id exactly
        // (case-sensitive) and marketing images exist; otherwise it is dropped.
        if (data != null && data.inventoryRecord?.id.equals(event.imageSet.id, ignoreCase = false) && data.marketingImages != null) {
            data.marketingImages.images = event.imageSet.images
        }
    }

    fun canStartRefineCompetitiveSetScreen(): Boolean {
        return hasInventoryResponse() && hasCompetitiveSet()
    }

    fun usePowerWriter(): Boolean = repo.usePowerWriter()

    fun showCommentPrompt(): Boolean {
        return repo.getEntitySettingsBoolean(EntitySettings.RADAR_PROMPT_FOR_COMMENT)
    }

    fun getUserId(): String? = repo.getUser()?.id

    /**
     * True only when appraise is available, the refresh key is non-empty, and at least one of the
     * promo text or promo title is non-empty.
     */
    fun getPromoteGfb(): Boolean {
        return repo.hasAppraise() && !TextUtils.isEmpty(firebaseConfigWrapper.getString("inventory_promo_popup_refresh_key")) && (
                !TextUtils.isEmpty(firebaseConfigWrapper.getString("inventory_promo_text"))
                        || !TextUtils.isEmpty(firebaseConfigWrapper.getString("inventory_promo_title_text")))
    }

    /**
     * Clears every snapshot and stored context so the next load sets fresh baselines.
     */
    private fun resetData() {
        existingGfbForm = null
        inventoryResponseHash = null
        saveResponseHash = null
        savedPrice = null
        rankingContext = null
        competitiveSetHash = null
        descriptionEditorDataHash = null
    }

    /**
     * Each switchMap answers the null with an empty source, which drops the result of the previous
     * record.
     */
    private fun resetLiveData() {
        inventoryRecordIdLiveData.value = null
        saveInventoryRequest.value = null
        markAsSoldRequest.value = null
        deleteRequest.value = null
        undeleteRequest.value = null
        competitiveSetRequest.value = null
        descriptionEditorDataRequest.value = null
    }

    // Re-emits the current id so the record is fetched again.
    private fun reloadInventoryRecord() {
        // If no id was ever loaded, both writes are null and nothing is fetched.
        val loadId = inventoryRecordIdLiveData.value
        inventoryRecordIdLiveData.value = null
        inventoryRecordIdLiveData.value = loadId
    }

    /**
     * For NEW vehicles it first sets recall to NONE and clears excludeFromCounts on the loaded
     * record itself. The full record, locked fields, feature selection and competitive-set
     * criteria are added only when repo.hasRanking() is true; otherwise the request carries just
     * the id, book values and comment.
     */
    private fun createSaveRequest(priceChangeComment: String?, values: BookValues?): InventorySaveRequest {
        val saveRequest = InventorySaveRequest()
        val saveRanking = repo.hasRanking()
        inventoryResponseResource.value?.data?.let { response ->
            response.inventoryRecord?.let {
                saveRequest.id = it.id

                if (it.disposition.newUsed == NewUsed.NEW) {
                    it.recall = RecallStatus.NONE
                    it.excludeFromCounts = false
                }
            }

            if (saveRanking) {
                saveRequest.inventoryRecord = response.inventoryRecord
                saveRequest.lockedFields = response.lockedFields
                saveRequest.featureSelection = getFeatureSelection()
            }
        }

        competitiveSetResource.value?.data?.let { competitiveSet ->
            if (saveRanking) {
                saveRequest.competitiveSetCriteria = competitiveSet.criteria
                saveRequest.groupingFields = competitiveSet.serialize()
            }
        }

        values?.let {
            saveRequest.bookValues = it
        }

        saveRequest.priceChangeComment = priceChangeComment

        return saveRequest
    }


    /**
     * Marks the odometer as locked, adding it once at most; nothing happens if no response is
     * loaded.
     */
    fun onOdometerChanged() {

        val unwrappedInventoryData = inventoryResponseResource.value?.data
        unwrappedInventoryData?.apply {
            if (!lockedFields.contains(VehicleColumn.ODOMETER)) {
                lockedFields.add(VehicleColumn.ODOMETER)
            }
        }
    }

    /**
     * rowVersion is copied from the loaded record, as it is in the delete and undelete builders
     * below.
     */
    private fun createMarkAsSoldRequest(response: InventoryVehicleResponse, salePrice: Double?,
                                        salespersonId: String?): InventorySellRequest {
        return InventorySellRequest().apply {
            id = response.inventoryRecord.id
            this.salePrice = salePrice
            this.salespersonId = salespersonId
            rowVersion = response.inventoryRecord.rowVersion
        }
    }

    private fun createDeleteRequest(response: InventoryVehicleResponse): InventoryDeleteRequest {
        return InventoryDeleteRequest().apply {
            id = response.inventoryRecord.id
            rowVersion = response.inventoryRecord.rowVersion
        }
    }

    private fun createUndeleteRequest(response: InventoryVehicleResponse): InventoryUndeleteRequest {
        return InventoryUndeleteRequest().apply {
            id = response.inventoryRecord.id
            rowVersion = response.inventoryRecord.rowVersion
        }
    }

    /**
     * Re-baselines from the current data after a successful write; nothing changes if no response
     * is loaded.
     */
    private fun setHashAndPrice() {
        inventoryResponseResource.value?.data?.let {
            saveResponseHash = it.hashCode()
            inventoryResponseHash = it.hashCode()
            savedPrice = it.inventoryRecord?.price
        }
    }

    /**
     * Null until description-editor data has loaded, so callers then send no feature selection.
     */
    private fun getFeatureSelection(): InventoryFeatureSelection? =
        descriptionEditorDataResource.value?.data?.let { InventoryFeatureSelection.fromList(it.featureCategories) }

    private fun hasCompetitiveSet(): Boolean = competitiveSetResource.value?.data != null
}
