/*
 * Hosts the appraisal editor fragment and drives an appraisal model controller through loading,
 * auto-saving, saving, bumping, finalizing, reopening and copying one appraisal, while keeping an
 * auction context (selection, vehicle list, current vehicle, filters) fed by a bound auction
 * service. Static newIntent factories stamp an action plus extras; onCreate builds the model and
 * its listeners, binds the service and lets onHandleIntent dispatch on the action to an open or
 * new method, which asks the model to load and then attaches the editor fragment. Model results
 * return through inner listener classes that show errors, run queued save-success runnables and
 * set the activity result. Instance state is parked in the application under a timestamp key, and
 * save results, image changes and saving-service broadcasts arrive through the event bus and a
 * broadcast receiver.
 */
package com.oblato.vadroid.appraisal.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.activity.AbstractEditorActivity;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.appraisal.AuctionContext;
import com.oblato.vadroid.appraisal.fragment.AppraisalEditorFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalEditorFragmentCallbacks;
import com.oblato.vadroid.appraisal.fragment.ImageSetFragment;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.appraisal.save.AppraisalSavingService;
import com.oblato.vadroid.auction.AuctionListType;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment;
import com.oblato.vadroid.auction.model.AuctionListParameters;
import com.oblato.vadroid.auction.service.AuctionService;
import com.oblato.vadroid.auction.service.IAuctionSiteBinder;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.gen.appraisals.AppraisalDC;
import com.oblato.vadroid.gen.inventory.InventoryVehicleResponseDC;
import com.oblato.vadroid.images.services.ImageOperationHandler;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.kbbico.KbbIcoHelper;
import com.oblato.vadroid.model.ErrorType;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalBump;
import com.oblato.vadroid.model.appraisals.AppraisalCentralizedStatus;
import com.oblato.vadroid.model.appraisals.AppraisalHQData;
import com.oblato.vadroid.model.appraisals.AppraisalListItem;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSaveResponse;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.CustomAuctionLane;
import com.oblato.vadroid.model.auctions.QuickSearchAuctionVehicle;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.kbbico.KbbIcoFunnelResponse;
import com.oblato.vadroid.model.manheim.gfb.GfbForm;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.omni.OmniAuctionListing;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.stocking.AuctionFavorite;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.YearMakeModel;
import com.oblato.vadroid.model.vehiclematch.AppraisalMatch;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.NetworkErrorUtil;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.AuctionListingHelper;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.util.DeepLinkManager;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.view.TextInputDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract activity which handles showing Appraisals using the
 * {@link com.oblato.vadroid.appraisal.fragment.AppraisalEditorFragment}.
 * The reason for the abstract class is so that different Activities can handle
 * different Intent actions (such as opening by id, lookup, etc), yet still maintain
 * an instance of {@link AbstractAppraisalModelController}. It also manages all
 * interactions with the AuctionService as belongs with the appraisal editor.
 */
public abstract class AbstractAppraisalEditorActivity extends AbstractEditorActivity
		implements AppraisalEditorFragmentCallbacks, ServiceConnection {
    /**
     * TAG also prefixes most extra keys and action strings below, which keeps them distinct from
     * extras that other screens put in the same intents.
     */
    public static final String TAG = "AbstractAppraisalEditor";

    /**
     * KEY_AUCTION_ID holds a bare auction listing id, which onHandleIntent reads only when no
     * parcelled listing was put under KEY_AUCTION_LISTING.
     */
    protected static final String KEY_ID = TAG + "_ID";
    protected static final String KEY_VIN = TAG + "_VIN";
    protected static final String KEY_OFFER_ID = TAG + "_OFFER_ID";
    protected static final String KEY_AUCTION_ID = TAG + "_AUCTION_VEHICLE_ID";
    protected static final String KEY_ALLOW_INVENTORY = TAG + "_ALLOW_INVENTORY";
	protected static final String KEY_BUY_NOW_PRICE = TAG + "_BUY_NOW_PRICE";
    protected static final String KEY_AUCTION_PROVIDER_ID = TAG + "_KEY_AUCTION_PROVIDER_ID";
    private static final String KEY_APPRAISERS_TO_NOTIFY = TAG + "_APPRAISERS_TO_NOTIFY";
	/**
	 * The public "vadroid:" keys are the ones callers read back from the result intent that
	 * setResult builds.
	 */
	public static final String KEY_APPRAISAL = "vadroid:appraisal";
	public static final String KEY_REPORT_CARD = "vadroid:report_card";

	public static final String KEY_CALL_FOR_NEXT_PREVIOUS_LIST = "vadroid:next_previous_list";
	public static final String KEY_TYPE_OF_LIST_CALL = "vadroid:type_of_list_call";
	public static final String KEY_AUCTION_LIST_PARAMETERS = "vadroid:auction_list_parameters";

	private static final String KEY_AUCTION_CONTEXT = "vadroid:auction_context";

	public static final String KEY_AUCTION_SELECTION = "vadroid:auction_selection";
	private static final String KEY_AUCTION_LISTING = "vadroid:auction_listing";
	public static final String KEY_AUCTION_LISTING_ID = "vadroid:auction_listing_id";
	public static final String KEY_AUCTION_VEHICLE_LIST = "vadroid:auction_vehicle_list";
	public static final String KEY_CURRENT_VEHICLE_INDEX = "vadroid:current_vehicle_index";
	public static final String KEY_FILTERS = TAG + "_FILTERS";
    private static final String KEY_AUCTION_VEHICLE = TAG + "_AUCTION_VEHICLE";
	public static final String KEY_IMAGE_UPDATE = TAG + "_MODIFIED_IMAGES";
	public static final String KEY_MODIFIED_FINANCIALS = TAG + "_MODIFIED_FINANCIALS";
    protected static final String KEY_API_KBB_ICO_FUNNEL_RESPONSE = TAG + "_API_KBB_ICO_FUNNEL_RESPONSE";
    protected static final String KEY_API_KBB_ICO_FUNNEL_WAS_STARTED = TAG + "_API_KBB_ICO_FUNNEL_WAS_STARTED";
    /**
     * This is the only key written into the system saved-state Bundle; it holds the timestamp
     * under which the real state bundle is stored in the application object.
     */
    private static final String KEY_TIMESTAMP_BUNDLE = "KEY_TIMESTAMP_BUNDLE";

    /**
     * Each action selects one branch of onHandleIntent, and the save timing and view-type
     * analytics also test the action to tell auction openings from other openings.
     */
    private static final String ACTION_LOAD_YMM = TAG + ".ACTION_LOAD_YMM";
	private static final String ACTION_LOAD_RECENT_ITEM = TAG + ".ACTION_VIEW_RECENT";
	private static final String ACTION_LOAD_APPRAISAL_ITEM = TAG + ".ACTION_VIEW_APPRAISAL";
	private static final String ACTION_LOAD_QUICK_APPRAISAL_ITEM = TAG + ".ACTION_VIEW_QUICK_APPRAISAL";
	private static final String ACTION_LOAD_QUICK_AUCTION_VEHICLE = TAG + ".ACTION_VIEW_QUICK_AUCTION_VEH";
	private static final String ACTION_LOAD_AUCTION_VEH = TAG + ".ACTION_LOAD_AUCTION_VEH";
	private static final String ACTION_LOAD_BY_VIN = TAG + ".ACTION_LOAD_BY_VIN";
	private static final String ACTION_LOAD_BY_ID = TAG + ".ACTION_LOAD_BY_ID";
	private static final String ACTION_LOAD_BY_AUCTION_ID = TAG + ".ACTION_LOAD_BY_AUCTION_ID";

    private static final String KEY_QUICK_AUCTION_VEHICLE = TAG + "_QUICK_AUCTION_VEHICLE";
    private static final String KEY_RECENT_ITEM = TAG + "_RECENT_ITEM";
    private static final String KEY_LIST_ITEM = TAG + "_LIST_ITEM";
    private static final String KEY_YMM = TAG + "_YMM";
	private static final int REQUEST_CODE_OFFERS_FEEDBACK = 7734;

	/**
	 * KEY_RESULT_INTENT is also the key under which restoreFromBundle reads resultDataStorage back
	 * from the parked bundle.
	 */
	public static final String KEY_RESULT_INTENT = TAG + "_MODIFIED_RESULT";
	private static final String KEY_MODIFIED_BUY_LIST_IDS = "MODIFIED_BUY_LIST_IDS";
	private static final String KEY_MODIFIED_IMAGES = "MODIFIED_IMAGES";
    public static final String KEY_SEARCH_SIMILAR = "search_similar_vehicles";

	/**
	 * Stays null until onServiceConnected; selectNewLaneRun returns early while it is null.
	 */
	private IAuctionSiteBinder auctionService;
	/**
	 * Set only on the VIN path when CLIENT_TYPE is not 0; onStop shuts it down so its lookup
	 * request is canceled.
	 */
	private VinMatcher vinMatcher;
	protected Enrollment enrollment;
	private Permission permission;
    /**
     * Listeners registered by fragments through the callbacks interface; setAuctionContext and
     * initModels fan auction changes out to them.
     */
    private List<AuctionLoadedListener> auctionLoadedListeners = new ArrayList<AuctionLoadedListener>(2);
    private List<AuctionVehicleSelectionChangedListener> auctionVehicleSelectionChangedListeners =
            new ArrayList<AuctionVehicleSelectionChangedListener>(2);
	protected AbstractAppraisalModelController appraisalModel;
	/**
	 * Null means the buy list was never changed here; once set, save and setResult put it into the
	 * result intent under "vadroid:selected_ids".
	 */
	private ArrayList<String> modifiedBuyListIds;
	private boolean modifiedImages = false;
	/**
	 * Passed to the model on every saveAppraisal call and kept across recreation in the parked
	 * bundle.
	 */
	private List<String> appraisersToNotify;
	/**
	 * Non-null while a model request started here is in flight; blockOrSaveAppraisal queues work
	 * behind it instead of starting a second save, and AppraisalSavedListener clears it.
	 */
	protected Cancelable pendingAppraisalRequest;
	/**
	 * The single outstanding auction-service call; each new call cancels the previous one, and the
	 * callbacks reset it to null when they finish.
	 */
	private Cancelable auctionRequest;
    protected Bundle resultDataStorage;
	protected AuctionContext auctionContext;
	/**
	 * Work to run after the next save callback; it is drained on every callback but each runnable
	 * runs only when that save succeeded.
	 */
	private List<Runnable> saveSuccessRunnables = new LinkedList<Runnable>();
	/**
	 * Uptime in milliseconds recorded on the first load; save consumes it once to log how long the
	 * appraisal was viewed, then nulls it.
	 */
	private Long startTimeAuctionAppraisal;
	protected GfbForm existingGfbForm;
	/**
	 * appraisalHqAccepted and appraisalHqReason are set by appraisalHqAcceptReject and handed to
	 * the model's finalizeAppraisal call.
	 */
	protected Boolean appraisalHqAccepted;
	protected String appraisalHqReason;

	/**
	 * Starts true so a saving-service broadcast that arrives before the first onResume is only
	 * recorded, not acted on.
	 */
	private boolean activityIsPaused = true;
	/**
	 * Holds a broadcast received while paused; onResume replays it, and both handlers reset it to
	 * NONE.
	 */
	private ServiceState serviceState = ServiceState.NONE;

	private String offerId;

	/**
	 * Each factory sets one action plus the extras its onHandleIntent branch reads, and reports
	 * the built intent to ErrorResearchUtil under a label naming the overload.
	 */
	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntent(Class<T> clazz, Context context, RecentItemListItem recentItem) {
		Intent intent = new Intent(context, clazz);
		intent.setAction(ACTION_LOAD_RECENT_ITEM);
		intent.putExtra(KEY_RECENT_ITEM, recentItem);
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor" + "newIntent:recent", intent);
		return intent;
	}

	/**
	 * isVin picks the quick-search action, which also logs a quick-search analytics event; both
	 * actions read the same KEY_LIST_ITEM extra.
	 */
	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntent(Class<T> clazz, Context context,
			AppraisalListItem listItem, boolean isVin) {
		Intent intent = new Intent(context, clazz);
		intent.setAction(isVin ? ACTION_LOAD_QUICK_APPRAISAL_ITEM : ACTION_LOAD_APPRAISAL_ITEM);
		intent.putExtra(KEY_LIST_ITEM, listItem);
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor" +
				"newIntent:" + "keylistitem", intent);
		return intent;
	}

	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntent(Class<T> clazz, Context context,
			QuickSearchAuctionVehicle qsAuctVehicle) {
		Intent intent = new Intent(context, clazz);
		intent.setAction(ACTION_LOAD_QUICK_AUCTION_VEHICLE);
		intent.putExtra(KEY_QUICK_AUCTION_VEHICLE, qsAuctVehicle);
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor" +
				"newIntent:"+ "quick", intent);
		return intent;
	}

	/**
	 * A null offerId here leads openAppraisalByAuctionId to show no accept/reject bar.
	 */
	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntent(Class<T> clazz, Context context,
			String offerId, String id) {
		Intent intent = new Intent(context, clazz);
		intent.setAction(ACTION_LOAD_BY_AUCTION_ID);
		intent.putExtra(KEY_OFFER_ID, offerId);
		intent.putExtra(KEY_AUCTION_ID, id);
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor" +
				"newIntent:"+ "auctionload", intent);
		return intent;
	}

	/**
	 * Shares ACTION_LOAD_BY_AUCTION_ID with the id overload; onHandleIntent takes the listing's
	 * own id and ignores KEY_AUCTION_ID when this extra is present.
	 */
	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntent(Class<T> clazz, Context context,
			AuctionListing auctionListing) {
		Intent intent = new Intent(context, clazz);
		intent.setAction(ACTION_LOAD_BY_AUCTION_ID);
		intent.putExtra(KEY_AUCTION_LISTING, auctionListing);
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor"
				+ "newIntent:"+ "offerAuctionListing", intent);
		return intent;
	}

	/**
	 * Delegates with searchSimilar false.
	 */
	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntent(Class<T> clazz, Context context,
			AuctionListing auctionVehicle, AuctionListingList allVehicles,
			AuctionSelectionFragment.AuctionSelection auctionSelection, AuctionVehicleFilters filterOptions) {
		return newIntent(clazz, context, auctionVehicle, allVehicles, auctionSelection, filterOptions, false);
	}

	/**
	 * Adds next/previous extras to the auction-vehicle intent; openAuctionVehicle tests only that
	 * KEY_CALL_FOR_NEXT_PREVIOUS_LIST is present, so even checkAcceptReject false selects the
	 * NEXT_PREVIOUS bar.
	 */
	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntent(Class<T> clazz, Context context,
			AuctionListing auctionVehicle, AuctionListingList allVehicles,
			AuctionSelectionFragment.AuctionSelection auctionSelection, AuctionVehicleFilters filterOptions,
			boolean checkAcceptReject, AuctionListType listType,
			AuctionListParameters listParameters) {
		Intent intent = newIntent(clazz, context, auctionVehicle, allVehicles, auctionSelection, filterOptions);
		intent.putExtra(KEY_CALL_FOR_NEXT_PREVIOUS_LIST, checkAcceptReject);
		intent.putExtra(KEY_TYPE_OF_LIST_CALL, listType);
		// The list parameters extra is optional; startAppraisalEditor then reads null for it.
		if (listParameters != null) {
			intent.putExtra(KEY_AUCTION_LIST_PARAMETERS, listParameters);
		}
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor" +
				"newIntent:"+ "nextprev", intent);
		return intent;
	}

	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntent(Class<T> clazz, Context context, AuctionListing auctionVehicle,
			AuctionListingList availableVehicles, AuctionSelectionFragment.AuctionSelection auctionSelection,
			AuctionVehicleFilters filterOptions, boolean searchSimilar) {
		Intent intent = new Intent(context, clazz);
		intent.setAction(ACTION_LOAD_AUCTION_VEH);
		intent.putExtra(KEY_AUCTION_VEHICLE, auctionVehicle);
		// The vehicle list is compressed with ParcelableHelper; onHandleIntent and
		// startAppraisalEditor decompress it when they read it back.
		intent.putExtra(KEY_AUCTION_VEHICLE_LIST, ParcelableHelper.compress(availableVehicles));
		intent.putExtra(KEY_AUCTION_SELECTION, auctionSelection);
		intent.putExtra(KEY_FILTERS, filterOptions);
        intent.putExtra(KEY_SEARCH_SIMILAR, searchSimilar);
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor" +
				"newIntent:"+ "vehiclelist", intent);
		return intent;
	}

	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntent(Class<T> clazz, Context context,
			YearMakeModel ymm) {
		Intent intent = new Intent(context, clazz);
		intent.setAction(ACTION_LOAD_YMM);
		intent.putExtra(KEY_YMM, ymm);
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor" +
				"newIntent:"+ "ymm", intent);
		return intent;
	}

	/**
	 * onHandleIntent reads KEY_ALLOW_INVENTORY with a default of true, so an intent built
	 * elsewhere without it allows inventory matches.
	 */
	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntentOpenByVin(Class<T> clazz, Context context, String vin, boolean allowInventory) {
		Intent intent = new Intent(context, clazz);
		intent.setAction(ACTION_LOAD_BY_VIN);
		intent.putExtra(KEY_VIN, vin);
		intent.putExtra(KEY_ALLOW_INVENTORY, allowInventory);
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor"
				+ "newIntentOpenByVin", intent);
		return intent;
	}
	 /**
	  * The funnel extras change the VIN branch of onHandleIntent only when KbbIcoHelper allows it
	  * and the response is non-null; otherwise the plain VIN matching path runs.
	  */
	 protected static <T extends AbstractAppraisalEditorActivity> Intent newIntentOpenByVinAndKbbIcoFunnelResponse(Class<T> clazz, Context context, String vin, boolean allowInventory,
			 KbbIcoFunnelResponse kbbIcoFunnelResponse, boolean appraisalWasStartedUsingKbbIco) {
			Intent intent = newIntentOpenByVin(clazz, context, vin, allowInventory);
			intent.putExtra(KEY_API_KBB_ICO_FUNNEL_RESPONSE, kbbIcoFunnelResponse);
			intent.putExtra(KEY_API_KBB_ICO_FUNNEL_WAS_STARTED, appraisalWasStartedUsingKbbIco);
			return intent;
	}

	protected static <T extends AbstractAppraisalEditorActivity> Intent newIntentOpenById(Class<T> clazz, Context context, String id) {
		Intent intent = new Intent(context, clazz);
		intent.setAction(ACTION_LOAD_BY_ID);
		intent.putExtra(KEY_ID, id);
		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor"
				+ "newIntentOpenById", intent);
		return intent;
	}

	/**
	 * The no-argument constructor takes enrollment and permission from AppFactory; the
	 * two-argument one lets them be passed in directly.
	 */
	public AbstractAppraisalEditorActivity() {
        this(AppFactory.get().provideEnrollment(), AppFactory.get().providePermission());
    }

    public AbstractAppraisalEditorActivity(Enrollment enrollment, Permission permission) {
        this.enrollment = enrollment;
        this.permission = permission;
    }

	/**
	 * The model load is requested first, then the editor fragment is started with a Vehicle built
	 * from the recent item so it has vehicle data to show before the response arrives.
	 */
	public void openRecentItem(RecentItemListItem recentItem) {
		appraisalModel.loadAppraisal(recentItem);

		Vehicle vehicle = new Vehicle(recentItem);
		startAppraisalEditor(vehicle);
	}

	/**
	 * Builds a partial Vehicle from the list item; the whole vehicle title is stored in the make
	 * field, since the list item carries no separate year, make and model here.
	 */
	private void openListItem(AppraisalListItem listItem) {
		appraisalModel.loadAppraisal(listItem);
		Vehicle vehicle = new Vehicle();
		vehicle.setOdometer(listItem.getOdometer());
		vehicle.setVin(listItem.getVin());
		vehicle.setMake(listItem.getVehicleTitle());
		startAppraisalEditor(vehicle);
	}

	protected void openAppraisalById(String appraisalId) {
        openAppraisalById(appraisalId, false);
    }

	/**
	 * reloading is handed to the model as is; the funnel path passes its "was started" flag here.
	 */
	protected void openAppraisalById(String appraisalId, boolean reloading) {
		appraisalModel.loadAppraisalById(appraisalId, reloading);
		startAppraisalEditor();
	}

	/**
	 * A non-null offerId selects the ACCEPT_REJECT bar, which receives the offer id and listing;
	 * otherwise the editor opens with no bottom bar.
	 */
	protected void openAppraisalByAuctionId(String offerId, String auctionListingId, AuctionListing listing) {
		appraisalModel.loadAppraisalByAuctionId(auctionListingId);
		startAppraisalEditor(null, offerId, (offerId != null) ? AppraisalEditorFragment.BottomBarType.ACCEPT_REJECT : AppraisalEditorFragment.BottomBarType.NONE, listing);
	}

	public void openQuickSearchAppraisalVehicle(AppraisalListItem listItem) {
		AnalyticsLogger.onEvent(AnalyticsLogger.Category.QuickSearchItem, "Appraisal", "Quick Search");

		openListItem(listItem);
	}

	public void openQuickSearchAuctionVehicle(QuickSearchAuctionVehicle qsVehicle) {
		AnalyticsLogger.onEvent(AnalyticsLogger.Category.QuickSearchItem, "Auction vehicle", "Quick Search");
		appraisalModel.loadAppraisal(qsVehicle);

		Vehicle vehicle = new Vehicle(qsVehicle);
		startAppraisalEditor(vehicle);
	}

	/**
	 * Builds filters from an auction selection; the occurrence and site must be non-null, while a
	 * null lane stays null in the filters.
	 */
	private static AuctionVehicleFilters createAuctionFilters(AuctionSelectionFragment.AuctionSelection selection) {
		AuctionVehicleFilters filters = new AuctionVehicleFilters();
		filters.setAuctionDate(selection.getOccurence().getAuctionDate());
		filters.setAuctionSiteId(selection.getSite().getId());
		filters.setLane(selection.getLane());
		return filters;
	}

	/**
	 * Without APPRAISAL_CREATE access, or without a vehicle in the intent, the activity finishes
	 * rather than opening an empty editor.
	 */
	private void openAuctionVehicle(AuctionListing auctionVehicle, AuctionListingList allVehicles,
			AuctionSelectionFragment.AuctionSelection auctionSelection, AuctionVehicleFilters filterOptions) {
		if (!enrollment.hasAccess(Feature.APPRAISAL_CREATE)) {
			finish();
			return;
		}

		if (auctionVehicle == null) {
			Log.e(TAG, "Unable to find the auction vehicle in intent");
			finish();
			return;
		}

		List<AuctionListing> allVehiclesList = null;
		if (allVehicles != null) {
			allVehiclesList = allVehicles.getVehiclesList();
		}

		//Null out the list if it doesn't contain the current auction vehicle
		if (allVehiclesList != null && !allVehiclesList.contains(auctionVehicle)) {
			allVehiclesList = null;
		}

		// The stored context list is cleared by the same rule, so the context never keeps a list
		// that lacks the vehicle being shown.
		if (auctionContext.getAuctionVehicleList() != null &&
				!auctionContext.getAuctionVehicleList().contains(auctionVehicle)) {
			auctionContext.setAuctionVehicleList(null);
		}


		// The context is updated and its listeners are notified before the model load starts, so
		// fragments see the new vehicle selection first.
		setAuctionContext(auctionSelection, allVehiclesList, auctionVehicle, filterOptions);

		appraisalModel.loadNewAppraisal(auctionVehicle);

		Vehicle vehicle = new Vehicle(auctionVehicle);

		AppraisalEditorFragment.BottomBarType type = AppraisalEditorFragment.BottomBarType.NONE;
		// Only the presence of the extra is tested, not its boolean value.
		if (getIntent().hasExtra(KEY_CALL_FOR_NEXT_PREVIOUS_LIST)) {
			type = AppraisalEditorFragment.BottomBarType.NEXT_PREVIOUS;
		}

		startAppraisalEditor(vehicle, null, type);
	}

	/**
	 * Switches to another auction vehicle; the appraisal is validated first, and the validation
	 * dialog's discard button runs openVehicle so the switch happens without saving.
	 */
	private void loadNewAuctionVehicle(final AuctionListing auctionVehicle, final AuctionListingList currentAvailableListing,
			final AuctionSelectionFragment.AuctionSelection selection, final AuctionVehicleFilters filters) {

		Runnable openVehicle = new Runnable() {
			@Override
			public void run() {
				openAuctionVehicle(auctionVehicle, currentAvailableListing, selection, filters);
			}
		};

		if (!isAppraisalValid(Appraisal.SaveAction.SAVE, openVehicle)) {
			return;
		}

		// When valid, the current appraisal is saved, or queued behind a pending request, and
		// openVehicle runs after a successful save.
		blockOrSaveAppraisal(openVehicle);
	}

	private void newAppraisalByYmm(YearMakeModel ymm) {
		appraisalModel.loadNewAppraisal(ymm);
		startAppraisalEditor(new Vehicle(ymm));
	}

	protected void newAppraisalByVin(String vin) {
        newAppraisalByVin(vin, false);
    }

	/**
	 * allowInventory is passed to the model load; the Vehicle carries only the VIN until the
	 * response arrives.
	 */
	protected void newAppraisalByVin(String vin, boolean allowInventory) {
		appraisalModel.loadNewAppraisal(vin, allowInventory);
		startAppraisalEditor(new Vehicle(vin));
	}

	/**
	 * The editor's commit is posted before the request goes out, so the looper attaches the editor
	 * before it hands over the reply, whose handling calls the editor.
	 */
	protected void reopenAppraisal(String appraisalId) {
		// The fragment is attached first, then the request starts, and its progress dialog can
		// cancel it through pendingAppraisalRequest.
		startAppraisalEditor();
		pendingAppraisalRequest = appraisalModel.reopenAppraisal(appraisalId);
		showProgressDialog(R.string.reopening_appraisal, pendingAppraisalRequest, false);
	}

    /**
     * Same order as reopenAppraisal: editor first, then the copy request with a cancelable
     * progress dialog.
     */
    protected void copyAppraisal(String appraisalId) {
        startAppraisalEditor();
        pendingAppraisalRequest = appraisalModel.copyAppraisal(appraisalId);
        showProgressDialog(R.string.copying_appraisal, pendingAppraisalRequest, false);
    }

	/**
	 * When CLIENT_TYPE is 0 no matching is done and a new appraisal is started straight away;
	 * otherwise the VinMatcher's results come back through its overrides below.
	 */
	private void loadVinMatches(String vin, boolean allowInventory) {
		if (VaDroid.ClientType.CLIENT_TYPE == 0) {
			newAppraisalByVin(vin);
		} else {
			vinMatcher = new VinMatcher(vin, enrollment, allowInventory);
		}
	}

	/**
	 * Writes all four context fields, then notifies selection listeners before loaded listeners; a
	 * null vehicle list is passed to the listeners as is.
	 */
	private void setAuctionContext(AuctionSelectionFragment.AuctionSelection selection, List<AuctionListing> auctionVehicles,
			AuctionListing auctionVehicle, AuctionVehicleFilters auctionFilters) {
		auctionContext.setAuctionSelection(selection);
		auctionContext.setAuctionVehicleList(auctionVehicles);
		auctionContext.setCurrentAuctionVehicle(auctionVehicle);
		auctionContext.setFilters(auctionFilters);
		invokeAuctionVehicleSelectionChangedListeners(auctionVehicle);
		invokeAuctionLoadedListeners(selection, auctionVehicles);
	}

	/**
	 * initModels runs before super.onCreate because fragments recreated there may call back into
	 * methods that use appraisalModel and auctionContext.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		initModels(savedInstanceState);

		Intent mAuctionSiteIntent = new Intent(this, AuctionService.class);
		// The auction service connects later, in onServiceConnected; until then auctionService is
		// null.
		bindService(mAuctionSiteIntent, this, Context.BIND_AUTO_CREATE);

        super.onCreate(savedInstanceState);

		if (appraisalModel.getAppraisalResponse() == null) {
			onHandleIntent(getIntent()); // Only handle an existing real intent if we haven't loaded a bundle
		}

		// The promo shows only when CLIENT_TYPE is 1, the user can appraise, the refresh key is
		// non-empty, and either the promo text or its title is non-empty.
		boolean appraisePromoEnabled =
				(VaDroid.ClientType.CLIENT_TYPE == 1) &&
						enrollment.hasAccess(Feature.APPRAISAL_APPRAISE) &&
						(!TextUtils.isEmpty(firebaseConfigWrapper.getString("appraisal_promo_popup_refresh_key")) &&
								(!TextUtils.isEmpty(firebaseConfigWrapper.getString("appraisal_promo_text")) ||
										!TextUtils.isEmpty(firebaseConfigWrapper.getString("appraisal_promo_title_text"))));

		if (appraisePromoEnabled) {
			showWhatsNew(sessionApi.getActiveUser().getId(), EditorContext.APPRAISAL);
		}

        // Listens for the saving service's start and stop broadcasts; the receiver is unregistered
        // in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("vadroid:appraisal_saving_service_started");
        filter.addAction("vadroid:appraisal_saving_service_stopped");

        registerReceiver(saveAppraisalReceiver, filter);
		// Save results, row versions and image set changes (the @Subscribe methods) come on the event bus.
		AppFactory.get().provideEventBus().register(this);
	}

	/**
	 * The loaded listener is told it is reloading when there is saved state, so recreation does
	 * not restart the view-length timer.
	 */
	private void initModels(Bundle savedInstanceState) {
		appraisalModel = new AppraisalEditorModelController();
		AppraisalLoadedListener appraisalLoadedListener = new AppraisalLoadedListener(savedInstanceState != null);
		appraisalModel.addAppraisalLoadedListener(appraisalLoadedListener);

		VehiclesAtAuctionLoadedListener vehiclesAtAuctionLoadedListener = new VehiclesAtAuctionLoadedListener();
		appraisalModel.addVehicleAtAuctionLoadedListener(vehiclesAtAuctionLoadedListener);

		AppraisalSavedListener saveListener = createAppraisalSavedListener();
		appraisalModel.addAppraisalSavedListener(saveListener);

		// Only the timestamp lives in saved state; if the application holds no bundle for it, the
		// model and context stay fresh.
		if (savedInstanceState != null) {
			String timestampBundle = savedInstanceState.getString(KEY_TIMESTAMP_BUNDLE);
			if (timestampBundle != null) {
				restoreFromBundle(((VaDroid) getApplication()).getAndClearAbstractAppraisalBundle(timestampBundle));
			}
		}

		// A non-null auctionContext here can only come from restoreFromBundle; its contents are
		// replayed to listeners, and otherwise an empty context is made so later code can call it
		// without null checks.
		if (auctionContext != null) {
			if (auctionContext.getAuctionSelection() != null && auctionContext.getAuctionVehicleList() != null) {
				invokeAuctionLoadedListeners(auctionContext.getAuctionSelection(), auctionContext.getAuctionVehicleList());
			}

			if (auctionContext.getCurrentAuctionVehicle() != null) {
				invokeAuctionVehicleSelectionChangedListeners(auctionContext.getCurrentAuctionVehicle());
			}
		} else {
			auctionContext = new AuctionContext();
		}
	}

	/**
	 * Mirrors onSaveInstanceState: the model loads its own state, the auction context is
	 * decompressed, and the lists and flags are read back; a null bundle leaves every field at its
	 * default.
	 */
	private void restoreFromBundle(Bundle bundle) {
		if (bundle != null) {
			appraisalModel.loadState(bundle);
			auctionContext = (AuctionContext)ParcelableHelper.decompress(bundle.getParcelable(KEY_AUCTION_CONTEXT));
			appraisersToNotify = bundle.getStringArrayList(KEY_APPRAISERS_TO_NOTIFY);
			modifiedBuyListIds = bundle.getStringArrayList(KEY_MODIFIED_BUY_LIST_IDS);
			modifiedImages = bundle.getBoolean(KEY_MODIFIED_IMAGES);
			resultDataStorage = bundle.getParcelable(KEY_RESULT_INTENT);
		}
	}

	/**
	 * Subclasses can override this to supply their own save listener.
	 */
	protected AppraisalSavedListener createAppraisalSavedListener() {
		return new AppraisalSavedListener();
	}

	/**
	 * The receiver, bus registration and service binding are released before outstanding requests
	 * are canceled and super runs.
	 */
	@Override
	public void onDestroy() {
        unregisterReceiver(saveAppraisalReceiver);
		AppFactory.get().provideEventBus().unregister(this);
		unbindService(this);
		appraisalModel.shutdown();
		if (pendingAppraisalRequest != null) {
			pendingAppraisalRequest.cancel();
		}

		if (auctionRequest != null) {
			auctionRequest.cancel();
		}

		super.onDestroy();
	}

    /**
     * The binder is handed to the model as well; if a restored context has filters and a selection
     * but no vehicle list, the list is fetched again.
     */
    @Override
    public void onServiceConnected(ComponentName className,
			IBinder binder) {
		auctionService = (IAuctionSiteBinder) binder;
		appraisalModel.setAuctionService(auctionService);

		if (auctionContext.getAuctionVehicleList() == null &&
				auctionContext.getFilters() != null &&
				auctionContext.getAuctionSelection() != null) {
			try {
				auctionService.getAuctionVehicles(appraisalModel.getSession().getContext(),
						auctionContext.getAuctionSelection().getOccurence(), auctionContext.getFilters(), false,

						new AuctionService.ServiceCallback() {
							@SuppressWarnings("unchecked")
							@Override
							public void onResult(boolean success, Object result) {
								// The context is only rebuilt on success, keeping the current
								// vehicle and filters; a failed fetch leaves the list null.
								if (success) {
									setAuctionContext(auctionContext.getAuctionSelection(), (List<AuctionListing>) result,
											auctionContext.getCurrentAuctionVehicle(), auctionContext.getFilters());
								}
							}
				});
			} catch (RemoteException e) {
				Log.e(TAG, "", e);
				dismissProgressDialog();
			}
		}
    }

    /**
     * Dispatches on the intent action; each branch reads the extras written by the matching
     * newIntent factory and ends in an open or new method that starts the editor.
     */
    public void onHandleIntent(Intent intent) {
		if (intent.getAction().equals(ACTION_LOAD_RECENT_ITEM)) {
			RecentItemListItem recentItem = intent.getParcelableExtra(KEY_RECENT_ITEM);
			openRecentItem(recentItem);
		} else if (intent.getAction().equals(ACTION_LOAD_APPRAISAL_ITEM)) {
			AppraisalListItem listItem = intent.getParcelableExtra(KEY_LIST_ITEM);
			openListItem(listItem);
		} else if (intent.getAction().equals(ACTION_LOAD_QUICK_APPRAISAL_ITEM)) {
			AppraisalListItem listItem = intent.getParcelableExtra(KEY_LIST_ITEM);
			openQuickSearchAppraisalVehicle(listItem);
		} else if (intent.getAction().equals(ACTION_LOAD_QUICK_AUCTION_VEHICLE)) {
			QuickSearchAuctionVehicle qsAuctVehicle = intent.getParcelableExtra(KEY_QUICK_AUCTION_VEHICLE);
			openQuickSearchAuctionVehicle(qsAuctVehicle);
		} else if (intent.getAction().equals(ACTION_LOAD_AUCTION_VEH)) {
			// Extras are read from the Bundle as Parcelable and cast, with the vehicle list
			// decompressed because the factory compressed it.
			Parcelable auctionVehicleParcelable = intent.getExtras().getParcelable(KEY_AUCTION_VEHICLE);
			Parcelable allVehiclesParcelable = intent.getExtras().getParcelable(KEY_AUCTION_VEHICLE_LIST);
			Parcelable filtersParcelable = intent.getExtras().getParcelable(KEY_FILTERS);

			AuctionListing auctionVehicle = (AuctionListing)auctionVehicleParcelable;
			AuctionListingList allVehicles = (AuctionListingList)ParcelableHelper.decompress(allVehiclesParcelable);
			AuctionVehicleFilters filters = (AuctionVehicleFilters)filtersParcelable;
			AuctionSelectionFragment.AuctionSelection auctionSelection =
					intent.getExtras().getParcelable(KEY_AUCTION_SELECTION);
			openAuctionVehicle(auctionVehicle, allVehicles, auctionSelection, filters);
		} else if (ACTION_LOAD_YMM.equals(intent.getAction())) {
			YearMakeModel ymm = intent.getParcelableExtra(KEY_YMM);
			newAppraisalByYmm(ymm);
		} else if (ACTION_LOAD_BY_VIN.equals(intent.getAction())) {
			String vin = intent.getStringExtra(KEY_VIN);
			KbbIcoFunnelResponse kbbIcoFunnelResponse = intent.getParcelableExtra(KEY_API_KBB_ICO_FUNNEL_RESPONSE);
			boolean appraisalWasStartedUsingKbbIco = intent.getBooleanExtra(KEY_API_KBB_ICO_FUNNEL_WAS_STARTED, false);
			VkLog.Companion.e("AbstractAppraisalEditor handleintent : vin = " + vin + ", funnel= " + appraisalWasStartedUsingKbbIco);
			if (KbbIcoHelper.shouldAllowProvisionKbbIcoPoc() && kbbIcoFunnelResponse != null) {
				VkLog.Companion.d(String.format("AbstractAppraisalEditor newLink= %s, existingLink= %s, appraisalId= %s", kbbIcoFunnelResponse.getNewOfferUrl(),
						kbbIcoFunnelResponse.getExistingOfferUrl(), kbbIcoFunnelResponse.getAppraisalId()));
				// An empty appraisal id in the funnel response starts a new appraisal for the VIN;
				// otherwise the existing appraisal is opened, with the "was started" flag passed
				// as allowInventory or reloading respectively.
				if (TextUtils.isEmpty(kbbIcoFunnelResponse.getAppraisalId())) {
					newAppraisalByVin(vin, appraisalWasStartedUsingKbbIco);
				} else {
					openAppraisalById(kbbIcoFunnelResponse.getAppraisalId(), appraisalWasStartedUsingKbbIco);
				}
				if (appraisalWasStartedUsingKbbIco) {
					Toast.makeText(getApplicationContext(), R.string.kbb_ico_loading_appraisal_after_funnel_messaage,
							Toast.LENGTH_LONG).show();
				}
			} else {
				// Without a usable funnel response, allowInventory defaults to true when the extra
				// is missing.
				loadVinMatches(vin, intent.getBooleanExtra(KEY_ALLOW_INVENTORY, true));
			}
		} else if (ACTION_LOAD_BY_ID.equals(intent.getAction())) {
			String id = intent.getStringExtra(KEY_ID);
			openAppraisalById(id);
		} else if (ACTION_LOAD_BY_AUCTION_ID.equals(intent.getAction())) {
			AuctionListing listing = intent.getParcelableExtra(KEY_AUCTION_LISTING);

			// A parcelled listing takes precedence over the plain id extra. The accept/reject bar
			// shows only when the intent carries an offer id.
			String id = (listing != null)? listing.getId():intent.getStringExtra(KEY_AUCTION_ID);
			openAppraisalByAuctionId(intent.getStringExtra(KEY_OFFER_ID), id, listing);
		}

	}

	/**
	 * Cancels the result when no appraisal is loaded; otherwise returns the appraisal data plus,
	 * when the editor fragment exists, its current vehicle index, its compressed listing list and
	 * the current listing id.
	 */
	private void setResult() {
		if (appraisalModel.getAppraisal() == null) {
			setResult(RESULT_CANCELED);
			return;
		}
		Intent data = getResultIntent(appraisalModel, auctionContext, modifiedBuyListIds, modifiedImages);
		AppraisalEditorFragment editorFragment = (AppraisalEditorFragment) getSupportFragmentManager().findFragmentByTag(
				AppraisalEditorFragment.class.getSimpleName());
		if(editorFragment != null) {
			data.putExtra(KEY_CURRENT_VEHICLE_INDEX, editorFragment.getCurrentVehicleIndex());
			data.putExtra(KEY_AUCTION_VEHICLE_LIST, ParcelableHelper.compress(editorFragment.getAuctionListingList()));
			data.putExtra(KEY_AUCTION_LISTING_ID, auctionContext != null
					&& auctionContext.getCurrentAuctionVehicle() != null ? auctionContext.getCurrentAuctionVehicle().getId() : null);
		}
		setResult(RESULT_OK, data);
	}

	/**
	 * Builds the result intent from the model and context; each optional extra also adds a suffix
	 * to the research tag, so a result with images and a listing is logged as
	 * "getResultIntent:images:listing".
	 */
	private static Intent getResultIntent(AbstractAppraisalModelController appraisalModel, AuctionContext auctionContext,
			ArrayList<String> modifiedBuyListIds, boolean modifiedImages) {
		Intent intent = new Intent();
		String tag = "getResultIntent";
		Appraisal appraisal = appraisalModel.getAppraisal();
		ReportCard reportCard = appraisalModel.getReportCard();
		intent.putExtra(KEY_APPRAISAL, appraisal);
		intent.putExtra(KEY_REPORT_CARD, reportCard);

		if (modifiedImages) {
			tag = tag + ":images";
			// With no image set an empty list is sent, and a non-ArrayList list is copied because
			// putParcelableArrayListExtra takes an ArrayList.
			final List images = (appraisalModel.getImageSet() != null) ?
					appraisalModel.getImageSet().getImages() : new ArrayList();
			intent.putParcelableArrayListExtra(KEY_IMAGE_UPDATE,
					images instanceof ArrayList ? (ArrayList) images : new ArrayList(images));
		}
		AuctionListing vehicle = auctionContext.getCurrentAuctionVehicle();
		if (vehicle != null) {
			tag = tag + ":listing";
			intent.putExtra("vadroid:vehicle", vehicle);
		}

		if (modifiedBuyListIds != null) {
			tag = tag + ":buylist";
			intent.putExtra("vadroid:selected_ids", modifiedBuyListIds);
		}

		if (auctionContext.getFilters() != null) {
			tag = tag + ":filters";
			intent.putExtra(KEY_FILTERS, auctionContext.getFilters());
		}

		if (auctionContext.getAuctionSelection() != null) {
			tag = tag + ":selection";
			intent.putExtra(KEY_AUCTION_SELECTION, auctionContext.getAuctionSelection());
		}

		ErrorResearchUtil.reportNewIntentEvent("AbstractAppraisalEditor:" + tag, intent);
		return intent;
	}

	/**
	 * The timestamp goes into outState every time, but the parked bundle is stored only when an
	 * appraisal is loaded; with no appraisal the timestamp finds nothing on restore.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Bundle bundle = new Bundle();
		String timestamp = String.valueOf(System.currentTimeMillis());

		outState.putString(KEY_TIMESTAMP_BUNDLE, timestamp);
		super.onSaveInstanceState(outState); // We won't restore the store the automatic instance, but
		// will still keep the path going for Fragments
		// Only store the bundle of stuff if we have a vehicle to reopen

		boolean isAbleToReopenIntoAppraisalEditor = appraisalModel.getAppraisal() != null;
		if (isAbleToReopenIntoAppraisalEditor) {
			// The editor fragment is asked to serialize its guides before the model captures its
			// state.
			serializeGuides();
			appraisalModel.saveState(bundle);
			if (modifiedBuyListIds != null) {
				bundle.putStringArrayList(KEY_MODIFIED_BUY_LIST_IDS, modifiedBuyListIds);
			}
			bundle.putBoolean(KEY_MODIFIED_IMAGES, modifiedImages);
			bundle.putParcelable(KEY_AUCTION_CONTEXT, ParcelableHelper.compress(auctionContext));
			if (appraisersToNotify != null) {
				// The list is copied into an ArrayList when needed because Bundle stores only
				// ArrayList string lists.
				bundle.putStringArrayList(KEY_APPRAISERS_TO_NOTIFY,
						appraisersToNotify instanceof ArrayList ?
								(ArrayList<String>) appraisersToNotify :
								new ArrayList<>(appraisersToNotify));
			}

			((VaDroid) getApplication()).putAbstractAppraisalBundle(timestamp, bundle);
		}

		ErrorResearchUtil.reportNewBundleEvent(TAG + ": onSaveInstanceState-org bundle", outState);
		ErrorResearchUtil.reportNewBundleEvent(TAG + ": onSaveInstanceState-new bundle", bundle);
	}

	/**
	 * Stopping cancels the auction and appraisal requests, cancels any VIN lookup and shuts the
	 * model down.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (auctionRequest != null) {
			auctionRequest.cancel();
		}

		if (pendingAppraisalRequest != null) {
			pendingAppraisalRequest.cancel();
		}

		if (vinMatcher != null) {
			vinMatcher.shutdown();
		}

		if (appraisalModel != null) {
			appraisalModel.shutdown();
		}
	}

	private void startAppraisalEditor() {
		startAppraisalEditor(null);
	}

	private void startAppraisalEditor(Vehicle vehicle) {
		startAppraisalEditor(vehicle, null, AppraisalEditorFragment.BottomBarType.NONE);
	}

	private void startAppraisalEditor(Vehicle vehicle, String offerId, AppraisalEditorFragment.BottomBarType bottomBarType) {
		startAppraisalEditor(vehicle, offerId, bottomBarType, null);
	}

	/**
	 * NEXT_PREVIOUS reads the vehicle list, list parameters and list type again from the launching
	 * intent, ACCEPT_REJECT passes the offer and listing, and every other type opens a plain
	 * editor; the fragment is started under its class simple name, which the fragment lookups here
	 * search for.
	 */
	private void startAppraisalEditor(Vehicle vehicle, String offerId, AppraisalEditorFragment.BottomBarType bottomBarType, AuctionListing auctionListing) {
		AppraisalEditorFragment fragment;
		switch (bottomBarType) {
		case NEXT_PREVIOUS:
			Parcelable allVehiclesParcelable = getIntent().getExtras().getParcelable(KEY_AUCTION_VEHICLE_LIST);
			AuctionListingList allVehicles = (allVehiclesParcelable == null) ? null : (AuctionListingList)ParcelableHelper.decompress(allVehiclesParcelable);
			AuctionListParameters listParameters = getIntent().getExtras().getParcelable(KEY_AUCTION_LIST_PARAMETERS);
			AuctionListType auctionListType = (AuctionListType)getIntent().getSerializableExtra(KEY_TYPE_OF_LIST_CALL);
			fragment = AppraisalEditorFragment.newInstance(vehicle, bottomBarType, allVehicles, listParameters, auctionListType);
			break;
		case ACCEPT_REJECT:
			fragment = AppraisalEditorFragment.newInstance(vehicle, offerId, bottomBarType, auctionListing);
			break;
		default:
			fragment = AppraisalEditorFragment.newInstance(vehicle);
		}

		startFragment(fragment, AppraisalEditorFragment.class.getSimpleName(), false);
	}

	/**
	 * Opens the lane/run picker; it needs a selection and a current vehicle in the context.
	 */
	@Override
	public void startLaneRunChangeScreen() {
		AuctionSelectionFragment.AuctionSelection auctionSelection = auctionContext.getAuctionSelection();
		AuctionListing listing = auctionContext.getCurrentAuctionVehicle();
		ArrayList<AuctionLane> lanes = new ArrayList<AuctionLane>(auctionSelection.getOccurence().getLanes());

		int selectedIndex = auctionSelection.getOccurence().getLanes().indexOf(auctionSelection.getLane());
		// With more than one lane an "All" entry is put at index 0 and the index shifts up one:
		// lanes A, B, C with B selected give All, A, B, C and index 2; a lane missing from the
		// list gives -1 + 1 = 0, which is "All".
		if (lanes.size() > 1) { // Add an "All" lane dummy entry
			lanes.add(0, new CustomAuctionLane(getString(R.string.all_lanes)));
			selectedIndex++;
		}

		startLaneRunSelectorScreen(lanes, selectedIndex, listing.getRunNumber());
	}

	/**
	 * The context's current list is wrapped with AuctionListingHelper and passed with its
	 * selection and filters so the switch keeps them.
	 */
	@Override
	public void onAuctionVehicleSelected(AuctionListing listing) {
		AuctionListingList list = AuctionListingHelper.createListingList(auctionContext.getAuctionVehicleList());
		loadNewAuctionVehicle(listing, list, auctionContext.getAuctionSelection(), auctionContext.getFilters());
	}

	/**
	 * An unsaved appraisal is saved first and the share intent starts only after that save
	 * succeeds; otherwise it starts right away.
	 */
	@Override
	public void onShareAppraisal(final Intent intent) {
		if (appraisalModel.getAppraisal() == null) {
			return;
		}

		boolean saveFirst = appraisalModel.getAppraisal().getStatus() == AppraisalStatus.NOT_SAVED;

		if (saveFirst) {
			blockOrSaveUnsavedApprasial(new Runnable() {
				@Override
				public void run() {
					startActivity(intent);
				}
			});
		} else {
			startActivity(intent);
		}
	}

	@Override
	public void openInventory(String inventoryId) {
		startInventoryEditor(inventoryId);
	}

	/**
	 * The new ids are kept for the result intent and pushed to the editor fragment when it exists.
	 */
	protected void onBuyListIdsChanged(ArrayList<String> ids) {
		modifiedBuyListIds = ids;
		AppraisalEditorFragment appraisalEditorFragment = getAppraisalEditorFragment();
		if (appraisalEditorFragment != null) {
			appraisalEditorFragment.updateBuyListIds(ids);
		}
	}

	public void onPostalCodeCalcChange() {
		AppraisalEditorFragment appraisalEditorFragment = getAppraisalEditorFragment();
		if (appraisalEditorFragment != null) {
			appraisalEditorFragment.onPostalCodeCalcChange();
		}
	}

	/**
	 * With no request in flight this saves now; otherwise the runnable is queued behind the
	 * pending request, and a progress dialog is shown unless one is already up.
	 */
	protected void blockOrSaveAppraisal(Runnable runnable) {
		if (pendingAppraisalRequest == null) {
			save(runnable);
		} else {
			if (!isProgressDialogShowing()) {
				showProgressDialog(R.string.saving_appraisal, pendingAppraisalRequest, false);
			}

			saveSuccessRunnables.add(runnable);
		}
	}

	/**
	 * Saves only NOT_SAVED appraisals and runs the runnable directly for any other status; with no
	 * appraisal the runnable is dropped.
	 */
	protected void blockOrSaveUnsavedApprasial(Runnable runnable) {
		Appraisal appraisal = appraisalModel.getAppraisal();
		if (appraisal != null) {
			if (appraisal.getStatus() == AppraisalStatus.NOT_SAVED) {
				blockOrSaveAppraisal(runnable);
			} else {
				runnable.run();
			}
		}
	}

	@Override
	public void save(final Runnable runnable) {
		save(runnable, false);
	}

	/**
	 * forceCancellable shows a saving dialog once the save starts; the view-length analytics event
	 * is sent once per load, because the start time is nulled here.
	 */
	public void save(final Runnable runnable, boolean forceCancellable) {
		if (startTimeAuctionAppraisal != null) {
			long diff = SystemClock.uptimeMillis() - startTimeAuctionAppraisal;

			boolean auction = false;
			String action = getIntent().getAction();
			if (ACTION_LOAD_AUCTION_VEH.equals(action) || ACTION_LOAD_QUICK_AUCTION_VEHICLE.equals(action)) {
				auction = true;
			}

			AnalyticsLogger.onTimedEvent(AnalyticsLogger.Category.AppraisalViewLength.name() + (auction ? " Auction" : " Non Auction"), diff);
			startTimeAuctionAppraisal = null;
		}

		Appraisal appraisal = appraisalModel.getAppraisal();
		// A save is needed only for a loaded, dirty appraisal with a response whose status is not
		// COMPLETED.
		boolean saveFirst = appraisal != null &&
				appraisal.getStatus() != AppraisalStatus.COMPLETED &&
				appraisalModel.getAppraisalResponse() != null &&
				isDirty();

		if (saveFirst) {
			// When the enrollment may not save this appraisal, the runnable runs without saving.
			if (AppraisalHelper.canSave(enrollment, appraisal)) {
				Runnable discardRunnable = new Runnable() {
					@Override
					public void run() {
						discardAppraisal();
					}
				};
				// An invalid appraisal stops here with a dialog whose discard button closes the
				// activity; the runnable is never queued or run.
				if (!isAppraisalValid(Appraisal.SaveAction.SAVE, discardRunnable)) {
					return;
				}

				// The runnable is queued before the request starts so the save listener finds it
				// when the callback arrives.
				if (runnable != null) {
					saveSuccessRunnables.add(runnable);
				}

				saveAppraisal(forceCancellable);
			} else {
				if (runnable != null) {
					runnable.run();
				}
			}
		} else {
			// With nothing to save the result is refreshed if buy-list ids or images changed, then
			// the runnable runs; a null runnable skips both steps.
			if (runnable != null) {
				if (modifiedBuyListIds != null || modifiedImages) {
					setResult();
				}
				runnable.run();
			}
		}
	}

	/**
	 * Returns true when there is nothing to object to (no appraisal or a null validation result);
	 * otherwise it shows the message with a discard button that runs onDiscardRunnable, and
	 * returns false.
	 */
	private boolean isAppraisalValid(Appraisal.SaveAction save, final Runnable onDiscardRunnable) {
		Appraisal appraisal = appraisalModel.getAppraisal();
		PricingData pricingData = (appraisalModel.getAppraisalResponse() != null) ?
				appraisalModel.getAppraisalResponse().getPricingData() : null;

		Appraisal.ValidationResult result = (appraisal != null) ? appraisal.getValidationMessage(save, pricingData, permission) : null;

		if (result != null) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(result.getTitleResourceId());
			builder.setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					if (onDiscardRunnable != null) {
						onDiscardRunnable.run();
					}
				}
			});
			builder.setNegativeButton(R.string.cancel, null);
			builder.setMessage(result.getValidationMessage());
			builder.show();
			return false;
		}

		return true;
	}

	/**
	 * Builds the favorites the save should confirm: with no vehicles-at-auction, only the current
	 * listing's flag; otherwise every vehicle's flag, with the first vehicle's flag copied onto
	 * the current listing.
	 */
	private void saveAppraisal(boolean forceCancellable) {
		List<VehicleAtAuction> vehiclesAtAuction = appraisalModel.getVehiclesAtAuction();
		AuctionListing auctionListing = auctionContext.getCurrentAuctionVehicle();
		ArrayList<AuctionFavorite> expectedFavorites = new ArrayList<AuctionFavorite>(4);
		if (vehiclesAtAuction == null && auctionListing != null) {
			expectedFavorites.add(new AuctionFavorite(auctionListing.getId(), auctionListing.getIsFavorite()));
		} else if (vehiclesAtAuction != null && vehiclesAtAuction.size() > 0) {
			if (auctionListing != null) {
				auctionListing.setIsFavorite(vehiclesAtAuction.get(0).getIsFavorite());
			}

			for (VehicleAtAuction item : vehiclesAtAuction) {
				expectedFavorites.add(new AuctionFavorite(item.getAuctionVehicleId(), item.getIsFavorite()));
			}
		}

		//Update auction vehicle list in sync with VehicleAtAuction favorites
		if (auctionContext.getAuctionVehicleList() != null && auctionListing != null) {
			String auctionListingId = auctionListing.getId();

			for (AuctionListing auctionVehicle : auctionContext.getAuctionVehicleList()) {
				if (auctionVehicle.getId().equals(auctionListingId)) {
					auctionVehicle.setIsFavorite(auctionListing.getIsFavorite());
					break;
				}
			}
		}

		// When SettingsHelper.isStockwave holds for the session context, cached appraisal data is
		// refreshed before the save.
		if (SettingsHelper.isStockwave(appraisalModel.getSession().getContext())) {
			appraisalModel.updateCachedAppraisalData();
		}
		appraisalModel.saveAppraisal(appraisersToNotify, expectedFavorites, forceCancellable);
		// The dialog is given no cancelable, so it cannot cancel this save.
		if (forceCancellable) {
			showProgressDialog(R.string.saving_appraisal, null, false);
		}
	}

	/**
	 * Fills in a missing auction context from the appraisal's vehicles-at-auction; it does nothing
	 * if a vehicle list is already present or the list is empty.
	 */
	private void onVehiclesInflated(List<VehicleAtAuction> modifiedVehicles) {
		boolean loadAuctionInitInfo = auctionContext.getAuctionVehicleList() == null && modifiedVehicles != null && modifiedVehicles.size() > 0;
		if (loadAuctionInitInfo) {
			if (auctionRequest != null) {
				auctionRequest.cancel();
			}

			//Use other vehicle info instead of retrieving additional auction vehicles

			try {
				auctionRequest =
						auctionService.getAuctionVehicleInfo(appraisalModel.getSession().getContext(), modifiedVehicles,
								new AuctionService.ServiceCallback() {
							@Override
							public void onResult(boolean success, Object result) {
								auctionRequest = null;
								if (success) {
									AuctionService.AuctionVehicleInfo vehicleInfo = (AuctionService.AuctionVehicleInfo)result;
									// The selection is rebuilt from the returned site, its region,
									// occurrence and lane, and filters are made from it only when
									// none exist yet.
									AuctionSelectionFragment.AuctionSelection auctionSelection =
											new AuctionSelectionFragment.AuctionSelection (
													vehicleInfo.site.getRegion(),
													vehicleInfo.site,
													vehicleInfo.occurrence,
													vehicleInfo.lane);
									ArrayList<AuctionListing> convertedListings =
											AuctionListingHelper.convertAuctionListingList(vehicleInfo.vehicles);
									AuctionVehicleFilters filters = auctionContext.getFilters();

									if (filters == null) {
										filters = createAuctionFilters(auctionSelection);
									}

									setAuctionContext(auctionSelection,
											convertedListings,
											vehicleInfo.vehicle,
											filters);
								}
							}
						});
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * "All lanes" is recognised by name and becomes a null filter lane; any other lane filters on
	 * itself. Requires a selection and filters in the context.
	 */
	protected void selectNewLaneRun(AuctionLane lane, final String expectedRun) {
		auctionContext.getAuctionSelection().setLane(lane);
		boolean allLanes = lane != null && getString(R.string.all_lanes).equals(lane.getName());
		auctionContext.getFilters().setLane(allLanes ? null : lane);

		if (auctionRequest != null) {
			auctionRequest.cancel();
		}

		if (null == auctionService) {
			return;
		}

		try {
			final AuctionVehicleFilters filter = auctionContext.getFilters();

			// The request is assigned inside the call so the progress dialog can cancel it and the
			// callback can clear it.
			showProgressDialog(R.string.retrieving_auction_vehicles_label,
					auctionRequest = auctionService.getAuctionVehicles(
							appraisalModel.getSession().getContext(),
							auctionContext.getAuctionSelection().getOccurence(),
							filter, false,
							new AuctionService.ServiceCallback() {
								@SuppressWarnings("unchecked")
								@Override
								public void onResult(boolean success, Object result) {
									auctionRequest = null;
									dismissProgressDialog();
									if (success) {
										List<AuctionListing> auctionListingList =
												AuctionListingHelper.convertAuctionListingList((List) result);

										// An empty result skips matching, and a null match reopens
										// the lane picker with a toast instead of switching
										// vehicle.
										AuctionListing matchedAuctionVehicle = null;
										if (auctionListingList.size() > 0) {
											matchedAuctionVehicle = getClosestAuctionVehicle(expectedRun, auctionListingList);
										}

										if (matchedAuctionVehicle != null) {
											AuctionSelectionFragment.AuctionSelection auctionSelection = auctionContext.getAuctionSelection();
											AuctionListingList list = AuctionListingHelper.createListingList(auctionListingList);
											Log.w(TAG, String.format("Requested Run %s -- Returning Run %s", expectedRun, auctionContext
															.getCurrentAuctionVehicle().getRunNumber()));
											loadNewAuctionVehicle(matchedAuctionVehicle,
													list, auctionSelection, auctionContext.getFilters());
										} else {
											startLaneRunChangeScreen();
											Toast toast = Toast
												.makeText(AbstractAppraisalEditorActivity.this, R.string.no_vehicles_in_the_selected_lane,
												Toast.LENGTH_SHORT);
											toast.show();
										}
									}
								}

								private void displayAGDialog(int messageResId) {
									final AlertDialog.Builder alertDialogBuilder =
											new AlertDialog.Builder(AbstractAppraisalEditorActivity.this);
									alertDialogBuilder.setTitle(R.string.ag_vehicle_selected_title);
									alertDialogBuilder.setMessage(messageResId);
									alertDialogBuilder.setPositiveButton(R.string.ok, null);
									alertDialogBuilder.show();
								}

								// Picks the last visible vehicle whose run does not come after the expected run.
								// Check if there exists a matching AG vehicle. If so bring up a warning dialog
								private AuctionListing getClosestAuctionVehicle(String expectedRun,
										List<AuctionListing> auctionListingList) {
									// A null expected run becomes empty, so only the first visible
									// vehicle with a run is returned, because every later run is
									// longer.
									if (expectedRun == null) {
										expectedRun = "";
									}

									int matchedVehicleIndex = -1;
									boolean matchingAGVehicle = false;

									for (int i = 0, size = auctionListingList.size(); i < size; i++) {
										AuctionListing vehicle = auctionListingList.get(i);
										String run = vehicle.getRunNumber();

										// Vehicles with an empty run number are skipped; the first
										// visible one is always taken even if its run is after the
										// expected run.
										if (!TextUtils.isEmpty(run)) {
											if (vehicle.getIsVisible()) {
												boolean alreadyFoundVisible = matchedVehicleIndex != -1;

												if (!alreadyFoundVisible) {
													matchedVehicleIndex = i;
												} else {
													if (run.length() > expectedRun.length()) {
														break;
													} else if (run.length() == expectedRun.length()) {
														if (run.compareTo(expectedRun) > 0) {
															break;
														}
													}

													matchedVehicleIndex = i;
												}

											} else {
												// A hidden vehicle whose run equals the expected run
												// sets the flag that shows the warning dialog once a
												// visible match is returned.
												if (run.length() == expectedRun.length()) {
													if (run.compareTo(expectedRun) == 0) {
														matchingAGVehicle = true;
													}
												}
											}
										}
									}

									// With no visible vehicle that has a run, null is returned and
									// no warning is shown.
									if (matchedVehicleIndex >= 0) {
										if (matchingAGVehicle) {
											displayAGDialog(R.string.ag_vehicle_selected_run_bar_message);
										}
										return auctionListingList.get(matchedVehicleIndex);
									}

									return null;
								}
							}
					)
			);
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
			dismissProgressDialog();
		}
	}

	private AppraisalEditorFragment getAppraisalEditorFragment() {
		return (AppraisalEditorFragment)getSupportFragmentManager().findFragmentByTag(AppraisalEditorFragment.class.getSimpleName());
	}

	public void serializeGuides() {
		AppraisalEditorFragment appraisalEditorFragment = getAppraisalEditorFragment();
		if (appraisalEditorFragment != null) {
			appraisalEditorFragment.serializeGuides();
		}
	}

	/**
	 * Book values go to the editor fragment when it exists, and the model is marked dirty either
	 * way so the next save sends them.
	 */
	protected void onBookResult(Bundle modifiedBundle, Bundle prismParameters) {
		AppraisalEditorFragment appraisalEditorFragment = getAppraisalEditorFragment();
		if (appraisalEditorFragment != null) {
			appraisalEditorFragment.setBookValues(modifiedBundle, prismParameters);
		}
		appraisalModel.setDirty(true);
	}

	public void setReportCardProgressLayoutLoading(boolean isLoading) {
		VehicleEditorFragment editorVehicleFragment = getAppraisalEditorFragment();
		if (editorVehicleFragment != null) {
			editorVehicleFragment.setReportCardProgressLayoutLoading(isLoading);
		}
	}

	@Override
	public void onManageBuyListClick(VehicleAtAuction vehicle) {
		startBuyListScreen(createOmniAuctionListingFromVehicle(vehicle));
	}

	@Override
	public void onSWFinancialsModified(Financials financials) {
		appraisalModel.setModifiedStockwaveFinancials(financials);
	}

	@Override public void onSWGoToAuction(String liveUrl) {
		startWebViewActivity(liveUrl);
	}

	/**
	 * Builds a listing for the buy-list screen from a vehicle at auction, taking the VIN from the
	 * loaded appraisal when there is one.
	 */
	private AuctionListing createOmniAuctionListingFromVehicle(VehicleAtAuction vehicle) {
		OmniAuctionListing listing = new OmniAuctionListing();
		listing.setVin((appraisalModel.getAppraisal() != null) ? appraisalModel.getAppraisal().getVehicle().getVin() : null);
		listing.setAuctionDate(vehicle.getAuctionDate());
		listing.setAuctionName(vehicle.getAuctionName());
		listing.setId(vehicle.getAuctionVehicleId());
		listing.setLane(vehicle.getLane());
		listing.setRunNumber(vehicle.getRunNumber());
		listing.setAuctionProviderId(vehicle.getAuctionProviderId());
		return listing;
	}

	@Override
	public void bumpAppraisal(AppraisalBump appraisalBump) {
		// A null request from the model means nothing started, and no dialog is shown.
		pendingAppraisalRequest = appraisalModel.bumpAppraisal(appraisalBump);
		if (pendingAppraisalRequest != null) {
			showProgressDialog(R.string.bumping_appraisal, pendingAppraisalRequest, false);
		}
	}

	@Override
	public void finalizeAppraisal() {
		// Nothing to finalize until the appraisal response has loaded
		if (appraisalModel.getAppraisalResponse() == null) {
			return;
		}

		Runnable discardRunnable = new Runnable() {
			@Override
			public void run() {
				discardAppraisal();
			}
		};

		if (!isAppraisalValid(Appraisal.SaveAction.FINALIZE, discardRunnable)) {
			return;
		}

		doFinalizeAppraisal();
	}

	/**
	 * The flow counts as retail when the exit strategy is RETAIL or the user lacks exit-strategy
	 * access, and only then is the retail asking price passed on as the initial price.
	 */
	private void doFinalizeAppraisal() {
		serializeGuides();

		Appraisal appraisal = appraisalModel.getAppraisal();
		boolean hasExitStrategiesAccess = enrollment.hasAccess(Feature.APPRAISAL_EXIT_STRATEGIES);
		boolean retail = (appraisal != null && appraisal.getExitStrategyType() == ExitStrategyType.RETAIL) ||
				!hasExitStrategiesAccess;

		Double askItemText = null;
		if (retail) {
			AppraisalRankingContext.RetailStrategyContext context =
					new AppraisalRankingContext.RetailStrategyContext(appraisal, true, hasExitStrategiesAccess);

			Integer retailAskingPrice = context.getAskingPrice();
			if (retailAskingPrice != null) {
				askItemText = (double) retailAskingPrice;
			}
		}

		// When the entity setting asks to prompt for inventory and the response has no existing
		// inventory, the create-inventory screen is shown; otherwise finalizing starts with the
		// existing inventory id, which may be null.
		if (enrollment.getEntitySettings().getBoolean(EntitySettings.APPRAISAL_PROMPT_TO_SAVE_AS_INVENTORY) &&
				appraisalModel.getAppraisalResponse().getExistingInventoryId() == null) {
			startCreateInventoryScreen(askItemText);
		} else {
			finalizeAppraisal(null, null, askItemText, appraisalModel.getAppraisalResponse().getExistingInventoryId());
		}
	}

	/**
	 * exitStrategyType overrides the appraisal's strategy only when non-null; the HQ accept flag
	 * and reason stored earlier go with the request.
	 */
	protected void finalizeAppraisal(ExitStrategyType exitStrategyType, String inventoryExitStrategy,
			Double initialPriceAmount, String existingInventoryId) {
		if (appraisalModel.getAppraisal() == null) {
			return;
		}

		if (exitStrategyType != null) {
			appraisalModel.getAppraisal().setExitStrategyType(exitStrategyType);
		}

		pendingAppraisalRequest = appraisalModel.finalizeAppraisal(inventoryExitStrategy, initialPriceAmount, existingInventoryId, appraisalHqAccepted, appraisalHqReason);
		if (pendingAppraisalRequest != null) {
			// The dialog says inventory is being created when an existing inventory id is given,
			// and finalizing otherwise.
			int progressDialogResId =
					(existingInventoryId != null) ? R.string.creating_inventory_from_appraisal : R.string.finalizing_appraisal;
			showProgressDialog(progressDialogResId, pendingAppraisalRequest, false);
		}
	}

	@Override
	public void reopenAppraisal() {
		pendingAppraisalRequest = appraisalModel.reopenAppraisal();
		if (pendingAppraisalRequest != null) {
			showProgressDialog(R.string.reopening_appraisal, pendingAppraisalRequest, false);
		}
	}

    @Override
    public void copyAsNewAppraisal() {
        pendingAppraisalRequest = appraisalModel.copyAppraisalAsNew();
        if (pendingAppraisalRequest != null) {
            showProgressDialog(R.string.copying_appraisal, pendingAppraisalRequest, false);
        }
    }

	/**
	 * Closes the activity without saving, so unsaved edits are lost.
	 */
	@Override
	public void discardAppraisal() {
		finish();
	}

	@Override
	public void setAppraisersToNotify(List<String> appraisersToNotify) {
		this.appraisersToNotify = appraisersToNotify;
	}

	@Override
	public void setDirty() {
		appraisalModel.setDirty(true);
	}

	@Override
	public boolean isDirty() {
		return appraisalModel.isDirty();
	}

	@Override
	public void addAppraisalLoadedListener(com.oblato.vadroid.appraisal.AppraisalLoadedListener listener) {
		appraisalModel.addAppraisalLoadedListener(listener);
	}

	@Override
	public void removeAppraisalLoadedListener(com.oblato.vadroid.appraisal.AppraisalLoadedListener listener) {
		appraisalModel.removeAppraisalLoadedListener(listener);
	}

	@Override
	public void addUpdateReportCardListener(
			AbstractAppraisalModelController.ReportCardLoadedListener listener) {
		appraisalModel.addUpdateReportCardListener(listener);
	}

	@Override
	public void removeUpdateReportCardListener(
			AbstractAppraisalModelController.ReportCardLoadedListener listener) {
		appraisalModel.removeUpdateReportCardListener(listener);
	}

	@Override
	public void addVehicleAtAuctionLoadedListener(
			AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener listener) {
		appraisalModel.addVehicleAtAuctionLoadedListener(listener);
	}

	@Override
	public void removeVehicleAtAuctionLoadedListener(
			AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener listener) {
		appraisalModel.removeVehicleAtAuctionLoadedListener(listener);
	}

	/**
	 * A new listener gets the current selection and vehicle list at once when both are present, so
	 * it does not wait for the next change.
	 */
	@Override
	public void addAuctionLoadedListener(AuctionLoadedListener listener) {
		auctionLoadedListeners.add(listener);
		if (auctionContext.getAuctionSelection() != null && auctionContext.getAuctionVehicleList() != null) {
			listener.onAuctionLoaded(auctionContext.getAuctionSelection(), auctionContext.getAuctionVehicleList());
		}
	}

	private void invokeAuctionLoadedListeners(AuctionSelectionFragment.AuctionSelection auctionSelection, List<AuctionListing> auctionVehicleList) {
		for (AuctionLoadedListener listener : auctionLoadedListeners) {
			listener.onAuctionLoaded(auctionSelection, auctionVehicleList);
		}
	}

	@Override
	public void removeAuctionLoadedListener(AuctionLoadedListener listener) {
		auctionLoadedListeners.remove(listener);
	}

	/**
	 * Like addAuctionLoadedListener, this replays the current vehicle to the new listener when one
	 * is set.
	 */
	@Override
	public void addAuctionVehicleSelectionChangedListener(AuctionVehicleSelectionChangedListener listener) {
		auctionVehicleSelectionChangedListeners.add(listener);
		if (auctionContext.getCurrentAuctionVehicle() != null) {
			listener.onAuctionVehicleSelectionChanged(auctionContext.getCurrentAuctionVehicle());
		}
	}

	private void invokeAuctionVehicleSelectionChangedListeners(AuctionListing auctionVehicle) {
		for (AuctionVehicleSelectionChangedListener listener : auctionVehicleSelectionChangedListeners) {
			listener.onAuctionVehicleSelectionChanged(auctionVehicle);
		}
	}

	@Override
	public void removeAuctionVehicleSelectionChangedListener(AuctionVehicleSelectionChangedListener listener) {
		auctionVehicleSelectionChangedListeners.remove(listener);
	}

	/**
	 * A compare-and-set on the row version: with both versions non-empty, a matching set id and
	 * the appraisal still at the old version, e.g. "A" to "B", the appraisal takes "B"; any other
	 * current version is left alone.
	 */
	@Subscribe
	public void updateRecordRowVersion(ImageOperationHandler.EventImageManipulationResult result) {
		String newRecordRowVersion = result.result.getNewRecordRowVersion();
		String oldRecordRowVersion = result.result.getOldRecordRowVersion();
		if (StringUtils.isNotEmpty(oldRecordRowVersion) && StringUtils.isNotEmpty(newRecordRowVersion)) {
			AppraisalDC appraisal = appraisalModel.getAppraisal();
			if (appraisal != null && result.setId.equals(appraisal.getId()) &&
					appraisal.getRowVersion().equals(oldRecordRowVersion)) {
				appraisal.setRowVersion(newRecordRowVersion);
			}
		}
	}

	/**
	 * Only an image set whose id matches the loaded appraisal, and only when the model has an
	 * image set, is copied in; the flag then adds the images to the result intent.
	 */
	@Subscribe
	public void onImageSetChanged(ImageSetFragment.ImageSetChangedEvent event) {
		if (appraisalModel.getAppraisal() != null && appraisalModel.getAppraisal().getId().equals(event.getImageSet().getId()) &&
				appraisalModel.getImageSet() != null) {
			modifiedImages = true;
			appraisalModel.getImageSet().setImages(event.getImageSet().getImages());
		}
	}

	/**
	 * With a deep-link intent available, the appraisal is saved with a non-cancelable dialog and
	 * the link opens only after that save succeeds or when there is nothing to save; a null
	 * appraisal id does nothing.
	 */
	@Override
	public void startAppraisalInProvision(Appraisal appraisal) {
		AnalyticsLogger.onEvent(AnalyticsLogger.Category.Appraisal, getString(R.string.open_in_provision), getString(R.string.open_in_provision));

		final Intent provisionIntent = getProvisionIntent(appraisal.getId(), sessionApi.getActiveEntity().getId());
		if (provisionIntent != null) {
			save(new Runnable() {
				@Override
				public void run() {
					startActivity(provisionIntent);
				}
			}, true);
		}
	}

	/**
	 * The status change alone does not mark the model dirty, so finish runs after a successful
	 * save or right away if save finds nothing dirty.
	 */
	@Override
	public void submitToHq() {
		if (appraisalModel.getAppraisal() != null) {
			appraisalModel.getAppraisal().setCentralized(AppraisalCentralizedStatus.HQ_APPRAISE);
			save(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}
	}

	/**
	 * Missing HQ data is created with the appraisal's entity as transfer entity, then reviewer
	 * date, id and name are stamped from the session user before saving and finishing.
	 */
	@Override
	public void onSubmitHqReviewed() {
		if (appraisalModel.getAppraisal() != null) {
			AppraisalDC appraisal = appraisalModel.getAppraisal();
			appraisal.setCentralized(AppraisalCentralizedStatus.HQ_REVIEWED);

			if (appraisal.getHqAppraisalData() == null) {
				appraisal.setHqAppraisalData(new AppraisalHQData());
				appraisal.getHqAppraisalData().setTransferEntityId(appraisal.getEntityId());
			}

			appraisal.getHqAppraisalData().setReviewedDate(new Date(System.currentTimeMillis()));
			appraisal.getHqAppraisalData().setReviewedById(appraisalModel.getSession().getContext().getUser().getId());
			appraisal.getHqAppraisalData().setReviewedByName(appraisalModel.getSession().getContext().getUser().getFullName());

			save(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}
	}

	/**
	 * The acknowledged notes become the default reason; a reject asks for a new reason first,
	 * while an accept copies any suggested value into the appraisal before finalizing.
	 */
	@Override
	public void appraisalHqAcceptReject(boolean accept) {
		AppraisalDC appraisal = appraisalModel.getAppraisal();
		if (appraisal != null) {
			appraisalHqAccepted = accept;
			appraisalHqReason = appraisal.getHqAppraisalData() != null ?
					appraisal.getHqAppraisalData().getAcknowledgedNotes() : null;

			if (!accept) {
				onAppraisalHqReject();
			} else {
				if (appraisal.getHqAppraisalData() != null && appraisal.getHqAppraisalData().getSuggestedValue() != null) {
					appraisal.setValue(appraisal.getHqAppraisalData().getSuggestedValue());
				}
				finalizeAppraisal();
			}
		}
	}

	/**
	 * Finalizing happens only after a reason is entered and written, and only while an appraisal
	 * is still loaded.
	 */
	private void onAppraisalHqReject() {
		final TextInputDialog dialog =
				new TextInputDialog(this, R.string.reason, R.string.hq_appraise_reason_for_reject) {
			@Override
			protected void writeValue(String text) {
				if (appraisalModel.getAppraisal() != null) {
					appraisalHqReason = text;
					finalizeAppraisal();
				}
			}

			@Override
			protected Integer getPositiveButtonString() {
				return R.string.ok;
			}
		};

		dialog.show();
	}

	/**
	 * Returns null for a null appraisal id, which makes startAppraisalInProvision do nothing.
	 */
	public Intent getProvisionIntent(String appraisalId, String entityId) {
		if (appraisalId == null) {
			return null;
		}
		return DeepLinkManager.getProvisionDeepLinkIntent(appraisalId, entityId);
	}

	/**
	 * Shows an error and closes the activity
	 *
	 * @param errorTitle
	 *            - The error title to use
	 * @param errorMsg
	 *            - The error message to use
	 */
	private void showErrorAndClose(int errorTitle, String errorMsg) {
		// The no-connection text is appended to the message, and the activity finishes on any
		// dismissal, whether through OK or otherwise.
		errorMsg = errorMsg + NetworkErrorUtil.getNoConnectionString(this);
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(errorTitle);
		alertDialogBuilder.setMessage(errorMsg);
		alertDialogBuilder.setPositiveButton(R.string.ok, null);
		alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				finish();
			}
		});
		alertDialogBuilder.show();
		AnalyticsLogger.onEvent(AnalyticsLogger.Category.API, "Error", errorMsg);
	}

	/**
	 * Shows an API error (message resource plus error-type text) without closing the editor.
	 */
	public void showInternalError(int errorMsgResId, ErrorType errorType) {
		showError(getString(R.string.error), getErrorMessageForApi(errorMsgResId) + NetworkErrorUtil.getMessageForErrorType(getResources(), errorType));
	}

	/**
	 * Subclass hooks for the screens this editor leads to; the duplicate-match, inventory and list
	 * hooks are reached from the VIN matcher and save callbacks.
	 */
	protected abstract void startDuplicateAppraisalScreen(List<AppraisalMatch> matchList);

	protected abstract void startCreateInventoryScreen(Double priceAmount);

	protected abstract void startInventoryEditor(String existingInventoryId);

	protected abstract void showList();

	protected abstract void startBuyListScreen(AuctionListing auctionListing);

	protected abstract void startLaneRunSelectorScreen(ArrayList<AuctionLane> lanes, int laneSelectIndex, String currentRun);

	/**
	 * Opens a fixed portal page in the in-app web view.
	 */
	@Override
	public void onNexiClicked() {
		startWebViewActivity("https://www.dealer-portal.example/nexi/");
	}

	/**
	 * Every page opened here is given the same fixed desktop-browser user-agent string.
	 */
	public void startWebViewActivity(String liveUrl) {
		Intent intent = WebViewActivity.newIntent(this, liveUrl, true, null,
				"Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.2; Trident/6.0)");
		startActivity(intent);
	}

	/**
	 * Receives the auction selection and its vehicle list; both may be null, and after a null
	 * vehicles-at-auction load the list is empty.
	 */
	public interface AuctionLoadedListener {
		void onAuctionLoaded(AuctionSelectionFragment.AuctionSelection auctionSelection, List<AuctionListing> auctionVehicles);
	}

	public interface AuctionVehicleSelectionChangedListener {
		void onAuctionVehicleSelectionChanged(AuctionListing auctionVehicle);
	}

	/**
	 * Handles every model save callback: it clears the pending request, handles the result by
	 * request type, drains the queued runnables and, on success, tells the editor fragment.
	 */
	protected class AppraisalSavedListener implements AbstractAppraisalModelController.AppraisalSavedListener {
		@Override
		public void onAppraisalSaved(boolean success, AbstractAppraisalModelController.AppraisalSavedListener.RequestType requestType, RequestStatus requestStatus, AppraisalSaveResponse appraisalSaveResponse) {
			dismissProgressDialog();
			pendingAppraisalRequest = null;

			switch (requestType) {
			case CREATE_INVENTORY:
				onCreateInventoryResponse(success, appraisalSaveResponse, requestStatus);
				break;
			case FINALIZE:
				onFinalizeAppraisalResponse(success, requestStatus);
				break;
			default:
				defaultSaveResponse(success, requestType, requestStatus);
			}

			// Runnables are removed even after a failure, so a failed save never leaves them to
			// run after a later success.
			if (saveSuccessRunnables != null) {
				while (saveSuccessRunnables.size() > 0) {
					Runnable runnable = saveSuccessRunnables.remove(0);
					if (success) {
						runnable.run();
					}
				}
			}

			if (success) {
				getAppraisalEditorFragment().onAppraisalSaved();
			}
		}

		/**
		 * Called while the type is handled, before the queue is drained, so it is true only when
		 * work was queued behind this save.
		 */
		private boolean showInformationalMessage() {
			return !CollectionHelper.isEmpty(saveSuccessRunnables);
		}

        /**
         * On success the result is refreshed; a plain SAVE never shows a toast here, and other
         * types show one only when work was queued; failures show the error dialog.
         */
        protected void defaultSaveResponse(boolean success, AbstractAppraisalModelController.AppraisalSavedListener.RequestType requestType, RequestStatus requestStatus) {
			if (success) {
				setResult();
				if (requestType != AbstractAppraisalModelController.AppraisalSavedListener.RequestType.SAVE) {
					Integer messageResId = getSaveSuccessMessage(requestType);
					if (messageResId != null) {
						Toast.makeText(AbstractAppraisalEditorActivity.this, messageResId, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				showErrorDialog(getSaveErrorMessage(requestType, requestStatus));
			}
        }

		private Integer getSaveSuccessMessage(AbstractAppraisalModelController.AppraisalSavedListener.RequestType requestType) {
			boolean showInformational = showInformationalMessage();
			if (showInformational) {
				switch (requestType) {
					case SAVE:
						return R.string.appraisal_was_successfully_saved;
					case BUMP:
						return R.string.price_was_bumped_successfully;
					case REOPEN:
						return R.string.successfully_reopened_appraisal;
					case SWITCH_YMM:
						return R.string.successfully_switched_ymm;
					case COPY_AS_NEW:
						return R.string.successfully_copied_appraisal;
					case SWITCH_VIN:
						return R.string.successfully_switched_vin;
					default:
				}
			}
			return null;
		}

		/**
		 * The message is the base text, the text for this request type (none for unlisted types),
		 * then the error-type text from NetworkErrorUtil.
		 */
		private String getSaveErrorMessage(AbstractAppraisalModelController.AppraisalSavedListener.RequestType requestType, RequestStatus requestStatus) {
			String errorMsg = getString(R.string.error_api_base);

			switch (requestType) {
			case CREATE_INVENTORY:
				errorMsg += getString(R.string.error_appraisal_create_inventory);
				break;
			case FINALIZE:
				errorMsg += getString(R.string.error_appraisal_finalize_vehicle);
				break;
			case SAVE:
			case SILENT_SAVE:
				errorMsg += getString(R.string.error_appraisal_save_appraisal);
				break;
			case BUMP:
				errorMsg += getString(R.string.error_appraisal_bump_appraisal);
				break;
			case REOPEN:
				errorMsg += getString(R.string.error_appraisal_reopen_appraisal);
				break;
			case SWITCH_YMM:
				errorMsg += getString(R.string.error_appraisal_switch_appraisal_ymm);
				break;
			case COPY_AS_NEW:
				errorMsg += getString(R.string.error_appraisal_copy_as_new_appraisal);
				break;
			case SWITCH_VIN:
				errorMsg += getString(R.string.error_appraisal_switch_appraisal_vin);
				break;
			}

			errorMsg += NetworkErrorUtil.getMessageForErrorType(getResources(), requestStatus.getErrorType());
			return errorMsg;
		}

		/**
		 * Unlike showErrorAndClose, the user can cancel and keep editing; discard closes the
		 * activity.
		 */
		private void showErrorDialog(String errorMsg) {
			errorMsg += NetworkErrorUtil.getNoConnectionString(AbstractAppraisalEditorActivity.this);

			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AbstractAppraisalEditorActivity.this);
			alertDialogBuilder.setTitle(R.string.error);
			alertDialogBuilder.setMessage(errorMsg);
			alertDialogBuilder.setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					discardAppraisal();
				}
			});
			alertDialogBuilder.setNegativeButton(R.string.cancel, null);
			alertDialogBuilder.show();
			AnalyticsLogger.onEvent(AnalyticsLogger.Category.API, "Error", errorMsg);
		}

		/**
		 * On success the user is offered the new inventory record when the response has one, and
		 * otherwise the list is shown.
		 */
		private void onCreateInventoryResponse(boolean success, AppraisalSaveResponse response, RequestStatus status) {
			if (success) {
				setResult();

				InventoryVehicleResponseDC newInventory = response.getNewInventoryVehicle();
				final InventoryRecord newInventoryRecord = newInventory != null ? newInventory.getInventoryRecord() : null;

				if (newInventoryRecord != null) {
					final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AbstractAppraisalEditorActivity.this);
					alertDialogBuilder.setTitle(R.string.title_inventory_created);
					alertDialogBuilder.setMessage(R.string.view_created_inventory);
					alertDialogBuilder.setNegativeButton(R.string.no_caps, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showList();
						}
					});
					alertDialogBuilder.setPositiveButton(R.string.yes_caps, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startInventoryEditor(newInventoryRecord.getId());
						}
					});
					alertDialogBuilder.show();
				} else {
					showList();
				}
			} else {
				showErrorDialog(getSaveErrorMessage(AbstractAppraisalModelController.AppraisalSavedListener.RequestType.CREATE_INVENTORY, status));
			}
		}

		private void onFinalizeAppraisalResponse(boolean success, RequestStatus status) {
			if (success) {
				setResult();
				showList();
			} else {
				showErrorDialog(getSaveErrorMessage(AbstractAppraisalModelController.AppraisalSavedListener.RequestType.FINALIZE, status));
			}
		}
	}

    /**
     * The model controller used by this activity; it gets its APIs from AppFactory and a flag that
     * is true when CLIENT_TYPE is 0.
     */
    private class AppraisalEditorModelController extends AbstractAppraisalModelController {
        public AppraisalEditorModelController() {
            super(AppFactory.get().provideApplication().getApplicationContext(),
                    AppFactory.get().provideAppraisalApi(),
                    AppFactory.get().provideAuctionApi(),
                    AppFactory.get().provideAuthenticator(),
                    VaDroid.ClientType.CLIENT_TYPE == 0
			);
		}

		@Override
		protected void serializeGuides() {
			AbstractAppraisalEditorActivity.this.serializeGuides();
		}

		/**
		 * Authentication failures log out, other failures show an error and close the activity,
		 * using the status message when its id is not -1 or a generic connection error otherwise;
		 * only success goes on to the base handler.
		 */
		@Override
		protected void handleApiResponse(RequestStatus status, AppraisalResponse appraisalResponse,
				AbstractAppraisalModelController.AppraisalSavedListener.RequestType requestType) {
			ApiStatus apiStatus = status.getApiStatus();
			if (apiStatus == ApiStatus.AUTHENTICATION_REQUIRED) {
				onLogout();
            } else if (apiStatus != ApiStatus.SUCCESS) {
                if (status.getErrorMsgResId() != -1) {
                    String errorMsg = getErrorMessageForApi(status.getErrorMsgResId());
                    errorMsg += NetworkErrorUtil.getMessageForErrorType(getResources(), status.getErrorType());
                    showErrorAndClose(R.string.error, errorMsg);
                } else {
                    showErrorAndClose(R.string.app_connection_error_title, getString(R.string.app_connection_error));
                }
            } else {
                super.handleApiResponse(status, appraisalResponse, requestType);
            }
        }
    }

	/**
	 * A null result still notifies loaded listeners, with a null selection and an empty list, so
	 * they can stop waiting.
	 */
	private class VehiclesAtAuctionLoadedListener implements AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener {
		@Override
		public void onVehiclesAtAuctionLoaded(List<VehicleAtAuction> vehicles) {
			if (vehicles != null) {
				onVehiclesInflated(vehicles);
			} else {
				invokeAuctionLoadedListeners(null, new ArrayList<>(0));
			}
		}
	}

	/**
	 * Reacts to each appraisal load; reloadingApprasail keeps recreated activities from restarting
	 * the view timer, and handler is created on first use.
	 */
	private class AppraisalLoadedListener implements com.oblato.vadroid.appraisal.AppraisalLoadedListener {
		private boolean reloadingApprasail;
		private Handler handler;

		public AppraisalLoadedListener(boolean reloadingApprasail) {
			this.reloadingApprasail = reloadingApprasail;
		}

        @Override
        public void onAppraisalLoaded(AppraisalResponse appraisalResponse) {
            dismissProgressDialog();
            String action = getIntent().getAction();
            boolean isAuction = ACTION_LOAD_AUCTION_VEH.equals(action) || ACTION_LOAD_QUICK_AUCTION_VEHICLE.equals(action);

            // A null response closes the activity only for auction actions; other openings stay
            // open with nothing loaded.
            if (appraisalResponse == null) {
                if (isAuction)
                    showErrorAndClose(R.string.error, getString(R.string.err_invalid_vehicle));
            } else {
				SessionContext sessionContext = appraisalResponse.getNewSessionContext();
				// A new session context in the response replaces the enrollment used for later
				// access checks.
				if (sessionContext != null) {
					enrollment = new Enrollment(sessionContext);
				}

				Appraisal appraisal = appraisalResponse.getAppraisal();
				if (appraisal.getId() != null) {
					addRecentItem(appraisal.getVehicle(), appraisal.getVehicle() == null ? null : appraisal.getVehicle().getVin());
				}
				// A NOT_SAVED appraisal is saved automatically, posted to the handler so the save
				// starts after this callback has returned.
				if (appraisal.getStatus() == AppraisalStatus.NOT_SAVED) {
					if (handler == null) {
						handler = new Handler();
					}

					handler.post(new Runnable() {
						@Override
						public void run() {
							saveAppraisal(false);
						}
					});

				}

            	String auctionString = (isAuction) ? "Auction" : "Non-Auction";
				AnalyticsLogger.onEvent(AnalyticsLogger.Category.AppraisalViewType, auctionString, null);

				if (!reloadingApprasail) {
					startTimeAuctionAppraisal = SystemClock.uptimeMillis();
				}

            }
        }
    }

	/**
	 * Routes VIN match results back into the activity: open an existing appraisal, start a new
	 * one, open inventory or show duplicates.
	 */
	private class VinMatcher extends com.oblato.vadroid.appraisal.VinMatcher {
		public VinMatcher(String vin, Enrollment enrollment, boolean allowInventory) {
            super(vin, AppFactory.get().provideAppraisalApi(), enrollment, allowInventory);
        }

		@Override
		public void openAppraisalById(String appraisalId) {
			AbstractAppraisalEditorActivity.this.openAppraisalById(appraisalId);
		}

		@Override
		public void newAppraisalByVin(String vin) {
			AbstractAppraisalEditorActivity.this.newAppraisalByVin(vin);
		}

		@Override
		public void openInventory(String inventoryId) {
			AbstractAppraisalEditorActivity.this.startInventoryEditor(inventoryId);
		}

		@Override
		public void resolveDuplicates(List<AppraisalMatch> appraisalMatchList) {
			startDuplicateAppraisalScreen(appraisalMatchList);
		}

		/**
		 * Cancels an unfinished lookup and clears it so a second shutdown does nothing.
		 */
		public void shutdown() {
			if (vinLookupRequest != null) {
				vinLookupRequest.cancel();
				vinLookupRequest = null;
			}
		}
	}

    /**
     * Acts only when CLIENT_TYPE is 0 and the broadcast names the loaded appraisal; while paused
     * it only records the event for onResume.
     */
    BroadcastReceiver saveAppraisalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || VaDroid.ClientType.CLIENT_TYPE != 0) {
                return;
            }

            String appraisalId = intent.getStringExtra("vadroid:appraisal_id_extra");
            final AbstractAppraisalModelController appraisalModel = AbstractAppraisalEditorActivity.this.appraisalModel;

            if (appraisalModel == null || appraisalModel.getAppraisal() == null || !appraisalModel.getAppraisal().getId().equals(appraisalId)) {
                return;
            }

            if ("vadroid:appraisal_saving_service_started".equals(intent.getAction())) {
                if(activityIsPaused) {
                    serviceState = ServiceState.STARTED;
                } else {
                  onServiceFromProvisionStarted();
                }
            } else if ("vadroid:appraisal_saving_service_stopped".equals(intent.getAction())) {
                if(activityIsPaused) {
                    serviceState = ServiceState.STOPPED;
                } else {
                  onServiceFromProvisionStopped();
                }
            }
        }
    };

    /**
     * Replays a start or stop broadcast received while paused; a NONE state does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        activityIsPaused = false;

        switch(serviceState) {
            case STARTED:
                onServiceFromProvisionStarted();
                break;
            case STOPPED:
                onServiceFromProvisionStopped();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        activityIsPaused = true;
    }

    private enum ServiceState {NONE, STOPPED, STARTED}

    /**
     * Reloads only when an appraisal is loaded and the editor fragment is attached.
     */
    private void reloadAppraisal() {
        if (appraisalModel.getAppraisal() != null && (AppraisalEditorFragment) getSupportFragmentManager().findFragmentByTag(AppraisalEditorFragment.class.getSimpleName()) != null) {
            appraisalModel.reloadAppraisalById(appraisalModel.getAppraisal().getId());
        }
    }

    @Subscribe
    public void onAppraisalSaveResult(final AppraisalSavingService.AppraisalSaveResult result) {
        // Posted from the saving service's worker thread; the listeners it wakes touch the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appraisalModel.onAppraisalSaveResult(result);
            }
        });
    }

    /**
     * The state is reset first so onResume does not replay the same event again.
     */
    private void onServiceFromProvisionStarted() {
        serviceState = ServiceState.NONE;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AbstractAppraisalEditorActivity.this, R.string.appraisal_saving_in_progress, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pauses the calling thread for one second before posting the reload to the UI thread.
     */
    private void onServiceFromProvisionStopped() {
        serviceState = ServiceState.NONE;
        SystemClock.sleep(1000);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadAppraisal();
            }
        });
    }

	/**
	 * Nothing is reset here; auctionService keeps the last binder.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) { }
}
