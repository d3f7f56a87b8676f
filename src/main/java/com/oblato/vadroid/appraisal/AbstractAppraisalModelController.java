/*
 * Coordinates loading, editing and saving of one appraisal at a time for the screens that show it,
 * with state held in a parcelable context that survives a saved-instance Bundle. Each load path
 * clears or replaces the context, issues an API request and routes the reply through
 * handleApiResponse. That path stores the response, then starts the report card and
 * vehicles-at-auction requests, and notifies the registered listeners of each kind. Edits such as
 * switching VIN or YMM, bumping, reopening, copying and finalizing go straight to the API with
 * their own callbacks. Ordinary saves are queued to AppraisalSavingService, whose result is fed
 * back through onAppraisalSaveResult. Dirty tracking compares stored hash codes with the current
 * ones, so every path that accepts server data also resets the stored hash.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController.AppraisalSavedListener.RequestType;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.save.AppraisalSavingService;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.auction.service.AuctionService;
import com.oblato.vadroid.auction.service.IAuctionSiteBinder;
import com.oblato.vadroid.gen.vehicle.VehicleDC;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.images.services.ImageOperationHandler;
import com.oblato.vadroid.kbbico.KbbIcoHelper;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalBump;
import com.oblato.vadroid.model.appraisals.AppraisalGetOrCreate;
import com.oblato.vadroid.model.appraisals.AppraisalHQData;
import com.oblato.vadroid.model.appraisals.AppraisalInventoryRequest;
import com.oblato.vadroid.model.appraisals.AppraisalListItem;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSaveRequest;
import com.oblato.vadroid.model.appraisals.AppraisalSaveResponse;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.auctions.QuickSearchAuctionVehicle;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.priceguides.KbbIcoOffer;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.stocking.AuctionFavorite;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.YearMakeModel;
import com.oblato.vadroid.net.Authenticator;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Subclasses supply serializeGuides, which runs before a save request is built and before a YMM
 * switch request is sent. All listener lists are plain ArrayLists iterated without copying, so a
 * listener that adds or removes a listener of the same kind during its callback can raise a
 * ConcurrentModificationException.
 */
public abstract class AbstractAppraisalModelController {

	/**
	 * Also the prefix of both Bundle keys below, so changing it makes saveState and loadState from
	 * different builds incompatible.
	 */
	private static final String TAG = "AppraisalModelControlle";

	private static final String KEY_APPRAISAL_CONTEXT = TAG + ".AppraisalContext";
	private static final String KEY_REMOTE_SESSION = TAG + ".RemoveSession";
	
	/**
	 * Receives every loaded or failed appraisal response, including null when a load fails without
	 * a payload.
	 */
	private List<AppraisalLoadedListener> appraisalLoadedListeners = new ArrayList<AppraisalLoadedListener>(6);

	public interface AppraisalSavedListener {
		
		/**
		 * Tells saved listeners which operation produced the callback; finalizeAppraisal picks
		 * CREATE_INVENTORY instead of FINALIZE when the request carries inventory data.
		 */
		public enum RequestType {
			SAVE,
			SILENT_SAVE,
			BUMP,
			SWITCH_YMM,
			SWITCH_VIN,
			REOPEN,
			FINALIZE,
			CREATE_INVENTORY, 
			COPY_AS_NEW
		};
	
		/**
		 * requestStatus is null for the two notifications raised by the save queue path, and
		 * response is non-null only for finalize and queued save results.
		 */
		public void onAppraisalSaved(boolean isSuccess, RequestType requestType, RequestStatus requestStatus, AppraisalSaveResponse response);
	}
	private List<AppraisalSavedListener> appraisalSavedListeners = new ArrayList<AppraisalSavedListener>(2);

	public interface ReportCardLoadedListener {
		public void onReportCardLoaded(ReportCard reportCard);
	}
	private List<ReportCardLoadedListener> reportCardListeners = new ArrayList<ReportCardLoadedListener>(2);
	
	public interface VehiclesAtAuctionLoadedListener {
		public void onVehiclesAtAuctionLoaded(List<VehicleAtAuction> auctions);
	}
	private List<VehiclesAtAuctionLoadedListener> vehiclesAtAuctionLoadedListeners = new ArrayList<VehiclesAtAuctionLoadedListener>(2);

	/**
	 * Stays null until setAuctionService is called, and while it is null inflateVehiclesAtAuction
	 * returns without notifying anyone.
	 */
	private IAuctionSiteBinder auctionService;
	
	/**
	 * Replaced wholesale by loadState, so code must always reach it through this field and never
	 * keep an older reference.
	 */
	protected AppraisalControllerContext controllerContext = new AppraisalControllerContext();
	
	/**
	 * Holds everything that must survive recreation: the server response, the appraisal being
	 * edited, the report card, auctions, and the hashes used for dirty checks. The field order in
	 * writeToParcel must match the read order in CREATOR exactly, or every later field is read as
	 * the wrong type.
	 */
	protected static class AppraisalControllerContext implements Parcelable {
		private ReportCard reportCard;
		private AppraisalResponse appraisalResponse;
		private boolean isDirty = false;
		private Appraisal appraisal;
		/**
		 * Hash of the appraisal as last accepted from the server or save queue; null means no
		 * baseline yet.
		 */
		private Integer appraisalHash;
		/**
		 * Hash of the auctions list as last loaded, compared by isDirty against the list's current
		 * hash.
		 */
		private Integer vehicleAtAuctionHash;
		private AuctionListing auctionListing;		
		private List<VehicleAtAuction> auctions;
		private Financials modifiedFinancials;
		
		public AppraisalControllerContext() {			
		}
		
		public Appraisal getAppraisal() {
			return appraisal;
		}

		public void setAppraisal(Appraisal appraisal) {
			this.appraisal = appraisal;
		}

		public boolean isDirty() {
			return isDirty;
		}

		public void setDirty(boolean value) {
			isDirty = value;
		}
				
		public AppraisalResponse getAppraisalResponse() {
			return appraisalResponse;
		}

		public void setAppraisalResponse(AppraisalResponse value) {
			appraisalResponse = value;
		}		

		public ReportCard getReportCard() {
			return reportCard;
		}

		public void setReportCard(ReportCard value) {
			reportCard = value;
		}
		
		private Integer getAppraisalHash() {
			return appraisalHash;
		}

		public void setAppraisalHash(Integer appraisalHash) {
			this.appraisalHash = appraisalHash;
		}
	
		public Integer getVehicleAtAuctionHash() {
			return vehicleAtAuctionHash;
		}

		public void setVehicleAtAuctionHash(Integer vehicleAtAuctionHash) {
			this.vehicleAtAuctionHash = vehicleAtAuctionHash;
		}

		public List<VehicleAtAuction> getVehiclesAtAuction() {
			return auctions;
		}

		public void setVehiclesAtAuction(List<VehicleAtAuction> auctions) {
			this.auctions = auctions;
		}
		
		public AuctionListing getAuctionListing(){
			return auctionListing;
		}
		
		public void setAuctionListing(AuctionListing auctionListing){
			this.auctionListing = auctionListing;
		}
		
		public Financials getModifiedFinancials(){
			return modifiedFinancials;
		}
		
		public void setModifiedFinancials(Financials item){
			modifiedFinancials = item;
		}
		
		/**
		 * isDirty and the two hashes go through writeValue so they can be null; the auctions list
		 * is written with writeList and read back with readArrayList.
		 */
		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeValue(isDirty);
			out.writeParcelable(appraisalResponse, flags);
			out.writeParcelable(appraisal, flags);
			out.writeValue(appraisalHash);
			out.writeParcelable(reportCard, flags);
			out.writeList(auctions);
			out.writeValue(vehicleAtAuctionHash);
			out.writeParcelable(auctionListing, flags);
			out.writeParcelable(modifiedFinancials, flags);
		}

		@Override
		public int describeContents() {
			return 0;
		}
		
		public static final Parcelable.Creator<AppraisalControllerContext> CREATOR = new Parcelable.Creator<AppraisalControllerContext>() {
			// Casts readValue to Boolean and unboxes it, so the parcel must contain the boolean
			// written by writeToParcel.
			@Override
			public AppraisalControllerContext createFromParcel(Parcel source) {
				AppraisalControllerContext context = new AppraisalControllerContext();
				ClassLoader loader = AppraisalControllerContext.class.getClassLoader();
				context.setDirty((Boolean)source.readValue(loader));
				context.setAppraisalResponse(source.<AppraisalResponse>readParcelable(loader));
				context.setAppraisal(source.<Appraisal>readParcelable(loader));
				context.setAppraisalHash((Integer)source.readValue(loader));
				context.setReportCard(source.<ReportCard>readParcelable(loader));
				context.setVehiclesAtAuction(source.readArrayList(loader));
				context.setVehicleAtAuctionHash((Integer)source.readValue(loader));
				context.setAuctionListing(source.<AuctionListing>readParcelable(loader));
				context.setModifiedFinancials(source.<Financials>readParcelable(loader));
				// The response and the appraisal are parcelled separately and come back as
				// distinct objects, so when a response exists the appraisal field is pointed back
				// at the response's own appraisal to keep edits and saves on one object.
				if(context.getAppraisalResponse()!= null){
					context.setAppraisal(context.getAppraisalResponse().getAppraisal());
				}
				return context;
			}

			@Override
			public AppraisalControllerContext[] newArray(
					int size) {
				return new AppraisalControllerContext[size];
			}
			
		};
	}
	
	/**
	 * Appraisal calls also supply the enrollment and the session that images and the save queue
	 * use.
	 */
	private AppraisalApi appraisalApi;
	private AuctionApi auctionApi;

	private Authenticator authenticator;

	/**
	 * Last session installed on appraisalApi by setWorkingSessionContext; it is saved in the
	 * Bundle and reinstalled by loadState.
	 */
	private Session remoteEntitySession;

	/**
	 * One slot per kind of operation: starting a new operation of a kind cancels the previous one
	 * in its slot, and shutdown cancels every slot. Most callbacks clear their own slot when they
	 * finish.
	 */
	private Cancelable appraisalRequest;
	private Cancelable vehiclesAtAuctionRequest;
	private Cancelable reportCardRequest;
	private Cancelable switchVinRequest;
	private Cancelable switchYmmRequest;
	private Cancelable appraisalSaveRequest;
	private Cancelable appraisalReopenRequest;
	private Cancelable appraisalCopyRequest;
	private Cancelable appraisalBumpRequest;

	/**
	 * Needed by the saving service intent and by the image handler; it is not the screen context.
	 */
	private Context applicationContext;
	
	// Whether the current appraisal was unsaved when it was loaded;
	// decides whether modified Stockwave financials are sent on save
	private boolean previouslyUnsaved = false;
	
	/**
	 * Id of the appraisal whose unsaved state previouslyUnsaved refers to; cleared once a saved
	 * version of that id arrives.
	 */
	private String cachedAppraisalId = null;
	private boolean isStockwave;
	private Financials modifiedFinancials = null;
	
	/**
	 * The isStockwave flag picks the report card endpoint and gates sending modified financials
	 * with a save.
	 */
	public AbstractAppraisalModelController(Context appContext, AppraisalApi appraisalApi, AuctionApi auctionApi, 
			                                Authenticator authenticator, boolean isStockwave) 
	{
		this.appraisalApi = appraisalApi;
		this.auctionApi = auctionApi;
		this.authenticator = authenticator;
		this.isStockwave = isStockwave;
		applicationContext = appContext;
	}

	/**
	 * A stub carries only an id, which is null for auction-vehicle loads, and a wrapper vehicle so
	 * screens have something to show until the real response arrives.
	 */
	private static Appraisal createAppraisalStub(String id, Vehicle vehicle) {
		Appraisal appraisal = new Appraisal(id, vehicle);
		appraisal.setStub(true);
		return appraisal;
	}

	/**
	 * Shared handler for every request made through AppraisalCallback. On success it applies the
	 * response, then always notifies loaded listeners with the payload, which may be null on
	 * failure. Saved listeners are called only when a request type was given. Loads by appraisal
	 * id pass null and raise no saved event, while new loads pass SILENT_SAVE.
	 */
	protected void handleApiResponse(RequestStatus status, AppraisalResponse response, RequestType requsetType){
		boolean isSuccess = (status.getApiStatus() == ApiStatus.SUCCESS);
		
		if(isSuccess){
			onAppraisalResponse(response);
			// Ends the unsaved phase once the server returns the cached appraisal with a saved
			// status. Example: cachedAppraisalId "A" with previouslyUnsaved true, and a response
			// for "A" that is no longer NOT_SAVED, resets both fields.
			if (previouslyUnsaved && response != null) {
				if(response.getAppraisal().getId().equals(cachedAppraisalId) && response.getAppraisal().getStatus() != AppraisalStatus.NOT_SAVED) {
					cachedAppraisalId = null;
					previouslyUnsaved = false;
				}
			}
		}
		
		// Runs after onAppraisalResponse so listeners observe the already updated context.
		invokeAppraisalLoadedListeners(response);
		if(requsetType != null)
			invokeAppraisalSavedListeners(isSuccess, requsetType, status, null);
	}
	
	/**
	 * Required before auction details can be inflated; until then auctions fetched by VIN are
	 * dropped without notifying listeners.
	 */
	public void setAuctionService(IAuctionSiteBinder service) {
		this.auctionService = service;
	}
	
	/**
	 * A listener added after a load gets the current response at once, so late screens don't wait
	 * for another request.
	 */
	public void addAppraisalLoadedListener(AppraisalLoadedListener listener) {
		appraisalLoadedListeners.add(listener);
		// Nothing is replayed while no response is held, for example during a load that just
		// cleared the context.
		if (getAppraisalResponse() != null) {
			listener.onAppraisalLoaded(getAppraisalResponse());
		}
	}

	private void invokeAppraisalLoadedListeners(AppraisalResponse response) {
		for (AppraisalLoadedListener listener : appraisalLoadedListeners) {
			listener.onAppraisalLoaded(response);
		}
	}

	public void removeAppraisalLoadedListener(AppraisalLoadedListener listener) {
		appraisalLoadedListeners.remove(listener);
	}	
	
	public void addAppraisalSavedListener(AppraisalSavedListener listener) {
		appraisalSavedListeners.add(listener);
	}	
	
	/**
	 * requestType, status and response are passed through unchanged; callers use null status for
	 * locally raised save notifications.
	 */
	private void invokeAppraisalSavedListeners(boolean isSuccess, AppraisalSavedListener.RequestType requestType, RequestStatus status, AppraisalSaveResponse response) {
		for (AppraisalSavedListener listener : appraisalSavedListeners) {
			listener.onAppraisalSaved(isSuccess, requestType, status, response);
		}
	}	
	
	public void removeAppraisalSavedListener(AppraisalSavedListener listener) {
		appraisalSavedListeners.remove(listener);
	}	

	/**
	 * Replays the current report card at once if one is already loaded.
	 */
	public void addUpdateReportCardListener(ReportCardLoadedListener listener) {
		reportCardListeners.add(listener);
		if (getReportCard() != null) {
			listener.onReportCardLoaded(getReportCard());
		}
	}	
	
	private void invokeReportCardLoadedListeners(ReportCard reportCard) {
		for (ReportCardLoadedListener listener : reportCardListeners) {
			listener.onReportCardLoaded(reportCard);
		}
	}	
	
	public void removeUpdateReportCardListener(ReportCardLoadedListener listener) {
		reportCardListeners.remove(listener);
	}		
	
	/**
	 * Replays the current auctions list at once if one is held, including an empty list.
	 */
	public void addVehicleAtAuctionLoadedListener(VehiclesAtAuctionLoadedListener listener) {
		vehiclesAtAuctionLoadedListeners.add(listener);
		List<VehicleAtAuction> auctions = getVehiclesAtAuction();
		if (auctions != null) {
			listener.onVehiclesAtAuctionLoaded(auctions);
		}
	}	
	
	private void invokeVehicleAtAuctionLoadedListeners(List<VehicleAtAuction> auctions) {
		for (VehiclesAtAuctionLoadedListener listener : vehiclesAtAuctionLoadedListeners) {
			listener.onVehiclesAtAuctionLoaded(auctions);
		}
	}	
	
	public void removeVehicleAtAuctionLoadedListener(VehiclesAtAuctionLoadedListener listener) {
		vehiclesAtAuctionLoadedListeners.remove(listener);
	}
	
	/**
	 * Cancels every outstanding request but leaves the context and listeners as they are; queued
	 * saves already handed to AppraisalSavingService are not covered.
	 */
	public void shutdown() {
		if (appraisalRequest != null) {
			appraisalRequest.cancel();
		}
		
		if (switchVinRequest != null) {
			switchVinRequest.cancel();
		}
		
		if (switchYmmRequest != null) {
			switchYmmRequest.cancel();
		}
		
		if (vehiclesAtAuctionRequest != null) {
			vehiclesAtAuctionRequest.cancel();
		}

		if (reportCardRequest != null) {
			reportCardRequest.cancel();
		}

		if (appraisalSaveRequest != null) {
			appraisalSaveRequest.cancel();
		}
		
		if (appraisalReopenRequest != null) {
			appraisalReopenRequest.cancel();
		}

		if (appraisalCopyRequest != null) {
			appraisalCopyRequest.cancel();
		}
		
		if (appraisalBumpRequest != null) {
			appraisalBumpRequest.cancel();
		}
	}
	
	/**
	 * Resets everything tied to the previous appraisal except the modified financials. The null
	 * session context may switch appraisalApi to the auction session; see
	 * setWorkingSessionContext.
	 */
	private void clearContext() {
		setWorkingSessionContext(null);
		controllerContext.setAppraisalResponse(null);
		controllerContext.setAppraisal(null);
		controllerContext.setAppraisalHash(null);
		controllerContext.setDirty(false);
		controllerContext.setReportCard(null);
		controllerContext.setVehiclesAtAuction(null);
		controllerContext.setVehicleAtAuctionHash(null);
		controllerContext.setAuctionListing(null);
	}
	
	/**
	 * The list item is wrapped as a Vehicle so the stub can show its title, odometer and VIN while
	 * loading.
	 */
	public void loadAppraisal(AppraisalListItem appraisalItem) {
		loadAppraisalById(appraisalItem.getId(), new AppraisalListItemWrapper(appraisalItem));
	}
	
	public void loadAppraisalById(String appraisalId, boolean refresh) {
		loadAppraisalById(appraisalId, null, refresh);
	}
	
	public void loadAppraisalByAuctionId(String auctionId) {
		loadAppraisalByAuctionVehId(auctionId);
	}
	
	/**
	 * A recent item without an id has no saved appraisal yet, so a new one is requested by its VIN
	 * instead.
	 */
	public void loadAppraisal(RecentItemListItem item) {
		AppraisalRecentItemWrapper wrappedVehicle = new AppraisalRecentItemWrapper(item);
		if (item.getItemId() != null) {
			loadAppraisalById(item.getItemId(), wrappedVehicle);
		} else {
			loadNewAppraisal(wrappedVehicle.getVin());
		}
	}
	
	public void loadAppraisal(QuickSearchAuctionVehicle vehicle) {
		QuickSearchAuctionVehicleWrapper wrappedVehicle = new QuickSearchAuctionVehicleWrapper(vehicle);
		loadNewAppraisalByAuctionVehicle(vehicle.getId(), wrappedVehicle);
	}
	
	/**
	 * The listing is stored after the load starts because loadNewAppraisalByAuctionVehicle clears
	 * the context first.
	 */
	public void loadNewAppraisal(AuctionListing listing) {
		Vehicle v = new AppraisalAuctionVehicleWrapper(listing);
		loadNewAppraisalByAuctionVehicle(listing.getId(), v);
		controllerContext.setAuctionListing(listing);
	}
	
	public void loadNewAppraisal(String vin) {
		loadNewAppraisal(vin, false);
	}
	
	/**
	 * Only the response is cleared here, so the previous appraisal and report card stay in the
	 * context until the new response replaces them.
	 */
	public void loadNewAppraisal(String vin, boolean refresh) {
		cancelAppraisalRequest();
		controllerContext.setAppraisalResponse(null);

		// Client type 0 uses the get-or-create call with a payload; any other client type uses the
		// plain VIN call with the refresh flag, which the first path does not pass.
		if(VaDroid.ClientType.CLIENT_TYPE == 0){
			AppraisalGetOrCreate requestPayload = new AppraisalGetOrCreate();
			requestPayload.setVin(vin);
			
			appraisalRequest = appraisalApi.getOrCreateNewAppraisalByVin(new AppraisalCallback(RequestType.SILENT_SAVE), requestPayload);
		}else{
			appraisalRequest = appraisalApi.getNewAppraisalByVin(new AppraisalCallback(RequestType.SILENT_SAVE), vin, refresh);
		}

	}
	
	public void loadNewAppraisal(YearMakeModel item) {
		cancelAppraisalRequest();
		controllerContext.setAppraisalResponse(null);

		// Uses the same SILENT_SAVE callback as the VIN path, so saved listeners are told when the
		// new appraisal arrives.
		appraisalRequest = appraisalApi.createAppraisalByYmm(new AppraisalCallback(RequestType.SILENT_SAVE), item);
	}
	
	private void loadAppraisalById(String appraisalId, Vehicle vehicle) {
		loadAppraisalById(appraisalId, vehicle,false);
	}
	
	/**
	 * Clears the context before installing the stub, so nothing of the previous appraisal remains
	 * visible while the load runs.
	 */
	private void loadAppraisalById(String appraisalId, Vehicle vehicle, boolean refresh) {
		clearContext();
		Appraisal tempAppraisal  = createAppraisalStub(appraisalId, vehicle);
		controllerContext.setAppraisal(tempAppraisal);
		loadAppraisalByAppraisalId(tempAppraisal.getId(), refresh);
	}
	
	/**
	 * The stub gets a null id because the appraisal id is only known after the server matches the
	 * auction vehicle.
	 */
	private void loadNewAppraisalByAuctionVehicle(String auctionVehicleId, Vehicle vehicle) {
		clearContext();
		Appraisal tempAppraisal = createAppraisalStub(null, vehicle);
		controllerContext.setAppraisal(tempAppraisal);	
		loadAppraisalByAuctionVehId(auctionVehicleId);
	}
	
	/**
	 * A save still queued or failed in AppraisalSavingService wins over the server copy, so local
	 * edits that have not reached the server are not overwritten by a fresh fetch.
	 */
	private void loadAppraisalByAppraisalId(String appraisalId, boolean refresh) {
		cancelAppraisalRequest();
		controllerContext.setAppraisalResponse(null);
		
		Appraisal savingAppraisal = AppraisalSavingService.getScheduledOrFailedAppraisalIfExist(appraisalId);
		if(savingAppraisal != null){
			handleCachedAppraisal(savingAppraisal);
		}else{
			appraisalRequest = appraisalApi.getAppraisal(new AppraisalCallback(null), appraisalId, refresh);
		}
	}
	
	/**
	 * The callback is built with checkError set to true, unlike the other loads.
	 */
	private void loadAppraisalByAuctionVehId(String auctionVehicleId) {
		cancelAppraisalRequest();
		controllerContext.setAppraisalResponse(null);
		
		appraisalRequest = auctionApi.getAppraisalByAuctionVehicle(new AppraisalCallback(RequestType.SILENT_SAVE, true), auctionVehicleId);
	}

	/**
	 * Cancels the shared slot used by loads, reopen-by-id and copy-by-id, so any of these replaces
	 * a pending one of the others.
	 */
	public void cancelAppraisalRequest() {
		if ( appraisalRequest != null ) {
			appraisalRequest.cancel();
			appraisalRequest = null;
		}
	}

	/**
	 * Unlike reopenAppraisal(), this goes through AppraisalCallback and shares the load slot, so
	 * the reopened response is applied and loaded listeners are notified by handleApiResponse.
	 */
	public Cancelable reopenAppraisal(String appraisalId) {
		cancelAppraisalRequest();
		appraisalRequest = appraisalApi.reopenAppraisal(new AppraisalCallback(RequestType.REOPEN), appraisalId);
		
		return appraisalRequest;
	}

	/**
	 * Like reopenAppraisal(String), this uses the shared load slot and cancels any pending load;
	 * copyAppraisalAsNew uses its own slot instead.
	 */
	public Cancelable copyAppraisal(String appraisalId) {
		cancelAppraisalRequest();
		appraisalRequest = appraisalApi.copyAsNewAppraisal(new AppraisalCallback(RequestType.COPY_AS_NEW), appraisalId);
		
		return appraisalRequest;
	}
	
	/**
	 * Goes through the save-queue check, so a pending local save is shown instead of the server
	 * copy.
	 */
	public void reloadAppraisalById(String id) {
		loadAppraisalByAppraisalId(id, false);
	}
	
	/**
	 * Remembers the current appraisal id and whether that appraisal was unsaved,
	 * resetting the flag when a different appraisal is shown.
	 */
	public void updateCachedAppraisalData() {
		// Uses the public getAppraisal, which prefers a copy pending in the save queue and can
		// replace the context's response as a side effect.
		Appraisal appraisal = getAppraisal();
		
		// a new appraisal is opened
		if (appraisal == null || (appraisal.getId() == null && cachedAppraisalId != null) || 
				(appraisal.getId() != null) && !appraisal.getId().equals(cachedAppraisalId) ) {
			previouslyUnsaved = false;
			cachedAppraisalId = appraisal != null ? appraisal.getId() : null;
		}
		
		// Once set, the flag stays true for the same appraisal even if its status changes later.
		// Example: switching from cached "A" to appraisal "B" resets the flag and caches "B"; if
		// "B" is NOT_SAVED the flag becomes true and stays until handleApiResponse sees "B" saved.
		if ( !previouslyUnsaved && appraisal != null ) {
			previouslyUnsaved = appraisal.getStatus() == AppraisalStatus.NOT_SAVED;
		}
	}
	
	/**
	 * Kept both in a field and in the context; only the context copy is parcelled and sent with a
	 * save. Marking the controller dirty prompts a save even when the appraisal hash is unchanged.
	 */
	public void setModifiedStockwaveFinancials(Financials modifiedFinancials)
	{
		this.modifiedFinancials = modifiedFinancials;
		controllerContext.setModifiedFinancials(modifiedFinancials);
		setDirty(true);
	}
	
	/**
	 * Financials go with a save only for Stockwave, when an appraisal is present and it was
	 * unsaved when first seen; otherwise the save intent gets null.
	 */
	private boolean sendStockwaveFinancials()
	{
		Appraisal appraisal = getAppraisal();
		return isStockwave && appraisal != null && previouslyUnsaved;
	}
	
	/**
	 * Keeps the original appraiser and salesperson of a successful response
	 * and applies the response to the controller.
	 * @param response The appraisal response
	 */
	private void onAppraisalResponse(AppraisalResponse response) {
		
		// On a null response nothing is applied and the context keeps its previous state; the
		// callers still notify their listeners afterwards.
		if (response == null) {
			Log.e(TAG, "Response is null from the server\nCowardly refusing to continue...");
		}
		else {
			// The original ids are copied before handleAppraisalResponse, which may swap in a
			// pending local copy whose ids are left as they were.
			Appraisal appraisal = response.getAppraisal();
			appraisal.setOriginalAppraiserId(appraisal.getAppraiserId());
			appraisal.setOriginalSalespersonId(appraisal.getSalespersonId());
			
			handleAppraisalResponse(response);
		}
	}
	
	/**
	 * Called right before a save request is built and right after a YMM switch is applied locally.
	 */
	protected abstract void serializeGuides();
	
	/**
	 * Installs an appraisal from the save queue without any server call. The response it uses is
	 * the one saved with it, or null if the queue has none.
	 */
	protected void handleCachedAppraisal(Appraisal cachedAppraisal){
		if (cachedAppraisal == null) {
			Log.e(TAG, "handleCachedAppraisal : null");
			return;
		}

		AppraisalResponse cachedResponse = AppraisalSavingService.getAppraisalResponseForAppraisalToSaveIfExist(cachedAppraisal.getId());
		controllerContext.setAppraisalResponse(cachedResponse);
		// The screens edit the response's appraisal (an equal copy of the cached one), so that copy
		// is the one checked for edits and saved.
		controllerContext.setAppraisal(cachedResponse != null ? cachedResponse.getAppraisal() : cachedAppraisal);
		Vehicle vehicle = controllerContext.getAppraisal().getVehicle();
		
		if(AppraisalHelper.showReportCard(appraisalApi.getEnrollment()) && vehicle != null){
			loadReportCard(vehicle);
		}
		
		// The baseline hash comes from the queued appraisal, so the context copy compares as clean
		// until the user edits it.
		controllerContext.setAppraisalHash(cachedAppraisal.hashCode());
		
		if (appraisalApi.getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS)) {
			loadVehiclesAtAuction(vehicle);
		} else {
			setNullVehicleAtAuctions();	
		}
	}

	/**
	 * Applies a server response, but a pending local save for the same id replaces the response's
	 * appraisal and, when the queue also saved a response, the whole response. After that it
	 * installs the session context, starts the report card, images and auction loads, and resets
	 * the dirty baseline.
	 */
	protected void handleAppraisalResponse(AppraisalResponse response){		
		String appraisalId = response.getAppraisal().getId();
		Appraisal cachedPendingAppraisalForAppraisalId = AppraisalSavingService.getScheduledOrFailedAppraisalIfExist(appraisalId);
		// The response variable is reassigned here, so everything below uses the queued data
		// rather than the server payload.
		if(cachedPendingAppraisalForAppraisalId != null){
			AppraisalResponse responseWithSaveData  = AppraisalSavingService.getAppraisalResponseForAppraisalToSaveIfExist(appraisalId);
			if(responseWithSaveData!=null){
				response = responseWithSaveData;
			}
			response.setAppraisal(cachedPendingAppraisalForAppraisalId);
		}
		
		controllerContext.setAppraisalResponse(response);
		controllerContext.setAppraisal(response.getAppraisal());
		
		// May install a new session for later calls; applyImages below reads that session's
		// context.
		setWorkingSessionContext(response.getNewSessionContext());
		
		Vehicle vehicle = controllerContext.getAppraisal().getVehicle();	
		
		if( AppraisalHelper.showReportCard(appraisalApi.getEnrollment()) && vehicle != null){
			loadReportCard(vehicle);
		}

		if(response.getImages()!= null){
			applyImages(response.getImages(), response.getAppraisal().getId());
		}
		
		Appraisal appraisal = controllerContext.getAppraisal();
		// The hash is taken after any substitution above, so a queued copy becomes the clean
		// baseline.
		controllerContext.setAppraisalHash(appraisal.hashCode());
		// Switch responses are flagged with setSwitch(true) by their callbacks, so a VIN or YMM
		// switch leaves the controller dirty until it is saved.
		controllerContext.setDirty(response.isSwitch());
		
		if (appraisalApi.getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS)) {
			loadVehiclesAtAuction(vehicle);
		} else {
			setNullVehicleAtAuctions();	
		}
	}
	
	/**
	 * Hands the server's image list to ImageOperationHandler as the original set for this
	 * appraisal, keyed by id and the current session context.
	 */
	private void applyImages(ImageSet imageSet, String appraisalId){
		if(imageSet != null){
			new ImageOperationHandler(appraisalId, ImageType.APPRAISAL_IMAGE, appraisalApi.getSession().getContext())
			.setOriginalImageSet(applicationContext, imageSet.getImages());
		}
	}
	
	/**
	 * A new context is wrapped around the authenticator's session. With no context, a previously
	 * installed remote session makes appraisalApi fall back to the auction API's session. With
	 * neither, the session is left unchanged. The chosen session is remembered so saveState can
	 * persist it.
	 */
	private void setWorkingSessionContext(SessionContext context) {
		Session session = null;
		
		if (context != null) {
			session = new Session(authenticator.getSession(), context);
		} 
		else if (remoteEntitySession != null) {
			session = auctionApi.getSession();
		}
		
		if (session != null) {
			appraisalApi.setSession(session);
			remoteEntitySession = session;
		}
	}

	/**
	 * Returns false without a request when the enrollment hides report cards or no appraisal is
	 * loaded.
	 */
	public boolean reloadReportCard() {
		boolean isReloaded = false;
		if( AppraisalHelper.showReportCard(appraisalApi.getEnrollment()) && controllerContext.getAppraisal() != null){
			loadReportCard(controllerContext.getAppraisal().getVehicle());
			isReloaded = true;
		}
		return isReloaded;
	}
	
	/**
	 * Clears the stored card before the request so getReportCard returns null while a reload runs.
	 */
	private void loadReportCard(Vehicle vehicle) {
		if (reportCardRequest != null) {
			reportCardRequest.cancel();
		}
		
		controllerContext.setReportCard(null);

		ApiCallback<ReportCard> reportCardCallback = new ApiCallback<ReportCard>() {
			@Override
			public void onResponse(RequestStatus status, ReportCard responderPayload) {
				if ( ApiStatus.SUCCESS == status.getApiStatus() ) {
					controllerContext.setReportCard(responderPayload);
				}
				// Listeners are called on failure too, with whatever payload the failed call
				// produced, while the stored card stays null.
				invokeReportCardLoadedListeners(responderPayload);
			}};

		// Stockwave controllers use the vehicle-based endpoint; all others use the default one.
		reportCardRequest = isStockwave ?
							appraisalApi.getUpdatedReportCardByVehicle(reportCardCallback, vehicle) :
							appraisalApi.getUpdatedReportCard(reportCardCallback, vehicle);
	}
	
	/**
	 * A vehicle without a VIN gets an empty auctions list instead of a request. The vehicle must
	 * not be null, since its VIN is read first.
	 */
	private void loadVehiclesAtAuction(Vehicle vehicle) {
		String vin = vehicle.getVin();
		if ( vin != null ) {
			ApiCallback<List<VehicleAtAuction>> callback = new ApiCallback<List<VehicleAtAuction>>() {
				@Override
				public void onResponse(RequestStatus reqStatus, List<VehicleAtAuction> responderPayload) {
					// Cleared before inflating, because inflateVehiclesAtAuction cancels a
					// non-null slot and would otherwise cancel this finished request.
					vehiclesAtAuctionRequest = null;
					if ( 	responderPayload != null ) {
						inflateVehiclesAtAuction(responderPayload);
					} else {
						setNullVehicleAtAuctions();
					}
				}
			};

			vehiclesAtAuctionRequest = appraisalApi.getVehiclesAtAuction(callback, vin);
		} else {
			// Same outcome as a failed or empty fetch: an empty list becomes the clean baseline
			// and listeners get the empty list if the auction service is bound.
			setNullVehicleAtAuctions();
		}
	}

	/**
	 * Fills in the given vehicles at auction with details from the auction service.
	 */
	private void inflateVehiclesAtAuction(List<VehicleAtAuction> auctions) {
		// Returns before any cancel, store or notify, so with no bound service neither the context
		// nor listeners hear about fetched auctions.
		if ( auctionService == null ) {
			return;
		}
		
		// Cancel any previous calls.
		if (vehiclesAtAuctionRequest != null) {
			vehiclesAtAuctionRequest.cancel();
		}
		
		// Not reached from the shown callers, which pass non-null lists.
		if (auctions == null) {
			setNullVehicleAtAuctions();
			return;
		}
		
		try {
			// The auction service fills in details asynchronously and its callback replaces the
			// stored list. An empty list skips the service and is passed to listeners as is,
			// without touching the context.
			if(auctions.size() > 0){						
				vehiclesAtAuctionRequest = auctionService.inflateVehiclesAtAuction(
						appraisalApi.getEnrollment().getEntity(), auctions, 
						new AuctionService.ServiceCallback(){
							@Override
							public void onResult(boolean isSuccess, Object results) {
								// The slot is cleared first so a later call doesn't cancel an
								// already finished request.
								vehiclesAtAuctionRequest = null;
								List<VehicleAtAuction> items;
								if(results != null){
									items = (List<VehicleAtAuction>)results;
								} else {
									items = new ArrayList<VehicleAtAuction>(0);
								}
								// The list and its hash are stored together, so isDirty treats
								// freshly inflated auctions as unchanged; a null result is stored
								// as an empty list.
								controllerContext.setVehiclesAtAuction(items);
								controllerContext.setVehicleAtAuctionHash(items.hashCode());
								invokeVehicleAtAuctionLoadedListeners(items);
							}
						});
			}else{
				invokeVehicleAtAuctionLoadedListeners(auctions);
			}
		} catch (RemoteException e) {
			// The context keeps its previous list, but listeners receive null to signal the
			// failure.
			Log.e(TAG, "Error inflating Vehicles at Auction", e);
			invokeVehicleAtAuctionLoadedListeners(null);
		}
	}
	
	/**
	 * Example: with no VIN, the context gets an empty list whose hash becomes the baseline; then
	 * inflateVehiclesAtAuction passes the empty list straight to listeners if the service is
	 * bound.
	 */
	private void setNullVehicleAtAuctions() {
		List<VehicleAtAuction> auctions = new ArrayList<VehicleAtAuction>(0);
		controllerContext.setVehiclesAtAuction(auctions);
		controllerContext.setVehicleAtAuctionHash(auctions.hashCode());
		inflateVehiclesAtAuction(auctions);
	}
	
	/**
	 * Save appraiser with a particular bump value
	 */
	public Cancelable bumpAppraisal(final AppraisalBump bump) {
		// Without a loaded response it returns a do-nothing Cancelable rather than null, unlike
		// the other operations, so callers can always call cancel.
		if (controllerContext.getAppraisalResponse() == null) {
			return new Cancelable() {
				@Override
				public void cancel() {
				}
			};
		}
		
		if (appraisalBumpRequest != null) {
			appraisalBumpRequest.cancel();
		}
		ApiCallback<Void> callback = new ApiCallback<Void>() {
			@Override
			public void onResponse(RequestStatus status, Void responderPayload) {
				appraisalBumpRequest = null;
				boolean isSuccess = ApiStatus.SUCCESS == status.getApiStatus();
				if (isSuccess) {
					// Only the local value changes on success; the stored hash is not reset.
					controllerContext.getAppraisal().setValue(bump.getNewValue());
				}
				invokeAppraisalSavedListeners(isSuccess, 
										AppraisalSavedListener.RequestType.BUMP,
										status,
										null);
			}
		};
		// Sent immediately, not queued through AppraisalSavingService.
		appraisalBumpRequest = appraisalApi.bumpAppraisal(callback, bump, controllerContext.getAppraisal().getId());
		return appraisalBumpRequest;
	}

	/**
	 * Synchronized so two saves can't interleave building and enqueuing requests. Does nothing
	 * while no response is loaded. Non-silent saves notify saved listeners with SAVE and a null
	 * status before the work is queued. The outcome arrives later through onAppraisalSaveResult.
	 */
	public synchronized void saveAppraisal(List<String> list, List<AuctionFavorite> favs, boolean slientSave) {
		AppraisalResponse resposne = controllerContext.getAppraisalResponse();
		if (resposne == null) {
			return;
		}	
		
		if ( appraisalSaveRequest != null)
		{
			appraisalSaveRequest.cancel();
		}
		
		// Must run before createSaveRequest so whatever the subclass writes is part of the
		// request.
		serializeGuides();
		
		AppraisalSaveRequest appraisalRequest = createSaveRequest(list, favs);
		SessionContext sessionCtx = appraisalApi.getSession().getContext();
		Intent intent;
		
		if(!slientSave){
			invokeAppraisalSavedListeners(true, AppraisalSavedListener.RequestType.SAVE, null, null);
		}
		
		// The first matched KBB ICO offer is attached only when KbbIcoHelper allows it and the
		// response carries at least one matched offer.
		if(KbbIcoHelper.shouldAllowProvisionKbbIcoPoc() && resposne.getKbbIcoOfferData()!=null 
				&& resposne.getKbbIcoOfferData().getMatchedOffers()!=null
				&& !resposne.getKbbIcoOfferData().getMatchedOffers().isEmpty()){
			KbbIcoOffer checkBoxKbbIcoOffer = resposne.getKbbIcoOfferData().getMatchedOffers().get(0);	
			appraisalRequest.setKbbIcoOffer(checkBoxKbbIcoOffer);
		}
		
		// The response goes into the intent too, so the queue can hand it back through
		// getAppraisalResponseForAppraisalToSaveIfExist while the save is pending.
		intent = AppraisalSavingService.getSaveAppraisalIntent(applicationContext, appraisalRequest,
				sessionCtx, resposne, sendStockwaveFinancials() ? controllerContext.getModifiedFinancials() : null, slientSave);

		AppraisalSavingService.enqueueWork(applicationContext, intent);
	}
	
	/**
	 * Create the AppraisalSaveRequest for this
	 * appraisal that will be saved
	 */
	private AppraisalSaveRequest createSaveRequest(List<String> list,List<AuctionFavorite> favs) {
		// Sends the context's appraisal object itself, not the possibly queued copy from
		// getAppraisal. Favorites are set only for a non-empty list, so null and empty both leave
		// the request's default.
		AppraisalSaveRequest appraisalRequest = new AppraisalSaveRequest();
		Appraisal appraisal = controllerContext.getAppraisal();
		appraisalRequest.setAppraisal(appraisal);
		appraisalRequest.setAdditionalUsersToNotify(list);
		appraisalRequest.setLeaseReturn(appraisal.getIsLeaseReturn());
		
		if(favs != null && !favs.isEmpty()){
			appraisalRequest.setFavorites(favs);
		}
		
		return appraisalRequest;
	}	
	
	/**
	 * Called with the saving service's result. Blocking saves notify saved listeners with the save
	 * response first. The rest runs only when the result belongs to the appraisal shown now, so a
	 * late result for another appraisal cannot change it.
	 */
	public void onAppraisalSaveResult(AppraisalSavingService.AppraisalSaveResult result){
		Appraisal appraisal = controllerContext.getAppraisal();
		
		if(result.blockWhileSave){
			invokeAppraisalSavedListeners(true, AppraisalSavedListener.RequestType.SAVE, null, result.response);
		}
		
		if(result.response == null || !result.appraisal.getId().equals(appraisal.getId())){
			return;
		}
		
		// Keeps the local row version in step with the server's, so the next save sends the
		// current version.
		if(result.response.getNewRecordRowVersion() != null){
			appraisal.setRowVersion(result.response.getNewRecordRowVersion());
		}
		
		if(result.response.getStatus()!= result.appraisal.getStatus()){
			appraisal.setStatus(result.response.getStatus());
		}
		
		// The local timestamp is used as last-modified because the save response is not read for
		// one here.
		appraisal.setLastModified(new Date(System.currentTimeMillis()));
		controllerContext.setAppraisal(appraisal);
		// The baseline comes from the appraisal that was sent, so edits made after the save was
		// queued still count as dirty.
		controllerContext.setAppraisalHash(result.appraisal.hashCode());
	}
	
	/**
	 * Returns null without a loaded response. On success the reopened response is applied and
	 * loaded listeners are notified before the REOPEN saved event; on failure only the saved event
	 * fires.
	 */
	public Cancelable reopenAppraisal() {
		if (controllerContext.getAppraisalResponse() == null) {
			return null;
		}
		
		if (appraisalReopenRequest != null) {
			appraisalReopenRequest.cancel();
		}
		ApiCallback<AppraisalResponse> callback = new ApiCallback<AppraisalResponse>() {
			@Override
			public void onResponse(RequestStatus status, AppraisalResponse responderPayload) {
				appraisalReopenRequest = null;
				boolean isSuccess = ApiStatus.SUCCESS == status.getApiStatus();
				if (isSuccess) {
					onAppraisalResponse(responderPayload);
					invokeAppraisalLoadedListeners(responderPayload);
				}
				invokeAppraisalSavedListeners(isSuccess, 
										AppraisalSavedListener.RequestType.REOPEN,
										status,
										null);
			}
		};
		appraisalReopenRequest = appraisalApi.reopenAppraisal(callback, controllerContext.getAppraisal().getId());
		return appraisalReopenRequest;
	}	
	
	/**
	 * Sets the appraisal to COMPLETED and writes the HQ answer before the request, so the screens
	 * show the final state at once. On failure the callback restores the captured status and HQ
	 * values. Example: a NOT_SAVED appraisal shows COMPLETED during the call and returns to
	 * NOT_SAVED if the call fails.
	 */
	public Cancelable finalizeAppraisal(final String bumpContext, final Double inventoryListPrice, final String inventoryStockNumber, final Boolean accepted, final String notes) {
		if (controllerContext.getAppraisalResponse() == null) {
			return null;
		}
		
		if ( appraisalSaveRequest != null) {
			appraisalSaveRequest.cancel();
		}
		
		// Captured before the local change so the failure path can restore it.
		final AppraisalStatus originalStatus = controllerContext.getAppraisal().getStatus();
		
		// saving prev values for HQ before updating the appraisal with latest info
		final AppraisalHQData data = controllerContext.getAppraisal().getHqAppraisalData();
		final Boolean prevHqAccepted = (data == null ? null : data.getAccepted()); 
		final String prevHqReason = (data == null ? null : data.getAcknowledgedNotes()); 
		
		// set the latest values
		controllerContext.getAppraisal().setStatus(AppraisalStatus.COMPLETED);
		if (data != null) {
			controllerContext.getAppraisal().getHqAppraisalData().setAccepted(accepted);
			controllerContext.getAppraisal().getHqAppraisalData().setAcknowledgedNotes(notes);
		}
		
		final AppraisalSaveRequest saveRequest = createFinalizeRequest(bumpContext, inventoryListPrice, inventoryStockNumber);
		
		// Chosen from the built request, so a stock number switches the event type to
		// CREATE_INVENTORY.
		final AppraisalSavedListener.RequestType requestType = 
				 (saveRequest.getCreateInventory() != null) ? 
					 AppraisalSavedListener.RequestType.CREATE_INVENTORY : 
					 AppraisalSavedListener.RequestType.FINALIZE;

		ApiCallback<AppraisalSaveResponse> callback = new ApiCallback<AppraisalSaveResponse>() {
			@Override
			public void onResponse(RequestStatus status, AppraisalSaveResponse responderPayload) {
				appraisalSaveRequest = null;
				
				boolean isSuccess = (status.getApiStatus() == ApiStatus.SUCCESS) ;
				// Success leaves the local COMPLETED status in place and does not reload the
				// appraisal or reset the hash.
				if (!isSuccess) {
					controllerContext.getAppraisal().setStatus(originalStatus);
					if ( data != null ) {
						data.setAccepted(prevHqAccepted);
						data.setAcknowledgedNotes(prevHqReason);
					}
				}
		
				invokeAppraisalSavedListeners(isSuccess, 
										requestType,
										status,
										responderPayload);
			}
		};

		appraisalSaveRequest = appraisalApi.saveAppraisal(callback, saveRequest);
		return appraisalSaveRequest;
	}
	
	/**
	 * isBump is true exactly when a bump reason is given. An inventory entry is added only with a
	 * stock number; the list price may be null.
	 */
	private AppraisalSaveRequest createFinalizeRequest(String bumpReason, Double listPrice, String stockNumber) {
	
		AppraisalSaveRequest appraisalRequest = new AppraisalSaveRequest();
		appraisalRequest.setAppraisal(controllerContext.getAppraisal());
		appraisalRequest.setLeaseReturn(controllerContext.getAppraisal().getIsLeaseReturn());
		appraisalRequest.setIsBump(bumpReason != null);
		appraisalRequest.setBumpReason(bumpReason);
		
		if (stockNumber != null) {
			AppraisalInventoryRequest createInventory = new AppraisalInventoryRequest();
			createInventory.setListPrice(listPrice);
			createInventory.setStockNumber(stockNumber);
			appraisalRequest.setCreateInventory(createInventory);
		}
		
		return appraisalRequest;
	}
	
	/**
	 * Returns null without a loaded response, and also when the new YMM matches the vehicle,
	 * because the slot was just cleared and no request is made.
	 */
	public Cancelable switchAppraisalYmm(YearMakeModel newYmm) {
		if (controllerContext.getAppraisalResponse() == null) {
			return null;
		}
		
		if (switchYmmRequest != null) {
			switchYmmRequest.cancel();
			switchYmmRequest = null;
		}
		
		// The vehicle is changed locally before the request so screens and serializeGuides see the
		// new YMM; the callback restores the old values on failure.
		if (!newYmm.isSame(controllerContext.getAppraisal().getVehicle())) {
			// The returned snapshot is captured by the callback and is its only record of the
			// previous YMM.
			final YearMakeModel oldYmm = switchVehicleYmm(newYmm);
			serializeGuides();
			ApiCallback<AppraisalResponse> callback = new ApiCallback<AppraisalResponse>() {
				@Override
				public void onResponse(RequestStatus status, AppraisalResponse responderPayload) {
					switchYmmRequest = null;
					boolean isSuccess = ApiStatus.SUCCESS == status.getApiStatus();
					if (isSuccess) {
						// Marking the response as a switch makes handleAppraisalResponse leave the
						// controller dirty.
						responderPayload.setSwitch(true);
						onAppraisalResponse(responderPayload);
						invokeAppraisalLoadedListeners(responderPayload);
					} else {
						// An error while switching YMM, revert the values.
						if ( controllerContext != null && controllerContext.getAppraisal() != null ) {
							VehicleDC vehicle = controllerContext.getAppraisal().getVehicle();
							if (  vehicle != null ) {
								vehicle.setModelYear(oldYmm.getYear());
								vehicle.setMake(oldYmm.getMake());
								vehicle.setModel(oldYmm.getModel());
								vehicle.setSeries(oldYmm.getSeries());
							}
						}
					}
					
					invokeAppraisalSavedListeners(	isSuccess, 
													AppraisalSavedListener.RequestType.SWITCH_YMM,
													status,
													null);
				}
			};
			
			switchYmmRequest = appraisalApi.switchAppraisalYmm(callback, controllerContext.getAppraisal(), 
														newYmm.getYear(), newYmm.getMake(), newYmm.getModel(), 
														newYmm.getSeries());
		}
		// Holds the new request, or null when nothing was sent.
		return switchYmmRequest;
	}

	/**
	 * Copies year, make, model and series out of the vehicle before overwriting them, and returns
	 * the old values. The appraisal must have a vehicle.
	 */
	private YearMakeModel switchVehicleYmm(YearMakeModel newYmm) {
		
		VehicleDC vehicle = controllerContext.getAppraisal().getVehicle();
		
		YearMakeModel oldYmm = new YearMakeModel();
		oldYmm.setYear(vehicle.getModelYear());
		oldYmm.setMake(vehicle.getMake());
		oldYmm.setModel(vehicle.getModel());
		oldYmm.setSeries(vehicle.getSeries());
		
		vehicle.setModelYear(newYmm.getYear());
		vehicle.setMake(newYmm.getMake());
		vehicle.setModel(newYmm.getModel());
		vehicle.setSeries(newYmm.getSeries());
		
		return oldYmm;
	}
	
	/**
	 * Returns null without a loaded response. Unlike the YMM switch, nothing is changed locally
	 * before the call, so a failure needs no rollback.
	 */
	public Cancelable switchAppraisalVin(final String newVin) {
		if (controllerContext.getAppraisalResponse() == null) {
			return null;
		}
		
		if (switchVinRequest != null) {
			switchVinRequest.cancel();
		}
		
		ApiCallback<AppraisalResponse> callback = new ApiCallback<AppraisalResponse>() {
			@Override
			public void onResponse(RequestStatus status, AppraisalResponse responderPayload) {
				switchVinRequest = null;
				boolean isSuccess = ApiStatus.SUCCESS == status.getApiStatus();
				if (isSuccess) {
					// As with the YMM switch, the switched response becomes dirty until saved.
					responderPayload.setSwitch(true);
					onAppraisalResponse(responderPayload);
					invokeAppraisalLoadedListeners(responderPayload);
				}
				invokeAppraisalSavedListeners(isSuccess, 
										AppraisalSavedListener.RequestType.SWITCH_VIN,
										status,
										null);
			}
		};
		switchVinRequest =  appraisalApi.switchAppraisalVin(callback, controllerContext.getAppraisal(), newVin);
		return switchVinRequest;
	}

	/**
	 * Uses its own slot and callback, so unlike copyAppraisal(String) it does not cancel a pending
	 * load.
	 */
	public Cancelable copyAppraisalAsNew() {
		if (controllerContext.getAppraisalResponse() == null) {
			return null;
		}
		
		if (appraisalCopyRequest != null) {
			appraisalCopyRequest.cancel();
		}
		
		// The id is read before the request so the copy source stays fixed even if the context
		// changes meanwhile.
		final String prevAppraisalId = controllerContext.getAppraisal().getId();
		ApiCallback<AppraisalResponse> callback = new ApiCallback<AppraisalResponse>() {
			@Override
			public void onResponse(RequestStatus status, AppraisalResponse responderPayload) {
				appraisalCopyRequest = null;
				boolean isSuccess = ApiStatus.SUCCESS == status.getApiStatus();
				if (isSuccess) {
					onAppraisalResponse(responderPayload);
					invokeAppraisalLoadedListeners(responderPayload);
				}
				invokeAppraisalSavedListeners(isSuccess, 
										 AppraisalSavedListener.RequestType.COPY_AS_NEW, 
										 status, null);
			}
		};
		appraisalCopyRequest =  appraisalApi.copyAsNewAppraisal(callback, prevAppraisalId);
		return appraisalCopyRequest;
	}	
	
	/**
	 * Prefers a copy pending in the save queue. In that case it also swaps the context's response
	 * for the queued one, which may be null, so calling a getter changes state. Otherwise it
	 * returns the response's appraisal, or the stub while no response is held.
	 */
	public Appraisal getAppraisal()	{
		Appraisal savingAppraisal = null;
		if(controllerContext.appraisal != null){
			savingAppraisal = AppraisalSavingService.getScheduledOrFailedAppraisalIfExist(controllerContext.appraisal.getId());
		}
		if(savingAppraisal != null){
			AppraisalResponse responseWithSaveData  = AppraisalSavingService.getAppraisalResponseForAppraisalToSaveIfExist(controllerContext.appraisal.getId());
			controllerContext.setAppraisalResponse(responseWithSaveData);			
			return savingAppraisal;
		}
		
		// Reads the appraisal field directly so the stub is returned during a load.
		return (controllerContext.getAppraisalResponse() != null) ? 
				controllerContext.getAppraisalResponse().getAppraisal() : 
				controllerContext.appraisal;
	}

	/**
	 * Dirty when the explicit flag is set, the appraisal's hash differs from the baseline, or the
	 * auctions list's hash differs from its baseline. Example: baseline 123, and an edit that
	 * changes the hash to 456, makes it dirty. No appraisal at all always reports clean.
	 */
	public boolean isDirty() {
		Appraisal appraisal = controllerContext.getAppraisal();
		if(appraisal == null){
			return false;
		}
		// While only a stub is held the baseline hash is null, so ObjectUtils.equals returns false
		// and the appraisal counts as dirty.
		boolean isAppraisalDirty = !ObjectUtils.equals(appraisal.hashCode(), controllerContext.getAppraisalHash());
		
		boolean isAuctionVehicleDirty = false;
		if (controllerContext.getVehiclesAtAuction() != null) {
				isAuctionVehicleDirty = !ObjectUtils.equals(controllerContext.getVehiclesAtAuction().hashCode(), 
						controllerContext.getVehicleAtAuctionHash());
		}
		
		// The explicit flag covers changes the hashes can't see, such as modified financials and
		// switches.
		return controllerContext.isDirty() || isAppraisalDirty || isAuctionVehicleDirty;
	}

	public void setDirty(boolean value) {
		controllerContext.setDirty(value);
	}
	
	public AppraisalResponse getAppraisalResponse() {
		return controllerContext.getAppraisalResponse();
	}
	
	public ReportCard getReportCard() {
		return controllerContext.getReportCard();
	}
	
	public List<VehicleAtAuction> getVehiclesAtAuction() {
		return controllerContext.getVehiclesAtAuction();
	}

	public Session getSession() {
		return appraisalApi.getSession();
	}
	
	public ImageSet getImageSet(){
		return (controllerContext.getAppraisalResponse() != null) ? 
				controllerContext.getAppraisalResponse().getImages() : null;
	}
	
	public AuctionListing getAuctionListing(){
		return controllerContext.getAuctionListing();
	}
	
	/**
	 * The context is compressed into a byte array under one key, and the remote session is stored
	 * separately.
	 */
	public void saveState(Bundle bundle) {
		bundle.putByteArray(KEY_APPRAISAL_CONTEXT, ParcelableHelper.compressToBytes(controllerContext));
		bundle.putParcelable(KEY_REMOTE_SESSION, remoteEntitySession);
		ErrorResearchUtil.reportNewBundleEvent("AppraisalModelControlle: saveState", bundle);
	}

	/**
	 * Replaces the context with the restored one, then re-establishes what lives outside it: the
	 * API session, listener notifications, images, and the report card and auctions, which are
	 * replayed if stored or refetched if missing. Listeners should be registered before this call
	 * to receive the replays.
	 */
	public void loadState(Bundle savedState) {
		controllerContext = (AppraisalControllerContext) ParcelableHelper.decompressFromBytes(savedState.getByteArray(KEY_APPRAISAL_CONTEXT));
		remoteEntitySession = savedState.getParcelable(KEY_REMOTE_SESSION);
		
		// A missing or undecodable context leaves the field null, and only the remote session is
		// restored.
		if ( controllerContext != null) {			
			if ( controllerContext.getAppraisalResponse() != null ) {
				AppraisalResponse response =  controllerContext.getAppraisalResponse();
				Vehicle vehicle = controllerContext.getAppraisal().getVehicle();
				// Run before images are applied, because applyImages reads the session context
				// from appraisalApi.
				setWorkingSessionContext(response.getNewSessionContext());
				invokeAppraisalLoadedListeners(response);
				applyImages(response.getImages(), response.getAppraisal().getId());
				
				boolean isReportCardVisible = AppraisalHelper.showReportCard(appraisalApi.getEnrollment());
				if (controllerContext.getReportCard() != null) {
					invokeReportCardLoadedListeners(controllerContext.getReportCard());
				} else if ( isReportCardVisible && vehicle != null) {
					loadReportCard(vehicle);
				}
				
				boolean hasMobileAuctions = appraisalApi.getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS);
				// Stored auctions are passed through inflateVehiclesAtAuction again, which
				// re-requests details and resets the stored list when the service is bound.
				if (controllerContext.getVehiclesAtAuction() != null) {
					inflateVehiclesAtAuction(controllerContext.getVehiclesAtAuction());	
				} else if ( hasMobileAuctions && vehicle != null ) {
					loadVehiclesAtAuction(vehicle);
				}
			}
		}
		
		// Reinstalls the saved session even when no context was restored, so calls after
		// recreation use the same session.
		if ( remoteEntitySession != null ) {
			appraisalApi.setSession(remoteEntitySession);
		}
	}
		
	/**
	 * Presents a list item as a Vehicle for the stub; setters write through to the list item, so
	 * edits made before the load finishes change the list item.
	 */
	private static class AppraisalListItemWrapper extends Vehicle{
		private AppraisalListItem listItem;
		private AppraisalListItemWrapper(AppraisalListItem item)
		{
			listItem = item;
		}
		@Override
		public String getVehicleTitle() {
			return listItem.getVehicleTitle();
		}
		@Override
		public Integer getOdometer() {
			return listItem.getOdometer();
		}
		@Override
		public String getVin() {
			return listItem.getVin();
		}
		@Override
		public void setVin(String vin) {
			listItem.setVin(vin);
		}
		@Override
		public void setOdometer(Integer odometer) {
			listItem.setOdometer(odometer);
		}	
	
	}
	
	/**
	 * Same pass-through adapter for a quick-search auction vehicle; writes go to the wrapped
	 * object.
	 */
	private static class QuickSearchAuctionVehicleWrapper extends Vehicle{
		private QuickSearchAuctionVehicle veh;
		
		private QuickSearchAuctionVehicleWrapper(QuickSearchAuctionVehicle v){
			this.veh = v;
		}
		
		@Override
		public String getVehicleTitle() {
			return veh.getVehicleTitle();
		}

		@Override
		public Integer getOdometer() {
			return veh.getOdometer();
		}

		@Override
		public String getVin() {
			return veh.getVin();
		}

		@Override
		public void setVin(String vin) {
			veh.setVin(vin);
		}

		@Override
		public void setOdometer(Integer odometer) {
			veh.setOdometer(odometer);
		}
		
	}

	/**
	 * Exposes only title and VIN of a recent item, and the VIN setter writes through to it.
	 */
	private static class AppraisalRecentItemWrapper extends Vehicle {
		private RecentItemListItem recentItem;
		
		public AppraisalRecentItemWrapper(RecentItemListItem item) {
			recentItem = item;
		}
		
		@Override
		public String getVehicleTitle() {
			return recentItem.getVehicleTitle();
		}

		@Override
		public String getVin() {
			return recentItem.getVin();
		}

		@Override
		public void setVin(String vin) {
			recentItem.setVin(vin);
		}
	}

	
	/**
	 * Auction listings yield no VIN here, and setVin ignores its argument, so code reading the
	 * stub's VIN gets null until the real response arrives.
	 */
	private static class AppraisalAuctionVehicleWrapper extends Vehicle{
		private AuctionListing auctionVehicle;
		
		public AppraisalAuctionVehicleWrapper(AuctionListing auctionVehicle) {
			this.auctionVehicle = auctionVehicle;
		}

		@Override
		public String getVehicleTitle() {
			// Prefers the inherited getYMMSSD() value and falls back to the listing's title when
			// that value is null or empty.
			return (!TextUtils.isEmpty(getYMMSSD()) ? getYMMSSD() : auctionVehicle.getVehicleTitle());
		}

		@Override
		public String getVin() {
			return null;
		}

		@Override
		public void setVin(String vin) {
		}
		
	}
		
	/**
	 * The callback for every request made through the shared appraisalRequest slot.
	 * triggerTypeOnLoad is forwarded to handleApiResponse and decides whether saved listeners also
	 * hear about the load.
	 */
	private class AppraisalCallback implements ApiCallback<AppraisalResponse> {
		
		private RequestType triggerTypeOnLoad = null;
		boolean checkError = false;
		
		public AppraisalCallback(RequestType onLoadType, boolean checkError) {
			triggerTypeOnLoad = onLoadType;
			this.checkError = checkError;
		}
		public AppraisalCallback(RequestType onLoadType) {
			this(onLoadType, false);
		}
		
		@Override
		public void onResponse(RequestStatus status,
				AppraisalResponse responderPayload) {					
			// Cleared before handling so cancelAppraisalRequest, called from a listener or a new
			// load, doesn't cancel a finished request.
			appraisalRequest = null;
			handleApiResponse(status, responderPayload, triggerTypeOnLoad);
		}
	}
	
}
