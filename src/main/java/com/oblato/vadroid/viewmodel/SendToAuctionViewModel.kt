/*
 * Holds the state of an auction-listing form and passes repository results to the views through
 * two mediator LiveData objects. A caller first calls getInitialData, which caches the selections,
 * asks the repository to fetch, and logs an analytics event. When the initial-data resource
 * arrives, the init observer records the offer type and sets isManheim. onAuctionAuthorized then
 * builds or reuses a PushRequest, and the setters write user edits straight into its
 * InventoryAuction, doing nothing while it is null. isManheim picks which offering date fields the
 * date methods use: drop-off and legal-sale, or start and end. submitToAuction sends the
 * PushRequest to the repository.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblato.vadroid.R
import com.oblato.vadroid.inventory.util.SendToAuctionUtil
import com.oblato.vadroid.model.InitialRequest
import com.oblato.vadroid.model.InitialResponse
import com.oblato.vadroid.model.manheim.AuctionCode
import com.oblato.vadroid.model.manheim.InventoryAuction
import com.oblato.vadroid.model.manheim.ListingType
import com.oblato.vadroid.model.manheim.ManheimOffering
import com.oblato.vadroid.model.manheim.ManheimUnit
import com.oblato.vadroid.model.manheim.OfferType
import com.oblato.vadroid.model.manheim.PriorPaint
import com.oblato.vadroid.model.manheim.PushRequest
import com.oblato.vadroid.model.manheim.PushResponse
import com.oblato.vadroid.model.manheim.TitleStatus
import com.oblato.vadroid.model.manheim.VehicleLocation
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.InventoryRepository
import com.oblato.vadroid.util.AnalyticsLogger
import com.oblato.vadroid.util.analytics.AnalyticsHelper
import java.util.Calendar
import java.util.Date

/**
 * Backs the Send to Auction form for both Manheim and OVE.
 */
class SendToAuctionViewModel(private val repository: InventoryRepository, private val analytics: AnalyticsHelper) : ViewModel() {

	//	Live Data from Repository
	private val mutableSubmitToAuctionResource: MediatorLiveData<Resource<PushResponse>>
	private val mutableInitialDataResource: MediatorLiveData<Resource<InitialResponse>>
	var yearMakeModel: String? = null
	// The data for the SendToAuction form
	private var pushRequest: PushRequest? = null
	/**
	 * Overwritten on every initial-data emission and read by analyticsTitle.
	 */
	private var offerType: OfferType? = null
	/**
	 * Once set, onAuctionAuthorized reuses this request instead of building a new one; reset does
	 * not clear it, so a later authorization keeps earlier edits.
	 */
	private var existingUserSelections: PushRequest? = null
	/**
	 * Kept so onAuctionAuthorizationAttempt can refetch with the same selections.
	 */
	private var cachedUserSelections: InitialRequest? = null
	var isManheim: Boolean = false

	//	Live Data to communicate with Views
	val userShouldSelect = MediatorLiveData<Boolean>()

	val initialDataResource: LiveData<Resource<InitialResponse>>
		get() = mutableInitialDataResource

	val submitToAuctionResource: LiveData<Resource<PushResponse>>
		get() = mutableSubmitToAuctionResource

	init {

		//	Setup source for the Submit Resource. This simply connects the submit source resource to its mediator.
		mutableSubmitToAuctionResource = MediatorLiveData()
		// Forwards each submit result unchanged.
		mutableSubmitToAuctionResource.addSource(repository.submitToAuctionResource) { mutableSubmitToAuctionResource.value = it }

		//	Setup source for Initial Data Resource. This connects the Initial Data source resource to its mediator and also determines whether this is for Manheim or OVE.
		mutableInitialDataResource = MediatorLiveData()
		mutableInitialDataResource.addSource(repository.initialDataResource) { resource ->
			mutableInitialDataResource.value = resource
			offerType = resource?.data?.inventoryAuction?.offerType
			// Runs on every emission, so a resource without data, such as one still loading, sets
			// isManheim back to false; only IN_LANE gives true.
			isManheim = offerType === OfferType.IN_LANE
		}
	}

	/**
	 * Drops the PushRequest, so canSend returns false and the setters do nothing until
	 * onAuctionAuthorized runs again; the cached selections are kept.
	 */
	fun reset() {
		repository.clearSubmitResource()
		repository.clearInitialDataResource()
		pushRequest = null
	}

	val titleResId: Int
		get() = if (isManheim) R.string.manheim else R.string.ove_dot_com

	/**
	 * Empty string until an initial-data emission carrying an offer type arrives.
	 */
	val analyticsTitle: String
		get() = offerType?.toString() ?: ""

	fun canSend(): Boolean {
		// The non-null assertion is reached only after the null check in the same expression, and
		// read-only offerings can never be sent.
		return pushRequest != null && !isReadOnly && SendToAuctionUtil.requiredFieldsPopulated(pushRequest!!.inventoryAuction)
	}

	val isOve: Boolean
		get() {
			// Unlike isManheim, this reads the offer type from the PushRequest, so it stays false
			// until onAuctionAuthorized has run.
			val inventoryAuction = inventoryAuction ?: return false
			return inventoryAuction.offerType == OfferType.OVE || inventoryAuction.offerType == OfferType.OVE_CANADA
		}

	fun getInitialData(userSelections: InitialRequest) {
		cachedUserSelections = userSelections
		repository.fetchInitialData(userSelections)

		// Any offer type other than IN_LANE is logged as the OVE action, and HasConcierge is
		// always sent as false.
		val action = if (userSelections.offerType === OfferType.IN_LANE) SEND_TO_AUCTION_MANHEIM_ACTION else SEND_TO_AUCTION_OVE_ACTION
		val params = hashMapOf(HAS_CONCIERGE_PARAM to false.toString())
		analytics.sendEvent(AnalyticsLogger.Category.SendToAuction, action, params)
	}

	/**
	 * Refetches only when selections were cached and authorization succeeded; otherwise, including
	 * when getInitialData was never called, it asks the view to make a selection.
	 */
	fun onAuctionAuthorizationAttempt(authorized: Boolean) {
		val userSelections = cachedUserSelections
		if (userSelections != null && authorized) {
			repository.fetchInitialData(userSelections)
		} else {
			userShouldSelect.value = true
		}
	}

	fun onAuctionAuthorized(response: InitialResponse, yearMakeModel: String?) {
		// On a repeat authorization, the earlier request and its edits are kept, and only its
		// offer type is updated from the new response.
		existingUserSelections?.let { existingUserSelections ->
			existingUserSelections.inventoryAuction?.offerType = response.inventoryAuction.offerType
			this.existingUserSelections = existingUserSelections
			pushRequest = existingUserSelections
			this.yearMakeModel = yearMakeModel
			return
		}
		//	Create the Push Request object for the first time
		val newSelections = PushRequest()
		val inventoryAuction = response.inventoryAuction
		// A zero account number counts as not preselected; for example, account 0 with access id
		// 12345 becomes 12345, while account 0 with access id 0 stays 0.
		if (inventoryAuction.manheimOffering.manheimAccountNumber == 0 && response.auctionAccessId > 0) {        //	If available use AccessId (as not preselected)
			inventoryAuction.manheimOffering.manheimAccountNumber = response.auctionAccessId
		}

		// Stores the response's own InventoryAuction reference, so later setter edits change the
		// object held by that response.
		newSelections.inventoryAuction = inventoryAuction
		existingUserSelections = newSelections
		pushRequest = existingUserSelections
		this.yearMakeModel = yearMakeModel
	}

	/**
	 * Return the InventoryAuction of the PushRequest
	 * @return InventoryAuction
	 */
	private val inventoryAuction: InventoryAuction?
		get() = pushRequest?.inventoryAuction

	val manheimOffering: ManheimOffering?
		get() = inventoryAuction?.manheimOffering

	val manheimUnit: ManheimUnit?
		get() = inventoryAuction?.manheimUnit

	fun setFrameDamage(hasFrameDamage: Boolean) {
		manheimUnit?.frameDamage = hasFrameDamage
	}

	/**
	 * @param isCurrentDate true to use the current date as the minimum
	 * @return the minimum selectable date in milliseconds; falls back to the current date
	 */
	fun getMinDate(isCurrentDate: Boolean): Long {
		val today = Calendar.getInstance().time
		if (isCurrentDate) {
			return today.time
		}
		// Manheim uses the drop-off date and OVE uses the start date; with no offering or no date
		// set, the minimum is the current time.
		val date = if (isManheim) manheimOffering?.dropOffDate else manheimOffering?.startDate
		return (date ?: today).time
	}
	/**
	 * Read from the initial-data resource rather than the PushRequest; false when the data or the
	 * flag is missing.
	 */
	val isReadOnly: Boolean
		get() = initialDataResource.value?.data?.inventoryAuction?.manheimOffering?.isReadOnly ?: false

	fun setPriorPaint(newPriorPaintProblems: List<PriorPaint>, defaultProblemString: String) {
		// Clears the shared list in place, so a single entry whose description equals
		// defaultProblemString leaves it empty, meaning no prior paint.
		getPriorPaint().clear()

		// Throws NullPointerException if that single entry has a null paintPrior.
		if (newPriorPaintProblems.size == 1 && newPriorPaintProblems[0].paintPrior!!.description == defaultProblemString) {
			return
		} else {
			getPriorPaint().addAll(newPriorPaintProblems)
		}
	}

	/**
	 * Creates an empty list on the unit the first time and returns the stored instance so callers
	 * can edit it in place; with no unit, a fresh list attached to no model is returned.
	 */
	fun getPriorPaint(): MutableList<PriorPaint> {
		manheimUnit?.let { manheimUnit ->
			if (manheimUnit.priorPaint == null)
				manheimUnit.priorPaint = ArrayList()
			manheimUnit.priorPaint?.let { return it }
		}

		return ArrayList()
	}

	/**
	 * Uses the same field mapping as setDate and returns null when there is no offering.
	 */
	fun getDate(isStart: Boolean): Date? {
		val manheimOffering = manheimOffering ?: return null
		return if (isStart) {
			if (isManheim) manheimOffering.dropOffDate else manheimOffering.startDate
		} else {
			if (isManheim) manheimOffering.legalSaleDate else manheimOffering.endDate
		}
	}

	/**
	 * Sets either the Start or End date of the auction. For Manheim these are the Drop Off and
	 * Legal Sale dates respectively.
	 * @param isStart Indicates whether this is the Start (Drop Off) or End (Legal Sale) date
	 * @param date The date
	 */
	fun setDate(isStart: Boolean, date: Date?) {
		manheimOffering?.let { offers ->
			if (isStart)
				if (isManheim)
					offers.dropOffDate = date
				else
					offers.startDate = date
			else
				if (isManheim)
					offers.legalSaleDate = date
				else
					offers.endDate = date
		}
	}

	fun setRemarks(remarks: String) {
		manheimOffering?.remarks = remarks
	}

	fun setAnnouncements(announcements: String) {
		manheimOffering?.announcements = announcements
	}

	fun setStartingBidPrice(startingBidPrice: Double?) {
		manheimOffering?.startingBidPrice = startingBidPrice
	}

	fun setFloorPrice(floorPrice: Double?) {
		manheimOffering?.floorPrice = floorPrice
	}

	fun setBuyItNowPrice(buyItNowPrice: Double?) {
		manheimOffering?.buyItNowPrice = buyItNowPrice
	}

	fun setVehicleLocation(vehicleLocation: VehicleLocation) {
		manheimUnit?.vehicleLocation = vehicleLocation
	}

	fun setAuctionCode(auctionCode: AuctionCode) {
		manheimOffering?.auctionCode = auctionCode
	}

	fun setTitleStatus(titleStatus: TitleStatus) {
		manheimUnit?.titleStatus = titleStatus
	}

	fun setTitleState(titleState: String) {
		manheimUnit?.titleState = titleState
	}

	//	Name of the title state whose value matches the unit's title state
	val displayTitleState: String?
		get() {
			// Scans titleStates from the initial data and returns the name of the first entry
			// whose value equals the unit's titleState, or null if none match or the data is
			// missing.
			if (manheimUnit == null) return null
			initialDataResource.value?.data?.titleStates?.let {
				for (titleState in it)
					if (titleState.value == manheimUnit?.titleState)
						return titleState.name
			}
			return null
		}

	fun setListingType(listingType: ListingType) {
		manheimOffering?.listingType = listingType
	}

	/**
	 * The start must be strictly before the end; equal dates, or any missing date or offering,
	 * give false.
	 */
	fun isDateTimeValid(): Boolean {
		manheimOffering?.let { offering ->
			val startDate = if (isManheim) offering.dropOffDate else offering.startDate
			val endDate = if (isManheim) offering.legalSaleDate else offering.endDate

			if (startDate != null && endDate != null)
				return startDate.before(endDate)
		}
		return false
	}

	fun submitToAuction() {
		// Does nothing before onAuctionAuthorized or after reset; the result arrives through
		// submitToAuctionResource.
		pushRequest?.let { request ->
			repository.submitToAuction(request)
		}
	}

	class Factory(private val repository: InventoryRepository, private val analytics: AnalyticsHelper) : ViewModelProvider.NewInstanceFactory() {
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			// Ignores modelClass and always builds this view model, then casts it unchecked to T.
			return SendToAuctionViewModel(repository, analytics) as T
		}
	}

	companion object {
		const val HAS_CONCIERGE_PARAM = "HasConcierge"
		// Analytics event actions
		const val SEND_TO_AUCTION_MANHEIM_ACTION = "Manheim"
		const val SEND_TO_AUCTION_OVE_ACTION = "OVE"
	}
}
