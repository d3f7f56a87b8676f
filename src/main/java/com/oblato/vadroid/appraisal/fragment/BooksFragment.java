/*
 * Builds and keeps up to date a vertical list of price guide cells for one vehicle, along with
 * optional financials, active-market-vehicle and first-bid tiles, all from the PriceGuideData
 * passed to setPriceGuideData. That method stores the manager, pricing data and session. It
 * registers a listener that refreshes a guide's cell and re-requests financials whenever a guide
 * finishes loading, and it records a baseline hash of each loaded guide's book value. The cells
 * are built by applyPricingData once both the data and the view exist, from either
 * setPriceGuideData or onViewCreated, whichever runs second. Cell clicks reach the parent fragment
 * through Callbacks, optionally after a paginated quick-trim popup chosen by remote config flags.
 * isDirty compares current book values against the stored hashes, onSave re-baselines them, and
 * TIM offer details can be restored from serialized add-deducts or copied from a matched offer.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.BookTableAdapter;
import com.oblato.vadroid.appraisal.BookTableAdapterFactory;
import com.oblato.vadroid.appraisal.PriceGuideDispatcher;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.StockwaveFinancialTableAdapter;
import com.oblato.vadroid.appraisal.model.RankType;
import com.oblato.vadroid.appraisal.priceguides.GuidebookContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.appraisal.priceguides.RadarConfigurator;
import com.oblato.vadroid.appraisal.priceguides.RankingController;
import com.oblato.vadroid.databinding.BookTableHeaderBinding;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.gen.enrollment.InterstitialDC;
import com.oblato.vadroid.gen.inventory.InventoryVehicleResponseDC;
import com.oblato.vadroid.gen.manheim.concierge.DisplayMessageWithRetry;
import com.oblato.vadroid.gen.manheim.concierge.InventoryManheimConciergeDetails;
import com.oblato.vadroid.gen.vehicle.BodyDC;
import com.oblato.vadroid.gen.vehicle.DriveTrainDC;
import com.oblato.vadroid.gen.vehicle.EngineDC;
import com.oblato.vadroid.gen.vehicle.ExteriorDC;
import com.oblato.vadroid.gen.vehicle.TransmissionDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.kbbico.KbbIcoHelper;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.manex.ListOnManexDialogFragment;
import com.oblato.vadroid.manex.SendToManheimExpressUtil;
import com.oblato.vadroid.manex.concierge.ManheimConciergeDialogFragment;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.IsAppraisal;
import com.oblato.vadroid.model.appraisals.Person;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.manheim.gfb.GfbPushVehicleRequest;
import com.oblato.vadroid.model.manheim.gfb.GfbResponse;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.omni.ProfileFinancials;
import com.oblato.vadroid.model.omni.ProfileInfo;
import com.oblato.vadroid.model.priceguides.AddDeduct;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.HasManheimData;
import com.oblato.vadroid.model.priceguides.HasPricingData;
import com.oblato.vadroid.model.priceguides.HasPricingRequest;
import com.oblato.vadroid.model.priceguides.KbbIcoOffer;
import com.oblato.vadroid.model.priceguides.KbbIcoOfferData;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.MessageType;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.priceguides.SimplePricingData;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.TimPricingData;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.session.activity.InterstitialActivity;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.BooksHelper;
import com.oblato.vadroid.util.CrashlyticsHelper;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.view.AssociateOfferCallback;
import com.oblato.vadroid.view.KbbIcoNotification;
import com.oblato.vadroid.view.PaginatedPopupWindow;
import com.oblato.vadroid.view.PaginatedPopupWindowAdapter;
import com.oblato.vadroid.view.PopupPageItem;
import com.oblato.vadroid.view.PopupWindowPage;
import com.oblato.vadroid.view.VaTable;
import com.oblato.vadroid.view.VaTableAdapter;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel;
import com.oblato.vadroid.viewmodel.ManheimExpressGfbStatusViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This fragment holds all of the price guides ("books") and allows the user to navigate them.
 * Other items may be in the list as well (for example, Stockwave financials).
 */
public class BooksFragment extends FragmentBase implements
		StockwaveFinancialTableAdapter.Callbacks, PaginatedPopupWindow.Callback, Injectable, AssociateOfferCallback {

	/**
	 * Saved-state key for auctionVehicle; written in onSaveInstanceState and read back in
	 * onCreate.
	 */
	private static final String KEY_AUCTION_VEHICLE = "vadroid:auction_vehicle";
	/**
	 * Argument key holding the BookContext name; getPreferenceKey and isInventory both read it, so
	 * every preference key built here depends on it.
	 */
	private static final String KEY_BOOKS_ORDER_PREF_KEY = "vadroid:books_order_pref_key";
	/**
	 * Argument key; when true, removeTabs makes the list follow the user's saved order through
	 * addBookFromPreference and moves guide names into section headers.
	 */
	private static final String KEY_REMOVE_TABS_FOR_THIS_ACTIVITY = "remove_tabs_for_this_activity";
	/**
	 * Argument key that newInstance sets to true only for BookContext.INVENTORY; updateGfbStatus
	 * uses it to show or hide the list-on-manex layout.
	 */
	private static final String KEY_CAN_SHOW_LINK_TO_MANEX = "vadroid:can_show_link_to_manex";
	private static final String KEY_STOCKWAVE_FINANCIALS = "vadroid:stockwave_financials";
	/**
	 * Saved-state key for a nested Bundle that maps each PriceGuideType name to its baseline
	 * book-value hash.
	 */
	private static final String KEY_PRICEGUIDE_HASHES = "vadroid:priceguide_hashes";
	private static final String TAG = "BooksFragment";

	private VehicleAtAuction auctionVehicle;
	/**
	 * Guides chosen by the profile's wholesale and retail estimates; set in setPriceGuideData only
	 * when showStockwave is true and a profile exists, and either may stay null.
	 */
	private PriceGuideType stockwaveWholesaleBook;
	private PriceGuideType stockwaveRetailBook;
	/**
	 * Owned here once set: setPriceGuideData destroys the previous manager on reset, and onDestroy
	 * destroys the current one.
	 */
	private PriceGuideManager priceGuides;
	private ProfileFinancials stockwaveFinancials;
	/**
	 * Non-null while a financials request is pending; updateStockwaveTable shows the spinner from
	 * it and shouldRequestStockwaveFinancials refuses a second request.
	 */
	private Cancelable stockwaveRequest;
	/**
	 * Computed in setPriceGuideData from two enrollment features plus the client type check; it
	 * gates every financials path.
	 */
	private boolean showStockwave;
	private boolean isReadOnly;
	private boolean showKBBICO;
	private SharedPreferences sharedPreferences;
	public ViewModelProvider.Factory viewModelFactory;

    public interface PriceGuideLoadedListener {
		void onPriceGuideLoaded(PriceGuideType guideType);
	}

	/**
	 * Listeners of this fragment, called after each successful guide load in insertion order.
	 */
	private List<PriceGuideLoadedListener> priceGuideLoadedListeners = Lists.newArrayListWithExpectedSize(1);
	private View stockwaveTableCell;
	private Callbacks callbacks;
	/**
	 * One header cell per guide, filled by createBookTable; cleared in onDestroyView and
	 * clearConfiguratorCells, so lookups can return null until cells are rebuilt.
	 */
	private Map<PriceGuideType, View> priceGuideViews = Maps.newHashMap();
	private View activeMarketVehicleCell;
	private KbbIcoNotification kbbIcoNotification = new KbbIcoNotification();
	/**
	 * Kept so click handlers can hand the same data back to the parent through
	 * PriceGuideDispatcher and onShowCompetitiveSet.
	 */
	private PriceGuideHelper.PriceGuideData data;
	private boolean removeTabs;
	private SessionContext sessionContext;
	private Enrollment enrollment;
	private InventoryRecord inventoryRecord;
	private InventoryManheimConciergeDetails inventoryConciergeDetails;
	private boolean canShowLinkToManex;
	/**
	 * Found inside a HasManheimData cell by updateBookDataView; updateGfbStatus and the done
	 * observer skip their work while it is null.
	 */
	private View manexTile;
	private Cancelable stockwaveOverrideRequest;
	private ManheimExpressGfbStatusViewModel manheimExpressGfbStatusViewModel;
	private ManheimConciergeViewModel manheimConciergeViewModel;
	private Snackbar manheimConciergeSnackbar;
	/**
	 * Guide whose quick-trim popup is open; the dismiss listener and the analytics event read it
	 * after the popup was created.
	 */
	private PriceGuideType currentPopupPriceGuideType;
	/**
	 * Field id of the most recent popup choice; on dismiss during a pending request, that field's
	 * selection is cleared.
	 */
	private Object lastSelectedPricingFieldId;
	private long startQuickTrimSelectorTime;
	/**
	 * Last summary text written for a MANHEIM or MANHEIM_CANADA cell.
	 */
	private String manexTrim;

	/**
	 * Baseline hash of each guide's book value; isDirty compares against it, so a guide with no
	 * entry is never reported as changed.
	 */
	private Map<PriceGuideType, Integer> priceGuideHashes = Maps.newHashMap();
	private PricingData pricingData;
	private IsAppraisal appraisal;
	private ProgressBar booksProgress;
	/**
	 * Set once updateStockwaveTable shows the different-entity message, so
	 * auctionVehiclesLayoutIsLoading does not overwrite that text.
	 */
	private boolean isVehicleSwitchedEntity = false;

	/**
	 * Static map from guide type to header icon; guides missing from it get a null drawable.
	 */
	private static Map<PriceGuideType, Integer> guideIconIds = Maps.newHashMap();

    /**
     * Chooses the preference namespace in getPreferenceKey; INVENTORY also enables the manex link
     * and hides RADAR in showPriceGuide.
     */
    public enum BookContext {
    	APPRAISAL,
    	RECOMMENDATION,
    	INVENTORY
    }

	/**
	 * Guides whose first-bid header is enabled; in this class only enableGuaranteedFirstBid
	 * changes it, and it passes MANHEIM.
	 */
	private HashSet<PriceGuideType> showFirstBookButtons = new HashSet<>();
	private FirebaseConfigWrapper firebaseConfigWrapper = FirebaseConfigWrapper.getInstance();
	private CurrencyFormatter currencyFormatter = new CurrencyFormatter();
	private String userId;
	/**
	 * TIM offer amount as a string, null for the client type checked by isStockwave or when there
	 * is no TIM data; addBook parses it with Double.valueOf, so it must be numeric.
	 */
	private String kbbIcoValue;
	/**
	 * When true, the RADAR header is not clickable and its competitive-vehicles button stays
	 * hidden, both at creation and on each refresh.
	 */
	private boolean rBookReadOnly = false;
	/**
	 * Offer data supplied through setKbbIcoOfferData; the offer notification and the create-offer
	 * button setup both require it to be non-null.
	 */
	private KbbIcoOfferData kbbicoData;

	/**
	 * Registered with the view lifecycle owner in onActivityCreated; null values are ignored, so
	 * the tile keeps its last state.
	 */
	private Observer<Resource<GfbResponse>> gfbStatusObserver = new Observer<Resource<GfbResponse>>() {
		@Override
		public void onChanged(Resource<GfbResponse> value) {
			if (value != null) {
				updateGfbStatus(value);
			}
		}
	};

	private Observer<Boolean> manheimListManuallyOpenObserver = new Observer<Boolean>() {
		@Override
		public void onChanged(Boolean open) {
			if (open) {
				showManExDeepLinkInput();
			}
		}
	};

	/**
	 * Shows a long snackbar on the fragment's root view; does nothing if the view is gone, and
	 * adds a retry action only when the message asks for one.
	 */
	private Observer<DisplayMessageWithRetry> manheimConciergeDisplayMesssageObserver = new Observer<DisplayMessageWithRetry>() {
		@Override
		public void onChanged(DisplayMessageWithRetry displayMessageWithRetry) {

			View rootLayout = getView();

			if (null != rootLayout) {

				manheimConciergeSnackbar = Snackbar.make(rootLayout, displayMessageWithRetry.getMessage(), Snackbar.LENGTH_LONG);

				if (displayMessageWithRetry.isRetryRequired()) {

					manheimConciergeSnackbar.setAction(R.string.retry, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The retry re-issues the concierge request and clears the field only
							// if the snackbar is still showing, so one snackbar triggers at most
							// one retry.
							if (null != manheimConciergeSnackbar && manheimConciergeSnackbar.isShown()) {
								manheimConciergeSnackbar.dismiss();
								manheimConciergeViewModel.onManheimVehicleConciergeRequest();
								manheimConciergeSnackbar = null;
							}
						}
					});
				}

				manheimConciergeSnackbar.show();
			}
		}
	};

	/**
	 * After a successful send, the list button shows the listed-for-auction text and is disabled
	 * so it cannot be pressed again for this tile.
	 */
	private Observer<Boolean> sendToManexExpressDoneObserver = new Observer<Boolean>() {
		@Override
		public void onChanged(Boolean done) {
			if(done && manexTile != null) {
				Button button = manexTile.findViewById(R.id.view_list_on_manex).findViewById(R.id.button_list_on_manex);
				button.setText(R.string.manex_vehicle_listed_for_auction);
				button.setEnabled(false);
			}
		}
	};

	private OmniApi stockwaveApi;

	static {
		// Canada variants share their base guide's icon, and TIM and KBB_ONLINE reuse the
		// KELLEY_BLUE_BOOK icon.
		guideIconIds.put(PriceGuideType.BLACK_BOOK, R.drawable.priceguides_black_book);
		guideIconIds.put(PriceGuideType.BLACK_BOOK_CANADA, R.drawable.priceguides_black_book);
		guideIconIds.put(PriceGuideType.KELLEY_BLUE_BOOK, R.drawable.priceguides_kelleybluebook);
		guideIconIds.put(PriceGuideType.TIM, R.drawable.priceguides_kelleybluebook);
		guideIconIds.put(PriceGuideType.NADA, R.drawable.priceguides_nada);
		guideIconIds.put(PriceGuideType.RADAR, R.drawable.priceguides_radar);
		guideIconIds.put(PriceGuideType.GALVES, R.drawable.priceguides_galves);
		guideIconIds.put(PriceGuideType.NAAA, R.drawable.priceguides_naaa);
		guideIconIds.put(PriceGuideType.KBB_ONLINE, R.drawable.priceguides_kelleybluebook);
		guideIconIds.put(PriceGuideType.MANHEIM, R.drawable.priceguides_manheim);
		guideIconIds.put(PriceGuideType.MANHEIM_CANADA, R.drawable.priceguides_manheim);
	}

	/** Creates an instance of this fragment using the default activity type */
	public static BooksFragment newInstance(BookContext bookContext) {
		// Same as the two-argument factory with removeTabsForActivity set to false, so tabbed
		// layout is used.
		return newInstance(bookContext, false);
	}

	/** Creates an instance of this fragment using the specified activity type */
	public static BooksFragment newInstance(BookContext bookContext, boolean removeTabsForActivity) {
		// The BookContext is stored by name so getPreferenceKey can turn it back into an enum with
		// valueOf.
		BooksFragment fragment = new BooksFragment();
		Bundle args = new Bundle();
		args.putString(KEY_BOOKS_ORDER_PREF_KEY, bookContext.toString());
		args.putBoolean(KEY_REMOVE_TABS_FOR_THIS_ACTIVITY, removeTabsForActivity);
		args.putBoolean(KEY_CAN_SHOW_LINK_TO_MANEX, bookContext == BookContext.INVENTORY); //Only show list on manex for inventory records
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Takes the financials API client directly; the no-argument constructor supplies one from
	 * AppFactory.
	 */
	@SuppressLint("ValidFragment")
    public BooksFragment(OmniApi stockwaveApi) {
        super();
        this.stockwaveApi = stockwaveApi;
    }

    public BooksFragment() {
		this(AppFactory.get().provideOmniApi());
        // The remote config flag is read once per instance, so a later config fetch does not
        // change an existing fragment.
        showKBBICO = FirebaseRemoteConfig.getInstance().getBoolean("kbbico_enabled");

    }

	public void addPriceGuideLoadedListener(PriceGuideLoadedListener listener) {
		priceGuideLoadedListeners.add(listener);
	}

	public void removePriceGuideLoadedListener(PriceGuideLoadedListener listener) {
		priceGuideLoadedListeners.remove(listener);
	}

	private void invokePriceGuideLoadedListeners(PriceGuideType guideType) {
		for (PriceGuideLoadedListener listener : priceGuideLoadedListeners) {
			listener.onPriceGuideLoaded(guideType);
		}
	}

	/**
	 * Passes the session only to the API client; the sessionContext field is not changed here.
	 */
	public void applyNewSessionContext(SessionContext sessionContext) {
		stockwaveApi.setSessionContext(sessionContext);
	}

	/**
	 * A second call with reset false is a no-op while a manager exists; with reset true the old
	 * manager is destroyed first. data must carry a manager, pricing data and a session with a
	 * user, because each is dereferenced below.
	 */
	public void setPriceGuideData(PriceGuideHelper.PriceGuideData data, boolean reset) throws PriceGuideException {
		InventoryVehicleResponseDC inventoryResponse = data.getInventoryResponse();
		if (priceGuides != null) {
			if (!reset) {
				return;
			}
			priceGuides.destroy();
			priceGuides = null;
		}

		this.data = data;

		isReadOnly = data.isReadOnly();
		pricingData = data.getPricingData();
		priceGuides = data.getPriceGuideManager();
		appraisal = priceGuides.getAppraisal();
		sessionContext = data.getSessionContext();
		enrollment = new Enrollment(sessionContext);
		this.userId = this.sessionContext.getUser().getId();
		// Read before any offer is restored by showIcoNotification, so it reflects the offer
		// already present in the incoming TIM data.
		this.kbbIcoValue = (isStockwave() || pricingData.getTim() == null) ? null: pricingData.getTim().getOffer();
		this.inventoryRecord = inventoryResponse != null ? inventoryResponse.getInventoryRecord() : null;
		this.inventoryConciergeDetails = inventoryResponse != null ? inventoryResponse.getVehicleConciergeDetails() : null;

		// Financials need both APPRAISAL_APPRAISE and OMNI_LOGIN and the isStockwave client type;
		// without all three every financials path stays inactive.
		showStockwave = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE) && enrollment.hasAccess(Feature.OMNI_LOGIN) &&
				isStockwave();

		ProfileInfo profileInfo = getProfileInfo();
		if (showStockwave && profileInfo != null) {
			stockwaveRetailBook = profileInfo.getRetailEstimate() != null ?
				profileInfo.getRetailEstimate().getSelectedBook() : null;

			stockwaveWholesaleBook = profileInfo.getWholesaleEstimate() != null ?
							profileInfo.getWholesaleEstimate().getSelectedBook() : null;
		}

		// Runs for every guide reload: records a baseline hash if none exists, drops cached
		// financials for the estimate guides so they are fetched again, refreshes the cell,
		// notifies this fragment's listeners, then checks whether financials can be requested.
		priceGuides.addPriceGuideLoadedListener(new PriceGuideManager.PriceGuideLoadedListener() {
			@Override
			public void onPriceGuideLoaded(PriceGuideManager.PriceGuideLoadedEvent event) {
				if (event.isSuccess()) {
					PriceGuideType guideType = event.getGuide();
					// Only adds a hash when none exists, so a reload after user edits keeps the
					// earlier baseline and isDirty still sees the change.
					updatePriceGuideHash(guideType);

					if (showStockwave && isStockwaveGuide(guideType)) {
						// clear & retrieve stockwave info after book is changed
						stockwaveFinancials = null;
					}

					// A cell is refreshed only when a view exists, the guide has a cell, and for
					// RADAR when showPriceGuide still allows it.
					boolean hasView = priceGuideViews.get(guideType) != null;
					boolean radarShown = showPriceGuide(PriceGuideType.RADAR);

					if (getView() != null && hasView &&
							(guideType != PriceGuideType.RADAR || radarShown)) {
						// When a TIM offer is already linked, the table is left as it is and only
						// the spinner is hidden. Rebuilding it would go through the offer values
						// again. The linked data stays the guide's, as the reloaded one names no offer.
						if ((pricingData.getTim() != null) && (guideType == PriceGuideType.TIM)) {
							if (pricingData.getTim().getRawOfferId() != null) {
								priceGuides.setPricingData(PriceGuideType.TIM, pricingData.getTim());
								priceGuideViews.get(PriceGuideType.TIM).findViewById(R.id.progress_spinner).setVisibility(View.GONE);
							} else {
								updateBookDataView(guideType);
							}
						} else {
							updateBookDataView(guideType);
						}
					}

					// Listeners are notified even when no cell exists for the guide.
					invokePriceGuideLoadedListeners(guideType);

					if (shouldRequestStockwaveFinancials()) {
						loadStockwaveFinancials();
					}
				}
			}
		});

		// Baselines for guides already loaded; guides still loading get theirs from the listener
		// above when they finish.
		for (PriceGuideType guideType : pricingData.getAvailableGuides()) {
			if (!priceGuides.isLoading(guideType)) {
				updatePriceGuideHash(guideType);
			}
		}

		if (shouldRequestStockwaveFinancials()) {
			loadStockwaveFinancials();
		}

		// Without a view the cells are built later, from onViewCreated.
		if (getView() != null) {
			applyAppraisal();
		}

		// These three calls run with or without a view; each checks its own preconditions, for
		// example a missing view model makes the first two do nothing.
		getGfbStatus();
		setInventoryConciergeDetails();
		showIcoNotification();
	}

	private boolean isStockwave() {
		// Every financials branch and the TIM exclusions below hinge on this single client-type
		// comparison.
		return VaDroid.ClientType.CLIENT_TYPE == 0;
	}

	/**
	 * Financials are fetched once per cycle: enabled, none cached, none pending, both estimate
	 * guides have baseline hashes, and neither is reloading. Setting stockwaveFinancials to null
	 * is what allows the next request.
	 */
	private boolean shouldRequestStockwaveFinancials() {
		return showStockwave && stockwaveFinancials == null && stockwaveRequest == null && isStockwaveLoaded()
						&& !isStockwaveBookLoading();
	}

	private boolean isStockwaveGuide(PriceGuideType guideType) {
		return guideType == stockwaveRetailBook || guideType == stockwaveWholesaleBook;
	}

	private boolean isStockwaveBookLoading() {
		return priceGuides.isLoading(stockwaveRetailBook) || priceGuides.isLoading(stockwaveWholesaleBook);
	}

	/**
	 * The presence of a baseline hash serves as the loaded marker. For example, with retail set to
	 * NADA and wholesale null, this returns true once priceGuideHashes contains NADA; with both
	 * null it is true at once.
	 */
	private boolean isStockwaveLoaded() {
		if (stockwaveRetailBook == null && stockwaveWholesaleBook == null) {
			return true;
		}

		if (stockwaveRetailBook != null && stockwaveWholesaleBook != null) {
			return priceGuideHashes.containsKey(stockwaveRetailBook)
							&& priceGuideHashes.containsKey(stockwaveWholesaleBook);
		}

		if (stockwaveRetailBook != null) {
			return priceGuideHashes.containsKey(stockwaveRetailBook);
		} else {
			return priceGuideHashes.containsKey(stockwaveWholesaleBook);
		}
	}

	private Vehicle getVehicle() {
		return appraisal != null ? appraisal.getVehicle() : null;
	}

	private Person getCustomer() {
		return appraisal != null ? appraisal.getCustomer() : null;
	}

	private ProfileInfo getProfileInfo() {
		return sessionContext != null ? sessionContext.getProfile() : null;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The parent fragment must implement Callbacks or the cast throws ClassCastException; with
		// no parent fragment callbacks stays null.
		callbacks = (Callbacks) getParentFragment();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			removeTabs = args.getBoolean(KEY_REMOVE_TABS_FOR_THIS_ACTIVITY, false);
			canShowLinkToManex = args.getBoolean(KEY_CAN_SHOW_LINK_TO_MANEX, false);
		}

		// Restores the hash baselines so isDirty keeps working after recreation; EnumUtils.getEnum
		// gives a null key for a name that is no longer an enum constant.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(KEY_PRICEGUIDE_HASHES)) {
				priceGuideHashes = Maps.newHashMap();
				Bundle hashes = savedInstanceState.getBundle(KEY_PRICEGUIDE_HASHES);
				for (String guideKey : hashes.keySet()) {
					PriceGuideType guideType = EnumUtils.getEnum(PriceGuideType.class, guideKey);
					priceGuideHashes.put(guideType, hashes.getInt(guideKey));
				}
			}

			stockwaveFinancials = savedInstanceState.getParcelable(KEY_STOCKWAVE_FINANCIALS);

			auctionVehicle = savedInstanceState.getParcelable(KEY_AUCTION_VEHICLE);
		}
		// Used by showRetailListing and showPriceGuide; both run only after onCreate.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This view model is scoped to the activity, so the GFB status is shared with other
		// fragments there, while the observers follow this fragment's view lifecycle.
		manheimExpressGfbStatusViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ManheimExpressGfbStatusViewModel.class);
		manheimExpressGfbStatusViewModel.getGfbStatusResource().observe(getViewLifecycleOwner(), gfbStatusObserver);
		manheimExpressGfbStatusViewModel.getSendToManheimExpressDone().observe(getViewLifecycleOwner(), sendToManexExpressDoneObserver);
		// Fetches now that the view model exists; the call from setPriceGuideData does nothing if
		// it ran earlier.
		getGfbStatus();
	}

	/**
	 * Fetches only when the MANHEIM first-bid header is enabled and the VIN differs from the view
	 * model's. A null VIN passes the check every time and is sent as null.
	 */
	private void getGfbStatus() {
		if (manheimExpressGfbStatusViewModel != null && showFirstBookButtons.contains(PriceGuideType.MANHEIM)) {
			String vin = getVehicle() == null ? null : getVehicle().getVin();
			if (vin == null || !vin.equals(manheimExpressGfbStatusViewModel.getVin())) {
				//View may have changed (eg different active vehicle)
				manheimExpressGfbStatusViewModel.setVin(vin);
				manheimExpressGfbStatusViewModel.fetchGfbStatus();
			}
		}
	}

	/**
	 * Shows the tile and the list layout, then keeps the header hidden unless the MANHEIM
	 * first-bid header is enabled and its configurator is valid. The button listener is attached
	 * before the resource checks, so the button works even without status data.
	 */
	private void updateGfbStatus(Resource<GfbResponse> resource) {
		if (manexTile != null) {
			manexTile.setVisibility(View.VISIBLE);
			View gfbHeader = manexTile.findViewById(R.id.gfb_header_layout);
			View listOnManexLayout = manexTile.findViewById(R.id.view_list_on_manex);
			TextView title = manexTile.findViewById(R.id.gfb_title);
			TextView subtitle = manexTile.findViewById(R.id.gfb_subtitle);
			TextView value = manexTile.findViewById(R.id.gfb_value);
			Button listOnManexButton = listOnManexLayout.findViewById(R.id.button_list_on_manex);

			listOnManexLayout.setVisibility(canShowLinkToManex ? View.VISIBLE : View.GONE);
			PricingConfigurator pricingConfigurator = priceGuides.getConfigurator(PriceGuideType.MANHEIM);
			boolean isGfbFirstBook = showFirstBookButtons.contains(PriceGuideType.MANHEIM) && pricingConfigurator != null
					&& pricingConfigurator.isValid();
			if(!isGfbFirstBook) {
				gfbHeader.setVisibility(View.GONE);
				return;
			} else {
				gfbHeader.setVisibility(View.VISIBLE);
			}

			// Opens the concierge dialog when the view model allows it, otherwise the manual
			// listing dialog, and logs which one was used.
			listOnManexButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Boolean isConciergAllowed = manheimConciergeViewModel.manheimExpressConciergeAllowed();
					if (isConciergAllowed) {
						showManheimConcierge();
					} else {
						showManExDeepLinkInput();
					}

					manheimConciergeViewModel.sendAnalyticsForManExDisposalView(isConciergAllowed);
				}
			});

			if (resource == null) {
				gfbHeader.setVisibility(View.GONE);
				return;
			}

			switch (resource.getStatus()) {
				case SUCCESS:
					VkLog.Companion.d("get gfb api success, make the changes!");
					// The header is hidden when the response has no price, is not eligible, or has
					// expired.
					if (!SendToManheimExpressUtil.hasGfbPrice(resource.getData()) ||
							!SendToManheimExpressUtil.isGfbEligible(resource.getData()) ||
							SendToManheimExpressUtil.isGfbExpired(resource.getData())) {
						gfbHeader.setVisibility(View.GONE);
						return;
					}

					gfbHeader.setVisibility(View.VISIBLE);
					gfbHeader.setOnClickListener(null);
					// Remaining time is whole units, truncated. For 2.5 hours left, hoursLeft is 2
					// and the subtitle shows 2 hours. For 45 minutes left, hoursLeft is 0 and
					// minutesLeft is 45. Below one minute both are 0, so the within-a-minute text
					// is shown.
					long milisLeft = resource.getData().getExpiresOn().getTime() - System.currentTimeMillis();
					long hoursLeft = TimeUnit.MILLISECONDS.toHours(milisLeft);
					if (hoursLeft > 0) {
						subtitle.setText(String.format(Locale.getDefault(), getString(R.string.gfb_value_expires_in), hoursLeft, getResources().getQuantityString(R.plurals.hours, (int) hoursLeft)));
					} else {
						long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(milisLeft);
						if (minutesLeft > 0) {
							subtitle.setText(String.format(Locale.getDefault(), getString(R.string.gfb_value_expires_in), minutesLeft, getResources().getQuantityString(R.plurals.minutes, (int) minutesLeft)));
						} else {
							subtitle.setText(getString(R.string.gfb_value_expires_within_a_minute));
						}
					}

					subtitle.setTextColor(getResources().getColor(R.color.core_gray));
					// A missing price is shown as a dash rather than a formatted amount.
					value.setText(resource.getData().getGfbPrice().getPrice() != null ?
							currencyFormatter.format(resource.getData().getGfbPrice().getPrice()) : "—");
					value.setTextColor(getResources().getColor(R.color.books_cell_text_color));
					break;
				// Errors and loading both hide the header; the rest of the tile stays visible.
				case ERROR:
					VkLog.Companion.e("gfb api error");
					gfbHeader.setVisibility(View.GONE);
					break;
				case LOADING:
					gfbHeader.setVisibility(View.GONE);
					break;
			}
		}
	}

	/**
	 * Prefills the listing request from the session user, the entity and the VIN; getVehicle must
	 * be non-null here.
	 */
	private void showManExDeepLinkInput() {
		GfbPushVehicleRequest listRequest = new GfbPushVehicleRequest();
		listRequest.setContactName(sessionContext.getUser().getFullName());
		listRequest.setEmail(sessionContext.getUser().getEmail());
		listRequest.setPhone(sessionContext.getUser().getPhone());
		listRequest.setCompanyName(sessionContext.getEntity().getName());
		listRequest.setVin(getVehicle().getVin());
		ListOnManexDialogFragment dialogFragment = ListOnManexDialogFragment.newInstance(listRequest,
				userId, this.sessionContext.getEntity().getId());
		dialogFragment.show(getChildFragmentManager(), "ListOnManexDialogFragment");
	}

	private void showManheimConcierge() {
		// The concierge dialog needs an inventory record id; without one the click does nothing.
		if (inventoryRecord == null || Strings.isNullOrEmpty(inventoryRecord.getId())) {
			return;
		}
		ManheimConciergeDialogFragment dialogFragment = ManheimConciergeDialogFragment
				.newInstance(inventoryRecord.getId());
		dialogFragment.show(getChildFragmentManager(), "ListOnManexDialogFragment");
	}

	/**
	 * Every order and visibility preference key starts with this prefix. Appraisal and
	 * recommendation contexts share one namespace per user, and inventory uses another.
	 */
	private String getPreferenceKey() {
		Bundle args = getArguments();
		String orderKey = args.getString(KEY_BOOKS_ORDER_PREF_KEY, null);
		if (orderKey != null) {
			switch (BookContext.valueOf(orderKey)) {
				case APPRAISAL:
				case RECOMMENDATION:
					return SettingsHelper.appendKeys(userId, SettingsHelper.appendKeys(
							"APPRAISALS_SETTINGS", "BOOKS_SETTINGS"));
				case INVENTORY:
					return SettingsHelper.appendKeys(userId, SettingsHelper.appendKeys(
							"INVENTORY_SETTINGS", "BOOKS_SETTINGS"));
			}
		}

		return getArguments() != null
				? getArguments().getString(KEY_BOOKS_ORDER_PREF_KEY) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The progress bar is visible until pricing data exists; setProgressLayoutLoading(false)
		// hides it after the cells are built.
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.books_tab, container, false);

		this.booksProgress = root.findViewById(R.id.progress_bar);
		booksProgress.setVisibility(pricingData != null ? View.GONE : View.VISIBLE);

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before applyAppraisal, because createBookTable binds manheimConciergeViewModel
		// into each header.
		setManheimConciergeObservers();
		// Covers the case where setPriceGuideData ran before the view existed.
		if (appraisal != null) {
			// If data is already passed in by now
			applyAppraisal();
		}
		if (shouldRequestStockwaveFinancials()) {
			loadStockwaveFinancials();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// refresh the expansion states of the book tables
		updateBooksExpansionStates();
	}

	/**
	 * Inflated without a parent; addBookFromPreference attaches it at the place the preference
	 * order gives it.
	 */
	private View createRetailListingView() {
		View activeMarketVehicleView = getActivity().getLayoutInflater().inflate(R.layout.active_market_vehicles, null);
		TextView activeMarketVehicleHeader = (TextView) activeMarketVehicleView.findViewById(R.id.active_market_vehicle_header);
		activeMarketVehicleHeader.setText(R.string.active_market_vehicles);
		activeMarketVehicleHeader.setVisibility(View.VISIBLE);
		activeMarketVehicleView.setVisibility(View.VISIBLE);
		activeMarketVehicleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onRetailVehiclesClick();
			}
		});
		return activeMarketVehicleView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// serializeBooks is called for its effect on the manager; its result is not put into the
		// bundle.
		if (priceGuides != null) {
			serializeBooks();
		}
		outState.putParcelable(KEY_AUCTION_VEHICLE, auctionVehicle);
		outState.putParcelable(KEY_STOCKWAVE_FINANCIALS, stockwaveFinancials);

		// content hash map
		if (priceGuideHashes != null) {
			// Hashes are keyed by enum name so onCreate can map them back; entries with null
			// values are skipped.
			Bundle hashes = new Bundle();
			for (PriceGuideType type : priceGuideHashes.keySet()) {
				Integer h = priceGuideHashes.get(type);
				if (h != null) {
					hashes.putInt(type.toString(), h);
				}
			}
			outState.putBundle(KEY_PRICEGUIDE_HASHES, hashes);
		}
	}

	@Override
	public void onDestroyView() {
		// Cells are dropped and pending requests cancelled so their callbacks do not update
		// detached views; cached financials stay for the next view.
		super.onDestroyView();

		if (priceGuideViews != null) {
			priceGuideViews.clear();
		}

		stockwaveTableCell = null;

		if (stockwaveRequest != null) {
			stockwaveRequest.cancel();
			stockwaveRequest = null;
		}

		if (stockwaveOverrideRequest != null) {
			stockwaveOverrideRequest.cancel();
			stockwaveOverrideRequest = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears PriceGuideFragment's static expanded-id state along with this fragment.
		PriceGuideFragment.clearExpandedIds();

		if (priceGuides != null) {
			priceGuides.destroy();
			priceGuides = null;
		}
	}

	public PriceGuideManager getPriceGuides() {
		return priceGuides;
	}

	public IsAppraisal getAppraisal() {
		return appraisal;
	}

	public PricingData getPricingData() {
		return pricingData;
	}

	/**
	 * Copies the serialized pricing data into the given response; the response is left unchanged
	 * when serialization fails.
	 */
	public void serializeBooks(AppraisalResponse appraisal) {
		PriceGuideManager.SerializationResult result = serializeBooks();
		if (result != null) {
			appraisal.setPricingData(result.getPricingData());
		}
	}

	/**
	 * Returns null when no manager is set or serialization throws; a failure is logged and shown
	 * as a toast.
	 */
	public PriceGuideManager.SerializationResult serializeBooks() {
		if (priceGuides != null) {
			try {
				return priceGuides.serialize();
			} catch (PriceGuideException e) {
				Log.e("BooksFragment", "Error saving books", e);
				FragmentBase.toasty(getActivity(), R.string.error_saving_books);
				return null;
			}
		}

		return null;
	}

	/**
	 * Updates every available guide's context in turn; a failing guide shows a toast and the loop
	 * moves on.
	 */
	public void reloadBooks() {
		for (PriceGuideType guideType : getPricingData().getAvailableGuides()) {
			try {
				getPriceGuides().getConfigurator(guideType).getContext().update();
			} catch (PriceGuideException e) {
				Log.e("BooksFragment", "Error reloading price guide", e);
				FragmentBase.toasty(getActivity(), R.string.error_reloading_price_guide);
			}
		}
	}

	private void applyAppraisal() {
		applyPricingData(pricingData);
	}

	private boolean showRetailListing() {
		// The key repeats the ACTIVE_MARKET_VEHICLE_SETTINGS segment, and a missing preference
		// counts as enabled.
		String key = SettingsHelper.appendKeys(SettingsHelper.appendKeys(
				getPreferenceKey(), "ACTIVE_MARKET_VEHICLE_SETTINGS"),
				"ACTIVE_MARKET_VEHICLE_SETTINGS");

		return isStockwave()
				&& enrollment.hasAccess(Feature.MOBILE_AUCTIONS)
				&& enrollment.hasAccess(Feature.AUCTION_GENIUS_MOBILE_ONLY_ACTIVE_MARKET_VEHICLES)
				&& getVehicle() != null
				&& sharedPreferences.getBoolean(key, true);
	}

	/**
	 * While no auction vehicle is selected, the financials cell says the vehicle is not at
	 * auction, unless the different-entity message is already there.
	 */
	public void auctionVehiclesLayoutIsLoading() {
		if (auctionVehicle == null && stockwaveTableCell != null && !isVehicleSwitchedEntity) {
			TextView bookTitle = (TextView) stockwaveTableCell.findViewById(R.id.book_title);
			TextView bookSummary = (TextView) stockwaveTableCell.findViewById(R.id.book_summary);
			updateBookTitleAndSummary(bookTitle, bookSummary, null,
				getString(R.string.vehicle_not_at_auction), null);
		}
	}

	/**
	 * A new selection discards cached financials so the next request uses this vehicle.
	 */
	public void onVehicleAtAuctionSelected(VehicleAtAuction selectedVehicle) {
		this.auctionVehicle = selectedVehicle;

		stockwaveFinancials = null;
		if (shouldRequestStockwaveFinancials()) {
			loadStockwaveFinancials();
		}
	}

	/**
	 * Does nothing without an auction vehicle. Cancels any pending request, computes the estimate
	 * guides' book values, and sends them truncated by intValue, so 15999.7 is sent as 15999. The
	 * response, which may be null, replaces the cached financials and is reported to the parent.
	 */
	private void loadStockwaveFinancials() {
		if (auctionVehicle == null) {
			return;
		}

		if (stockwaveRequest != null) {
			stockwaveRequest.cancel();
		}

		ProfileInfo profileInfo = getProfileInfo();
		if (profileInfo != null) {
			// getRetailEstimate is non-null whenever stockwaveRetailBook is set, since
			// setPriceGuideData only sets it from that estimate; the wholesale side works the same
			// way.
			Double retail = stockwaveRetailBook == null ? null : getBookValue(stockwaveRetailBook,
				profileInfo.getRetailEstimate().getSelectedPriceType(),
				profileInfo.getRetailEstimate().getSelectedCondition());

			Double wholesale = stockwaveWholesaleBook == null ? null : getBookValue(stockwaveWholesaleBook,
				profileInfo.getWholesaleEstimate().getSelectedPriceType(),
				profileInfo.getWholesaleEstimate().getSelectedCondition());

			stockwaveRequest = stockwaveApi.getStockwaveFinancials(new ApiCallback<ProfileFinancials>() {
				@Override
				public void onResponse(RequestStatus status, ProfileFinancials response) {
					// Cleared before updateStockwaveTable so the spinner hides.
					stockwaveRequest = null;
					stockwaveFinancials = response;
					callbacks.onSWFinancialsModified(stockwaveFinancials != null
									? stockwaveFinancials.getFinancials()
									: null);

					updateStockwaveTable();
				}
			}, auctionVehicle.getAuctionVehicleId(), profileInfo.getId(), true, getMarketDaySupply(),
				(retail != null ? retail.intValue() : null),
				(wholesale != null ? wholesale.intValue() : null), false);

			// Called right after starting the request, so the spinner shows while it is pending.
			updateStockwaveTable();
		}
	}

	/**
	 * Null when there is no manager or no RADAR pricing data, so the request then goes without a
	 * day supply.
	 */
	private Integer getMarketDaySupply() {
		Integer exactDaySupply = null;

		RadarPricingData radarPricingData = getPriceGuides() != null
						? (RadarPricingData) getPriceGuides().getPricingData(PriceGuideType.RADAR) : null;

		if (radarPricingData != null) {
			exactDaySupply = radarPricingData.getExactDaySupply();
		}

		return exactDaySupply;
	}

	/**
	 * RADAR uses its context book value, plus the relative odometer adjustment when the CTM rank
	 * type is EFFECTIVE_RANK and the market is not too small. For example, 20000 with an
	 * adjustment of -350.6 gives 20000 + (-350) = 19650. Other guides use the guidebook total for
	 * the price type and condition.
	 */
	private Double getBookValue(PriceGuideType bookType, PricingType priceType, PriceGuideCondition condition) {
		PricingConfigurator configurator = priceGuides.getConfigurator(bookType);

		if (bookType == PriceGuideType.RADAR) {
			RankingController calc = ((RadarConfigurator) configurator).getCalculator();
			Double base = configurator.getContext().getBookValue().getValue();

			RankType ctm = enrollment != null ?
				RankType.getCTM(enrollment) : null;

			boolean hasOdometerAdj = ctm == RankType.EFFECTIVE_RANK
				&& !calc.isMarketTooSmall()
				&& calc.getRelativeOdometerAdjustment() != null;

			if (hasOdometerAdj) {
				base = base + calc.getRelativeOdometerAdjustment().intValue();
			}
			return base;
		}

		// Without a condition, the first non-null condition in the guide's list is used.
		if (condition == null) {
			for (PriceGuideCondition c : configurator.getContext().getConditions()) {
				if (c == null) {
					continue;
				}

				condition = c;
                break;
			}
		}

		return ((GuidebookContext) configurator.getContext()).getTotalValue(priceType, condition);
	}

	/**
	 * Detaches each guide cell from its parent before clearing the map, so applyPricingData can
	 * rebuild without duplicates. The financials cell is not in the map and stays in place.
	 */
	protected void clearConfiguratorCells() {
		if (priceGuideViews != null) {
			for (View view : priceGuideViews.values()) {
				ViewParent parent = view.getParent();
				((ViewGroup) parent).removeView(view);
			}
			priceGuideViews.clear();
		}
	}

	private View createStockwaveTable(ViewGroup parent) {
		// Storing the cell here is what stops createDynamicContent and addBookFromPreference from
		// adding a second financials cell.
		stockwaveTableCell = getActivity().getLayoutInflater().inflate(R.layout.book_table_header, parent, false);
		TextView header = (TextView) stockwaveTableCell.findViewById(R.id.books_section_header);
		TextView bookTitle = (TextView) stockwaveTableCell.findViewById(R.id.book_title);
		TextView bookSummary = (TextView) stockwaveTableCell.findViewById(R.id.book_summary);

		createBookTitleAndHeader(header, getString(R.string.stockwave),
			null, bookTitle, getString(R.string.financials));

		showBookSummary(false, bookTitle, bookSummary);

		ImageView icon = (ImageView) stockwaveTableCell.findViewById(R.id.book_icon);
		icon.setImageResource(R.drawable.ic_stockwave);

		updateStockwaveTable();

		return stockwaveTableCell;
	}

	/**
	 * The spinner follows the pending request. Cached financials fill the table through an adapter
	 * that is created once and reused; otherwise the table is emptied. Without a profile, the
	 * title shows the different-entity message and isVehicleSwitchedEntity is set.
	 */
	private void updateStockwaveTable() {
		if (stockwaveTableCell == null) {
			return;
		}

		View progressSpinner = stockwaveTableCell.findViewById(R.id.progress_spinner);
		boolean loading = stockwaveRequest != null;
		progressSpinner.setVisibility(loading ? View.VISIBLE : View.GONE);

		VaTable bookDataView = (VaTable) stockwaveTableCell.findViewById(R.id.book_data_view);

		if (showStockwave && stockwaveFinancials != null) {
			VaTableAdapter adapter;
			// An existing adapter gets the new financials and a data change notice instead of
			// being replaced.
			if (bookDataView.getAdapter() != null) {
				adapter = bookDataView.getAdapter();
				if(adapter instanceof StockwaveFinancialTableAdapter) {
					((StockwaveFinancialTableAdapter) adapter).updateFinancials(stockwaveFinancials);
				}
				adapter.notifyDataSetChanged();
			} else {
				// The last argument is true when the auction vehicle has a non-empty auction URL.
				adapter = new StockwaveFinancialTableAdapter(getActivity(), stockwaveFinancials, getProfileInfo(),
						this, !TextUtils.isEmpty(auctionVehicle.getAuctionUrl()));
				bookDataView.setAdapter(adapter);
			}
			bookDataView.setVisibility((adapter.getRowCount() > 0) ? View.VISIBLE : View.GONE);
		} else {
			bookDataView.removeAllViews();
			bookDataView.setVisibility(View.GONE);
			if(getProfileInfo() == null){
				TextView bookTitle= stockwaveTableCell.findViewById(R.id.book_title);
				TextView bookSummary = stockwaveTableCell.findViewById(R.id.book_summary);
				String entityName = sessionContext.getEntity().getName();
				updateBookTitleAndSummary(bookTitle, bookSummary, null,
						getString(R.string.vehicle_financials_different_entity_mesg, entityName != null ? entityName : ""), null);
				isVehicleSwitchedEntity = true;
			}
		}

	}

	/**
	 * Returns null for TIM when the host is the inventory editor or isStockwave is true, and
	 * callers then skip the cell. Otherwise builds a bound header whose icon, title, table, click
	 * handling and second button depend on the guide type.
	 */
	private View createBookTable(final PriceGuideType guideType, ViewGroup parent) {
		boolean isEditorHost = false;
		boolean isStockwaveHost = false;

		if (guideType == PriceGuideType.TIM) {
			isEditorHost = getHost() instanceof SingleActivityInventoryEditorActivity;
			isStockwaveHost = isStockwave();
		}

		if (isEditorHost || isStockwaveHost) {
			return null;
		} else {
			BookTableHeaderBinding bindingHeader = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
					R.layout.book_table_header, parent, false);
			final View cell = bindingHeader.getRoot();
			bindingHeader.setConciergeViewModel(manheimConciergeViewModel);
			bindingHeader.setLifecycleOwner(getViewLifecycleOwner());
			// Registered before updateBookDataView at the end, which looks the cell up in this
			// map.
			priceGuideViews.put(guideType, cell);
			Drawable iconDrawable = guideIconIds.containsKey(guideType)
				? ContextCompat.getDrawable(getActivity(), guideIconIds.get(guideType))
				: null;
			((ImageView) cell.findViewById(R.id.book_icon)).setImageDrawable(iconDrawable);

			TextView header = (TextView) cell.findViewById(R.id.books_section_header);
			TextView bookTitle = (TextView) cell.findViewById(R.id.book_title);
			TextView bookSummary = (TextView) cell.findViewById(R.id.book_header_select_trim);

			// In tab-less mode NAAA gets its short name in the header; other guides use
			// PriceGuideHelper's name.
			createBookTitleAndHeader(header,
				guideType == PriceGuideType.NAAA && removeTabs ?
					getString(R.string.naaa) : getString(PriceGuideHelper.getGuideName(guideType)),
				bookSummary, bookTitle, null);

			updateBookDataView(guideType);

			final View bookHeader = cell.findViewById(R.id.book_header);
			bookHeader.setClickable(true);
			bookHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPriceGuideClick(guideType,
						BooksHelper.getGuidebookExtras(guideType, getVehicle(), false), bookHeader);
                }
            });

			// The MANHEIM-family second button opens the same guide as the header, but with the
			// extras flag set to true.
			if (isManheim(guideType)) {
				cell.findViewById(R.id.book_vehicles_button2).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onPriceGuideClick(guideType,
							BooksHelper.getGuidebookExtras(guideType, getVehicle(), true), bookHeader);
					}
				});
			}
			// For TIM the second button is prepared as create-offer but hidden; updateBookDataView
			// hides it again on every refresh.
			if (guideType == PriceGuideType.TIM && showKBBICO && kbbicoData != null) {
				Button btnCreateOffer = (Button) cell.findViewById(R.id.book_vehicles_button2);
				btnCreateOffer.setText(R.string.kbb_ico_create_offer_button);
				btnCreateOffer.setVisibility(View.GONE);
				btnCreateOffer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onCreateOffer();
					}
				});
			}

			boolean isRadar = guideType == PriceGuideType.RADAR;
			if (isRadar) {
				View competitiveButton = cell.findViewById(R.id.book_vehicles_button2);
				// Read-only RADAR gets neither header clicks nor the competitive-vehicles button.
				if (rBookReadOnly) {
					bookHeader.setClickable(false);
					competitiveButton.setVisibility(View.GONE);
				} else {
					competitiveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onCompetitiveSetClicked();
						}
					});
				}
			}

			return cell;
		}
	}

	private boolean isManheim(PriceGuideType guideType) {
		return PriceGuideType.MANHEIM == guideType || PriceGuideType.MANHEIM_CANADA == guideType;
	}


	/**
	 * Skipped for TIM when isStockwave is true, because createBookTable made no TIM cell in that
	 * case. A cell for the guide must exist. With no configurator the cell is hidden; otherwise
	 * its indicator, summary, table and second button are refreshed.
	 */
	private void updateBookDataView(final PriceGuideType guideType) {
		if (guideType == PriceGuideType.TIM && isStockwave()) {
			return;
		}

		View cell = priceGuideViews.get(guideType);
		boolean hasEnrollment = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE);

		VaTable bookDataView = (VaTable) cell.findViewById(R.id.book_data_view);

		PricingConfigurator configurator = priceGuides.getConfigurator(guideType);
		if (configurator == null) {
			cell.setVisibility(View.GONE);
			return;
		}

		cell.setVisibility(View.VISIBLE);
		updateBookCell(guideType, cell);

		TextView bookTitle = (TextView) cell.findViewById(R.id.book_title);
		TextView bookSummary = (TextView) cell.findViewById(R.id.book_summary);
		TextView bookHeaderSelectTrim = (TextView) cell.findViewById(R.id.book_header_select_trim);
		// Hidden first; updateBookTitleAndSummary shows it again when a prompt is needed.
		bookHeaderSelectTrim.setVisibility(View.GONE);

		PriceGuideContext context = configurator.getContext();

		updateBookTitleAndSummary(bookTitle,
			bookSummary,
			bookHeaderSelectTrim,
			guideType == PriceGuideType.NAAA && removeTabs ?
				getString(R.string.national_auto_auction_association) : getSummary(context),
			guideType);

		// The table needs APPRAISAL_APPRAISE and pricing data. The adapter is created once per
		// cell, with a preference key of the context prefix plus the guide name, and is hidden
		// when it has no rows.
		if (hasEnrollment && context.getPricingData() != null) {
			VaTableAdapter adapter;
			if (bookDataView.getAdapter() != null) {
				adapter = bookDataView.getAdapter();
				adapter.notifyDataSetChanged();
			} else {
				String key = getPreferenceKey();
				key = SettingsHelper.appendKeys(key, guideType.toString());
				adapter = BookTableAdapterFactory.createBookAdapter(getActivity(), configurator, key, enrollment);
				bookDataView.setAdapter(adapter);

			}
			bookDataView.setVisibility(adapter != null && adapter.getRowCount() > 0
				? View.VISIBLE : View.GONE);
		} else {
			bookDataView.removeAllViews();
			bookDataView.setVisibility(View.GONE);
		}

		boolean isRadar = guideType == PriceGuideType.RADAR;
		boolean isTim = guideType == PriceGuideType.TIM;
		boolean isCompetitiveSetButton = isManheim(guideType) || isRadar || isTim;

		if (hasEnrollment && isCompetitiveSetButton) {
			// For HasManheimData guides the first-bid tile is refreshed from the latest GFB
			// status, or hidden when the header is disabled, and the transactions button shows
			// only for a valid configurator.
			if (context.getPricingData() instanceof HasManheimData) {
				if (showFirstBookButtons.contains(PriceGuideType.MANHEIM)) {
					manexTile = cell.findViewById(R.id.book_vehicles_manex_tile);
					if (manheimExpressGfbStatusViewModel != null) {
						updateGfbStatus(manheimExpressGfbStatusViewModel.getGfbStatusResource().getValue());
					}
				} else if (manexTile != null) {
					manexTile.setVisibility(View.GONE);
				}

				Button competitiveSetButton = (Button) cell.findViewById(R.id.book_vehicles_button2);
				competitiveSetButton.setText(R.string.mmr_transactions);
				competitiveSetButton.setVisibility(configurator.isValid() ? View.VISIBLE : View.GONE);
			}
			// For RADAR the button label carries the adjusted competitive vehicle count, for
			// example 12. With a zero count the label is left unchanged and the button is hidden,
			// as it is for read-only RADAR.
			if (context.getPricingData() instanceof RadarPricingData) {
				Button competitiveSetButton = (Button) cell.findViewById(R.id.book_vehicles_button2);

				Integer competitiveVehicleCount =
					((RadarPricingData) context.getPricingData()).getAdjustedCompetitiveVehicleCount();

				boolean hasCompetitiveVehicles = NumberHelper.isNotZero(competitiveVehicleCount);

				if (hasCompetitiveVehicles) {
					competitiveSetButton.setText(getString(R.string.competitive_vehicles_label, competitiveVehicleCount));
				}

				competitiveSetButton.setVisibility((hasCompetitiveVehicles && !rBookReadOnly)
								? View.VISIBLE : View.GONE);
			}
			// For TIM the button stays hidden, and each refresh checks again whether an offer
			// notification is due.
			if (context.getPricingData() instanceof TimPricingData) {
				Button competitiveSetButton = (Button) cell.findViewById(R.id.book_vehicles_button2);
				competitiveSetButton.setText(R.string.kbb_ico_create_offer_button);
				competitiveSetButton.setVisibility(View.GONE);
				showIcoNotification();
			}

		}
	}

	/**
	 * Rebuilds the TIM offer fields from the serialized add-deducts, where each offer field id
	 * carries its value in the option id. If an offer amount results, it becomes the TIM book
	 * value, which rebuilds all cells, and the configurator recalculates. Any exception, such as a
	 * non-numeric amount, is only logged.
	 */
	private void setAssociatedOfferData(){

		try {

			PriceGuideContext context = priceGuides.getConfigurator(PriceGuideType.TIM).getContext();
			HasPricingRequest curData = context.deserialize();

			if (null != curData) {

				for (AddDeduct addDeduct : curData.getAddDeducts()) {

					switch (addDeduct.getFieldId()) {
						case "offer_id":
							String offerId = addDeduct.getOptionId();
							pricingData.getTim().setRawOfferId(offerId);
							break;
						case "offer_price":
							pricingData.getTim().setOffer(addDeduct.getOptionId());
							break;
						case "offer_source":
							pricingData.getTim().setOfferSource(addDeduct.getOptionId());
							break;
						case "offer_date":
							pricingData.getTim().setOfferDate(addDeduct.getOptionId());
							break;
						case "offer_status":
							pricingData.getTim().setOfferStatus(addDeduct.getOptionId());
							break;
					}
				}

				if (pricingData.getTim().getOffer() != null) {

					StandardBookValue bookValue = new StandardBookValue();
					// The offer string is parsed directly, so "15250" becomes a book value of
					// 15250.0.
					bookValue.setValue(Double.valueOf(pricingData.getTim().getOffer()));
					setBookValue(PriceGuideType.TIM, pricingData.getTim(), bookValue);

					priceGuides.getConfigurator(PriceGuideType.TIM).recalculate();

				}
			}
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}

	}

	/**
	 * Read when cells are built and each time they are refreshed.
	 */
	public void setRbookReadOnly(boolean rBookReadOnly) {
		this.rBookReadOnly = rBookReadOnly;
	}

	public void setKbbIcoOfferData(KbbIcoOfferData kbbicoData) {
		this.kbbicoData = kbbicoData;
	}

	/**
	 * Turns the MANHEIM first-bid header on or off and refreshes that cell if it exists.
	 */
	public void enableGuaranteedFirstBid(boolean fgb) {
		updateFirstBookButton(fgb, PriceGuideType.MANHEIM);
	}

	private void updateFirstBookButton(boolean showButton, PriceGuideType guideType) {
		if (showButton) {
			showFirstBookButtons.add(guideType);
		} else {
			showFirstBookButtons.remove(guideType);
		}

		// Without a cell the set still changes, and the next build picks it up.
		View cell = priceGuideViews.get(guideType);
		if (cell != null) {
			updateBookDataView(guideType);
		}
	}

	/**
	 * Shows the spinner while the guide loads and picks one indicator icon from the messages, with
	 * error over warn over info. TIM also counts as an error when neither an offer value nor offer
	 * data exists. The caller has already checked that the configurator exists.
	 */
	private void updateBookCell(PriceGuideType guideType, View cell) {
		PricingConfigurator configurator = priceGuides.getConfigurator(guideType);
		boolean loading = priceGuides.isLoading(guideType);

		View progressSpinner = cell.findViewById(R.id.progress_spinner);
		progressSpinner.setVisibility(loading ? View.VISIBLE : View.GONE);

		PriceGuideContext context = configurator.getContext();
		HasPricingData pricingData = context != null
			? context.getPricingData() : null;

		List<Message> messages = pricingData != null
			? pricingData.getMessages() : null;

		boolean hasError = false;
		boolean hasInfo = false;
		boolean hasWarn = false;

		// KBB ICO: display error indicator if there is no offer value and no offer data
		if (guideType == PriceGuideType.TIM) {
			if (kbbIcoValue == null && kbbicoData == null) {
				hasError = true;
			}
		}

		if (messages != null) {
			for (Message m : context.getPricingData().getMessages()) {
				hasWarn |= m.getType() == MessageType.WARN;
				hasError |= m.getType() == MessageType.ERROR;
				hasInfo |= m.getType() == MessageType.INFO;
			}
		}

		ImageView indicator = (ImageView) cell.findViewById(R.id.indicator);
		TextView headerTitle = (TextView) cell.findViewById(R.id.book_header_select_trim);


		// Later assignments override earlier ones, so messages of types INFO and WARN give the
		// warn icon, and any ERROR gives the error icon.
		int drawable = 0;
		drawable = hasInfo ? R.drawable.priceguides_info : drawable;
		drawable = hasWarn ? R.drawable.priceguides_warn : drawable;
		drawable = hasError ? R.drawable.priceguides_err : drawable;

		if (drawable != 0) {
			Drawable d = ContextCompat.getDrawable(getContext(), drawable);
			indicator.setImageDrawable(d);
			indicator.setVisibility(View.VISIBLE);
		} else {
			indicator.setImageDrawable(null);
			indicator.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams) headerTitle.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
		}
	}

	/**
	 * In tab-less mode the guide name goes in the section header and the optional book title in
	 * the title view; in tabbed mode the name goes in the title view.
	 */
	private void createBookTitleAndHeader(TextView headerView,
																				String headerTitle,
																				TextView summaryView,
																				TextView bookTitleView,
																				String bookTitle) {
		if (removeTabs) {
			headerView.setText(headerTitle);
			headerView.setVisibility(View.VISIBLE);
			if (bookTitle != null) {
				bookTitleView.setText(bookTitle);
			}
		} else {
            bookTitleView.setText(headerTitle);
		}

		if (summaryView != null) {
			summaryView.setVisibility(View.GONE);
		}
	}

	/**
	 * Records the MANHEIM-family summary in manexTrim. Non-empty text goes to the title in
	 * tab-less mode or the summary in tabbed mode. Empty text shows a prompt when fields exist and
	 * no trim is chosen, otherwise the trim-not-available text, made visible only for TIM. Empty
	 * text therefore needs a guide with a configurator and a non-null control.
	 */
	private void updateBookTitleAndSummary(TextView titleView,
																				 TextView summaryView,
																				 TextView kbbIcoControl,
																				 String text,
																				 PriceGuideType guideType) {
		if (isManheim(guideType)) {
			manexTrim = text;
		}

		if(removeTabs) {
			if (StringUtils.isNotEmpty(text)) {
				titleView.setText(text);
				showBookSummary(false, titleView, summaryView);
			} else if (priceGuides.getConfigurator(guideType).getContext().getFields().size() > 0 && !hasSelection(guideType)) {
				kbbIcoControl.setText(R.string.header_missing_summary);
				kbbIcoControl.setVisibility(View.VISIBLE);
			} else {
				kbbIcoControl.setText(R.string.kbb_ico_trim_not_available);
				if (guideType == PriceGuideType.TIM) {
					kbbIcoControl.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (StringUtils.isNotEmpty(text)) {
				summaryView.setText(text);
				showBookSummary(true, titleView, summaryView);
			} else {
				showBookSummary(false, titleView, summaryView);
				if (priceGuides.getConfigurator(guideType).getContext().getFields().size() > 0 && !hasSelection(guideType)) {
					kbbIcoControl.setText(R.string.header_missing_summary);
					kbbIcoControl.setVisibility(View.VISIBLE);
				} else {
					kbbIcoControl.setText(R.string.kbb_ico_trim_not_available);
					if (guideType == PriceGuideType.TIM) {
						kbbIcoControl.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * True when any selected option belongs to a field whose id contains "T", such as "T" or "TK".
	 */
	private boolean hasSelection(PriceGuideType guideType) {
		List<PricingField> fields = priceGuides.getConfigurator(guideType).getContext().getFields();
		for (PricingField field : fields) {
			for (PricingOption option : field.getOptions()) {
				if (option.getSelected() && field.getId().contains("T")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Changes the layout only when the visibility actually changes. Showing the summary removes
	 * the title's centering, value 0; hiding it centers the title, value -1, which is
	 * RelativeLayout.TRUE.
	 */
	private void showBookSummary(boolean show, TextView titleView, TextView summaryView) {
		boolean showSummary = show && summaryView.getVisibility() != View.VISIBLE;
		boolean hideSummary = !show && summaryView.getVisibility() != View.GONE;

		if (showSummary || hideSummary) {
			RelativeLayout.LayoutParams params =
							(RelativeLayout.LayoutParams) titleView.getLayoutParams();

			params.addRule(RelativeLayout.CENTER_IN_PARENT, showSummary ? 0 : -1);
			titleView.setLayoutParams(params);

			summaryView.setVisibility(showSummary ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Each guide family lists the field ids its summary is built from; guides not listed get null,
	 * which leads to the empty-text path.
	 */
	private String getSummary(PriceGuideContext context) {
		switch (context.getGuideType()) {
			case BLACK_BOOK:
			case BLACK_BOOK_CANADA:
			case NADA:
			case GALVES:
			case MANHEIM:
			case MANHEIM_CANADA:
				return createDescriptionByFields(context, new String[] { "K" });
			case KELLEY_BLUE_BOOK:
			case KBB_ONLINE:
				return createDescriptionByFields(context, new String[] { "K", "D", "E", "T" });
			case RADAR:
				return createDescriptionByFields(context, new String[] {
								"Series",
								"SeriesDetail",
								"BodyType",
								"DriveTrainType",
								"EngineDisplacement",
								"EngineCylinderCount",
								"TransmissionType"
				});
			case TIM:
				return createDescriptionByFields(context, new String[] { "TK" });
			default:
				return null;
		}
	}

	/**
	 * Joins the selected text of each listed field with " | ". For example, selected "LX" in one
	 * field and "Sedan" in another give "LX | Sedan". It returns an empty string when fields exist
	 * but none are selected, and null when there are no fields.
	 */
	private String createDescriptionByFields(PriceGuideContext context, String[] fieldIds) {
		List<PricingField> fields = context.getFields();
		if (fields.size() > 0) {
			StringBuilder result = new StringBuilder();
			for (String id : fieldIds) {
				String value = getFieldValue(fields, id);
				if (value != null) {
					if (result.length() > 0) {
						result.append(" | ");
					}
					result.append(value);
				}
			}
			return result.toString();
		}
		return null;
	}

	/**
	 * Several selected options in one field are joined with " - "; it returns null when nothing
	 * matching is selected.
	 */
	private String getFieldValue(List<PricingField> fields, String id) {
		StringBuilder result = new StringBuilder();
		for (PricingField field : fields) {
			if (!id.equals(field.getId())) {
				continue;
			}

			for (PricingOption option : field.getOptions()) {
				if (option.getSelected()) {
					if (result.length() > 0) {
						result.append(" - ");
					}
					result.append(option.getText());
				}
			}
		}

		return result.length() > 0 ? result.toString() : null;
	}

	/**
	 * Serializes the context before hashing so the book value is current. ObjectUtils.hashCode
	 * gives 0 for a null value, so a guide without a value still gets a baseline. An existing
	 * entry is never replaced here.
	 */
	private void updatePriceGuideHash(PriceGuideType guideType) {
		if (!priceGuideHashes.containsKey(guideType)) {
			PriceGuideContext context = priceGuides.getPriceGuideContext(guideType);
			if (context != null) {
				try {
					context.serialize();
					int hash = ObjectUtils.hashCode(context.getBookValue());
					priceGuideHashes.put(guideType, hash);

				} catch (PriceGuideException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * True when any guide's current book-value hash differs from its baseline. For example, a trim
	 * change that moves the value from 18000 to 18500 changes the hash. Equal hashes count as
	 * unchanged.
	 */
	public boolean isDirty() {
		if (priceGuides != null) {
			for (Map.Entry<PriceGuideType, Integer> entry : priceGuideHashes.entrySet()) {
				PriceGuideContext context = priceGuides.getPriceGuideContext(entry.getKey());
				HasBookValue bookValue = context != null ? context.getBookValue() : null;
				Integer hash = entry.getValue();
				if (hash != null && ObjectUtils.hashCode(bookValue) != hash) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Rebuilds every guide cell from scratch, so it needs a view; callers check getView first.
	 * After that it tries to request financials and hides the progress bar.
	 */
	protected void applyPricingData(PricingData pricingData) {
		if (pricingData == null) {
			return;
		}

		clearConfiguratorCells();

		createDynamicContent((ViewGroup) getView().findViewById(R.id.books_section));

		if (shouldRequestStockwaveFinancials()) {
			loadStockwaveFinancials();
		}

		setProgressLayoutLoading(false);
	}

	/**
	 * Tab-less mode follows the saved preference order. Tabbed mode puts the financials cell
	 * first, then TIM when provisioning allows it, then the remaining guides in their available
	 * order. TIM is removed from the list so the loop does not add it a second time.
	 */
	private void createDynamicContent(ViewGroup parent) {
		boolean hasEnrollment = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE);
		if (removeTabs) {
			addBookFromPreference(hasEnrollment, parent);
		} else {
			if (showStockwave && stockwaveTableCell == null) {
				View stockwaveTable = createStockwaveTable(parent);
				parent.addView(stockwaveTable);
			}
			List<PriceGuideType> availableGuides = pricingData.getAvailableGuides();

			boolean moveTimToTop = KbbIcoHelper.shouldAllowProvisionKbbIcoPoc() &&
							availableGuides.contains(PriceGuideType.TIM);

			if (moveTimToTop) {
				addBook(hasEnrollment, PriceGuideType.TIM, parent);
				availableGuides.remove(PriceGuideType.TIM);
			}
			for (PriceGuideType book : availableGuides) {
				addBook(hasEnrollment, book, parent);
			}
		}
	}

	/**
	 * With enrollment, guides hidden by showPriceGuide are skipped. The default guide is always
	 * added, with KELLEY_BLUE_BOOK and KBB_ONLINE standing in for each other. Other guides need
	 * enrollment and either an editable appraisal or an existing value, so a read-only appraisal
	 * without a NADA value shows no NADA cell.
	 */
	private void addBook(boolean hasEnrollment, final PriceGuideType guideType, ViewGroup parent) {
		if (hasEnrollment && !showPriceGuide(guideType)) {
			return;
		}

		PriceGuideContext guide = priceGuides.getPriceGuideContext(guideType);
		HasBookValue bookValue = guide != null ? guide.getBookValue() : null;
		PriceGuideType defaultBook = pricingData.getDefaultPriceGuide();
		boolean hasBookValue = bookValue != null && bookValue.getValue() != null;
		if (guideType == PriceGuideType.TIM && hasBookValue) {
			// A TIM cell with a value shows the offer amount instead, or 0 when there is no offer.
			double bv = kbbIcoValue != null ? Double.valueOf(kbbIcoValue) : 0d;
			guide.setValue(bv);
		}
		boolean isDefaultBook = defaultBook == guideType;
		if (!isDefaultBook && (defaultBook == PriceGuideType.KELLEY_BLUE_BOOK && guideType == PriceGuideType.KBB_ONLINE
			|| defaultBook == PriceGuideType.KBB_ONLINE && guideType == PriceGuideType.KELLEY_BLUE_BOOK)) {
			isDefaultBook = true;
		}
		if (isDefaultBook || hasEnrollment && (!isReadOnly || hasBookValue)) {
			View bookTable = createBookTable(guideType, parent);
			if (bookTable != null) {
				parent.addView(bookTable);
			}
		}
	}

	/**
	 * Reads the ordered preference keys, adds the default guide first if it is missing, puts RADAR
	 * at the front if missing, moves TIM to the front when provisioning allows it, then adds cells
	 * in key order by each key's second-level segment.
	 */
	private void addBookFromPreference(boolean hasEnrollment, ViewGroup parent) {
		List<String> keys = SettingsHelper.getOrderedList(
				SettingsHelper.getOrderedPreferences(getActivity(), sessionContext, enrollment, getPreferenceKey()));
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		List<PriceGuideType> priceGuides = pricingData.getAvailableGuides();

		handleDefaultPriceGuide(hasEnrollment, parent, keys);

		if (priceGuides.contains(PriceGuideType.RADAR)) {
			handleReadOnlyRadar(keys);
		}

		if (KbbIcoHelper.shouldAllowProvisionKbbIcoPoc()) {
			rearrrangeKbbIco(keys);
		}

		for (String key : keys) {
			String valueKey = SettingsHelper.getTargetKeyFromKeyTree(key, 1);
			switch (valueKey) {
				case "STOCKWAVE_FINANCIALS_SETTINGS":
					List<String> sPrefs = SettingsHelper.getPricingTypeVisibilityPrefs(sessionContext, key);
					if (sPrefs != null) {
						boolean isSWSettingEnabled = false;
						for (String prefKey : sPrefs) {
							// Each visibility key overwrites the flag; the stockwaveTableCell
							// check makes sure the table is added at most once.
							isSWSettingEnabled = sharedPref.getBoolean(prefKey, true);
							isSWSettingEnabled = isSWSettingEnabled
									&& "STOCKWAVE_FINANCIALS_SETTINGS".equals(
											SettingsHelper.getTargetKeyFromKeyTree(prefKey, 1));
							if (showStockwave && stockwaveTableCell == null && isSWSettingEnabled) {
								View stockwaveTable = createStockwaveTable(parent);
								parent.addView(stockwaveTable);
							}

						}

					}
					break;
				case "ACTIVE_MARKET_VEHICLE_SETTINGS":
					if (showRetailListing()) {
						// A cell kept from an earlier build is detached from its old parent first,
						// because addView throws IllegalStateException for a view that already has
						// a parent.
						if (activeMarketVehicleCell != null) {
							((ViewGroup) activeMarketVehicleCell.getParent()).removeView(activeMarketVehicleCell);
						} else {
							activeMarketVehicleCell = createRetailListingView();
						}
						parent.addView(activeMarketVehicleCell);
					}
					break;
				default:
					try {
						// valueOf throws IllegalArgumentException for a segment that is not a
						// guide type; it is logged and reported, and the remaining keys are still
						// processed.
						if (priceGuides.contains(PriceGuideType.valueOf(valueKey))) {
							List<String> prefs = SettingsHelper.getPricingTypeVisibilityPrefs(sessionContext, key);
							if (prefs != null) {
								for (String prefKey : prefs) {
									//For the Price guide to show up atleast one prefs should be set or the offer should be active
									//When KBB-ICO enabled
									boolean isPGSettingEnabled = sharedPref.getBoolean(prefKey, true);
									// One enabled visibility preference is enough, and the OFFER
									// preference counts even when off if provisioning allows it;
									// break stops the same guide from being added twice.
									if (isPGSettingEnabled ||
										(prefKey.endsWith(PricingType.OFFER.name()) && KbbIcoHelper.shouldAllowProvisionKbbIcoPoc())) {
										addBook(hasEnrollment, PriceGuideType.valueOf(valueKey), parent);
										break;
									}

								}
							}
						}
					} catch (IllegalArgumentException e) {
						Log.e(TAG, "No available PriceGuideType corresponding to session context book value: " + valueKey, e);
						CrashlyticsHelper.logException(e);
					}
					break;
			}
		}
	}

	private void handleDefaultPriceGuide(boolean hasEnrollment, ViewGroup parent, List<String> keys) {
		String pGuide = String.valueOf(pricingData.getDefaultPriceGuide());

		// The default guide is added ahead of the ordered list only when the user's order has no
		// key for it.
		if (!keys.contains(SettingsHelper.appendKeys(getPreferenceKey(), pGuide))) {
			// add if not found
			addBook(hasEnrollment, PriceGuideType.valueOf(pGuide), parent);
		}
	}

	private void handleReadOnlyRadar(List<String> keys) {
		// Places RADAR first when the saved order lacks it; the list from SettingsHelper must be
		// mutable for this.
		String radarNode = SettingsHelper.appendKeys(getPreferenceKey(), String.valueOf(PriceGuideType.RADAR));

		if (!keys.contains(radarNode)) {
			// add if not found
			keys.add(0, radarNode);
		}
	}

	private void rearrrangeKbbIco(List<String> keys) {
		String timNode = SettingsHelper.appendKeys(getPreferenceKey(), String.valueOf(PriceGuideType.TIM));
		// An index below zero means the user's order has no TIM entry.
		int index = keys.indexOf(timNode);

		// No node for the TIM. Sort/reorder not needed.
		if (index < 0) {
			return;
		}

		// Remove the node and insert to top of the list.
		keys.remove(index);
		keys.add(0, timNode);
	}


	/**
	 * Without simple pricing data in the session every guide is shown. RADAR and NAAA follow one
	 * preference each, and RADAR is also hidden in inventory. TIM needs the remote flag,
	 * APPRAISAL_APPRAISE and its preference. Other guides show if any of their pricing-type
	 * preferences is on, which is the default, and are hidden when absent from the session list.
	 */
	private boolean showPriceGuide(PriceGuideType guideType) {
		List<SimplePricingData> priceGuides = sessionContext.getSimplePricingData();

		if (priceGuides == null) {
			return true;
		}

		if (guideType == PriceGuideType.RADAR) {
			String radarKey = SettingsHelper.appendKeys(getPreferenceKey(),
				SettingsHelper.appendKeys(PriceGuideType.RADAR.toString(), PriceGuideType.RADAR.toString()));
			return sharedPreferences.getBoolean(radarKey, true) && !isInventory();
		} else if (guideType == PriceGuideType.NAAA) {
			String naaaKey = SettingsHelper.appendKeys(getPreferenceKey(),
				SettingsHelper.appendKeys(PriceGuideType.NAAA.toString(), PriceGuideType.NAAA.toString()));
			return sharedPreferences.getBoolean(naaaKey, true);
		} else if (guideType == PriceGuideType.TIM) {

			if (showKBBICO && enrollment.hasAccess(Feature.APPRAISAL_APPRAISE)) {

				String kbbIcoKey = SettingsHelper.appendKeys(getPreferenceKey(),
						SettingsHelper.appendKeys(getString(R.string.priceguide_kbbico_title), PriceGuideType.TIM.toString()));
				return sharedPreferences.getBoolean(kbbIcoKey, true);
			}

			return false;

		} else {
			for (SimplePricingData data : priceGuides) {
				if (data.getPriceGuideType().equals(guideType)) {

					List<PricingType> pricingTypes = data.getPricingTypes();
					// These two KBB_ONLINE types are dropped before the check, so their
					// preferences alone cannot make the guide visible.
					if (guideType == PriceGuideType.KBB_ONLINE) {
						pricingTypes.remove(PricingType.UCFP_P__HIGH);
						pricingTypes.remove(PricingType.UCFP_P__LOW);
					}

					for (PricingType type : pricingTypes) {
						String key = SettingsHelper.appendKeys(getPreferenceKey(),
								SettingsHelper.appendKeys(guideType.toString(), type.toString()));

						if (sharedPreferences.getBoolean(key, true)) {
							return true;
						}
					}

					return false;
				}
			}
		}

		return false;
	}

	private boolean isInventory() {
		return BookContext.INVENTORY.toString().equals(getArguments().getString(KEY_BOOKS_ORDER_PREF_KEY));
	}

	/**
	 * Ignored while the guide is loading. A non-empty interstitial URL opens the interstitial
	 * activity instead. Otherwise the books are serialized, then either the quick-trim popup
	 * opens, when enabled by remote config and the configurator is incomplete, or the guide is
	 * dispatched to the parent.
	 */
	protected void onPriceGuideClick(PriceGuideType guideType, Bundle extras, View bookHeader) {
		if (priceGuides != null && !priceGuides.isLoading(guideType)) {

			InterstitialDC interstitial = priceGuides.getPricingData(guideType).getInterstitial();
			if (interstitial != null && !StringUtils.isEmpty(interstitial.getUrl())) {
				Intent intent = new Intent(getActivity(), InterstitialActivity.class);
				intent.putExtra(InterstitialActivity.KEY_SHOW_CANCEL, true);
				intent.putExtra(InterstitialActivity.KEY_URL, interstitial.getUrl());
				startActivity(intent);
			} else {
				try {
					priceGuides.serialize();
				} catch (PriceGuideException e) {
					e.printStackTrace();
				}
				if (firebaseConfigWrapper.getBoolean("quick_trim_all_books") ||
					(guideType == PriceGuideType.MANHEIM && firebaseConfigWrapper.getBoolean("quick_trim_mmr"))) {
					if (!priceGuides.getConfigurator(guideType).isComplete()) {
						surfaceTrimSelection(guideType, bookHeader);
					} else {
						PriceGuideDispatcher.dispatch(callbacks, data, guideType, null, extras);
					}
				} else {
					PriceGuideDispatcher.dispatch(callbacks, data, guideType, null, extras);
				}
			}
		}
	}

	/**
	 * Records the guide and start time, builds one page per quick-trim field, and shows the first
	 * page anchored at the header; at least one quick-trim field must exist for pages.get(0).
	 */
	public void surfaceTrimSelection(PriceGuideType guideType, View anchoredView) {
		currentPopupPriceGuideType = guideType;
		startQuickTrimSelectorTime = System.currentTimeMillis();
		PriceGuideContext context = priceGuides.getConfigurator(currentPopupPriceGuideType).getContext();
		List<PopupWindowPage> pages = convertPriceGuideToPageData(context);

		final PaginatedPopupWindow paginatedPopupWindow = new PaginatedPopupWindow(
			getActivity(),
			anchoredView,
			Gravity.END,
			pages,
			false,
			this);
		PopupWindowPage pageData = pages.get(0);
		PaginatedPopupWindowAdapter adapter = new PaginatedPopupWindowAdapter(
			getActivity(),
			pageData,
			R.drawable.selectable_popup_list_item_background,
			R.drawable.selectable_list_item_selected);
		paginatedPopupWindow.setAdapter(adapter);
		paginatedPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Dismissing while a request is pending clears the last chosen field's selection
				// and cancels that request.
				if (priceGuides.isLoading(currentPopupPriceGuideType)) {
					setPricingFieldOptionSelection(currentPopupPriceGuideType, lastSelectedPricingFieldId, null);
					priceGuides.cancelRequest(currentPopupPriceGuideType);
				}
			}
		});
		paginatedPopupWindow.show();
	}

	@Override
	public void onPopupItemSelected(final PaginatedPopupWindow window, final PopupPageItem item, final Object fieldId) {
		handleQuickTrimSelectionClick(window, item, fieldId, currentPopupPriceGuideType);
		// Stored after handling, so the dismiss listener clears the field of the most recent
		// choice.
		lastSelectedPricingFieldId = fieldId;
	}

	/**
	 * Marks the chosen option, requests new pricing, shows the spinner and drops later pages. When
	 * the reply has no book value, pages from the refreshed fields minus duplicates are added and
	 * the next one shown, or the popup closes if none remain. A reply with a value logs the
	 * elapsed time and closes the popup.
	 */
	private void handleQuickTrimSelectionClick(
			final PaginatedPopupWindow paginatedPopupWindow,
			final PopupPageItem item,
			final Object fieldId,
			final PriceGuideType guideType) {
		PriceGuideManager.Callback priceGuideCallback = new PriceGuideManager.Callback() {
			@Override
			public void onPricingData(HasPricingData pricingData) {
				paginatedPopupWindow.showSpinner(false);
				PriceGuideContext context = priceGuides.getConfigurator(guideType).getContext();
				HasBookValue bookValue = context.getBookValue();
				if (bookValue == null || bookValue.getValue() == null) {
					List<PopupWindowPage> newPages = pricingData != null ? convertPriceGuideToPageData(context) : null;
					newPages = newPages != null ? paginatedPopupWindow.removeDuplicates(newPages) : null;
					if (newPages != null && !newPages.isEmpty()) {
						paginatedPopupWindow.addNewPages(newPages);
						paginatedPopupWindow.showNextPage();
					} else {
						paginatedPopupWindow.dismiss();
					}
				} else {
					logSuccessfulQuickTrimAnalytics();
					paginatedPopupWindow.dismiss();
				}
			}
		};
		updatePriceGuideModel(guideType, fieldId, item.getId(), priceGuideCallback);
		paginatedPopupWindow.showSpinner(true);
		paginatedPopupWindow.clearPagesAfterCurrentPage();
	}

	private void logSuccessfulQuickTrimAnalytics() {
		// Milliseconds from opening the popup to a completed book value, logged under the guide's
		// name.
		long totalTimeToSelectQuickTrim = System.currentTimeMillis() - startQuickTrimSelectorTime;
		AnalyticsLogger.onEvent(AnalyticsLogger.Category.Books,
			AnalyticsLogger.Action.QuickTrimTime.name(),
			currentPopupPriceGuideType.name(),
			totalTimeToSelectQuickTrim);
	}

	private void updatePriceGuideModel(PriceGuideType guideType,
																		 Object fieldId,
																		 Object optionId,
																		 PriceGuideManager.Callback priceGuideCallback) {
		setPricingFieldOptionSelection(guideType, fieldId, optionId);

		try {
			priceGuides.updatePricingData(priceGuideCallback, guideType);
		} catch (PriceGuideException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches the field id without regard to case and updates only the first match; a null option
	 * id deselects every option of that field.
	 */
	private void setPricingFieldOptionSelection(PriceGuideType guideType,
																							Object fieldId,
																							Object optionId) {
		List<PricingField> fields = priceGuides.getConfigurator(guideType).getContext().getFields();
		for (PricingField field : fields) {
			if (field.getId().equalsIgnoreCase(fieldId.toString())) {
				for (PricingOption option : field.getOptions()) {
					option.setSelected((optionId != null) && option.getId().equals(optionId.toString()));
				}
				break;
			}
		}
	}

	/**
	 * One page per quick-trim field, carrying its id, description and options with their current
	 * selection.
	 */
	private List<PopupWindowPage> convertPriceGuideToPageData(PriceGuideContext context) {
		List<PricingField> fields = PriceGuideHelper.getQuickTrimSelectionFields(context.getFields());
		List<PopupWindowPage> popupWindowPages = new ArrayList<>();

		for (PricingField field : fields) {
			PopupWindowPage pageData = new PopupWindowPage(
				field.getId(),
				field.getDescription(),
				getPageDataItems(field.getOptions()));
            popupWindowPages.add(pageData);
		}

		return popupWindowPages;
	}

	private List<PopupPageItem> getPageDataItems(List<PricingOption> options) {
		List<PopupPageItem> popupPageItems = new ArrayList<>();

		for (PricingOption option : options) {
			popupPageItems.add(new PopupPageItem(option.getId(), option.getTranslatedDescription(),
				option.getSelected()));
		}
		return popupPageItems;
	}


	/**
	 * Same flow as onPriceGuideClick for RADAR: an interstitial URL wins, otherwise the books are
	 * serialized and the parent shows the competitive set.
	 */
	protected void onCompetitiveSetClicked() {
		if (priceGuides != null && !priceGuides.isLoading(PriceGuideType.RADAR)) {
			InterstitialDC interstitial = priceGuides.getPricingData(PriceGuideType.RADAR).getInterstitial();
			if (interstitial != null && !StringUtils.isEmpty(interstitial.getUrl())) {
				Intent intent = new Intent(getActivity(), InterstitialActivity.class);
				intent.putExtra(InterstitialActivity.KEY_SHOW_CANCEL, true);
				intent.putExtra(InterstitialActivity.KEY_URL, interstitial.getUrl());
				startActivity(intent);
			} else {
				try {
					priceGuides.serialize();
				} catch (PriceGuideException e) {
					e.printStackTrace();
				}
				callbacks.onShowCompetitiveSet(data);
			}
		}
	}

	/**
	 * Offer creation is not handled here; the button only shows a not-available toast.
	 */
	private void onCreateOffer() {
		Toast.makeText(getContext(), getString(R.string.kbb_feature_not_available), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the offer notification when there are matched offers, except when exactly one exists
	 * and it is already the linked offer. For example, one linked offer gives nothing, and two
	 * offers give a notification. It also needs a context and a parent view.
	 */
	private void notifyPotentialIco(final int count) {
		if (count > 0) {
			KbbIcoOffer offer = kbbicoData.getMatchedOffers().get(0);
			if (offer.getTIM_OfferId().equals(pricingData.getTim().getRawOfferId()) && count == 1) {
				return;
			}

			if (getContext() != null && getParentFragment().getView() != null) {
				kbbIcoNotification.showKbbIcoNotification(getContext(), getParentFragment().getView(), BooksFragment.this);
			}

		}
	}

	/**
	 * Installs the guide's pricing data and book value, serializes, and when a view exists
	 * rebuilds every cell from this fragment's full pricingData rather than the parameter.
	 */
	public void setBookValue(PriceGuideType guideType, HasPricingData pricingData,
													 HasBookValue bookValue) {
		priceGuides.setPricingData(guideType, pricingData);
		priceGuides.getPriceGuideContext(guideType).setBookValue(bookValue);

		try {
			priceGuides.serialize();
		} catch (PriceGuideException e) {
			e.printStackTrace();
		}

		if (getView() != null) {
			applyPricingData(this.pricingData);
		}
	}

	/**
	 * Both bundles must be keyed by guide type name; each entry goes through setBookValue, so the
	 * cells are rebuilt once per key. Changes to the estimate guides drop cached financials.
	 */
	public void setBookValues(Bundle bookValueBundle, Bundle pricingDataBundle) {

		for (String key : bookValueBundle.keySet()) {
			PriceGuideType guideType = PriceGuideType.valueOf(key);
			HasBookValue bookValue = (HasBookValue) bookValueBundle.getParcelable(key);
			HasPricingData pricingData = (HasPricingData) ParcelableHelper.decompress(pricingDataBundle.getParcelable(key));
			if (showStockwave && isStockwaveGuide(guideType)) {
				stockwaveFinancials = null;
			}
			setBookValue(guideType, pricingData, bookValue);
		}
	}

	private void onRetailVehiclesClick() {
		callbacks.onShowRetailListing(getVehicle(), sessionContext);
	}

	/**
	 * Re-baselines every loaded guide so isDirty is false right after saving; guides still loading
	 * keep their old hash.
	 */
	public void onSave() {
		// update cached price guide hashes upon save
		if (pricingData != null) {
			for (PriceGuideType guideType : pricingData.getAvailableGuides()) {
				if (!priceGuides.isLoading(guideType)) {
					HasBookValue bookValue = priceGuides.getPriceGuideContext(guideType).getBookValue();
					int hash = ObjectUtils.hashCode(bookValue);
					priceGuideHashes.put(guideType, hash);
				}
			}
		}
	}

	/**
	 * booksProgress comes from onCreateView, so the view check also guards that field.
	 */
	public void setProgressLayoutLoading(boolean isLoading) {
		if (getView() != null) {
			booksProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Cancels any earlier override save. On success the returned financials replace the cache, the
	 * table refreshes and the parent gets the adjusted financials; on failure a toast shows and
	 * the old financials stay. It needs an auction vehicle and a profile.
	 */
	@Override
	public void onBookValueOverride(ProfileFinancials financials) {
		if (stockwaveOverrideRequest != null) {
			stockwaveOverrideRequest.cancel();
			stockwaveOverrideRequest = null;
		}

		stockwaveOverrideRequest = stockwaveApi.savePriceOverrides(
				new ApiCallback<ProfileFinancials>() {
					@Override
					public void onResponse(RequestStatus status, ProfileFinancials response) {
						stockwaveOverrideRequest = null;

						if (status.getApiStatus() == ApiStatus.SUCCESS) {
							stockwaveFinancials = response;
							updateStockwaveTable();
							dispatchFinancialsChanged(stockwaveFinancials.getAdjustedFinancials());
						} else {
							Toast.makeText(getActivity(), R.string.failure_to_update_overrides, Toast.LENGTH_SHORT).show();
						}
					}
				},
			auctionVehicle.getAuctionVehicleId(),
			getProfileInfo().getId(),
			financials,
			getMarketDaySupply());
	}

	@Override
	public void onGoToAuction() {
		logAuctionEvent();
		// Logs the event before handing the auction URL to the parent.
		callbacks.onSWGoToAuction(auctionVehicle.getAuctionUrl());
	}

	/**
	 * A lane marks an in-lane auction, otherwise online. The event value is the buy-now price, or
	 * 0 when unknown, and the price is added to the map only when present.
	 */
	private void logAuctionEvent() {
		Map<String, String> data = new HashMap<>();
		if (getVehicle() != null && getVehicle().getVin() != null) {
			data.put("vin", getVehicle().getVin());
		}
		if (auctionVehicle != null) {
			if (auctionVehicle.getLane() != null) {
				data.put("auction_type", "in_lane");
			} else {
				data.put("auction_type", "online");
			}
			if (auctionVehicle.getAuctionSite() != null && auctionVehicle.getAuctionSite().getName() != null) {
				data.put("auction_house", auctionVehicle.getAuctionSite().getName());
			}
		}
		Integer buyNowPrice = 0;
		if (stockwaveFinancials != null && stockwaveFinancials.getFinancials() != null &&
				stockwaveFinancials.getFinancials().getBuyNowPrice() != null) {
			buyNowPrice = stockwaveFinancials.getFinancials().getBuyNowPrice();
			data.put("buy_it_now_price", buyNowPrice.toString());
		}
		AnalyticsLogger.onEvent(AnalyticsLogger.Category.FinancialsBook, "Go To Auction Pressed",
				"Financials Book", buyNowPrice.longValue(), data);
	}

	private void dispatchFinancialsChanged(Financials financials) {
		callbacks.onSWFinancialsModified(financials);
	}

	// refreshes the expansion states of every book table
	public void updateBooksExpansionStates() {
		// Only adapters of type BookTableAdapter refresh their expansion state; other adapters are
		// skipped.
		for (PriceGuideType priceGuideType : priceGuideViews.keySet()) {
			View headerView = priceGuideViews.get(priceGuideType);
			if (headerView != null) {
				VaTable bookDataView = (VaTable) headerView.findViewById(R.id.book_data_view);
				if (bookDataView != null && bookDataView.getAdapter() != null && bookDataView.getAdapter() instanceof BookTableAdapter) {
					((BookTableAdapter) bookDataView.getAdapter()).updateExpansionStates();
				}
			}
		}
	}

	/**
	 * Requires a selected trim; without one it shows a toast and tells the notification not to
	 * close. Then it copies the offer into the TIM data, makes its price the TIM book value, which
	 * rebuilds the cells, and fills empty vehicle and customer fields from the offer.
	 */
	private void associate(KbbIcoOffer offer) {
		// only the first field is checked for a selected trim
		for (PricingField field : pricingData.getTim().getFields()) {
				boolean hasTrimSelected = false;
				for (PricingOption option : field.getOptions()) {
					if (option.getSelected()) {
						hasTrimSelected = true;
						break;
					}
				}

				if (!hasTrimSelected) {
					Toast.makeText(getContext(), getString(R.string.select_trim_message), Toast.LENGTH_SHORT).show();
					kbbIcoNotification.setShouldDismiss(false);
					return;
				} else {
					kbbIcoNotification.setShouldDismiss(true);
				}
				break;
		}

		// The offer date is stored as month/day/year text, the same form setAssociatedOfferData
		// reads back as an option id.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		String dateCreatedStr = dateFormat.format(offer.getTIM_DateCreated());
		pricingData.getTim().setOffer(String.valueOf(offer.getPrice()));
		pricingData.getTim().setOfferSource(offer.getOrigin().getName());
		pricingData.getTim().setOfferDate(dateCreatedStr);
		pricingData.getTim().setOfferStatus(offer.getStatusText());
		pricingData.getTim().setRawOfferId(offer.getId());

		StandardBookValue bookValue = new StandardBookValue();
		bookValue.setValue(Double.valueOf(offer.getPrice()));
		setBookValue(PriceGuideType.TIM, pricingData.getTim(), bookValue);

		setVehicleDataFromOffer(getVehicle(), offer);
		setCustomerDataFromOffer(getCustomer(), offer);
		Toast.makeText(getContext(), R.string.copy_costomer_info_done, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Only empty customer fields are filled. The phone is formatted for the default locale's
	 * country, and the address is city and region joined by a space.
	 */
	private void setCustomerDataFromOffer(Person customer, KbbIcoOffer offer) {
		if (customer != null && offer != null) {
			if (TextUtils.isEmpty(customer.getEmail())) {
				customer.setEmail(offer.getCustomerEmail());
			}
			if (TextUtils.isEmpty(customer.getFirstName())) {
				customer.setFirstName(offer.getCustomerFirst());
			}
			if (TextUtils.isEmpty(customer.getLastName())) {
				customer.setLastName(offer.getCustomerLast());
			}
			if (TextUtils.isEmpty(customer.getHomePhone())) {
				customer.setHomePhone(PhoneNumberUtils.formatNumber(offer.getCustomerPhone(), Locale.getDefault().getCountry()));
			}
			if (TextUtils.isEmpty(customer.getPostalCode())) {
				customer.setPostalCode(offer.getCustomerPostalCode());
			}
			if (TextUtils.isEmpty(customer.getAddress())) {
				customer.setAddress(offer.getCustomerCity() + " " + offer.getCustomerRegion());
			}
		}
	}

	/**
	 * Only null values are filled. Nested transmission, body, drive train, engine and exterior
	 * objects are updated only when they already exist; none are created.
	 */
	private void setVehicleDataFromOffer(Vehicle vehicle, KbbIcoOffer offer) {
		if (vehicle != null && offer != null) {
			if (vehicle.getOdometer() == null) {
				vehicle.setOdometer(offer.getOdometer());
			}
			if (vehicle.getExterior() != null && vehicle.getExterior().getColor() == null) {
				vehicle.getExterior().setColor(offer.getExteriorColor());
			}
			if (vehicle.getInteriorColor() == null) {
				vehicle.setInteriorColor(offer.getInteriorColor());
			}
			if (vehicle.getModelYear() == null) {
				vehicle.setModelYear(offer.getModelYear());
			}
			if (vehicle.getModel() == null) {
				vehicle.setModel(offer.getModel());
			}
			if (vehicle.getMake() == null) {
				vehicle.setMake(offer.getMake());
			}
			if (vehicle.getSeries() == null) {
				vehicle.setSeries(offer.getSeries());
			}

			TransmissionDC transmission = vehicle.getTransmission();
			if (transmission != null && transmission.getType() == null) {
				transmission.setType(offer.getTransmissionType());
			}

			BodyDC body = vehicle.getBody();
			if (body != null) {
				if (body.getDescription() == null) {
					body.setDescription(offer.getBodyDescription());
				}
				if (body.getType() == null) {
					body.setType(offer.getBodyType());
				}
				if (body.getBedStyle() == null) {
					body.setBedStyle(offer.getBodyBedStyle());
				}
				if (body.getDoorCount() == null) {
					body.setDoorCount(offer.getBodyDoorCount());
				}
				if (body.getRoofStyle() == null) {
					body.setRoofStyle(offer.getBodyRoofStyle());
				}
				if (body.getSideStyle() == null) {
					body.setSideStyle(offer.getBodySideStyle());
				}
			}

			DriveTrainDC driveTrain = vehicle.getDriveTrain();
			if (driveTrain != null) {
				if (driveTrain.getDescription() == null) {
					driveTrain.setDescription(offer.getDriveTrainDescription());
				}
				if (driveTrain.getType() == null) {
					driveTrain.setType(offer.getDriveTrainType());
				}
			}

			EngineDC engine = vehicle.getEngine();
			if (engine != null) {
				if (engine.getDescription() == null) {
					engine.setDescription(offer.getEngineDescription());
				}
				if (engine.getAspiration() == null) {
					engine.setAspiration(offer.getEngineAspiration());
				}
				if (engine.getDisplacement() == null) {
					engine.setDisplacement(offer.getEngineDisplacement());
				}
				if (engine.getFuelType() == null) {
					engine.setFuelType(offer.getEngineFuelType());
				}
				if (engine.getCylinderCount() == null) {
					engine.setCylinderCount(offer.getEngineCylinderCount());
				}
			}

			ExteriorDC exterior = vehicle.getExterior();
			if (exterior != null && exterior.getBaseColor() == null) {
				exterior.setBaseColor(offer.getExteriorBaseColor());
			}
		}
	}

	@Override
	public void onViewOffers() {
		// Links the first matched offer.
		if (kbbicoData != null && kbbicoData.getMatchedOffers() != null) {
			KbbIcoOffer offer = kbbicoData.getMatchedOffers().get(0);
			associate(offer);
		}
	}

	/**
	 * Callbacks from BooksFragment to the parent fragment that hosts it.
	 *
	 */
	public static interface Callbacks extends PriceGuideDispatcher.Callbacks {
		/**
		 * Implemented by the parent fragment, which onAttach casts; the parent receives financials
		 * updates, auction navigation, the competitive set and retail listings.
		 */
		public void onSWFinancialsModified(Financials financials);

		public void onSWGoToAuction(String auctionSiteUrl);

		public void onManageBuyListClick(VehicleAtAuction vehicleAtAuction);

		public void onShowCompetitiveSet(PriceGuideHelper.PriceGuideData data);

		public void onShowRetailListing(Vehicle vehicle, SessionContext sessionContext);
	}

	/**
	 * Restores any saved offer link first so rawOfferId is set before deciding whether to show the
	 * offer notification. A linked offer (rawOfferId set) is not restored again: restoring rebuilds
	 * every cell, and this runs while the TIM cell is built.
	 */
	private synchronized void showIcoNotification() {
		Boolean isStockwave = isStockwave();
		if (!isStockwave && priceGuides != null && pricingData != null && priceGuides.getConfigurator(PriceGuideType.TIM) != null && pricingData.getTim() != null && pricingData.getTim().getRawOfferId() == null) {
			setAssociatedOfferData();
		}

		// The notification check needs offer data and TIM pricing data and does not apply when
		// isStockwave is true.
		if (isStockwave || pricingData == null || kbbicoData == null || pricingData.getTim() == null) {
			return;
		}

		// Notifies only when no offer value came in with the data, matched offers exist, the
		// remote flag is on, and no offer is linked yet.
		if (kbbIcoValue == null && kbbicoData.getMatchedOffers() != null && showKBBICO) {
			if (pricingData.getTim().getRawOfferId() == null) {
				notifyPotentialIco(kbbicoData.getMatchedOffers().size());
			}
		}
	}

	private void setManheimConciergeObservers() {
		// Scoped to this fragment, unlike the activity-scoped GFB view model, and observed again
		// for each new view lifecycle.
		manheimConciergeViewModel = ViewModelProviders.of(this, viewModelFactory).get
				(ManheimConciergeViewModel.class);
		manheimConciergeViewModel.getManheimListManuallyOpen().observe(getViewLifecycleOwner(), manheimListManuallyOpenObserver);
		manheimConciergeViewModel.getDisplayMessageAndRetry().observe(getViewLifecycleOwner(),
				manheimConciergeDisplayMesssageObserver);
	}

	private void setInventoryConciergeDetails(){
		// Does nothing while the view model has not been created, which happens in onViewCreated.
		if (manheimConciergeViewModel != null) {
			manheimConciergeViewModel.setInventoryConciergeDetails(inventoryConciergeDetails);
		}
	}
}
