/*
 * Drives the appraisal editor screen: the host activity pushes the appraisal response, auctions,
 * listings and report card into this fragment's listener overrides, and the fragment lays out
 * optional sections in the user's stored order and binds them through a ViewBinder over an
 * AppraisalObjects bean. Property change listeners on the appraisal, its vehicle, exit strategies,
 * costs, the auction context and the note keep price guides, the profit time model, sister store
 * requests and note saves in step with edits. Child fragments for books, VSquare, vehicle history,
 * group stores, the navigation bar, previews and the price slider are added by tag and found again
 * by tag after a state restore. Network requests are kept in Cancelable fields, and many are
 * cancelled when replaced or when the view or fragment is destroyed. The host must implement
 * AppraisalEditorFragmentCallbacks, because onAttach casts to it and onCreate registers this
 * fragment on it.
 */
package com.oblato.vadroid.appraisal.fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixvino.vehiclekit.featurehighlighter.FeatureHighlighter;
import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.auction.AuctionListType;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.auction.images.RunListImageCache;
import com.oblato.vadroid.auction.model.AuctionListParameters;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.gen.enrollment.EntityDC;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.ThirdPartyLink;
import com.oblato.vadroid.model.auctiongenius.ScarcityIndex;
import com.oblato.vadroid.model.auctiongenius.ScarcityIndexList;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.omni.OmniPurchasedStatusResponse;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.LocationHelper;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.view.ViewBinder;
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel;
import com.oblato.vadroid.viewmodel.ScarcityIndexViewModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.ObjectUtils;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import com.ixvino.vehiclekit.featurehighlighter.FeatureHighlighterBuilder;
import com.ixvino.vehiclekit.featurehighlighter.FeatureHighlighterListener;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.auction.fragment.PaginatedAuctionVehicleListAdapter;
import com.oblato.vadroid.gen.auctions.VehicleAtAuctionDC;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.omni.OmniSearchResult;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeResponse;
import com.oblato.vadroid.net.Status;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.util.ViewHelper;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.oblato.vadroid.gen.appraisals.AppraisalHQDataDC;
import com.oblato.vadroid.gen.appraisals.AppraisalSisterStoreDC;
import com.oblato.vadroid.gen.auctiongeniusnotes.AuctionGeniusNoteDC;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStore;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStoreRequest;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStores;
import com.oblato.vadroid.model.omni.OmniPurchasedStatusRequest;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.view.formatters.NumberFormatter;
import org.apache.commons.lang3.StringUtils;
import android.widget.CheckBox;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.gen.appraisals.VehicleSourceDC;
import com.oblato.vadroid.model.appraisals.AppraisalUser;
import com.oblato.vadroid.model.appraisals.VehicleSource;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.util.dchelper.ExitStrategyTypeUtil;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.appraisal.model.LockedField;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNoteResponse;
import com.oblato.vadroid.model.carfax.CarfaxReportResponse;
import com.oblato.vadroid.model.carproof.CarProofResponse;
import com.oblato.vadroid.util.IntentUtils;
import android.content.ActivityNotFoundException;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.snackbar.Snackbar;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.auction.activity.CrossAuctionVehicleListActivity;
import com.oblato.vadroid.auction.model.AuctionContext;
import com.oblato.vadroid.auction.util.AuctionSearchUtil;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.auctions.AuctionVehicleCount;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleRequest;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.tags.activity.TagsListActivity;
import com.oblato.vadroid.util.HttpHelper;
import java.util.Map;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import androidx.core.content.ContextCompat;
import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.gen.auctions.AuctionSiteDC;
import com.oblato.vadroid.images.services.ImageOperationHandler;
import com.oblato.vadroid.images.services.ImageOperationsUtil;
import com.oblato.vadroid.model.appraisals.AppraisalCost;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.util.DebugUtils;
import java.util.Iterator;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.RadarConfigurator;
import com.oblato.vadroid.appraisal.priceguides.RankingController;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.enrollment.Session;
import java.util.Collections;
import java.util.Comparator;
import org.apache.commons.lang3.ArrayUtils;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import androidx.fragment.app.Fragment;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNote;
import com.oblato.vadroid.util.AuctionListingHelper;
import com.oblato.vadroid.view.formatters.NumberFormatterBase;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.Toast;
import com.oblato.vadroid.model.appraisals.AppraisalBump;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.view.DialogHelper;

/**
 * Acts as the listener for the host activity's load events and for its child fragments' callbacks,
 * so appraisal, auction and report card data reach the screen by being pushed into these
 * overrides, while notes, buy lists, users and counts are fetched here.
 */
public class AppraisalEditorFragment extends VehicleEditorFragment
        implements AppraisalLoadedListener, AbstractAppraisalEditorActivity.AuctionLoadedListener,
        AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener,
        AbstractAppraisalModelController.ReportCardLoadedListener,
        AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener, VehicleNavigationBarFragment.VehicleNavigationCallbacks,
        VehiclePreviewFragment.VehiclePreviewCallbacks, VSquareFragment.Callbacks, BooksFragment.Callbacks, BooksFragment.PriceGuideLoadedListener,
        PriceRangeSeekBarFragment.Callback, VehicleHistoryFragment.CarfaxLoadedListener, VehicleHistoryFragment.Callbacks {

    /**
     * Chosen by the newInstance overloads and stored under KEY_BOTTOM_BAR; onCreate acts only on
     * NEXT_PREVIOUS, which turns on list paging and direct next/previous switching, and the other
     * values leave that mode off.
     */
    public enum BottomBarType {
        NEXT_PREVIOUS, ACCEPT_REJECT, NONE
    }

    public static final String TAG = "AppraisalEditorFragment";

    /**
     * These tag values equal the string literals passed when the child fragments are added and
     * when onViewCreated finds them after a state restore; the calls use the literals, so an add
     * and its lookup must keep the same text or the restored field stays null.
     */
    private static final String TAG_VSQUARE_FRAG = "vadroid:vsquare";
    private static final String TAG_BOOKS_FRAG = "vadroid:books";
    private static final String TAG_VHR_FRAG = "vadroid:vhr";
    private static final String TAG_GROUP_STORES_FRAG = "vadroid:group_stores";
    private static final String KEY_OFFER_ID = "vadroid:offer_id";
    private static final String KEY_AUCTION_LISTING = "vadroid:auction_listing";
    /**
     * Same value as STATE_SCROLL_OFFSET and as the literal written in onSaveInstanceState, which
     * is what lets onViewCreated read the saved scroll position back.
     */
    private static final String KEY_SCROLL_OFFSET = "vadroid:scroll_offset";
    /**
     * Argument key for the BottomBarType; onCreate reads it with getSerializable, so a missing key
     * yields null and leaves list mode off.
     */
    private static final String KEY_BOTTOM_BAR = "vadroid:fragment_bottom_bar";

    /**
     * Shared list behind the favorite spinner. Its order LIKE, NEUTRAL, DISLIKE lines up with the
     * labels like, clear, dislike built in setupFavoriteSpinner, because FavSpinnerAdapter pairs
     * labels[position] with the value at the same position. setupFavoriteSpinner copies it before
     * adding EXPIRED_LIKE, so this list keeps three entries and onFavoriteDispositionChanged can
     * compare an adapter's count with its size.
     */
    static final ArrayList<AuctionFavoriteDisposition> favoriteSpinnerValues =new ArrayList<>(3);
    static {
        favoriteSpinnerValues.add(AuctionFavoriteDisposition.LIKE);
        favoriteSpinnerValues.add(AuctionFavoriteDisposition.NEUTRAL);
        favoriteSpinnerValues.add(AuctionFavoriteDisposition.DISLIKE);
    }

    /**
     * Its value is used, as the equal literal, both as the fragment tag and as the back stack name
     * in onShowSlider and onCloseSliderFragment, so popping by this name removes the slider
     * fragment.
     */
    private static final String NAME_SEEKBAR = "AppraisalEditorFragment_SEEKBAR";

    /**
     * Argument key under which newInstance stores the Vehicle; onViewCreated reads the same key by
     * its literal value to build a stub appraisal before the real response arrives.
     */
    private static final String KEY_VEHICLE = "vadroid:appraisal_vehicle_key";

    /**
     * Request code for the tags screen started in onShowTags; onActivityResult handles this code
     * itself and passes other codes to the superclass.
     */
    private static final int REQ_TAGS_LIST = 0;

    // Property field name constants
    private static final String ODOMETER_PROPERTY = "odometer";
    /**
     * These names are compared with PropertyChangeEvent.getPropertyName() in profitTimeListener
     * and vehicleChangeListener, so they must equal the property names the model beans fire.
     */
    private static final String VALUE_PROPERTY = "value";
    private static final String EFFECTIVE_COST_TO_MARKET_PROPERTY = "effectiveCostToMarket";
    private static final String EXIT_STRATEGY_TYPE_PROPERTY = "exitStrategyType";
    private static final String COST_PROPERTY = "cost";
    /**
     * Saved preview index key; onCreate restores it with -1 when absent, which marks no preview
     * position.
     */
    public static final String KEY_PREVIEW_INDEX = "vadroid:preview_index";
    /**
     * Holds similarVehicleCount across state saves; -1 is written when no count was loaded, and
     * onCreate skips that value.
     */
    private static final String KEY_SEARCH_SIMILAR_VEHICLES = "vadroid:search_similar_vehicles";


    /**
     * Declared before showScarcityIndex, so it is already set when that field's initializer passes
     * it to ScarcityIndexViewModel.showScarcityIndex; Java runs field initializers in declaration
     * order.
     */
    private FirebaseConfigWrapper firebaseConfigWrapper = FirebaseConfigWrapper.getInstance();

    // Client type 0 is Stockwave
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;

    /**
     * Dependencies come from AppFactory when the fragment object is constructed; api, auctionApi
     * and imageApi later get a new session in applyNewSessionContext when a response switches the
     * entity.
     */
    private AppSettings prefs = AppFactory.get().provideAppSettings();
    private EventBus eventBus = AppFactory.get().provideEventBus();
    private Permission permissions = AppFactory.get().providePermission();
    private ImageApi imageApi = AppFactory.get().provideImageApi();
    private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();
    private AppraisalApi api = AppFactory.get().provideAppraisalApi();
    private LocationHelper locationHelper = AppFactory.get().provideLocationHelper();
    private OmniApi stockwaveApi = AppFactory.get().provideOmniApi();
    private RunListImageCache runListImageCache = AppFactory.get().provideRunListImageCache();

    /**
     * Listeners registered by child fragments through onAddPriceGuideListener; onPriceGuideLoaded
     * forwards each price guide load event to them in registration order.
     */
    private List<BooksFragment.PriceGuideLoadedListener> priceGuideListeners = new ArrayList<>();

    /**
     * Position in auctionVehicleList shown by the preview fragment; -1 means no preview was
     * positioned. updatePreviewFragment moves it one step per call and checkPreviewIndex keeps it
     * inside the list.
     */
    private int previewIndex = -1;

    /**
     * Set by onAuctionLoaded. While non-null, updateHeaderView and updateUIForSelectedAuction skip
     * setting the thumbnail from auction image URLs, and getSelectedAuction falls back to matching
     * its site when no listing id matches.
     */
    private AuctionSelectionFragment.AuctionSelection auctionSelection;

    /**
     * Set in onAppraisalLoaded only while it is still null, so it keeps the first non-null
     * appraisal value seen; getAppraisalValueChanged compares the current value with it and the
     * bump dialog shows it as the old value.
     */
    private Double oldAppraisalValue;

    private ProgressBar auctionProgressBar;

    /**
     * Set in onAppraisalLoaded from the APPRAISAL_EXIT_STRATEGIES feature; onPrepareOptionsMenu
     * uses it to decide whether a locked appraisal value hides the slider, and
     * canShowDispositionSpinner hides the disposition spinner when it is true together with
     * VSquare.
     */
    private boolean isMultiOut = false;

    private ViewGroup groupStoresContainer;
    // Similar vehicles
    private ViewGroup similarVehiclesContainer;
    private ProgressBar similarVehicleCountProgress;
    /**
     * -1 means no count loaded. A non-negative count survives recreation through
     * onSaveInstanceState, and shouldLoadSimilarVehicleCount requests a count only while this is
     * negative.
     */
    private int similarVehicleCount = -1;
    /**
     * Pending count request; fetchSimilarVehicleCount cancels it before starting another, so only
     * the latest response writes the count view.
     */
    private Cancelable vehicleCountRequest;

    /**
     * Set when the thumbnail is tapped with MOBILE_AUCTIONS on before the auctions have loaded;
     * onVehiclesAtAuctionLoaded clears it and opens the photos once the list is applied.
     */
    private boolean pendingShowPhotos = false;

    /**
     * Scroll position carried across view recreation: onDestroyView stores the scroll view's Y
     * offset here and onViewCreated scrolls back to it when it is above 0.
     */
    private int scrollOffset = 0;
    // Books

    private BooksFragment booksFragment;
    // GroupStore
    private GroupStoresFragment groupStoresFragment;
    private VSquareFragment vSquareFragment;
    private VehicleHistoryFragment vehicleHistoryFragment;

    /**
     * Section flags computed by initSectionsVisibility. addAppraisalEditorSections inflates a
     * section only when its flag is set and initAppraisalViews initializes the same sections, so
     * both must read the same values to avoid looking up containers that were never inflated.
     */
    private boolean showAuctions;
    private boolean showGroupStores;

    private boolean showVSquare;
    private boolean showCarfax;
    private boolean showNotes;
    private boolean showVHR;
    private boolean showOtherInfo;
    // Sections

    private ViewGroup viewNoteContainer;

    /**
     * True once the section layouts are inflated into the current view; applyAppraisal checks it
     * so a later response does not inflate them again, and onDestroyView resets it because the
     * next view starts without them.
     */
    private boolean appraisalSectionsBuilt = false;
    /**
     * A response came while the editor had no view (a sub-screen over it, or before its view was first
     * made, as a refused save's copy comes): its pricing is applied when the view is (re)built.
     */
    private boolean responseWhileDetached;

    private Switch purchaseSwitch;
    private View markAsPurchasedContainer;
    /**
     * purchaseStatusRequest fetches the stored purchased state and updatePurchaseStatusRequest
     * sends a change; each is cancelled before another of its kind starts and in onDestroyView.
     */
    private Cancelable purchaseStatusRequest;
    private Cancelable updatePurchaseStatusRequest;

    /**
     * True after the server returned a note for the VIN; while false, reloadBooksFragment copies a
     * changed vehicle odometer into the local note and its text field.
     */
    private boolean hasNotes;

    private Spinner salespersonSpinner;
    /**
     * Parallel arrays filled by saveUsers: entry i of the ids belongs to entry i of the labels,
     * which is the pairing LabelValueSpinnerAdapter.setValues receives. They start empty, so
     * initOtherInfo treats the users as not loaded yet.
     */
    private String[] salespersonIds = new String[]{};
    private String[] salespersonLabels = new String[]{};

    private Spinner appraiserSpinner;
    private String[] appraiserIds = new String[]{};
    private String[] appraiserLabels = new String[]{};
    /**
     * Checked state of each appraiser in the notify dialog; saveUsers sizes it one shorter than
     * the appraiser arrays when a null placeholder appraiser was added, and NotifyAppraiserListDlg
     * writes the choices into it.
     */
    private boolean[] selectedAppraisers;
    /**
     * Pending users request; requestUserInfo cancels it before sending another, and
     * onAppraisalLoaded and onDestroy cancel it too.
     */
    private Cancelable appraisalUsersRequest;

    private Spinner favoriteSpinner;
    private View stockwaveFavoriteButton;

    /**
     * Registered on the selected auction's isFavorite property; onSelectedAuctionChange moves it
     * from the old selection to the new one so the current auction drives the favorite views.
     */
    private PropertyChangeListener favoriteListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            onFavoriteDispositionChanged(propertyChangeEvent);
        }
    };

    /**
     * Added when applyAuctions first creates the AuctionContext, for its selectedAuction property;
     * onDestroy removes it.
     */
    private PropertyChangeListener auctionListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            onSelectedAuctionChange(propertyChangeEvent);
        }
    };

    /**
     * Added to the vehicle without a property name, so it receives each property change the
     * vehicle fires; the odometer branch reloads the books, and any change may start a sister
     * store request, which requestSisterStores skips while one is pending.
     */
    private PropertyChangeListener vehicleChangeListener = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Example: an odometer change from 42000 to 42500 reloads the books with 42500; an
            // event whose old and new values are equal does nothing here.
            if (evt.getPropertyName().equals(ODOMETER_PROPERTY) && !ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                onOdometerChanged(evt);
            }
            if(AppraisalHelper.canRequestSisterStore(getEnrollment())){
                requestSisterStores();
            }
        }
    };

    /**
     * Registered on the appraisal's status property in applyAppraisal when isStockwave is false; a
     * real change refreshes the status icon.
     */
    private PropertyChangeListener statusListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                onAppraisalStatusChanged();
            }
        }
    };

    /**
     * A change of the note's value saves the note; saveAuctionVehicleNote cancels the previous
     * note request first, so quick successive edits leave only the last save in flight.
     */
    private PropertyChangeListener noteSuggestedValueListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                saveAuctionVehicleNote();
            }
        }
    };

    /**
     * Same save path for the note's text property; onAuctionVehicleNoteResponse moves both note
     * listeners to the new note object when the server returns one.
     */
    private PropertyChangeListener noteTextListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                saveAuctionVehicleNote();
            }
        }
    };
    /**
     * Binds appraisalObjects to the view; initAppraisalViews recycles an old binder before binding
     * a new one, and onDestroyView recycles and clears it since its views are gone.
     */
    private ViewBinder<AppraisalObjects> binder;
    /**
     * Observable holder shared by the binder and the listeners, carrying the appraisal record,
     * auction context, ranking context, note response and image set. It is created in onCreate,
     * before any load callback can run.
     */
    private AppraisalObjects appraisalObjects;
    private AppraisalEditorFragmentCallbacks callbacks;

    /**
     * The appraisal being shown. onViewCreated may set a stub built from the argument vehicle;
     * onAppraisalLoaded replaces it with the response's appraisal after removing this fragment's
     * listeners from the old one.
     */
    private Appraisal appraisal;
    private AppraisalResponse appraisalResponse;
    private Cancelable appraisalSisterStoresRequest;
    private Cancelable vehicleRequest;
    private List<ThirdPartyLink> links;
    /**
     * Preference keys in the user's section order; it is rebuilt before each
     * initSectionsVisibility call, and handleDefaultPriceGuide may insert the books key at the
     * front.
     */
    private List<String> preferenceSectionsOrder;

    /**
     * null means the ids are not fetched yet and the button stays disabled with its spinner; an
     * empty list shows the add icon and a non-empty one the subtract icon.
     */
    private List<String> buyListIdsForVin;
    private View buyListButton;
    private ProgressBar buyListProgress;
    private Cancelable buyListRequest;
    /**
     * Postal code of the active entity read in onCreate; it fills the filter's postal code for
     * similar vehicle counts when the filter has none.
     */
    private String entityPostalCode;

    private Button rejectButton;
    private Button acceptButton;
    private Button notifyAppraiserButton;
    private Cancelable acceptRejectRequest;
    private String offerId;
    private boolean showAcceptReject = false;

    /**
     * Listing page used for next/previous navigation. It comes from the arguments or from
     * onAuctionLoaded, and updateAuctionVehicleList appends later pages to it.
     */
    private AuctionListingList auctionVehicleList;
    private AuctionListParameters auctionListParameters;
    private AuctionListType incomingCallType;
    /**
     * Listing last reported by onAuctionVehicleSelectionChanged or chosen by switchCurrentVehicle;
     * getCurrentVehicleIndex finds it in auctionVehicleList by id.
     */
    private AuctionListing selectedAuctionVehicle;
    /**
     * Selected vehicle at auction when MOBILE_AUCTIONS is on, else null; set in
     * onSelectedAuctionChange and read by the buy list and purchased status requests.
     */
    private VehicleAtAuction auctionVehicle;
    private String auctionProviderId;
    /**
     * Pending auction thumbnail request; setAuctionThumbnail starts no second one while it is set,
     * and cancels it when a cached bitmap is used instead.
     */
    private Cancelable auctionImageRequest;

    /**
     * Starts true, but initSectionsVisibility sets it false and turns it back on only for a
     * BOOKS_SETTINGS key or a default price guide.
     */
    private boolean showBooks = true;
    /**
     * Set in onCreate for the NEXT_PREVIOUS bottom bar; it makes the preview arrows switch the
     * current vehicle directly and keeps the navigation bar shown.
     */
    private boolean isCallForNextPreviousList = false;

    private ReportCard reportCard;

    /**
     * Session context returned by getSessionContext; read from permissions when the fragment is
     * constructed and replaced by applyNewSessionContext.
     */
    private SessionContext currentContext = permissions.getCurrentContext();
    private OmniPurchasedStatusResponse omniPurchasedStatusResponse;

    private Cancelable vehicleNoteRequest;

    private TextView buyListCheckedText;
    private ImageView appraisalStatus;
    private ImageView thumbnail;
    private Cancelable thumbnailRequest;
    private View scrollView;
    private View bottomSheet;

    private Group scarcityIndexGroup;
    private View scarcityIndexHighlightView;
    // Scarcity index
    private TextView scarcityIndexValueTextView;

    private ScarcityIndexViewModel scarcityIndexViewModel;
    /**
     * Evaluated once at construction; when false, onActivityCreated does not create the scarcity
     * view model, so scarcityIndexViewModel stays null and applyAppraisal skips it.
     */
    private boolean showScarcityIndex = ScarcityIndexViewModel.showScarcityIndex(firebaseConfigWrapper);

    /**
     * Built the first time the scarcity hint is shown; later posts do not build another, but still
     * clear the preference flag.
     */
    private FeatureHighlighter highlighter;

    /**
     * Added without a property name to the appraisal, its vehicle, each exit strategy and each
     * cost, so one listener receives events from all of them and tells them apart by property name
     * alone.
     */
    private PropertyChangeListener profitTimeListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals(ODOMETER_PROPERTY) && !ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                profitTimeViewModel.setOdometer((Integer)evt.getNewValue());
            }
            if (evt.getPropertyName().equals(EFFECTIVE_COST_TO_MARKET_PROPERTY) && !ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                profitTimeViewModel.setEffectiveCostToMarket((Double)evt.getNewValue());
            }
            // A change to value, exitStrategyType or cost updates the view model's unit cost, but
            // only when one of the appraisal's exit strategies has the appraisal's current exit
            // strategy type.
            if ((evt.getPropertyName().equals(VALUE_PROPERTY) || evt.getPropertyName().equals(EXIT_STRATEGY_TYPE_PROPERTY) || evt.getPropertyName().equals(COST_PROPERTY)) && !ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                // Example: exit strategies RETAIL and WHOLESALE with a current type of WHOLESALE
                // match on the second entry and setUnitCost runs once; a null strategy list
                // becomes empty and nothing is updated.
                for (AppraisalExitStrategy exitStrategy : ObjectUtils.defaultIfNull(appraisal.getExitStrategies(), Collections.<AppraisalExitStrategy>emptyList())) {
                    if (exitStrategy.getExitStrategyType() == appraisal.getExitStrategyType()) {
                        profitTimeViewModel.setUnitCost(appraisal);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Base factory: stores the vehicle in the arguments so onViewCreated can show a stub before
     * the appraisal loads, and reports the new bundle through ErrorResearchUtil.
     */
    public static AppraisalEditorFragment newInstance(Vehicle vehicle) {
        AppraisalEditorFragment fragment = new AppraisalEditorFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_VEHICLE, vehicle);
        ErrorResearchUtil.reportNewBundleEvent("AppraisalEditorFragment: newInstance:vehicle", args);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Adds the bottom bar type to the arguments created by the base factory and sets them again on
     * the fragment.
     */
    public static AppraisalEditorFragment newInstance(Vehicle vehicle, BottomBarType type) {
        AppraisalEditorFragment fragment = newInstance(vehicle);
        Bundle args;
        if (fragment.getArguments() != null) {
            args = fragment.getArguments();
        } else {
            args = new Bundle();
        }
        args.putSerializable(KEY_BOTTOM_BAR, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds on the bottom-bar factory and adds the offer id and auction listing to the same
     * Bundle.
     */
    public static AppraisalEditorFragment newInstance(Vehicle vehicle, String offerId, BottomBarType type, AuctionListing auctionListing) {
        AppraisalEditorFragment fragment = newInstance(vehicle, type);
        Bundle args;
        if (fragment.getArguments() != null) {
            args = fragment.getArguments();
        } else {
            args = new Bundle();
        }
        args.putString(KEY_OFFER_ID, offerId);
        args.putParcelable(KEY_AUCTION_LISTING, auctionListing);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for list mode: stores the listing page through ParcelableHelper.compress, which
     * onCreate reverses with decompress, plus the list parameters and list type that
     * processNextPreviousCall needs for later pages. The vehicle is put again under the same key.
     */
    public static AppraisalEditorFragment newInstance(Vehicle vehicle, BottomBarType type, AuctionListingList vehicleList, AuctionListParameters auctionListParameters, AuctionListType listType) {
        AppraisalEditorFragment fragment = newInstance(vehicle, type);
        Bundle args = fragment.getArguments();
        args.putParcelable(KEY_VEHICLE, vehicle);
        args.putParcelable("vadroid:auction_vehicle_list", ParcelableHelper.compress(vehicleList));
        args.putParcelable("vadroid:auction_list_parameters", auctionListParameters);
        args.putSerializable("vadroid:type_of_list_call", listType);

        ErrorResearchUtil.reportNewBundleEvent("AppraisalEditorFragment: newInstance:vehiclelist", args);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The cast throws ClassCastException when the host does not implement
     * AppraisalEditorFragmentCallbacks; callbacks must be set here because onCreate registers the
     * listeners on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (AppraisalEditorFragmentCallbacks)context;
    }

    /**
     * Reads list-mode arguments, registers this fragment as a listener on the activity, records
     * the entity postal code and restores saved indexes; the activity listeners added here are
     * removed in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showProfitTime = ProfitTimeViewModel.showProfitTime(getPermissions(), FirebaseConfigWrapper.getInstance(), "profit_time_enabled");

        String postalCode = null;

        Bundle args = getArguments();
        if (args != null) {
            // A missing or null bottom bar type leaves the fragment out of list mode.
            BottomBarType bottomBarType = (BottomBarType) (args.getSerializable(KEY_BOTTOM_BAR) == null ? null : args.getSerializable(KEY_BOTTOM_BAR));

            if (bottomBarType != null && bottomBarType == BottomBarType.NEXT_PREVIOUS) {
                isCallForNextPreviousList = true;
                Parcelable auctionVehicleListParcelable = args.getParcelable("vadroid:auction_vehicle_list");
                // The list was compressed by the list-mode factory; a missing entry leaves
                // auctionVehicleList null, and processNextPreviousCall then returns at once.
                auctionVehicleList =  (auctionVehicleListParcelable == null) ? null :(AuctionListingList) ParcelableHelper.decompress(auctionVehicleListParcelable);
                auctionListParameters = (args.getParcelable("vadroid:auction_list_parameters"));
                incomingCallType = (AuctionListType)(args.getSerializable("vadroid:type_of_list_call"));
            }
        }

        appraisalObjects = new AppraisalObjects();

        // These registrations last until onDestroy, so load events can arrive while there is no
        // view; the handlers check getView() or isRemovingOrDetached() before touching views.
        callbacks.addAppraisalLoadedListener(this);
        callbacks.addAuctionVehicleSelectionChangedListener(this);
        callbacks.addAuctionLoadedListener(this);
        callbacks.addUpdateReportCardListener(this);
        callbacks.addVehicleAtAuctionLoadedListener(this);

        // Postal code of the active entity, if it has an address
        EntityDC entity = AppFactory.get().provideSessionApi().getActiveEntity();
        if (entity != null && entity.getAddress() != null) {
            postalCode = entity.getAddress().getPostalCode();
        }
        entityPostalCode = postalCode;

        // Restore state if required
        if (savedInstanceState != null) {
            previewIndex = savedInstanceState.containsKey(KEY_PREVIEW_INDEX) ? savedInstanceState.getInt(KEY_PREVIEW_INDEX) : -1;

            // -1 is the marker written when no count was loaded, so only a real count replaces the
            // field's default.
            int similarVehicleCount = savedInstanceState.getInt(KEY_SEARCH_SIMILAR_VEHICLES,-1);
            if (similarVehicleCount != -1){
                this.similarVehicleCount =similarVehicleCount;
            }
        }

        // Needed for the @Subscribe handler onImageHandlerStatusChanged to receive image operation
        // events; onDestroy unregisters it.
        eventBus.register(this);
        setHasOptionsMenu(true);
    }

    /**
     * Runs after onViewCreated, so getViewLifecycleOwner() is available for the LiveData observers
     * set up here and the scarcity views they write to have already been found.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isCallForNextPreviousList) {
            // May start fetching the next listing page when the current vehicle is near the end of
            // the loaded page.
            processNextPreviousCall();
        }

        if (showProfitTime) {
            initProfitTimeViewModel();
        }

        if (showScarcityIndex) {
            initScarcityIndexViewModel();
        }
    }

    /**
     * Shares the ScarcityIndexViewModel with the activity and observes its resource for the life
     * of this view; applyAppraisal feeds it the vehicle and postal code.
     */
    private void initScarcityIndexViewModel() {
        scarcityIndexViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ScarcityIndexViewModel.class);

        scarcityIndexViewModel.getScarcityIndexResource().observe(getViewLifecycleOwner(), new Observer<Resource<ScarcityIndexList>>() {
            @Override
            public void onChanged(Resource<ScarcityIndexList> scarcityIndexListResource) {
                // A null resource is ignored and leaves the group as it was.
                if (scarcityIndexListResource == null) return;

                String scarcityIndexValue;

                switch (scarcityIndexListResource.getStatus()) {

                    case LOADING:
                        // Hidden while loading, so an old value does not show next to a new
                        // vehicle.
                        scarcityIndexGroup.setVisibility(View.GONE);
                        break;

                    case SUCCESS:
                    // Success and error share one path: both show the group, and the value falls
                    // back to the R.string.mdash text when the data is missing, its item list is
                    // empty or the first item is null.
                    case ERROR:
                        boolean hasScarcityIndex = scarcityIndexListResource.getData() != null &&
                                !CollectionHelper.isEmpty(scarcityIndexListResource.getData().getItems()) &&
                                scarcityIndexListResource.getData().getItems().get(0) != null;

                        // Example: a first item with a scarcity index of 7 displays "7"; an error
                        // resource without data displays the mdash string.
                        scarcityIndexValue = String.valueOf(hasScarcityIndex ? scarcityIndexListResource.getData().getItems().get(0).getScarcityIndex() : getString(R.string.mdash));

                        scarcityIndexValueTextView.setText(scarcityIndexValue);
                        scarcityIndexGroup.setVisibility(View.VISIBLE);

                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

                            // The key joins the highlight key string and the user id, so the hint
                            // state is stored per user in the default shared preferences.
                            String showScarcityTutorialKey = getString(R.string.highlight_scarcity_key) + getSessionContext().getUser().getId();

                            // Defaults to true, so the first successful load for a user shows the
                            // hint; highlightScarcityIndexOnce then stores false.
                            boolean shouldShowScarcityFeatureHighlighter = prefs.getBoolean(showScarcityTutorialKey, true);

                            if (shouldShowScarcityFeatureHighlighter) {
                                highlightScarcityIndexOnce(activity, prefs, showScarcityTutorialKey);
                            }
                        }

                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Posted to the text view's message queue, so it runs on the UI thread after the work already
     * queued for that view, such as its layout. Each of the four listener actions just dismisses
     * the highlighter.
     */
    private void highlightScarcityIndexOnce(final Activity activity, final SharedPreferences prefs, final String showKey) {
        scarcityIndexValueTextView.post(new Runnable() {
            @Override
            public void run() {
                if (highlighter == null) {
                    FeatureHighlighterBuilder builder = new FeatureHighlighterBuilder(activity);
                    builder.title(R.string.scarcity_index);
                    builder.backgroundColorResourceId(R.color.white);
                    builder.textColorResourceId(R.color.grey);
                    builder.targetView(scarcityIndexHighlightView);
                    builder.description(R.string.scarcity_index_description);
                    builder.dimBackground(true);
                    builder.showCloseAction(false);
                    builder.addHighlightedViewPadding(true);
                    builder.listener(new FeatureHighlighterListener() {
                        @Override
                        public void onTargetClick(FeatureHighlighter highlighter) {
                            highlighter.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(FeatureHighlighter highlighter) {
                            highlighter.dismiss();
                        }

                        @Override
                        public void onBackgroundDimClick(FeatureHighlighter highlighter) {
                            highlighter.dismiss();
                        }

                        @Override
                        public void onMessageViewClick(FeatureHighlighter highlighter) {
                            highlighter.dismiss();
                        }
                    });
                    highlighter = builder.show();
                }
                // Cleared whether or not a new highlighter was built, so the hint is not shown
                // again for this user.
                prefs.edit().putBoolean(showKey, false).apply();
            }
        });
    }

    /**
     * Activity-scoped view model. The observer clears the appraisal's profit time before each
     * update and stores a new one only on SUCCESS, so loading and error states leave it null.
     */
    private void initProfitTimeViewModel() {
        profitTimeViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ProfitTimeViewModel.class);
        profitTimeViewModel.setAppraisal(appraisal);
        profitTimeViewModel.getAppraisalProfitTimeScore().observe(getViewLifecycleOwner(), (Resource<ProfitTimeResponse> resource) -> {
            // Clear old values
            if (appraisal != null) {
                appraisal.setProfitTime(null);
            }

            Status status = resource == null ? null : resource.getStatus();
            // A null resource or null data gives a null score, which updateProfitTime receives
            // together with the status.
            Integer data = (resource == null || resource.getData() == null) ? null : resource.getData().getScore();

            updateProfitTime(status, data);

            if (resource != null && resource.getStatus() == Status.SUCCESS) {
                if (appraisal != null) {
                    appraisal
                            .setProfitTime(profitTimeViewModel.getProfitTimeAppraisal(resource.getData()));
                }
            }
        });
    }

    /*
    * Next and previous vehicle functionality
    * for auction list
    */
    private void processNextPreviousCall() {
        if (!hasAuctionVehicleList()) {
            return;
        }
        applyAuctionSelection();
        if (auctionVehicleList == null) {
            Log.e("AppraisalEditorFragment", "processNextPreviousCall: auctionVehicleList is null");
            return;
        }
        final OmniApi omniApi = AppFactory.get().provideOmniApi();
        if (incomingCallType == null) {
            return;
        }
        int listSize = auctionVehicleList.getVehiclesList().size();
        // Example: 50 listings loaded out of 120 rows with current index 46: 46 >= 45 and 50 <
        // 120, so the page starting at offset 50 is requested with the adapter's default page
        // size.
        if (getCurrentVehicleIndex() >= listSize - 5 && listSize < auctionVehicleList.getTotalRowCount()) {
            // A pending page request is cancelled first, so two overlapping responses cannot both
            // append to the list.
            if (vehicleRequest != null) {
                vehicleRequest.cancel();
            }
            // Only saved searches and vehicle searches are paged here; other list types keep the
            // listings already loaded.
            switch (incomingCallType) {
                case SAVED_SEARCHES:
                case VEHICLES:
                    vehicleRequest = omniApi.getSearchResults(new ApiCallback<OmniSearchResult>() {
                        @Override
                        public void onResponse(RequestStatus requestStatus, OmniSearchResult response) {
                            vehicleRequest = null;
                            if (ApiStatus.SUCCESS == requestStatus.getApiStatus()) {
                                // updateAuctionVehicleList takes an AuctionListingList, so the
                                // search result is used as one.
                                updateAuctionVehicleList(response);
                            } else {
                                showListErrorDialog();
                            }
                        }
                    }, auctionListParameters.getProfileId(),
                            auctionListParameters.getRequest(),
                            auctionVehicleList.getVehiclesList().size(),
                            PaginatedAuctionVehicleListAdapter.DEFAULT_PAGE_SIZE,
                            auctionListParameters.getSearch());
                    break;
                default:
                    break;

            }

        }
    }

    /**
     * Tells the user the next page failed to load; the OK button only closes the dialog, and
     * nothing is shown once the fragment has no activity.
     */
    private void showListErrorDialog() {
        if (null == getActivity()) {
            return;
        }
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(R.string.error);
        dialogBuilder.setMessage(R.string.next_previous_error_loading_message);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.show();
    }

    /**
     * Appends the new page to the existing list, takes the total row count from the response, then
     * calls applyAuctionSelection so the navigation bar receives the longer list.
     */
    private void updateAuctionVehicleList(AuctionListingList response) {

        auctionVehicleList.setTotalRowCount(response.getTotalRowCount());
        List<AuctionListing> vehicleList = auctionVehicleList.getVehiclesList();
        vehicleList.addAll(response.getVehiclesList());
        auctionVehicleList.setVehiclesList(vehicleList);
        applyAuctionSelection();
    }

    @Override
    protected void onStockingGradeSelected() {
        callbacks.startStockingReportCardScreen();
    }

    /**
     * Similar vehicles are offered only with MOBILE_AUCTION_GENIUS_BRANDING, when the activity was
     * not started with the search_similar_vehicles extra set to true, and when the auctions
     * section is shown.
     */
    protected boolean showSimilarVehicles() {
        return getEnrollment().hasAccess(Feature.MOBILE_AUCTION_GENIUS_BRANDING)
                && !getActivity().getIntent().getBooleanExtra("search_similar_vehicles",
                false) && showAuctions;
    }

    /**
     * Computes the section flags in two steps: defaults from permissions, features and the
     * appraisal, then a stored preference for each section key present in preferenceSectionsOrder,
     * read with true as the default. It changes nothing until the section order, the response and
     * a session context all exist.
     */
    private void initSectionsVisibility() {
        if (preferenceSectionsOrder == null || appraisalResponse == null || getSessionContext() == null) {
            return;
        }
        showVSquare = (permissions.hasVSquare(appraisal, getPricingData()));
        showOtherInfo = !isStockwave && isAppraisal(appraisal) && getEnrollment().hasAccess(Feature.APPRAISAL_EDIT_PAGE);
        showAuctions = hasMobileAuctions();
        showNotes = isStockwave;
        // Books start hidden and are turned on by a BOOKS_SETTINGS key in the order list or by
        // handleDefaultPriceGuide.
        showBooks = false;
        showGroupStores = AppraisalHelper.canSeeGroupStores(getEnrollment(), appraisal);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        for (String key : preferenceSectionsOrder) {
            // The section name comes from getTargetKeyFromKeyTree at level 1 of the preference
            // key; keys for other sections fall to the default branch.
            String sectionKey = SettingsHelper.getTargetKeyFromKeyTree(key, 1);
            switch (sectionKey) {
                case "OTHER_INFO_SETTINGS":
                    // Example: a default of true with the preference off gives false; a default of
                    // false stays false whatever the preference says, since the && lets the
                    // preference narrow the default but not widen it.
                    showOtherInfo = preferences.getBoolean(key, true) && showOtherInfo;
                    break;
                case "HQ_APPRAISE_SETTINGS":
                    showGroupStores = preferences.getBoolean(key, true) && showGroupStores;
                    break;
                case "NOTES_SETTINGS":
                    showNotes = preferences.getBoolean(key, true) && showNotes;
                    break;
                case "VHR_SETTINGS_SCREEN":

                    AppraisalResponse appraisalResponse = this.appraisalResponse;
                    SessionContextDC sessionContext = getSessionContext();

                    // This branch sets two separate flags: showCarfax needs getHasAccessToCarfax
                    // and the SHOW_CARFAX preference under the user's VHR key, while showVHR
                    // depends only on the appraisal's vehicle having a VIN.
                    String vhrPrefix = SettingsHelper.getVHRPreferenceKey(sessionContext.getUser().getId(), "APPRAISALS_SETTINGS");
                    showCarfax = sessionContext.getHasAccessToCarfax()
                            && preferences.getBoolean(SettingsHelper.appendKeys(vhrPrefix, "SHOW_CARFAX"), true);
                    showVHR = appraisalResponse.getAppraisal().getVehicle() != null && appraisalResponse.getAppraisal().getVehicle().getVin() != null;
                    break;

                case "BOOKS_SETTINGS":
                    // Unlike the other sections, books ignore the stored preference value; the
                    // key's presence in the order list is enough.
                    showBooks = true;
                    break;
                case "PROVISIONING_SETTINGS":
                    showAuctions = preferences.getBoolean(key, true) && showAuctions;
                    break;
                case "VSQUARE_SETTINGS":
                    showVSquare = preferences.getBoolean(key, true) && showVSquare;
                    break;
                default:
                    break;
            }
        }
        handleDefaultPriceGuide();
    }

    //set show books as true if there is a default price guide configured
    private void handleDefaultPriceGuide() {
        if (!showBooks && getPricingData().getDefaultPriceGuide() != null) {
            showBooks = true;
            preferenceSectionsOrder.add(0, SettingsHelper.getBooksPreferenceKey(getSessionContext().getUser().getId(), "APPRAISALS_SETTINGS"));
        }
    }

    /**
     * Inflates section layouts into the scroll view's content in the order of
     * preferenceSectionsOrder; with attachToRoot true each layout is appended to parent, so list
     * order becomes on-screen order. A key whose flag is false adds nothing.
     */
    private void addAppraisalEditorSections(LayoutInflater inflater, ViewGroup parent) {
        for (String key : preferenceSectionsOrder) {
            String sectionKey = SettingsHelper.getTargetKeyFromKeyTree(key, 1);

            switch (sectionKey) {
                case "VHR_SETTINGS_SCREEN":
                    if (showVHR) {
                        inflater.inflate(R.layout.vehicle_history_container, parent, true);
                    }
                    break;
                case "BOOKS_SETTINGS":
                    if (showBooks) {
                        inflater.inflate(R.layout.books_container, parent, true);
                    }
                    break;
                case "PROVISIONING_SETTINGS":
                    if (showAuctions) {
                        inflater.inflate(R.layout.auctions, parent, true);
                    }
                    break;
                case "OTHER_INFO_SETTINGS":
                    if (showOtherInfo) {
                        inflater.inflate(R.layout.other_info, parent, true);
                    }
                    break;
                case "NOTES_SETTINGS":
                    if (showNotes) {
                        inflater.inflate(R.layout.auction_vehicle_notes, parent, true);
                    }
                    break;
                case "HQ_APPRAISE_SETTINGS":
                    if (showGroupStores) {
                        inflater.inflate(R.layout.group_stores_container, parent, true);
                    }
                    break;
                case "VSQUARE_SETTINGS":
                    if (showVSquare) {
                        inflater.inflate(R.layout.vsquare_container, parent, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inflates the sections into the LinearLayout inside the scroll view, sets the section headers
     * from what became visible, and marks the sections as built so applyAppraisal does not repeat
     * this for the same view.
     */
    private void buildAppraisalContent(LayoutInflater inflater, View content) {
        LinearLayout scrollingView = content.findViewById(R.id.appraisal_editor_scroll_view);
        addAppraisalEditorSections(inflater, scrollingView);
        updateSectionHeaderVisibility(content);
        appraisalSectionsBuilt = true;
    }

    /**
     * Sets up the header: subtitles for a real appraisal, thumbnail and vehicle info taps, hint
     * texts for missing year/make/model and VIN, an auction thumbnail when the appraisal has no
     * images, and the favorite state.
     */
    private void updateHeaderView(View view) {
        if (!appraisal.isStub()) {
            updateVehicleSubtitles(appraisal.getVehicle());
        }

        View thumbnail = view.findViewById(R.id.thumbnail);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With MOBILE_AUCTIONS on and no auction list yet, the tap is remembered in
                // pendingShowPhotos instead of opening photos, since showPhotos needs the auction
                // context; onVehiclesAtAuctionLoaded opens them later.
                if (getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS) &&
                        (appraisalObjects.getAuctionContext() == null || appraisalObjects.getAuctionContext().getAuctions() == null)
                        ) {
                    pendingShowPhotos = true;
                } else {
                    showPhotos();
                }
            }
        });
        View.OnClickListener vehicleInfoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the details area and the recall status row open the vehicle info screen,
                // and only when permissions allow editing it for this appraisal.
                if (permissions.canOpenVehicleInfoEditor(appraisal)) {
                    callbacks.startAppraisalVehicleInfoScreen();
                }
            }
        };
        view.findViewById(R.id.vehicle_details).setOnClickListener(vehicleInfoClickListener);
        view.findViewById(R.id.recall_status_layout).setOnClickListener(vehicleInfoClickListener);

        TextView title = ((TextView) view.findViewById(R.id.vehicle_title));
        // The hint strings are parsed as HTML through Html.fromHtml before they are shown.
        title.setHint(Html.fromHtml(getString(R.string.missing_ymm)));

        TextView vin = ((TextView) view.findViewById(R.id.vin));
        vin.setHint(Html.fromHtml(getString(R.string.missing_vehicle_vin)));

        VehicleAtAuctionDC selectedAuction = appraisalObjects.getAuctionContext() != null ?
                appraisalObjects.getAuctionContext().getSelectedAuction() : null;
        // An auction image becomes the thumbnail only when the selected auction has image URLs,
        // the appraisal has no images of its own and onAuctionLoaded supplied no auctionSelection.
        if (selectedAuction != null && selectedAuction.getImageUrls() != null
                && selectedAuction.getImageUrls().size() > 0 && hasAuctionImageUrls() && !hasAppraisalImages() && auctionSelection == null) {
            setAuctionThumbnail(selectedAuction.getImageUrls().get(0));
        }

        // Before the vehicles at auction arrive, the favorite state comes from the selected
        // listing; once they arrive it comes from the selected auction.
        if (selectedAuctionVehicle != null && getVehiclesAtAuction() == null) {
            updateFavoriteState(selectedAuctionVehicle.getIsFavorite());
        } else if (selectedAuction != null) {
            updateFavoriteState(selectedAuction.getIsFavorite());
        }

        // The comparison row and its label show with VSquare for this appraisal or when
        // isStockwave is set; the pricing target menu depends on pricing target permission.
        ViewHelper.setVisibility(view, R.id.like_mine_mds, permissions.hasVSquare(appraisal, getPricingData()) || isStockwave);
        ViewHelper.setVisibility(view, R.id.like_mine_mds_label, permissions.hasVSquare(appraisal, getPricingData()) || isStockwave);
        ViewHelper.setVisibility(view, R.id.pricing_target_menu, permissions.hasPricingTargets(appraisal));
    }

    /**
     * Initializes each shown section, refreshes the header, hides the progress bar and replaces
     * the binder; binding comes last so it covers the views the section setup just configured.
     */
    private void initAppraisalViews(View view) {
        if (showBooks) {
            initBooksView();
        }

        if (showVSquare) {
            initVSquareView();
        }

        if (showAuctions) {
            initAuctionsView(view.findViewById(R.id.auctions_layout));
        }

        if (showOtherInfo) {
            initOtherInfo(view.findViewById(R.id.other_info));
        }

        if (showNotes) {
            initNotesView(view.findViewById(R.id.auction_vehicle_notes));
        }

        if (showVHR) {
            initVehicleHistorySection();
        }

        if (showGroupStores) {
            initGroupStoresSection(view);
        }

        updateHeaderView(view);

        progressBar.setVisibility(View.GONE);
        // The old binder is recycled before a new one binds the same view, so two binders do not
        // both act on the bean.
        if (binder != null) {
            binder.recycle();
            binder = null;
        }
        binder = new ViewBinder<>(appraisalObjects);
        binder.bind(view);
    }

    /**
     * Adds the books fragment once per fragment object; after a state restore onViewCreated finds
     * it by tag, so it is not added twice. The listener registered here is removed in
     * onDestroyView and added back in onViewCreated.
     */
    private void initBooksView() {
        if (booksFragment == null) {
            booksFragment = BooksFragment.newInstance(BooksFragment.BookContext.APPRAISAL, true);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.books_container, booksFragment, "vadroid:books");
            transaction.commit();

            booksFragment.addPriceGuideLoadedListener(this);
            booksFragment.setKbbIcoOfferData(appraisalResponse.getKbbIcoOfferData());
        }
    }

    /**
     * Adds the VSquare child fragment once; before adding it, a warning string records whether the
     * view and its vsquare container exist.
     */
    private void initVSquareView() {
        if (vSquareFragment == null) {
            vSquareFragment = VSquareFragment.newInstance(false, true);

            String debugString = getView() != null? getView().findViewById(R.id.vsquare_container)+"" : null;
            String debugStatement = "initVSquareView : getView is null? "+(getView()==null)+", vid="+R.id.vsquare_container+", is it null= "+(debugString==null);
            ErrorResearchUtil.reportWarningMessage(debugStatement);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.vsquare_container, vSquareFragment, "vadroid:vsquare");
            transaction.commit();
        }
    }
    /**
     * Same value as KEY_SCROLL_OFFSET; onViewCreated reads the saved scroll position through this
     * name.
     */
    private static final String STATE_SCROLL_OFFSET = "vadroid:scroll_offset";

    /**
     * Wires the auctions section: the similar vehicles entry or its removal, the progress bar, the
     * auction details tap, the selection text and the favorite spinner.
     */
    private void initAuctionsView(final View view) {
        if (showSimilarVehicles()) {
            similarVehiclesContainer = view.findViewById(R.id.similar_vehicles);
            similarVehiclesContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSimilarVehiclesClick();
                }

            });
            similarVehicleCountProgress = view.findViewById(R.id.auction_count_progress);
            // A count restored from saved state is shown at once, so a recreated view does not
            // wait for a new request.
            if (similarVehicleCount >= 0) {
                TextView text = similarVehiclesContainer.findViewById(R.id.vehicles_nearby_value);
                text.setText(String.valueOf(similarVehicleCount));
            }
        } else {
            view.findViewById(R.id.similar_vehicles).setVisibility(View.GONE);
        }

        auctionProgressBar = view.findViewById(R.id.progress_bar);

        VehicleAtAuction selectedAuction = null;
        if (appraisalObjects.getAuctionContext() != null) {
            selectedAuction = appraisalObjects.getAuctionContext().getSelectedAuction();
        }
        View auctionDetailsView = view.findViewById(R.id.auction_details);

        auctionDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAuctionDetailsClick();
            }
        });
        // Details are clickable only when the selected auction has an auction site;
        // onAuctionDetailsClick checks the same condition before opening the screen.
        auctionDetailsView.setClickable(selectedAuction != null && selectedAuction.getAuctionSite() != null);


        if (showAuctions) {
            setupAuctionSelectionView(getVehiclesAtAuction(), view);
        }

        setupFavoriteSpinner(view);
    }

    /**
     * Loads the note when isStockwave is set and the vehicle has a VIN; without a VIN the notes
     * view is hidden. The odometer field shows plain digits while focused and formatted text
     * otherwise, and saves when it loses focus.
     */
    private void initNotesView(View view) {
        if (appraisal.getVehicle() != null && !TextUtils.isEmpty(appraisal.getVehicle().getVin())) {
            // get the notes only if its stockwave
            if (isStockwave)
                getAuctionVehicleNote(appraisal.getVehicle().getVin());
        } else {
            view.findViewById(R.id.auction_vehicle_notes).setVisibility(View.GONE);
        }
        viewNoteContainer = view.findViewById(R.id.notes_container);

        final NumberFormatter numberFormatter = NumberFormatter.getDefaultFormatter();
        final EditText odometerEditText = viewNoteContainer.findViewById(R.id.notes_odometer);

        odometerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String currentOdometer = odometerEditText.getText().toString();

                if (StringUtils.isNotEmpty(currentOdometer)) {
                    // Example, with a formatter that groups thousands: on focus "42,500" becomes
                    // "42500" for editing; on blur "42500" becomes "42,500".
                    odometerEditText.setText(hasFocus ? numberFormatter.parse(currentOdometer).toString() :
                            numberFormatter.format(Integer.parseInt(currentOdometer)));
                }

                //odometer is saved if we are no longer in focus
                if (!hasFocus && appraisalObjects != null) {
                    AuctionGeniusNoteDC note = appraisalObjects.getNoteResponse().getNote();
                    if (StringUtils.isNotEmpty(currentOdometer)) {
                        String nakedOdometer = numberFormatter.parse(currentOdometer).toString();
                        // The text is compared with the note's odometer as strings, so a save goes
                        // out only when the number differs, e.g. 42500 against a stored 42000.
                        if (note.getOdometer() == null || !nakedOdometer.equals(note.getOdometer().toString())) {
                            note.setOdometer(Integer.parseInt(nakedOdometer));
                            saveAuctionVehicleNote();
                        }
                    } else {
                        // An emptied field clears the note's odometer and saves, even when it was
                        // already null.
                        note.setOdometer(null);
                        saveAuctionVehicleNote();
                    }
                }
            }
        });
    }

    /**
     * Creates the history fragment once, seeded with the selected listing's report when there is
     * one, then hands it the VIN, entity id and session on each call, and preloads the report when
     * showCarfax is set.
     */
    private void initVehicleHistorySection() {
        if (vehicleHistoryFragment == null) {
            vehicleHistoryFragment = VehicleHistoryFragment.newInstance(VehicleEditorFragment.SettingsContext.APPRAISAL, selectedAuctionVehicle == null ? null : selectedAuctionVehicle.getCarfaxReport());
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.vehicle_history_container, vehicleHistoryFragment, "vadroid:vhr");
            ft.commit();
            vehicleHistoryFragment.addCarfaxLoadedListener(this);
        }
        vehicleHistoryFragment.setVehicleHistoryData(appraisalResponse.getAppraisal().getVehicle().getVin(), appraisalResponse.getAppraisal().getEntityId(), getSessionContext());
        if (showCarfax) {
            vehicleHistoryFragment.preLoadCarfax();
        }
    }

    /**
     * Creates the group stores fragment once, seeding its store list with the HQ transfer entity
     * when the appraisal has HQ data; a sister store request is made only on that first creation
     * and only when the enrollment allows it.
     */
    private void initGroupStoresSection(View view) {
        boolean canRequestSisterStore = false;
        if (groupStoresFragment == null) {
            canRequestSisterStore = AppraisalHelper.canRequestSisterStore(getEnrollment());

            groupStoresContainer = view.findViewById(R.id.group_stores_container);

            List<AppraisalSisterStore> appraisalSisterStores = new ArrayList<>();

            AppraisalHQDataDC hqDataDC = appraisal.getHqAppraisalData();
            if (hqDataDC != null) {
                AppraisalSisterStore sisterStore = new AppraisalSisterStore();
                sisterStore.setEntityId(hqDataDC.getTransferEntityId());
                appraisalSisterStores.add(sisterStore);
            }

            AppraisalSisterStores stores = new AppraisalSisterStores();
            stores.setSisterStores(appraisalSisterStores);

            groupStoresFragment = GroupStoresFragment.newInstance(getSessionContext(), appraisal.getCentralized(),
                    appraisal.getHqAppraisalData(), stores);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.group_stores_container, groupStoresFragment, "vadroid:group_stores");
            ft.commit();

        }
        if (canRequestSisterStore)
            requestSisterStores();
    }

    /**
     * One sister store request runs at a time: the call is skipped while
     * appraisalSisterStoresRequest is set or before the group stores fragment exists. The field is
     * cleared in the callback after the result is shown.
     */
    private void requestSisterStores() {
        if (groupStoresFragment != null && appraisalSisterStoresRequest == null) {

            AppraisalSisterStoreRequest request = new AppraisalSisterStoreRequest();
            request.setAppraisal(appraisal);

            groupStoresContainer.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

            appraisalSisterStoresRequest = api.getAppraisalSisterStores(new ApiCallback<AppraisalSisterStores>() {

                @Override
                public void onResponse(RequestStatus status, AppraisalSisterStores response) {
                    groupStoresContainer.findViewById(R.id.progress_bar).setVisibility(View.GONE);

                    if (ApiStatus.SUCCESS == status.getApiStatus()) {
                        // A successful but empty response hides the whole container; an error
                        // hides it too, after the activity shows the error.
                        if (response != null && response.getSisterStores() != null && response.getSisterStores().size() > 0) {
                            groupStoresFragment.bindGroupStoreData(response);
                            groupStoresContainer.setVisibility(View.VISIBLE);
                        } else {
                            groupStoresContainer.setVisibility(View.GONE);
                        }
                    } else {
                        ((AbstractAppraisalEditorActivity) callbacks).showInternalError(status.getErrorMsgResId(), status.getErrorType());
                        groupStoresContainer.setVisibility(View.GONE);
                    }

                    appraisalSisterStoresRequest = null;
                }
            }, request);
        }
    }

    /**
     * Finds the header views, sets up the isStockwave action buttons, reattaches child fragments
     * after a restore, and builds the screen from whatever appraisal and pricing data are already
     * held; the scarcity views are found last, before onActivityCreated starts observing.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        thumbnail = view.findViewById(R.id.thumbnail);

        appraisalStatus = view.findViewById(R.id.appraisal_status);

        View stockwaveVehicleActionContainer = view.findViewById(R.id.stockwave_veh_action_container);

        buyListButton = view.findViewById(R.id.buy_list_action);
        stockwaveFavoriteButton = view.findViewById(R.id.stockwave_favorite_button);

        markAsPurchasedContainer = view.findViewById(R.id.mark_as_purchased_bad_implementation);
        purchaseSwitch = markAsPurchasedContainer.findViewById(R.id.purchased_switch);

        // With isStockwave the status icon is hidden; the buy list, favorite and purchased
        // controls appear only when SettingsHelper.isStockwave also accepts the session context.
        if (isStockwave) {
            appraisalStatus.setVisibility(View.GONE);
            if (SettingsHelper.isStockwave(getSessionContext())) {
                stockwaveVehicleActionContainer.setVisibility(View.VISIBLE);
                initBuyListActionButton();
                initFavoriteButton();
                if (canRequestPurchaseStatus()) {
                    requestPurchasedStatus();
                }
            }
        }
        // A non-null saved state means a restore, which lets pricing be pushed to the books again
        // below.
        boolean restoringState = savedInstanceState != null;

        // After a restore the child fragments exist again in the child FragmentManager, so the
        // fields are refilled by tag instead of adding new fragments.
        if (savedInstanceState != null) {
            //noinspection ConstantConditions
            booksFragment = (BooksFragment) getChildFragmentManager().findFragmentByTag("vadroid:books");
            //noinspection ConstantConditions
            vSquareFragment = (VSquareFragment) getChildFragmentManager().findFragmentByTag("vadroid:vsquare");
            vehicleHistoryFragment = (VehicleHistoryFragment) getChildFragmentManager().findFragmentByTag("vadroid:vhr");
        }

        // The listeners removed in onDestroyView are added back here, since the child fragments
        // outlive a destroyed view.
        if (booksFragment != null) {
            booksFragment.addPriceGuideLoadedListener(this);
        }

        if (vehicleHistoryFragment != null) {
            vehicleHistoryFragment.addCarfaxLoadedListener(this);
        }

        PricingData pricingData = getPricingData();

        // Restores or adds the navigation bar for list mode or when a listing page is held.
        if (hasAuctionVehicleList() || isCallForNextPreviousList) {
            applyAuctionSelection();
        }

        Bundle args = getArguments();

        // No appraisal yet but a vehicle (appraisal stub): bind the vehicle preview.
        if (args != null && appraisal == null) {
            Vehicle vehicle = args.getParcelable("vadroid:appraisal_vehicle_key");
            if (vehicle != null) {
                appraisal = new Appraisal(null, vehicle);
                appraisal.setStub(true);
                updateHeaderView(view);
                appraisalObjects.setRecord(appraisal);

                binder = new ViewBinder<>(appraisalObjects);
                binder.bind(view);
            }
        }

        // The section order is read for the user's APPRAISALS_SETTINGS key and rebuilt here
        // because each new view inflates the sections afresh.
        preferenceSectionsOrder = SettingsHelper.getOrderedList(SettingsHelper.getOrderedPreferences(getActivity(), getSessionContext(), getEnrollment(),
                SettingsHelper.appendKeys(getSessionContext().getUser().getId(), "APPRAISALS_SETTINGS")));

        //We have an appraisal
        if (appraisal != null) {
            initSectionsVisibility();
            applyAppraisal(appraisal);
        }

        // Pricing is pushed to the books on a restore or when a response arrived without a view;
        // otherwise applyPricingData returns at once because initialLoad is false.
        if (pricingData != null) {
            applyPricingData(appraisalResponse, restoringState || responseWhileDetached);
            responseWhileDetached = false;
        }

        if (savedInstanceState != null) {
            scrollOffset = savedInstanceState.getInt(STATE_SCROLL_OFFSET, 0);
        }

        // Posted so the scroll runs after the work already queued for the new view, such as laying
        // out the freshly inflated sections.
        if (scrollOffset > 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.findViewById(R.id.scroll_view).setScrollY(scrollOffset);
                }
            });
        }

        // A report card that arrived before the view existed is shown now.
        if (reportCard != null) {
            updateReportCardViews(reportCard.getTotalGrade(), reportCard.getBuySellAction(), reportCard.getRecommended());
        }

        scarcityIndexValueTextView = view.findViewById(R.id.scarcity_index_value_text);
        scarcityIndexHighlightView = view.findViewById(R.id.scarcity_index_highlight);
        scarcityIndexGroup = view.findViewById(R.id.scarcity_group);
    }

    /**
     * Purchased status is requested only for a session SettingsHelper.isStockwave accepts, with a
     * profile, a selected vehicle at auction and a VIN; these are exactly the values
     * getPurchaseRequestObject and the request read.
     */
    private boolean canRequestPurchaseStatus() {
        boolean isStockwave = SettingsHelper.isStockwave(getSessionContext());
        return isStockwave &&
                getSessionContext().getProfile() != null &&
                auctionVehicle != null &&
                getAppraisal() != null &&
                getAppraisal().getVehicle() != null &&
                getAppraisal().getVehicle().getVin() != null;
    }

    /**
     * Shows the purchased control with the stored state; tapping the container flips the switch,
     * which goes through the same change listener as tapping the switch itself.
     */
    private void initMarkAsPurchased() {
        markAsPurchasedContainer.setVisibility(View.VISIBLE);
        purchaseSwitch.setChecked(omniPurchasedStatusResponse.getPurchased());
        purchaseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                handlePurchaseStateChange(isChecked);
            }
        });

        markAsPurchasedContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                purchaseSwitch.setChecked(!purchaseSwitch.isChecked());
            }
        });
    }

    /**
     * Unchecking sends the update at once with -1 as the price; checking first asks for a purchase
     * price, and cancelling that dialog puts the switch back.
     */
    private void handlePurchaseStateChange(boolean isChecked) {
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.Vehicles, "Mark Vehicle Purchased", String.valueOf(isChecked));
        if (!isChecked) {
            updatePurchaseStatusRequest(-1d);
        } else {
            getPurchasePrice();
        }

    }

    /**
     * The request carries the selected vehicle's auction provider id, the VIN, the price, the
     * profile id and the wanted purchased flag, so auctionVehicle and the profile must be
     * non-null.
     */
    private OmniPurchasedStatusRequest getPurchaseRequestObject(boolean isPurchased, Double purchasePrice) {
        OmniPurchasedStatusRequest request = new OmniPurchasedStatusRequest();

        request.setProviderId(auctionVehicle.getAuctionProviderId());
        request.setVin(getAppraisal().getVehicle().getVin());
        request.setPrice(purchasePrice);
        request.setProfileId(getSessionContext().getProfile().getId());
        request.setMarkPurchased(isPurchased);

        return request;
    }

    /**
     * Cancels a pending status request before asking again; on success the stored response drives
     * the switch, and on failure the control is left as it was.
     */
    private void requestPurchasedStatus() {
        if (purchaseStatusRequest != null) {
            purchaseStatusRequest.cancel();
        }

        purchaseStatusRequest = stockwaveApi.getIsPurchased(new ApiCallback<OmniPurchasedStatusResponse>() {
            @Override
            public void onResponse(RequestStatus status, OmniPurchasedStatusResponse response) {
                if (ApiStatus.SUCCESS == status.getApiStatus()) {
                    omniPurchasedStatusResponse = response;
                    initMarkAsPurchased();
                }
            }
        }, getAppraisal().getVehicle().getVin(), getSessionContext().getProfile().getId());

    }

    /**
     * Asks for a price with numeric input; the text is sent as a Double, and text that does not
     * parse is sent as null.
     */
    private void getPurchasePrice() {
        TextInputDialog dialog = new TextInputDialog(getActivity(), R.string.purchase_price, Integer.valueOf(R.string.enter_purchase_price), Integer.valueOf(InputType.TYPE_CLASS_NUMBER)) {

            @Override
            protected void onNegativeSelected() {
                super.onNegativeSelected();
                getDialog().cancel();
            }

            @Override
            protected void writeValue(String value) {
                Double price = null;
                try {
                    price = Double.valueOf(value);
                } catch (NumberFormatException e) {
                }
                // A value that failed to parse leaves price null, and the request is still sent
                // with it.
                updatePurchaseStatusRequest(price);
            }
        };

        // Cancelling the dialog, including through the negative button's cancel() call, resets the
        // switch to the stored state.
        dialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetPurchaseStatusSwitch();
            }
        });

        dialog.show();
    }

    /**
     * Sends the opposite of the stored purchased flag; on success the stored flag is flipped and
     * the price stored, on failure the switch is set back. Example: stored false, the user checks
     * and enters 15000, the request marks purchased with 15000, and success leaves the state true
     * with price 15000.
     */
    private void updatePurchaseStatusRequest(final Double price) {
        if (updatePurchaseStatusRequest != null) {
            updatePurchaseStatusRequest.cancel();
        }

        updatePurchaseStatusRequest = stockwaveApi.updatePurchasedStatus(new ApiCallback<Void>() {
            @Override
            public void onResponse(RequestStatus status, Void response) {

                if (ApiStatus.SUCCESS == status.getApiStatus()) {
                    // toggle purchased status
                    omniPurchasedStatusResponse.setPurchased(!omniPurchasedStatusResponse.getPurchased());
                    // price tag is reset if purchased status is true, else its the value chosen by the user
                    omniPurchasedStatusResponse.setPrice(price);
                } else {
                    resetPurchaseStatusSwitch();
                }
            }
        }, getPurchaseRequestObject(!omniPurchasedStatusResponse.getPurchased(), price));

    }

    /**
     * The listener is detached while the switch is set back, so restoring the state does not call
     * handlePurchaseStateChange and send another request or open the price dialog; a fresh
     * listener is attached afterwards.
     */
    private void resetPurchaseStatusSwitch() {
        purchaseSwitch.setOnCheckedChangeListener(null);
        purchaseSwitch.setChecked(omniPurchasedStatusResponse.getPurchased());
        purchaseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                handlePurchaseStateChange(isChecked);
            }
        });
    }

    /**
     * The button works only with a profile and an auction list not known to be empty; it stays
     * disabled, with its spinner, until the buy list ids are known.
     */
    private void initBuyListActionButton() {
        buyListProgress = (ProgressBar) buyListButton.findViewById(R.id.progress_spinner);
        buyListCheckedText = (TextView) buyListButton.findViewById(R.id.text);
        setBuyListButtonImage();
        List<VehicleAtAuction> auctionVehicles = getVehiclesAtAuction();
        // Example: an empty list means the vehicle is at no auction and the button is disabled; a
        // null list, not loaded yet, leaves it usable.
        boolean isVehicleAtDealer = auctionVehicles != null && auctionVehicles.isEmpty();
        boolean isNoProfile = currentContext.getProfile() == null;
        if (!isVehicleAtDealer && !isNoProfile) {
            buyListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onManageBuyListClick(auctionVehicle);
                }
            });
            boolean enabled = buyListIdsForVin != null;
            setBuyListButtonEnabledState(enabled);
            if (shouldFetchBuyListIds()) {
                getBuyListIdsForVin();
            }
        } else {
            ViewHelper.setViewEnabled(buyListButton, false);
        }
    }

    /**
     * Disables the button when the auction list is known to be empty. Otherwise taps cycle the
     * selected auction's disposition LIKE to DISLIKE, DISLIKE to NEUTRAL and any other value to
     * LIKE, and the new value is written to each auction in the context so they stay the same.
     */
    private void initFavoriteButton() {
        if (stockwaveFavoriteButton == null) return;
        List<VehicleAtAuction> auctionVehicles = getVehiclesAtAuction();
        boolean isEmpty = auctionVehicles != null && auctionVehicles.size() == 0;
        if (isEmpty) {
            ViewHelper.setViewEnabled(stockwaveFavoriteButton, false);
        } else {
            stockwaveFavoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VehicleAtAuctionDC auction = appraisalObjects.getAuctionContext() == null ? null : appraisalObjects.getAuctionContext().getSelectedAuction();
                    if (auction != null) {
                        AuctionFavoriteDisposition favorite;
                        switch (auction.getIsFavorite()) {
                            case LIKE:
                                favorite = AuctionFavoriteDisposition.DISLIKE;
                                break;
                            case DISLIKE:
                                favorite = AuctionFavoriteDisposition.NEUTRAL;
                                break;
                            default:
                                favorite = AuctionFavoriteDisposition.LIKE;
                        }

                        for (VehicleAtAuction veh : appraisalObjects.getAuctionContext().getAuctions()) {
                            veh.setIsFavorite(favorite);
                        }
                    }
                }
            });
            VehicleAtAuctionDC favorite = appraisalObjects.getAuctionContext() == null ? null : appraisalObjects.getAuctionContext().getSelectedAuction();
            // The button stays disabled, showing its spinner, until the selected auction's
            // favorite state is known.
            setFavoriteButtonEnabledState(favorite != null && favorite.getIsFavorite() != null);
        }
    }

    /**
     * Disabled means loading here: the spinner shows whenever the button is disabled.
     */
    private void setFavoriteButtonEnabledState(boolean enable) {
        stockwaveFavoriteButton.setEnabled(enable);
        View favoriteButtonText = stockwaveFavoriteButton.findViewById(R.id.stockwave_favorite_button_text);
        favoriteButtonText.setEnabled(enable);
        stockwaveFavoriteButton.findViewById(R.id.stockwave_favorite_progress_spinner).setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    /**
     * Subtract icon when the VIN is in at least one buy list, add icon when the ids are null or
     * empty.
     */
    private void setBuyListButtonImage() {
        boolean isChecked = !CollectionHelper.isEmpty(buyListIdsForVin);
        int resourceId = isChecked ? R.drawable.ic_subtract_circle_state_selector : R.drawable.ic_add_circle_state_selector;
        buyListCheckedText.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
    }

    private void setBuyListButtonEnabledState(boolean enable) {
        // Returns early when the buy list views were not set up, as when the isStockwave actions
        // are not shown.
        if (buyListButton == null) return;
        buyListButton.setEnabled(enable);
        buyListCheckedText.setEnabled(enable);
        buyListProgress.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    /**
     * Fetches once: the ids must still be null, isStockwave must be set, a vehicle at auction must
     * be selected and the OMNI_LOGIN feature and a profile must exist.
     */
    private boolean shouldFetchBuyListIds() {
        return isStockwave && auctionVehicle != null && buyListIdsForVin == null && hasStockwaveFeature() && currentContext.getProfile() != null;
    }

    /**
     * Disables the button before the request so it shows its spinner; the callback enables it
     * whatever the status, but stores the ids and updates the icon only on success. Without an
     * appraisal it returns still disabled.
     */
    private void getBuyListIdsForVin() {
        setBuyListButtonEnabledState(false);
        if (getAppraisal() == null) return;

        buyListRequest = stockwaveApi.getBuyListIdsForVin(new ApiCallback<List<String>>() {
            @Override
            public void onResponse(RequestStatus status, List<String> result) {
                buyListRequest = null;
                setBuyListButtonEnabledState(true);
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    buyListIdsForVin = result;
                    setBuyListButtonImage();
                }
            }
        }, getAppraisal().getVehicle().getVin(), currentContext.getProfile().getId());
    }

    private boolean hasStockwaveFeature() {
        return getEnrollment() != null && getEnrollment().hasAccess(Feature.OMNI_LOGIN) && currentContext != null && currentContext.getProfile() != null;
    }

    /**
     * Sets up the other info section. The user spinners get a placeholder adapter with one empty
     * entry so later calls can cast and fill it; while no users are loaded they stay disabled and
     * a users request is sent at the end.
     */
    private void initOtherInfo(View view) {
        //create default String array to load the default spinner, so the spinner is never left without an adapter when our data cannot be loaded
        String[] loadingText = new String[]{""};
        boolean usersDefaulted = false;
        {
            //Region Initialize Spinners
            salespersonSpinner = (Spinner) view.findViewById(R.id.appraisal_salesperson);
            if (canShowSalespersonSpinner()) {
                salespersonSpinner.setAdapter(new LabelValueSpinnerAdapter(salespersonSpinner,
                        getString(R.string.salesperson), loadingText, loadingText));

                //if the values are already loaded bind them to our list,
                // else disable the spinner
                boolean noSalespersons = !(salespersonIds != null && salespersonIds.length > 0);
                if (noSalespersons) {
                    salespersonSpinner.setEnabled(false);
                    usersDefaulted = true;
                } else {
                    setSalespersonSpinner();
                }
            } else {
                view.findViewById(R.id.appraisal_salesperson_layout).setVisibility(View.GONE);
            }

            appraiserSpinner = (Spinner) view.findViewById(R.id.appraisal_appraiser);
            notifyAppraiserButton = (Button) view.findViewById(R.id.appraisal_misc_notify_appraisers);

            // When the appraiser can be changed, the notify button is hidden and the spinner is
            // used; otherwise the spinner row is hidden and the button opens the notify dialog.
            if (canShowAppraiserSpinner()) {
                notifyAppraiserButton.setVisibility(View.GONE);
                appraiserSpinner.setAdapter(new LabelValueSpinnerAdapter(appraiserSpinner,
                        getString(R.string.appraiser), loadingText, loadingText));

                //if the values are already loaded bind them to our list,
                // else disable the spinner
                boolean noAppraisers = !(appraiserIds != null && appraiserIds.length > 0);
                if (noAppraisers) {
                    appraiserSpinner.setEnabled(false);
                    usersDefaulted = true;
                } else {
                    setAppraisersSpinner();
                }
            } else {
                view.findViewById(R.id.appraisal_appraiser_layout).setVisibility(View.GONE);

                notifyAppraiserButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotifyAppraiserListDlg listDialog = new NotifyAppraiserListDlg();
                        listDialog.show();
                    }
                });
            }
        }
        {
            Spinner dispositionSpinner = (Spinner) view.findViewById(R.id.appraisal_disposition);
            if (canShowDispositionSpinner()) {
                ArrayList<ExitStrategyType> exitStrategies = new ArrayList<ExitStrategyType>(3);
                exitStrategies.add(ExitStrategyType.RETAIL);
                exitStrategies.add(ExitStrategyType.WHOLESALE);
                // SPECIAL_FINANCE is offered with the SUBPRIME feature or when the appraisal
                // already uses it, so an existing value stays selectable without the feature.
                if (permissions.hasFeature(Feature.SUBPRIME) || appraisal.getExitStrategyType() == ExitStrategyType.SPECIAL_FINANCE)
                    exitStrategies.add(ExitStrategyType.SPECIAL_FINANCE);

                // Labels are built in the same order as the values, since the adapter pairs them
                // by index.
                String[] labels = new String[exitStrategies.size()];
                for (int i = 0; i < labels.length; ++i)
                    labels[i] = ExitStrategyTypeUtil.getLabel(exitStrategies.get(i));

                dispositionSpinner.setAdapter(new LabelValueSpinnerAdapter(dispositionSpinner,
                        getString(R.string.disposition), labels, exitStrategies.toArray(new ExitStrategyType[exitStrategies.size()])));
            } else {
                view.findViewById(R.id.appraisal_disposition_layout).setVisibility(View.GONE);
            }
        }
        {
            Spinner sourceSpinner = (Spinner) view.findViewById(R.id.appraisal_sources);
            List<VehicleSource> sources = getSources();

            // A null source list gives empty arrays, so the spinner gets an adapter without
            // entries.
            int size = sources != null ? sources.size() : 0;
            String[] labels = new String[size], values = new String[size];
            for (int i = 0; i < labels.length; ++i) {
                VehicleSourceDC vehicleSource = sources.get(i);
                values[i] = vehicleSource.getId();
                labels[i] = vehicleSource.getName();
            }
            LabelValueSpinnerAdapter adapter = (LabelValueSpinnerAdapter) sourceSpinner.getAdapter();
            // An adapter already on the spinner gets the new values; otherwise a new one is set
            // with addNullFieldSupport(true).
            if (adapter != null)
                adapter.setValues(values, labels);
            else
                sourceSpinner.setAdapter(new LabelValueSpinnerAdapter(sourceSpinner,
                        getString(R.string.source), labels, values)
                        .addNullFieldSupport(true));
        }
        {
            // The lease return box needs APPRAISAL_GENERAL permission together with an appraisal
            // source and the APPRAISAL_ALLOW_LEASE_RETURNS feature.
            boolean leaseReturn = permissions.hasPermission(permissions.APPRAISAL_GENERAL);
            boolean lesabilityAvailable = isAppraisal(appraisal)
                    && permissions.hasFeature(Feature.APPRAISAL_ALLOW_LEASE_RETURNS);

            boolean hasComments = permissions.hasComments(appraisal);
            View commentsButton = view.findViewById(R.id.appraisal_comments);
            // The button's presence follows hasComments, but a tap opens comments only with
            // APPRAISAL_COMMENTS permission.
            if (hasComments) {
                commentsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (permissions.hasPermission(permissions.APPRAISAL_COMMENTS)) {
                            onCommentsClicked();
                        }
                    }
                });
            } else {
                commentsButton.setVisibility(View.GONE);
            }

            View linksButton = view.findViewById(R.id.appraisal_links);
            linksButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLinksClick();
                }
            });
            boolean hasCustomerInfo = permissions.hasCustomerInfo(appraisal);
            View customerInfoButton = view.findViewById(R.id.appraisal_customer_info);
            if (hasCustomerInfo) {
                customerInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbacks.startAppraisalCustomerInfoScreen();
                    }
                });
            } else {
                customerInfoButton.setVisibility(View.GONE);
            }

            boolean hasAdditionalInfo = permissions.hasAdditionalInfo(appraisal);
            View additionalInfoButton = view.findViewById(R.id.appraisal_additional_info);
            if (hasAdditionalInfo) {
                additionalInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbacks.startAppraisalAdditionalInfoScreen();
                    }
                });
            } else {
                additionalInfoButton.setVisibility(View.GONE);
            }

            CheckBox leaseReturnCheckBox = (CheckBox) view.findViewById(R.id.appraisal_lease_return);
            if (!lesabilityAvailable || !leaseReturn) {
                leaseReturnCheckBox.setVisibility(View.GONE);
            } else {
                // 146 is the entity setting holding the lease return label
                String leaseReturnLabel = permissions.getCurrentContext().getEntity().getSettings().get(String.valueOf(146));
                leaseReturnLabel = leaseReturnLabel != null ? leaseReturnLabel : getString(R.string.filters_show_lease_return);
                leaseReturnCheckBox.setText(leaseReturnLabel);
                // The box reflects the appraisal and writes each change straight back through
                // setIsLeaseReturn.
                leaseReturnCheckBox.setChecked(appraisal.getIsLeaseReturn());
                leaseReturnCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        appraisal.setIsLeaseReturn(isChecked);
                    }
                });
            }
        }

        //If any of the user spinners had no values, query the server for the users
        if (usersDefaulted) {
            // One request serves both spinners; onAppraisalUsersResponse fills whichever of them
            // can be shown.
            requestUserInfo();
        }
        // The whole other info block is enabled or disabled together by appraisalCanBeEdited.
        boolean otherInfoWriteable = permissions.appraisalCanBeEdited(appraisal);
        ViewHelper.setViewEnabled(view.findViewById(R.id.appraisal_other_info), otherInfoWriteable);
    }

    /**
     * Cancels a pending users request, then on success fills the spinners and sets the notify
     * button; a failure leaves the spinners disabled.
     */
    private void requestUserInfo() {
        if (appraisalUsersRequest != null) {
            appraisalUsersRequest.cancel();
        }
        appraisalUsersRequest = api.getAppraisalUsers(
                new ApiCallback<List<AppraisalUser>>() {

                    @Override
                    public void onResponse(RequestStatus status, List<AppraisalUser> result) {
                        appraisalUsersRequest = null;
                        if (status.getApiStatus() == ApiStatus.SUCCESS) {
                            onAppraisalUsersResponse(result);
                            if(canShowNotifyAppraisers()) {
                                notifyAppraiserButton.setVisibility(View.VISIBLE);
                                setNotifySpinner();
                            } else {
                                notifyAppraiserButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Applies setHeaderSectionVisibility to the other info, notes and auctions sections.
     */
    private void updateSectionHeaderVisibility(View view) {
        setHeaderSectionVisibility((ViewGroup) view.findViewById(R.id.other_info),
                (TextView) view.findViewById(R.id.other_section_header), R.string.other_info);
        setHeaderSectionVisibility((ViewGroup) view.findViewById(R.id.auction_vehicle_notes),
                (TextView) view.findViewById(R.id.notes_section_header), R.string.notes);
        setHeaderSectionVisibility((ViewGroup) view.findViewById(R.id.auctions),
                (TextView) view.findViewById(R.id.provisioning_section_header), R.string.auction);
    }

    /**
     * A null parent means the section was not inflated and its header is left alone. Example: a
     * section whose children are all GONE hides its header; one visible child shows the header
     * with the given title.
     */
    private void setHeaderSectionVisibility(ViewGroup parent, TextView sectionHeaderText, int stringResourceId) {
        if (parent != null) {
            boolean hasSomeVisibleChildViews = false;
            for (int i = 0; i < parent.getChildCount(); ++i) {
                if (parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                    hasSomeVisibleChildViews = true;
                    break;
                }
            }

            sectionHeaderText.setVisibility(hasSomeVisibleChildViews ? View.VISIBLE : View.GONE);
            if (hasSomeVisibleChildViews) {
                sectionHeaderText.setText(stringResourceId);
            }
        }
    }

    /**
     * Keeps the report card so onViewCreated can show it later; with no view or a null result,
     * only the loading indicator is turned off.
     */
    @Override
    public void onReportCardLoaded(ReportCard result) {
        reportCard = result;
        if (getView() != null && result != null) {
            updateReportCardViews(result.getTotalGrade(), result.getBuySellAction(), result.getRecommended());
        } else {
            setReportCardProgressLayoutLoading(false);
        }
    }

    /**
     * Passes book values to the books fragment and, when VSquare is shown, to the VSquare
     * fragment, then re-serializes the books into the response and reapplies pricing as an initial
     * load. With profit time on, a RADAR entry in the valuations sends its decompressed pricing to
     * the view model.
     */
    public void setBookValues(Bundle valuations, Bundle prices) {
        if (booksFragment != null) {
            booksFragment.setBookValues(valuations, prices);
            if(showVSquare) {
                vSquareFragment.setBooksUpdated(valuations);
            }
            if (appraisalResponse != null) {
                booksFragment.serializeBooks(appraisalResponse);
                applyPricingData(appraisalResponse, true);
            }
        }
        if (showProfitTime) {
            if (valuations.keySet().contains(PriceGuideType.RADAR.toString())) {
                profitTimeViewModel.setRadarPricingData((RadarPricingData) ParcelableHelper.decompress(prices.getParcelable(PriceGuideType.RADAR.toString())));
            }
        }
    }

    /**
     * These overrides pass child fragment events straight to the host activity's callbacks, which
     * open the matching screen.
     */
    @Override
    public void onGuideBookClick(PriceGuideHelper.PriceGuideData guideBook, ArrayList<Message> messages) {
        callbacks.onGuideBookClick(guideBook, messages);
    }

    @Override
    public void onRadarGuideClick(PriceGuideHelper.PriceGuideData radarGuide, ArrayList<Message> messages) {
        callbacks.onRadarGuideClick(radarGuide, messages);
    }

    @Override
    public void onShowCompetitiveSet(PriceGuideHelper.PriceGuideData radarGuide) {
        callbacks.onShowCompetitiveSet(radarGuide);
    }

    @Override
    public void onManheimGuideClick(PriceGuideHelper.PriceGuideData guide, ArrayList<Message> messages, Bundle settings) {
        callbacks.onManheimGuideClick(guide, messages, settings);
    }

    @Override
    public void onManageBuyListClick(VehicleAtAuction veh) {
        callbacks.onManageBuyListClick(veh);
    }

    @Override
    public void onSWFinancialsModified(Financials stockwaveFinancials) {
        callbacks.onSWFinancialsModified(stockwaveFinancials);
    }

    @Override
    public void onSWGoToAuction(String auctionId) {
        callbacks.onSWGoToAuction(auctionId);
    }

    @Override
    public void onAuctionGuideClick(PriceGuideHelper.PriceGuideData auctionGuidePriceData, ArrayList<Message> messages) {
        callbacks.onAuctionGuideClick(auctionGuidePriceData, messages);
    }

    @Override
    public void onShowCarfaxCanada(CarProofResponse response) {
        callbacks.onShowCarfaxCanada(response);
    }

    @Override
    public void onShowAutoCheck(String reportNumber) {
        callbacks.onShowAutoCheck(reportNumber);
    }

    @Override
    public void onShowRetailListing(Vehicle vehicle, SessionContext context) {
        callbacks.onShowRetailListing(vehicle, context);
    }

    @Override
    public void onShowExitStrategy(AppraisalRankingContext rankingContext) {
        callbacks.startExitStrategyScreen(rankingContext);
    }

    @Override
    public void onEditAppraisalCosts(AppraisalExitStrategy exitStrategy, AppraisalCostType exitStrategyType) {
        callbacks.startAppraisalCostsScreen(exitStrategy, exitStrategyType);
    }

    @Override
    public void onShowWholeOffer(AppraisalWholesaleOffer OfferResponse) {
        callbacks.startWholesaleOfferScreen(OfferResponse);
    }

    @Override
    public void onShowWholesalersList() {
        callbacks.startWholesalersListScreen();
    }

    /*
     * BooksFragment.Callbacks
     */
    @Override
    public void onAddPriceGuideListener(BooksFragment.PriceGuideLoadedListener listener) {
        // Registration for events relayed by onPriceGuideLoaded; the list is a plain ArrayList, so
        // a listener added twice receives events twice.
        priceGuideListeners.add(listener);
    }

    @Override
    public void onRemovePriceGuideListener(BooksFragment.PriceGuideLoadedListener priceGuideListener) {
        priceGuideListeners.remove(priceGuideListener);
    }

    /*
     * BooksFragment.PriceGuideLoadedListener
     */
    @Override
    public void onPriceGuideLoaded(PriceGuideType guideType) {
        // Relays the event to the registered listeners first. For RADAR the ranking context is
        // rebuilt from the books' price guides, and the profit time view model takes its radar
        // data from that context, which needs it to be present.
        for (BooksFragment.PriceGuideLoadedListener listener : priceGuideListeners) {
            listener.onPriceGuideLoaded(guideType);
        }

        if (guideType == PriceGuideType.RADAR) {
            if (booksFragment != null) {
                appraisalObjects.setRankingContext(findRankingContext(booksFragment.getPriceGuides()), getEnableStockwaveRBook());
            }

            if (showProfitTime) {
                profitTimeViewModel.setRadarPricingData(appraisalObjects.getRankingContext().getRadarPricingData());
            }
        }
    }

    /**
     * Replaces the buy list ids from outside this fragment and updates the button icon to match.
     */
    public void updateBuyListIds(ArrayList<String> buyListIdsForVin) {
        this.buyListIdsForVin = buyListIdsForVin;
        setBuyListButtonImage();
    }

    /*
     * CarfaxLoadedListener
     */
    @Override
    public void onCarfaxLoaded(CarfaxReportResponse response) {
        // The recall flag is taken from the report only when recall functionality is on, the
        // entity respects report recall data and RECALL_EDIT is available; only an open recall
        // changes the recall view here. With profit time on, the report also goes to the view
        // model.
        Enrollment.Settings settings = getEnrollment().getEntitySettings();
        if (showRecall() && settings.getBoolean(EntitySettings.APPLICATION_RESPECT_CARFAX_RECALL_DATA) && permissions.hasFeature(Feature.RECALL_EDIT)) {
            boolean recall = response.getReport().getHasManufacturerRecall();
            appraisal.setRecall(recall);

            if (recall) {
                updateRecallView(getView(), RecallStatus.OPEN);
            }
        }

        if (showProfitTime) {
            profitTimeViewModel.setCarfaxReport(response.getReport());
        }
    }

    private boolean showRecall() {
        // Recall is shown only when isStockwave is off and the entity enables recall
        // functionality.
        return !isStockwave && getEnrollment().getEntitySettings().getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY);
    }

    /*
     * Scroll to the StoresContainer
     */
    public void onAccordianClick() {
        // Scrolls to the group stores container when that section was built.
        if (groupStoresContainer != null) {
            scrollToView(groupStoresContainer);
        }
    }

    /**
     * Saves the current note for the record's VIN, using an empty string when there is no vehicle.
     * A failure shows a toast; success fetches the note again, which rebinds it and its last
     * modified time.
     */
    private void saveAuctionVehicleNote() {
        String vinNumber = appraisalObjects.getRecord() == null || appraisalObjects.getRecord().getVehicle() == null ? "" : appraisalObjects.getRecord().getVehicle().getVin();

        if(vehicleNoteRequest != null) {
            vehicleNoteRequest.cancel();
        }

        vehicleNoteRequest = auctionApi.saveAuctionVehicleNote(new ApiCallback<Void>() {
            @Override
            public void onResponse(RequestStatus status, Void nothing) {
                if(ApiStatus.SUCCESS != status.getApiStatus()) {
                    toasty("Note was not saved!!");
                } else {
                    getAuctionVehicleNote(vinNumber);
                }
            }
        }, vinNumber, appraisalObjects.getNoteResponse().getNote());
    }

    /**
     * Shares vehicleNoteRequest with saves, so a fetch cancels a pending save and a save cancels a
     * pending fetch. The response is handled whatever its status; onAuctionVehicleNoteResponse
     * keeps the local note when no note came back.
     */
    private void getAuctionVehicleNote(String vinNumber) {
        if(vehicleNoteRequest != null) {
            vehicleNoteRequest.cancel();
        }

        vehicleNoteRequest = auctionApi.getAuctionVehicleNote(new ApiCallback<AuctionGeniusNoteResponse>() {
            @Override
            public void onResponse(RequestStatus status, AuctionGeniusNoteResponse response) {
                onAuctionVehicleNoteResponse(response);
            }
        }, vinNumber);
    }

    /**
     * Adds the navigation bar height to the scroll content's bottom padding when the fragment is
     * resumed and the nav container is visible; the height is added to the current padding rather
     * than replacing it.
     */
    private void addNavBarPadding(ViewGroup rootView) {
        ViewGroup scrollView = (ViewGroup) rootView.findViewById(R.id.appraisal_editor_scroll_view);
        View navContainer = rootView.findViewById(R.id.appraisal_auction_nav_container);


        if (isResumed() && scrollView != null && navContainer.getVisibility() == View.VISIBLE) {
            scrollView.setPadding(
                    scrollView.getPaddingLeft(),
                    scrollView.getPaddingTop(),
                    scrollView.getPaddingRight(),
                    scrollView.getPaddingBottom() + (int) getResources().getDimension(R.dimen.nav_bar_initial_height));
        }
    }

    /**
     * Clears state tied to this view: the sections must be inflated again, the scroll offset is
     * kept for the next view, pending view-related requests are cancelled, the binder is recycled,
     * the thumbnail reference dropped, and the child fragment listeners added in onViewCreated
     * removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        appraisalSectionsBuilt = false;

        // getView() still returns the view during onDestroyView, so its scroll position can be
        // read here.
        scrollOffset = getView().findViewById(R.id.scroll_view).getScrollY();

        if (auctionImageRequest != null) {
            auctionImageRequest.cancel();
            auctionImageRequest = null;
        }

        if (thumbnailRequest != null) {
            thumbnailRequest.cancel();
            thumbnailRequest = null;
        }

        if (buyListRequest != null) {
            buyListRequest.cancel();
            buyListRequest = null;
        }

        if (acceptRejectRequest != null) {
            acceptRejectRequest.cancel();
            acceptRejectRequest = null;
        }

        if (purchaseStatusRequest != null) {
            purchaseStatusRequest.cancel();
            purchaseStatusRequest = null;
        }

        if (updatePurchaseStatusRequest != null) {
            updatePurchaseStatusRequest.cancel();
            updatePurchaseStatusRequest = null;
        }

        if (appraisalSisterStoresRequest != null) {
            appraisalSisterStoresRequest.cancel();
            appraisalSisterStoresRequest = null;
        }

        if (vehicleRequest != null) {
            vehicleRequest.cancel();
            vehicleRequest = null;
        }

        if (binder != null) {
            binder.recycle();
            binder = null;
        }

        // Dropped with the view; ImageHandler checks getView() before using the field.
        thumbnail = null;

        if (booksFragment != null) {
            booksFragment.removePriceGuideLoadedListener(this);
        }

        if (vehicleHistoryFragment != null) {
            vehicleHistoryFragment.removeCarfaxLoadedListener(this);
        }
    }

    /**
     * Writes the books into the appraisal and marks the activity dirty when the books changed,
     * then removes this fragment's listeners from the appraisal, auction context, selected auction
     * and note, unregisters from the event bus, and leaves the activity's listener lists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (appraisal != null) {
            serializeGuides();

            removeAppraisalPropertyChangeListeners(appraisal);
        }

        if (isBooksFragmentDirty()) {
            callbacks.setDirty();
        }

        eventBus.unregister(this);

        if(appraisalObjects != null) {
            if(appraisalObjects.getAuctionContext() != null) {
                appraisalObjects.getAuctionContext().removePropertyChangeListener("selectedAuction", auctionListener);

                if(appraisalObjects.getAuctionContext().getSelectedAuction() != null) {
                    appraisalObjects.getAuctionContext().getSelectedAuction().removePropertyChangeListener("isFavorite", favoriteListener);
                }
            }

            // getNoteResponse creates a default note when none exists, so there is a note to
            // remove the listeners from.
            ObservableBean note = appraisalObjects.getNoteResponse().getNote();
            note.removePropertyChangeListener("value", noteSuggestedValueListener);
            note.removePropertyChangeListener("text", noteTextListener);
        }

        if (appraisalUsersRequest != null) {
            appraisalUsersRequest.cancel();
        }

        if (binder != null) {
            binder.recycle();
        }

        callbacks.removeAppraisalLoadedListener(this);
        callbacks.removeAuctionLoadedListener(this);
        callbacks.removeUpdateReportCardListener(this);
        callbacks.removeVehicleAtAuctionLoadedListener(this);
        callbacks.removeAuctionVehicleSelectionChangedListener(this);
    }

    /**
     * Each start invalidates the existing binder over appraisalObjects; before the first view
     * build there is no binder and nothing happens.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (binder != null) {
            binder.invalidate();
        }
    }
    /*
     * action bar menu
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        menuInflater.inflate(R.menu.appraisal_editor_menu, menu);
    }

    /**
     * Recomputes item visibility from the current appraisal each time the menu is prepared;
     * invalidateOptionsMenu triggers this after loads, saves and tag changes.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if(menu != null) {
            boolean appraisalLoaded = AppraisalHelper.isLoaded(appraisal);
            // The action groups show only for a loaded appraisal with at least one available
            // action and isStockwave off.
            boolean hasActions = appraisalLoaded && getAvailableActionsCount(appraisalResponse) > 0 && !isStockwave;
            boolean isComplete = AppraisalHelper.isComplete(appraisal);
            boolean canDiscard = appraisalLoaded && AppraisalHelper.canSave(getEnrollment(), appraisal) && !isComplete;

            if (!hasActions) {
                hideAllAppraisalActions(menu);
            } else {
                prepareAppraisalActions(appraisal, menu);
            }

            boolean isAuctionAppraisal = getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS);

            // Share needs a loaded appraisal and, with MOBILE_AUCTIONS, the auction list as well.
            menu.findItem(R.id.appraisal_share).setVisible(appraisalLoaded && (!isAuctionAppraisal || getVehiclesAtAuction() != null) );
            menu.findItem(R.id.appraisal_discard).setVisible(canDiscard);

            boolean shouldShowViewInventory = appraisalLoaded && appraisalResponse != null && appraisalResponse.getExistingInventoryId() != null && !isStockwave && getEnrollment().hasAccess(Feature.RADAR_GAUGE_PAGE);
            MenuItem viewInventoryItem = menu.findItem(R.id.appraisal_view_inventory);
            viewInventoryItem.setVisible(shouldShowViewInventory);

            if (appraisalLoaded && !isStockwave) {
                MenuItem tags = menu.findItem(R.id.appraisal_tags);

                int tagCount = 0;

                // Example: tags "a|b|c" split on the pipe give 3, so the item title shows 3; with
                // no tags the item stays visible only when the appraisal can be discarded.
                if (!StringUtils.isEmpty(appraisal.getTags())) {
                    tagCount = appraisal.getTags().split("\\|").length;
                }

                if (tagCount > 0) {
                    tags.setTitle(getString(R.string.tags_menu_format, tagCount));
                }

                tags.setVisible(tagCount > 0 || canDiscard);
            }

            // Example: a multi-out enrollment with a WHOLESALE exit strategy is not a retail flow,
            // so a locked APPRAISAL_VALUE does not hide the slider; without multi-out every
            // appraisal counts as retail.
            boolean isRetailFlow = (appraisal != null && appraisal.getExitStrategyType() == ExitStrategyType.RETAIL) || !isMultiOut;
            boolean isApprasialModleLocked = appraisal != null && LockedField.APPRAISAL_VALUE == LockedField.fromString(appraisal.getLockedField()) && isRetailFlow;

            boolean hasVSquare = appraisal != null && permissions.hasVSquare(appraisal, getPricingData());
            MenuItem sliderMenuItem = menu.findItem(R.id.appraisal_slider);
            // This runs after prepareAppraisalActions, which can set the slider visible, so this
            // rule decides the slider's final visibility.
            sliderMenuItem.setVisible(!isApprasialModleLocked && hasVSquare && !isComplete);

            // Offered only with isStockwave when some activity can handle an ACTION_VIEW intent
            // for the app URI built from the appraisal id.
            boolean showOpenInProvision = (getAppraisal() != null && isStockwave
                    && IntentUtils.isIntentAvailable(getActivity(), Intent.ACTION_VIEW,
                    Uri.parse("provision://www2.oblato.com/va/a/" + getAppraisal().getId())));

            menu.findItem(R.id.open_in_provision).setVisible(showOpenInProvision);

            menu.findItem(R.id.appraisal_hq).setVisible(AppraisalHelper.canSubmitToHqAppraise(getEnrollment(), appraisal));
            menu.findItem(R.id.appraisal_hq_reviewed).setVisible(AppraisalHelper.canHqReview(getEnrollment(), appraisal));
        }
    }

    /**
     * Handled items still fall through to super.onOptionsItemSelected, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.appraisal_share:
                AnalyticsLogger.onEvent(AnalyticsLogger.Category.ShareVehicle, "Share Appraisal Record", "Share Appraisal Record");
                onShareSelected(appraisalObjects);
                break;
            case R.id.appraisal_discard:
                onDiscardSelected();
                break;
            case R.id.appraisal_view_inventory:
                onViewInventoryRecord();
                break;
            case R.id.appraisal_action_finalize:
                callbacks.finalizeAppraisal();
                break;
            case R.id.appraisal_action_reopen:
                callbacks.reopenAppraisal();
                break;
            case R.id.appraisal_action_copy_as_new:
                callbacks.copyAsNewAppraisal();
                break;
            case R.id.appraisal_action_bump:
                BumpDialog bumpDialog = new BumpDialog();
                bumpDialog.show();
                break;
            case R.id.appraisal_tags:
                onShowTags();
                break;
            case R.id.appraisal_slider:
                onShowSlider();
                break;
            case R.id.open_in_provision:
                callbacks.startAppraisalInProvision(getAppraisal());
                break;
            case R.id.appraisal_hq:
                onSubmitHqAppraisal();
                break;
            case R.id.appraisal_hq_accept:
                callbacks.appraisalHqAcceptReject(true);
                break;
            case R.id.appraisal_hq_reject:
                callbacks.appraisalHqAcceptReject(false);
                break;
            case R.id.appraisal_hq_reviewed:
                callbacks.onSubmitHqReviewed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Skips the refresh when there is no activity or it is finishing, since load callbacks can
     * arrive then.
     */
    @Override
    public void invalidateOptionsMenu() {
        FragmentActivity activity = getActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.supportInvalidateOptionsMenu();
    }

    /**
     * Hides both the completed and the pending action groups.
     */
    private void hideAllAppraisalActions(Menu menu) {
        menu.setGroupVisible(R.id.appraisal_actions_complete, false);
        menu.setGroupVisible(R.id.appraisal_actions_pending, false);
    }

    /**
     * The literal keys equal KEY_PREVIEW_INDEX, KEY_SEARCH_SIMILAR_VEHICLES and
     * STATE_SCROLL_OFFSET, which onCreate and onViewCreated read back; the scroll offset is saved
     * only while a view exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("vadroid:preview_index", previewIndex);
        outState.putInt("vadroid:search_similar_vehicles", similarVehicleCount);

        if (getView() != null) {
            View scrollContainer = getView().findViewById(R.id.scroll_view);
            outState.putInt("vadroid:scroll_offset", scrollContainer.getScrollY());
        }
    }

    @Override
    protected Appraisal getAppraisal() {
        return appraisal;
    }

    @Override
    protected PricingData getPricingData() {
        // null until a response is held; onViewCreated uses that to skip pricing.
        return appraisalResponse != null ? appraisalResponse.getPricingData() : null;
    }

    @Override
    public int getTitleResId() {
        return isStockwave ? R.string.vehicle_details : R.string.appraisal;
    }

    public void setPricingData(PricingData pricingData) {
        // Ignored when no response is held, since the pricing data lives on the response.
        if (appraisalResponse != null) {
            appraisalResponse.setPricingData(pricingData);
        }
    }

    private boolean hasAuctionVehicleList() {
        return auctionVehicleList != null;
    }

    private List<AuctionListing> getAuctionVehicles() {
        return auctionVehicleList != null ? auctionVehicleList.getVehiclesList() : null;
    }

    private List<VehicleAtAuction> getVehiclesAtAuction() {
        return appraisalObjects.getAuctionContext() != null ? appraisalObjects.getAuctionContext().getAuctions() : null;
    }

    private List<VehicleSource> getSources() {
        return appraisalResponse != null ? appraisalResponse.getVehicleSources() : null;
    }

    @Override
    protected Vehicle getVehicle() {
        return appraisal != null ? appraisal.getVehicle() : null;
    }

    protected PriceGuideManager getPriceGuides() {
        return booksFragment != null ? booksFragment.getPriceGuides() : null;
    }

    private ImageSet getImageSet() {
        return appraisalResponse != null ? appraisalResponse.getImages() : null;
    }

    @Override
    protected Enrollment getEnrollment() {
        // Reads the enrollment from the appraisal API object on each call.
        return api.getEnrollment();
    }

    /**
     * Row 0 of the built menu supplies the titles and row 1 the URLs at the same index; when no
     * app can open a URL the tap is ignored.
     */
    private void onLinksClick() {
        final String[][] menu = buildLinksMenu();
        if (menu != null) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setItems(menu[0], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        String url = menu[1][i];
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });
            alertBuilder.show();
        }
    }

    @Override
    protected Permission getPermissions() {
        return permissions;
    }


    /**
     * Adapter for the auction choice dialog: each row shows the auction name and subheading, and
     * the radio is checked for the auction equal to selection.
     */
    public ListAdapter buildAuctionMenu(final List<VehicleAtAuction> auctions, final VehicleAtAuction selection) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero rows.
                return auctions != null ? auctions.size() : 0;
            }

            @Override
            public Object getItem(int i) {
                return auctions.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.single_select_labeled_spinner_item, viewGroup, false);
                }

                VehicleAtAuction auction = (VehicleAtAuction) getItem(i);
                TextView heading = (TextView) view.findViewById(android.R.id.text2);
                heading.setText(auction.getAuctionName());
                TextView subheading = (TextView) view.findViewById(android.R.id.text1);
                subheading.setText(auction.getAuctionSubheading());

                CheckedTextView checkedTextView = view.findViewById(R.id.radio);
                checkedTextView.setChecked(auction.equals(selection));

                return view;
            }
        };
    }

    private void onSimilarVehiclesClick() {
        callbacks.startSimilarVehiclesScreen();
    }

    /**
     * Builds similar vehicle filters from the current vehicle and the entity postal code; without
     * a vehicle no count is requested.
     */
    private void getSimilarVehicleCount() {
        if (getVehicle() == null) {
            return;
        }

        AuctionVehicleFilters filters = CrossAuctionVehicleListActivity.createSimilarVehicleFilters(getVehicle(), entityPostalCode);

        fetchSimilarVehicleCount(filters);
    }

    /**
     * Sends a count request with a deep copy of the filters, filling the copy's postal code from
     * the entity when empty so the caller's filters stay unchanged. The count text is cleared and
     * the entry disabled until the response; on failure the previous count is shown again, -1 when
     * none was loaded.
     */
    private void fetchSimilarVehicleCount(AuctionVehicleFilters filters) {
        if (vehicleCountRequest != null) {
            vehicleCountRequest.cancel();
        }

        AuctionVehicleRequest auctionRequest = new AuctionVehicleRequest();
        final AuctionVehicleFilters copiedFilters = ParcelableHelper.deepCopy(filters, AuctionVehicleFilters.CREATOR);
        if (StringUtils.isEmpty(copiedFilters.getPostalCode())) {
            copiedFilters.setPostalCode(entityPostalCode);
        }
        auctionRequest.setFilters(copiedFilters);

        vehicleCountRequest = auctionApi.getAuctionVehicleCounts(new ApiCallback<List<AuctionVehicleCount>>() {
            @Override
            public void onResponse(RequestStatus status, List<AuctionVehicleCount> vehicleCounts) {
                vehicleCountRequest = null;
                similarVehicleCountProgress.setVisibility(View.GONE);
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    // AuctionSearchUtil picks the count that matches the copied filters from the
                    // returned counts.
                    similarVehicleCount = AuctionSearchUtil.Companion.getRelevantVehicleCount(vehicleCounts, copiedFilters);
                }

                TextView countView = (TextView) similarVehiclesContainer.findViewById(R.id.vehicles_nearby_value);
                countView.setText(String.valueOf(similarVehicleCount));

                // The entry is enabled again only for a non-negative count.
                if (similarVehicleCount >= 0) {
                    ViewHelper.setViewEnabled(similarVehiclesContainer, true);
                }
            }
        }, auctionRequest);

        ((TextView) similarVehiclesContainer.findViewById(R.id.vehicles_nearby_value)).setText("");
        similarVehicleCountProgress.setVisibility(View.VISIBLE);
        ViewHelper.setViewEnabled(similarVehiclesContainer, false);
    }

    /**
     * Shows the auctions as a single-choice list; choosing one sets the context's selected
     * auction, and that selectedAuction change is what auctionListener passes to
     * onSelectedAuctionChange.
     */
    public void onAuctionSelectionClick() {
        final AuctionContext ctx = appraisalObjects.getAuctionContext();
        final ListAdapter adapter = buildAuctionMenu(ctx.getAuctions(), ctx.getSelectedAuction());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                appraisalObjects.getAuctionContext().setSelectedAuction(ctx.getAuctions().get(which));
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Opens the auction details only when the selected auction has a site, passing an occurrence
     * built from that auction.
     */
    public void onAuctionDetailsClick() {
        final AuctionContext ctx = appraisalObjects.getAuctionContext();
        if (ctx.getSelectedAuction() != null && ctx.getSelectedAuction().getAuctionSite() != null) {
            callbacks.startAuctionDetailsScreen(ctx.getSelectedAuction().getAuctionSite(), new AuctionSiteOccurrence(ctx.getSelectedAuction()));
        }
    }

    @Override
    protected void shareVehicle(Intent intent) {
        callbacks.onShareAppraisal(intent);
    }

    private void onShareSelected(AppraisalObjects results) {
        shareVehicle(results);
    }

    /**
     * Collects the share data: the appraisal image set when there are images, and with isStockwave
     * the note text and suggested value read from the notes view, which must have been inflated;
     * otherwise the appraisal's vehicle description.
     */
    private void shareVehicle(AppraisalObjects results) {
        ImageSetWrapper imageSet = hasAppraisalImages() ? new ImageSetWrapper(getImageSet(), appraisal.getId(), ImageType.APPRAISAL_IMAGE) : null;
        String description = isStockwave ? ((TextView) viewNoteContainer.findViewById(R.id.note_text)).getText().toString() : appraisal.getVehicleDescription();
        String suggestedValue = isStockwave ? ((TextView) viewNoteContainer.findViewById(R.id.note_suggested_value)).getText().toString() : null;
        onShareSelected(results.getRecord().getVehicle(),
                results.getRecord().getId(),
                false,
                results.getAuctionContext() == null ? null : results.getAuctionContext().getSelectedAuction(),
                imageSet,
                description,
                suggestedValue
        );
    }

    /**
     * Shows the open recall state only when recall is shown and the appraisal has a recall. When
     * the entity respects report recall data with RECALL_EDIT, it waits until the history fragment
     * has loaded its report, and onCarfaxLoaded updates the view then.
     */
    private void updateRecallView(View view) {
        Enrollment.Settings settings = getEnrollment().getEntitySettings();
        if (!showRecall() || !appraisal.getRecall()) {
            return;
        }

        if (settings.getBoolean(EntitySettings.APPLICATION_RESPECT_CARFAX_RECALL_DATA) && permissions.hasFeature(Feature.RECALL_EDIT)) {
            if (vehicleHistoryFragment == null || !vehicleHistoryFragment.isCarfaxReportLoaded()) {
                return;
            }
        }

        updateRecallView(view, RecallStatus.OPEN);
    }


    private void onDiscardSelected() {
        callbacks.discardAppraisal();
    }

    private void onViewInventoryRecord() {
        final String inventoryId = appraisalResponse.getExistingInventoryId();
        if (inventoryId != null) {
            callbacks.openInventory(inventoryId);
        }
    }

    private void onCommentsClicked() {
        callbacks.startCommentsScreen(!permissions.canAddComments(appraisal));
    }

    private void onShowTags() {
        if (appraisal != null) {
            // The tags screen opens read-only for a completed appraisal or when the enrollment
            // cannot save it.
            boolean readOnly = appraisal.getStatus() == AppraisalStatus.COMPLETED || !AppraisalHelper.canSave(getEnrollment(), appraisal);
            Intent intent = TagsListActivity.createIntent(getActivity(), appraisal.getTags(), readOnly);
            // REQ_TAGS_LIST is the request code onActivityResult treats as the tags result.
            startActivityForResult(intent, REQ_TAGS_LIST);
        }
    }

    /**
     * Toggles the price slider: popping by its back stack name returns true when it was open,
     * which closes it; otherwise a new slider is added over the editor with the suggested min, max
     * and current value. Either way the VSquare section is scrolled into view.
     */
    private void onShowSlider() {
        FragmentManager fragmentManager = getChildFragmentManager();
        boolean alreadyInStack = fragmentManager.popBackStackImmediate("AppraisalEditorFragment_SEEKBAR", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (!alreadyInStack) {
            PriceRangeSeekBarFragment fragment = PriceRangeSeekBarFragment.newInstance(appraisal.getSuggestedAppraisedValueMin(), appraisal.getSuggestedAppraisedValueMax(),
                    appraisal.getValue());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.animate_in_from_bottom, R.anim.animate_out_to_bottom, R.anim.animate_in_from_bottom, R.anim.animate_out_to_bottom);
            transaction.add(R.id.vehicle_editor_root, fragment, "AppraisalEditorFragment_SEEKBAR");
            transaction.addToBackStack("AppraisalEditorFragment_SEEKBAR");
            transaction.commit();
        }
        if (getView() != null) {
            scrollToView(getView().findViewById(R.id.vsquare_container));
        }
    }

    /**
     * Scrolls so the target's top is at the top of the scroll view; getTop() is relative to the
     * target's parent, so it matches a scroll position when that parent is the scrolled content.
     */
    private void scrollToView(final View targetView) {
        final View currView = getView();
        if (null != currView) {
            final NestedScrollView scrollView = currView.findViewById(R.id.scroll_view);
            if (scrollView != null && targetView != null) {
                scrollView.scrollTo(0, targetView.getTop());
            }
        }
    }

    @Override
    public void onSliderValueChanged(Double value) {
        // profitTimeListener handles a change of the appraisal's value by updating the unit cost.
        appraisal.setValue(value);
    }

    @Override
    public void onCloseSliderFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.popBackStackImmediate("AppraisalEditorFragment_SEEKBAR", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    /**
     * Validates for FINALIZE and submits when nothing is missing. Otherwise it targets the view of
     * the first issue in the map's iteration order: one issue shows a snackbar naming it, several
     * show the validation dialog that scrolls there on OK. Nothing happens without a view.
     */
    private void onSubmitHqAppraisal() {
        if (getView() != null) {
            Appraisal.ValidationResult validationResult = appraisal.getValidationMessage(Appraisal.SaveAction.FINALIZE, appraisalResponse.getPricingData(), getPermissions());
            if (null == validationResult) {
                callbacks.submitToHq();
            } else {
                Map<String, Appraisal.MissingInfoType> individualIssues = validationResult.getIndividualIssues();
                String missingInfo = individualIssues.keySet().iterator().next();
                View targetView = getTargetView(individualIssues.get(missingInfo));
                if (1 == individualIssues.keySet().size()) {
                    notifyUserAndScroll(targetView, getString(R.string.unable_to_submit_to_hq, individualIssues.keySet().iterator().next()));
                } else {
                    showDialogAndScroll(validationResult.getTitleResourceId(), validationResult.getValidationMessage(), targetView);
                }
            }
        }
    }

    /**
     * VSQUARE issues point at the VSquare container, CUSTOMER_INFO at the other info section, and
     * other types at the vehicle details; null without a view.
     */
    private View getTargetView(Appraisal.MissingInfoType missingInfoType) {
        View currView = getView();
        View returnView = null;
        if (null != currView) {
            switch (missingInfoType) {
                case VSQUARE:
                    returnView = currView.findViewById(R.id.vsquare_container);
                    break;
                case CUSTOMER_INFO:
                    returnView = currView.findViewById(R.id.other_info);
                    break;
                default:
                    returnView = currView.findViewById(R.id.vehicle_details);
                    break;
            }
        }
        return returnView;
    }

    private void showDialogAndScroll(int titleResId, String message, final View targetView) {
        // Without a target the dialog is not shown and a warning is reported instead.
        if (targetView != null) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setTitle(titleResId);
            alertBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    scrollToView(targetView);
                }
            });
            alertBuilder.setMessage(message);
            alertBuilder.show();
        } else {
            ErrorResearchUtil.reportWarningMessage("showDialogAndScroll: targetView is null");
        }
    }

    private void notifyUserAndScroll(View container, String message) {
        // The snackbar is anchored at the container and shown while the view scrolls to it.
        Snackbar snackBar = Snackbar.make(container, message, Snackbar.LENGTH_SHORT);
        snackBar.show();
        scrollToView(container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_TAGS_LIST:
                if (resultCode == Activity.RESULT_OK) {
                    onTagsChanged(data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the tags string returned by the tags screen and refreshes the menu so the tag count
     * in its title updates.
     */
    private void onTagsChanged(Intent data) {
        String tags = data.getStringExtra("tags");
        appraisal.setTags(tags);
        invalidateOptionsMenu();
    }

    /**
     * Returns null without links. Relative URLs get the server host name in front, and a host name
     * that does not start with http first gets HttpHelper.DEFAULT_URL_PREFIX. Example: a link url
     * /a/b with host name h becomes DEFAULT_URL_PREFIX + h + /a/b, while a url starting with http
     * is kept.
     */
    private String[][] buildLinksMenu() {
        if (links != null) {
            String hostname = prefs.getServerHostName();
            if (!hostname.startsWith("http")) {
                hostname = HttpHelper.DEFAULT_URL_PREFIX + hostname;
            }

            String[][] menu = new String[2][links.size()];
            for (int i = 0; i < links.size(); i++) {
                menu[0][i] = links.get(i).getText();
                menu[1][i] = links.get(i).getUrl();
                if (!menu[1][i].startsWith("http")) {
                    menu[1][i] = hostname + menu[1][i];
                }
            }
            return menu;
        }
        return null;
    }

    public void onPostalCodeCalcChange() {
        // A null odometer reloads the books without touching the notes odometer.
        reloadBooksFragment(null);
    }

    /**
     * Transforms the price guide listings currently showing into their persistable models
     * (pricing data and book values) and stores them on the appraisal.
     * <p>
     * returns FALSE if there is nothing to save
     */
    public boolean serializeGuides() {
        // result stays null without a books fragment or when serializeBooks returns null; only a
        // non-null result updates the pricing data and book values.
        PriceGuideManager.SerializationResult result = null;
        if (booksFragment != null) {
            result = booksFragment.serializeBooks();
        }
        if (result != null) {
            setPricingData(result.getPricingData());
            getAppraisal().setBookValues(result.getBookValues());
            return true;
        }
        return false;
    }

    private boolean isBooksFragmentDirty() {
        return (booksFragment != null && booksFragment.isDirty());
    }

    public boolean isDirty() {
        return isBooksFragmentDirty();
    }

    /**
     * Thumbnail callback for the appraisal's first image; the bitmap is set only while the
     * fragment has a view, since onDestroyView clears thumbnail.
     */
    private class ImageHandler implements ApiCallback<Bitmap> {
        @Override // com.oblato.vadroid.api.ApiCallback
        public void onResponse(RequestStatus info, Bitmap item) {
            AppraisalEditorFragment.this.thumbnailRequest = null;
            if (info.getApiStatus() == ApiStatus.SUCCESS && AppraisalEditorFragment.this.getView() != null) {
                AppraisalEditorFragment.this.thumbnail.setImageBitmap(item);
            }
        }
    }

    /**
     * Applies the auction list, updates guaranteed first bid availability, and opens photos that a
     * tap asked for before the list arrived, posted to run after the work already queued for the
     * view.
     */
    @Override // com.oblato.vadroid.appraisal.AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener
    public void onVehiclesAtAuctionLoaded(List<VehicleAtAuction> auctionVehicles) {
        applyAuctions(auctionVehicles);
        enableGuaranteedFirstBidButton();
        if (getView() != null && this.pendingShowPhotos) {
            this.pendingShowPhotos = false;
            getView().post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    AppraisalEditorFragment.this.showPhotos();
                }
            });
        }
    }

    private void enableGuaranteedFirstBidButton() {
        // Guaranteed first bid needs isStockwave off, a US entity and the APPRAISAL_APPRAISE
        // feature.
        boolean canUseGfb = !this.isStockwave && this.currentContext.getEntity().isUsEntity() && this.permissions.hasFeature(Feature.APPRAISAL_APPRAISE);
        if (this.booksFragment != null) {
            this.booksFragment.enableGuaranteedFirstBid(canUseGfb);
        }
    }

    /**
     * Finds the auction to select: first by matching the selected listing's id to an auction
     * vehicle id, then by matching the auctionSelection site id to an auction's site id, otherwise
     * null.
     */
    private VehicleAtAuction getSelectedAuction(List<VehicleAtAuction> list) {
        if (list == null) {
            return null;
        }
        String selectedAuctionId = this.selectedAuctionVehicle != null ? this.selectedAuctionVehicle.getId() : null;
        if (selectedAuctionId != null) {
            for (VehicleAtAuction auction : list) {
                if (ObjectUtils.equals(auction.getAuctionVehicleId(), selectedAuctionId)) {
                    return auction;
                }
            }
        }
        AuctionSiteDC selectedAuctionSite = this.auctionSelection != null ? this.auctionSelection.getSite() : null;
        if (selectedAuctionSite != null) {
            for (VehicleAtAuction auction2 : list) {
                if (ObjectUtils.equals(auction2.getAuctionSiteId(), selectedAuctionSite.getId())) {
                    return auction2;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Puts the list in the auction context, creating the context on first use, then selects an
     * auction whose provider id matches auctionProviderId, else getSelectedAuction's match; with
     * neither and no current selection it asks for a location. It then updates the auction views,
     * stops the progress and, with isStockwave and no auctions, disables the buy list and favorite
     * buttons.
     */
    private void applyAuctions(List<VehicleAtAuction> list) {
        if (this.appraisalObjects.getAuctionContext() == null) {
            this.appraisalObjects.setAuctionContext(new AuctionContext());
            this.appraisalObjects.getAuctionContext().addPropertyChangeListener("selectedAuction", this.auctionListener);
        }
        this.appraisalObjects.getAuctionContext().setAuctions(list);
        // Prefer the auction that matches the requested provider, then fall back to the current selection
        VehicleAtAuction selection = null;
        if (this.appraisalObjects.getAuctionContext().getAuctions() == null || TextUtils.isEmpty(this.auctionProviderId)) {
            Log.e("AppraisalEditorFragment", "no auctions or providerId");
        } else {
            Iterator<VehicleAtAuction> it = this.appraisalObjects.getAuctionContext().getAuctions().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                VehicleAtAuction item = it.next();
                // Provider ids are compared as strings through String.valueOf.
                if (String.valueOf(item.getAuctionProviderId()).equals(this.auctionProviderId)) {
                    selection = item;
                    break;
                }
            }
        }
        invalidateOptionsMenu();
        if (selection == null) {
            selection = getSelectedAuction(list);
        }
        if (selection != null) {
            this.appraisalObjects.getAuctionContext().setSelectedAuction(selection);
        } else if (this.appraisalObjects.getAuctionContext().getSelectedAuction() == null) {
            requestRefineLocation();
        }
        VehicleAtAuction selectedAuction = this.appraisalObjects.getAuctionContext().getSelectedAuction();
        if (selectedAuction != null) {
            selectedAuction.addPropertyChangeListener("isFavorite", this.favoriteListener);
        }
        View topLayout = getView() != null ? getView().findViewById(R.id.auctions_layout) : null;
        if (topLayout != null && this.showAuctions) {
            // The auction views are updated only when the auctions section exists in the current
            // view.
            setupAuctionSelectionView(list, topLayout);
            if (selectedAuction != null) {
                updateFavoriteState(selectedAuction.getIsFavorite());
                setFavoriteButtonEnabledState(selectedAuction.getIsFavorite() != null);
            }
            View auctionDetails = topLayout.findViewById(R.id.auction_details);
            if (auctionDetails != null) {
                // Details are hidden for a null or empty list.
                auctionDetails.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
        setAuctionsProgressLayoutLoading(false);
        if (this.booksFragment != null) {
            this.booksFragment.auctionVehiclesLayoutIsLoading();
        }
        if (this.isStockwave) {
            boolean noAuctions = list == null || list.size() == 0;
            if (noAuctions) {
                disableBuyListButton();
                if (this.stockwaveFavoriteButton != null) {
                    ViewHelper.setViewEnabled(this.stockwaveFavoriteButton, false);
                    this.stockwaveFavoriteButton.findViewById(R.id.stockwave_favorite_progress_spinner).setVisibility(View.GONE);
                }
            }
        }
    }

    private void requestRefineLocation() {
        // 0 is PackageManager.PERMISSION_GRANTED, so the location is refined only when fine
        // location permission is already granted.
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            refineLocation();
        }
    }

    /**
     * Sets the auction context's location from the first refined location and from each found
     * location; isFirstTime belongs to this callback object, so a later refineLocation call starts
     * with a fresh one.
     */
    private void refineLocation() {
        if (this.locationHelper == null) {
            this.locationHelper = AppFactory.get().provideLocationHelper();
        }
        this.locationHelper.refineLocation(new LocationHelper.Callback() {
            private boolean isFirstTime = true;

            @Override // com.oblato.vadroid.util.LocationHelper.Callback
            public void onLocationRefined(Location location) {
                if (this.isFirstTime) {
                    AppraisalEditorFragment.this.appraisalObjects.getAuctionContext().setLocation(location);
                    this.isFirstTime = false;
                }
            }

            @Override // com.oblato.vadroid.util.LocationHelper.Callback
            public void onLocationFound(Location location) {
                AppraisalEditorFragment.this.appraisalObjects.getAuctionContext().setLocation(location);
            }
        });
    }

    /**
     * The text uses the plural resource for the auction count, 0 for a null list, and a tap opens
     * the auction choice dialog.
     */
    private void setupAuctionSelectionView(List<VehicleAtAuction> list, View selectionLayout) {
        TextView selectionView = (TextView) selectionLayout.findViewById(R.id.auction_selection);
        int count = list == null ? 0 : list.size();
        selectionView.setText(getResources().getQuantityString(R.plurals.auction_seen_at, count, Integer.valueOf(count)));
        selectionView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                AppraisalEditorFragment.this.onAuctionSelectionClick();
            }
        });
    }

    public void setAuctionsProgressLayoutLoading(boolean loading) {
        if (this.auctionProgressBar != null) {
            this.auctionProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adds the navigation bar when a listing page is held or list mode is on and gives it the
     * listings and current index; otherwise removes it. commitAllowingStateLoss lets this run
     * after the state was saved, as when a page response arrives late. It also sets the listing
     * thumbnail when the listing has an image and the appraisal has none.
     */
    private void applyAuctionSelection() {
        VehicleNavigationBarFragment frag = (VehicleNavigationBarFragment) getChildFragmentManager().findFragmentByTag(VehicleNavigationBarFragment.TAG);
        boolean showNavBar = this.auctionVehicleList != null;
        if (showNavBar || this.isCallForNextPreviousList) {
            if (frag == null) {
                frag = VehicleNavigationBarFragment.newInstance(getCurrentVehicleIndex(), this.isCallForNextPreviousList);
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(R.id.vehicle_editor_root, frag, VehicleNavigationBarFragment.TAG);
                ft.commitAllowingStateLoss();
            }
            if (this.auctionVehicleList != null) {
                frag.applyAuctionVehicles(this.auctionVehicleList.getVehiclesList(), getCurrentVehicleIndex());
            }
        } else if (frag != null) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.remove(frag);
            ft2.commitAllowingStateLoss();
        }
        if (hasAuctionImages() && !hasAppraisalImages()) {
            setAuctionThumbnail(null);
        }
    }

    private boolean hasAuctionImages() {
        return this.selectedAuctionVehicle != null && this.selectedAuctionVehicle.getHasImage();
    }

    private boolean hasAuctionImageUrls() {
        return (this.appraisalObjects == null || this.appraisalObjects.getAuctionContext() == null || this.appraisalObjects.getAuctionContext().getSelectedAuction() == null || this.appraisalObjects.getAuctionContext().getSelectedAuction().getImageUrls() == null || this.appraisalObjects.getAuctionContext().getSelectedAuction().getImageUrls().size() <= 0) ? false : true;
    }

    private boolean hasAppraisalImages() {
        return (getImageSet() == null || getImageSet().getImages() == null || getImageSet().getImages().size() <= 0) ? false : true;
    }

    /**
     * Picks the thumbnail for the selected listing: a bitmap from the run list cache is set at
     * once and cancels a pending download; without one, a download starts by image URL when given,
     * else by listing id, both with 64 and 64 as size arguments. Nothing changes when the
     * appraisal has images.
     */
    private void setAuctionThumbnail(String imageUrl) {
        Bitmap cachedBitmap = this.selectedAuctionVehicle == null ? null : this.runListImageCache.get(this.selectedAuctionVehicle.getId());
        // Replace unless the appraisal has images or the thumbnail already shows the very bitmap
        // object held in the cache.
        boolean replace = !hasAppraisalImages() && (this.thumbnail.getDrawable() == null || cachedBitmap == null || ((BitmapDrawable) this.thumbnail.getDrawable()).getBitmap() != cachedBitmap);
        if (replace) {
            if (cachedBitmap != null) {
                if (this.auctionImageRequest != null) {
                    this.auctionImageRequest.cancel();
                    this.auctionImageRequest = null;
                }
                this.thumbnail.setImageBitmap(cachedBitmap);
                return;
            }
            // A download already running is left to finish rather than starting a second one.
            if (this.auctionImageRequest != null) {
                return;
            }
            ApiCallback<Bitmap> callback = new ApiCallback<Bitmap>() {
                @Override // com.oblato.vadroid.api.ApiCallback
                public void onResponse(RequestStatus info, Bitmap item) {
                    AppraisalEditorFragment.this.auctionImageRequest = null;
                    if (info.getApiStatus() == ApiStatus.SUCCESS) {
                        AppraisalEditorFragment.this.thumbnail.setImageBitmap(item);
                    }
                }
            };
            if (imageUrl != null) {
                this.auctionImageRequest = this.imageApi.getScaledImage(callback, imageUrl, 64, 64);
            } else {
                this.auctionImageRequest = this.auctionApi.getAuctionVehicleImage(callback, this.selectedAuctionVehicle.getId(), 64, 64);
            }
        }
    }

    @Override
    protected SessionContext getSessionContext() {
        return this.currentContext;
    }

    /**
     * Reacts only to events whose handler id matches the one generated for this appraisal's image
     * set; the visibility change is posted to the view so it runs on the UI thread whatever thread
     * posted the event.
     */
    @Subscribe
    public void onImageHandlerStatusChanged(final ImageOperationHandler.EventOperationHandlerStatusChanged event) {
        final View retryImagesLayout;
        boolean ours = true;
        if (getView() == null || this.appraisalObjects == null || this.appraisalObjects.getRecord() == null || !event.operationHandlerId.equals(ImageOperationsUtil.generateUniqueId(this.appraisalObjects.getRecord().getId(), ImageType.APPRAISAL_IMAGE))) {
            ours = false;
        }
        if (!ours) {
            DebugUtils.trace("Ignoring ImageUpload event, not ours");
            return;
        }
        retryImagesLayout = getView().findViewById(R.id.image_upload_status);
        getView().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                retryImagesLayout.setVisibility(event.failed ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows an appraisal: moves this fragment's listeners from the previous appraisal to this one,
     * applies pending image operations, chooses the thumbnail, feeds the scarcity and profit time
     * view models, builds the sections once per view and initializes them, and requests the
     * similar vehicle count when needed.
     */
    private void applyAppraisal(Appraisal appraisal) {
        if (this.appraisal != null) {
            removeAppraisalPropertyChangeListeners(this.appraisal);
        }
        View v = getView();
        updateRecallView(v);
        this.appraisalObjects.setRecord(appraisal);
        if (this.appraisalResponse != null) {
            // Pending image operations for this appraisal are applied to the response's images; a
            // failed one shows the retry layout.
            ImageOperationHandler ioh = new ImageOperationHandler(appraisal.getId(), ImageType.APPRAISAL_IMAGE, getSessionContext());
            ImageSet imageSet = getImageSet();
            if (imageSet != null) {
                DebugUtils.trace("Applying operations");
                ioh.apply(getActivity(), imageSet.getImages());
                boolean failed = ioh.hasFailed();
                v.findViewById(R.id.image_upload_status).setVisibility(failed ? View.VISIBLE : View.GONE);
                this.appraisalObjects.setImageSet(imageSet);
            }
        }
        if (!this.isStockwave) {
            setImageResources(appraisal);
        }
        // Example: no appraisal images and a listing with an image uses the listing thumbnail; no
        // listing image but auction image URLs uses the first URL; neither gives the placeholder.
        if (!hasAppraisalImages()) {
            if (hasAuctionImages()) {
                setAuctionThumbnail(null);
            } else if (hasAuctionImageUrls()) {
                setAuctionThumbnail(this.appraisalObjects.getAuctionContext().getSelectedAuction().getImageUrls().get(0));
            } else {
                this.thumbnail.setImageResource(R.drawable.placeholder_photo);
            }
        } else {
            // With appraisal images the placeholder shows until the thumbnail request below
            // returns the first image.
            this.thumbnail.setImageResource(R.drawable.placeholder_photo);
        }
        if (!this.isStockwave) {
            appraisal.addPropertyChangeListener("status", this.statusListener);
        }
        Vehicle vehicle = appraisal.getVehicle();
        if (vehicle != null) {
            vehicle.addPropertyChangeListener(this.vehicleChangeListener);
            if (this.scarcityIndexViewModel != null) {
                this.scarcityIndexViewModel.setVehicle(vehicle);
                this.scarcityIndexViewModel.setPostalCode(getSessionContext().getEntity().getAddress() == null ? null : getSessionContext().getEntity().getAddress().getPostalCode());
            }
        }
        // profitTimeViewModel exists only after onActivityCreated, so an appraisal applied before
        // that skips these listeners.
        if (showProfitTime && this.profitTimeViewModel != null) {
            this.profitTimeViewModel.setAppraisal(appraisal);
            appraisal.addPropertyChangeListener(this.profitTimeListener);
            if (vehicle != null) {
                vehicle.addPropertyChangeListener(this.profitTimeListener);
            }
            if (appraisal.getExitStrategies() != null) {
                for (AppraisalExitStrategy strategy : appraisal.getExitStrategies()) {
                    strategy.addPropertyChangeListener(this.profitTimeListener);
                    if (strategy.getCosts() != null) {
                        for (AppraisalCost cost : strategy.getCosts()) {
                            cost.addPropertyChangeListener(this.profitTimeListener);
                        }
                    }
                }
            }
        }
        // Requests the thumbnail of the response's first image, replacing a pending request.
        if (this.appraisalResponse != null && this.appraisalResponse.getImages() != null && this.appraisalResponse.getImages().getImages().size() > 0) {
            if (this.thumbnailRequest != null) {
                this.thumbnailRequest.cancel();
            }
            List<Image> images = this.appraisalResponse.getImages().getImages();
            this.thumbnailRequest = this.imageApi.getImageThumbnail(new ImageHandler(), this.appraisalResponse.getAppraisal().getId(), ImageType.APPRAISAL_IMAGE, images.get(0));
        }
        if (this.selectedAuctionVehicle != null) {
            updateNavBar(getCurrentVehicleIndex());
        }
        // The sections are inflated once per view and need the response; they are initialized on
        // this call and later ones.
        if (v != null && this.appraisalResponse != null && !this.appraisalSectionsBuilt) {
            buildAppraisalContent(LayoutInflater.from(getActivity()), v);
        }
        if (v != null && this.appraisalResponse != null && this.appraisalSectionsBuilt) {
            initAppraisalViews(v);
        }
        if (this.showAuctions && shouldLoadSimilarVehicleCount()) {
            getSimilarVehicleCount();
        }
    }

    /**
     * The count is loaded once: it needs the similar vehicles entry, no count yet and the
     * MOBILE_AUCTIONS feature.
     */
    protected boolean shouldLoadSimilarVehicleCount() {
        return showSimilarVehicles() && this.similarVehicleCount < 0 && hasMobileAuctions();
    }

    /**
     * Mirrors the registrations in applyAppraisal, treating null exit strategy and cost lists as
     * empty.
     */
    private void removeAppraisalPropertyChangeListeners(Appraisal appraisal) {
        appraisal.removePropertyChangeListener("status", statusListener);
        appraisal.removePropertyChangeListener(profitTimeListener);

        if (appraisal.getVehicle() != null) {
            appraisal.getVehicle().removePropertyChangeListener(vehicleChangeListener);
            appraisal.getVehicle().removePropertyChangeListener(profitTimeListener);
        }
        for (AppraisalExitStrategy exitStrategy : ObjectUtils.defaultIfNull(appraisal.getExitStrategies(), Collections.<AppraisalExitStrategy>emptyList())) {
            exitStrategy.removePropertyChangeListener(profitTimeListener);
            for (AppraisalCost cost : ObjectUtils.defaultIfNull(exitStrategy.getCosts(), Collections.<AppraisalCost>emptyList())) {
                cost.removePropertyChangeListener(profitTimeListener);
            }
        }
    }

    /**
     * Sets the favorite spinner for the selected auction and skips when there is none. With client
     * type 0 and OMNI_LOGIN the spinner is hidden. An EXPIRED_LIKE state uses a copy of the shared
     * values with EXPIRED_LIKE added, labelled from the favorites_list array; other states use the
     * three shared values. The binder is then invalidated for the spinner's tag.
     */
    private void setupFavoriteSpinner(View root) {

        if (appraisalObjects == null || appraisalObjects.getAuctionContext() == null || appraisalObjects.getAuctionContext().getSelectedAuction() == null) {
            return;
        } else {

            AuctionFavoriteDisposition isFavoriteState = appraisalObjects.getAuctionContext().getSelectedAuction().getIsFavorite();

            favoriteSpinner = (Spinner) root.findViewById(R.id.favorite_spinner);

            if (VaDroid.ClientType.CLIENT_TYPE == 0 && permissions.hasFeature(Feature.OMNI_LOGIN)) {
                favoriteSpinner.setVisibility(View.GONE);
            } else {
                favoriteSpinner.setVisibility(View.VISIBLE);

                if (isFavoriteState == AuctionFavoriteDisposition.EXPIRED_LIKE) {
                    ArrayList<AuctionFavoriteDisposition> tempSpinnerValues = new ArrayList<>(favoriteSpinnerValues);
                    tempSpinnerValues.add(AuctionFavoriteDisposition.EXPIRED_LIKE);
                    favoriteSpinner.setAdapter(new FavSpinnerAdapter(getActivity(), getResources().getStringArray(R.array.favorites_list), tempSpinnerValues));
                } else {
                    String[] favoriteSpinnerLabels = {getString(R.string.like), getString(R.string.clear), getString(R.string.dislike)};
                    favoriteSpinner.setAdapter(new FavSpinnerAdapter(getActivity(), favoriteSpinnerLabels, favoriteSpinnerValues));
                }
                if (binder != null) {
                    binder.invalidate((String) favoriteSpinner.getTag());
                }
            }
        }

    }

    /**
     * Walks price guide manager, RADAR configurator, calculator and its context, returning null at
     * the first missing step.
     */
    private AppraisalRankingContext findRankingContext(PriceGuideManager priceGuideManager) {
        AppraisalRankingContext ranking = null;

        if (priceGuideManager != null) {
            RadarConfigurator configurator = (RadarConfigurator) priceGuideManager.getConfigurator(PriceGuideType.RADAR);
            RankingController calculator = configurator != null ? configurator.getCalculator() : null;
            ranking = calculator != null ? (AppraisalRankingContext) calculator.getContext() : null;
        }

        return ranking;
    }

    /**
     * Pushes pricing into the books and VSquare fragments and refreshes the ranking context; it
     * does nothing without a books fragment or when initialLoad is false. A PriceGuideException is
     * printed and the ranking context is still refreshed.
     */
    protected void applyPricingData(AppraisalResponse result, boolean initialLoad) {
        if (booksFragment == null || !initialLoad) {
            return;
        }

        Appraisal appraisal = result.getAppraisal();
        PricingData pricingData = result.getPricingData();
        boolean shouldShowVSquare = permissions.hasVSquare(appraisal, pricingData) && showVSquare;
        enableGuaranteedFirstBidButton();

        booksFragment.setKbbIcoOfferData(result.getKbbIcoOfferData());
        try {
            if (getEnableStockwaveRBook()) {
                // Show the R-book read-only even without Radar day-supply access.
                pricingData.getAvailableGuides().add(PriceGuideType.RADAR);
                pricingData.getAsyncPriceGuides().add(PriceGuideType.RADAR);
                booksFragment.setRbookReadOnly(true);
            }

            PriceGuideHelper.PriceGuideDataImpl data = new PriceGuideHelper.PriceGuideDataImpl();
            data.setSessionContext(getSessionContext());
            data.setAppraisalResponse(result);
            data.setPricingData(pricingData);
            data.setPriceGuideManager(PriceGuideHelper.newManager(getSessionContext(), result));

            booksFragment.setPriceGuideData(data, initialLoad);

            // The buy list fetch is skipped once the ids are known; the purchased status request
            // cancels a pending one before asking again.
            if (shouldFetchBuyListIds()) {
                getBuyListIdsForVin();
            }
            if (canRequestPurchaseStatus()) {
                requestPurchasedStatus();
            }

            if (shouldShowVSquare) {
                vSquareFragment.setAppraisalData(data);
            }
        } catch (PriceGuideException e) {
            e.printStackTrace();
        }
        appraisalObjects.setRankingContext(findRankingContext(booksFragment.getPriceGuides()), getEnableStockwaveRBook());

    }

    /**
     * R-book mode needs isStockwave, no RADAR_DAY_SUPPLY access and the remote config flag
     * stockwave_scarcity_index_rbook_enabled.
     */
    private boolean getEnableStockwaveRBook() {
        return isStockwave && !getEnrollment().hasAccess(Feature.RADAR_DAY_SUPPLY) && firebaseConfigWrapper.getBoolean("stockwave_scarcity_index_rbook_enabled");
    }

    private void setNotifySpinner() {
        if (canShowNotifyAppraisers()) {
            notifyAppraiserButton.setVisibility(View.VISIBLE);
        } else {
            notifyAppraiserButton.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the appraisal's appraiser in the spinner by id; an unknown id is logged and the
     * first entry is selected.
     */
    private void updateAppraiser() {
        if (appraisal == null || appraiserSpinner.getVisibility() != View.VISIBLE) {
            return;
        }
        int index = ArrayUtils.indexOf(appraiserIds, appraisal.getAppraiserId());
        if (index >= 0) {
            appraiserSpinner.setSelection(index);
        } else {
            DebugUtils.error("AppraiserId: %s is unknown", appraisal.getAppraiserId());
            appraiserSpinner.setSelection(0);
        }
    }

    /**
     * APPRAISAL and LEASE_RETURN sources count as appraisals; null and other sources do not.
     */
    private static boolean isAppraisal(Appraisal appraisal) {
        if (appraisal == null) {
            return false;
        }
        AppraisalSource source = appraisal.getSource();
        return source == AppraisalSource.APPRAISAL || source == AppraisalSource.LEASE_RETURN;
    }

    private void onAppraisalStatusChanged() {
        setImageResources(getAppraisal());
    }

    /**
     * Runs on the UI thread, since the status listener can fire from whatever thread changes the
     * appraisal; no activity, appraisal or status means no change.
     */
    private void setImageResources(final Appraisal appraisal) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                final Appraisal a = appraisal;
                if (a == null) {
                    return;
                }
                final AppraisalStatus status = a.getStatus();
                if (status == null) {
                    return;
                }
                int drawable = getStatusDrawable(status);
                AppraisalEditorFragment.this.appraisalStatus.setImageResource(drawable);
            }
        });
    }

    /**
     * Statuses without a case, such as NOT_SAVED, give 0, and ImageView.setImageResource(0) shows
     * no image.
     */
    public static int getStatusDrawable(AppraisalStatus status) {
        switch (status) {
            case PENDING:
                return R.drawable.appraisal_status_pending;
            case COMPLETED:
                return R.drawable.appraisal_status_completed;
            case DELETED:
                return R.drawable.appraisal_status_deleted;
            case IN_PROCESS:
                return R.drawable.appraisal_status_in_process;
            default:
                return 0;
        }
    }

    // ========================================================================
    // Event Handling
    // ========================================================================

    @Override
    public void onAppraisalLoaded(final AppraisalResponse result) {

        // Stores the response, its appraisal and links first, so a detached fragment keeps them
        // and only sets responseWhileDetached. With a view it cancels image and user requests,
        // switches the session context if the response carries one, recomputes the sections, and
        // applies appraisal and pricing.
        appraisalResponse = result;
        if (appraisal != null) {
            removeAppraisalPropertyChangeListeners(appraisal);
        }
        appraisal = result != null ? result.getAppraisal() : null;
        links = result != null ? result.getThirdPartyLinks() : null;

        if (isRemovingOrDetached()) {
            responseWhileDetached = result != null;
            return;
        }

        if (thumbnailRequest != null) {
            thumbnailRequest.cancel();
            thumbnailRequest = null;
        }

        if (auctionImageRequest != null) {
            auctionImageRequest.cancel();
            auctionImageRequest = null;
        }

        if (appraisalUsersRequest != null) {
            appraisalUsersRequest.cancel();
            appraisalUsersRequest = null;
        }

        // Only the first non-null value is kept, so bump detection compares against the value at
        // load time.
        if (oldAppraisalValue == null) {
            oldAppraisalValue = appraisal != null ? appraisal.getValue() : null;
        }

        if (result != null && result.getNewSessionContext() != null) {
            onSwitchEntityContext(result.getNewSessionContext());
        }
        // Update Settings;
        preferenceSectionsOrder = SettingsHelper.getOrderedList(SettingsHelper.getOrderedPreferences(getActivity(), getSessionContext(), getEnrollment(),
                SettingsHelper.appendKeys(getSessionContext().getUser().getId(), "APPRAISALS_SETTINGS")));
        initSectionsVisibility();

        // The report card spinner shows until a report card arrives, when the enrollment shows
        // report cards; the auctions spinner shows with MOBILE_AUCTIONS until applyAuctions turns
        // it off.
        setReportCardProgressLayoutLoading(reportCard == null && AppraisalHelper.showReportCard(getEnrollment()));
        setAuctionsProgressLayoutLoading(getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS));

        isMultiOut = permissions.hasFeature(Feature.APPRAISAL_EXIT_STRATEGIES);

        final View root = getView();
        // A response that arrives without a view is remembered so onViewCreated applies its
        // pricing.
        responseWhileDetached = root == null && result != null;
        if (root != null && appraisal != null) {
            applyAppraisal(appraisal);
            applyPricingData(result, true);
            invalidateOptionsMenu();

            // Before the auctions load, the favorite state comes from the listing; once loaded,
            // applyAuctions reapplies the list against the new appraisal.
            if (selectedAuctionVehicle != null && getVehiclesAtAuction() == null) {
                updateFavoriteState(selectedAuctionVehicle.getIsFavorite());
            } else if (getVehiclesAtAuction() != null) {
                applyAuctions(getVehiclesAtAuction());
            }
        }
    }

    /**
     * Applies the new session context and, with isStockwave, disables the buy list button and
     * cancels its pending request.
     */
    private void onSwitchEntityContext(SessionContext context) {
        applyNewSessionContext(context);

        if (isStockwave) {
            disableBuyListButton();
        }
    }

    private void disableBuyListButton() {
        if (buyListButton != null) {
            ViewHelper.setViewEnabled(buyListButton, false);
        }
        if (buyListProgress != null) {
            buyListProgress.setVisibility(View.GONE);
        }
        if (buyListRequest != null) {
            buyListRequest.cancel();
            buyListRequest = null;
        }
    }

    /**
     * Builds a session from the authenticator's session and the new context, gives it to the
     * image, appraisal and auction APIs, then stores the context and tells the books fragment.
     */
    private void applyNewSessionContext(SessionContext context) {
        // Update our session context.
        Session updatedSession = new Session(AppFactory.get().provideAuthenticator().getSession(), context);
        imageApi.setSession(updatedSession);
        api.setSession(updatedSession);
        auctionApi.setSession(updatedSession);
        currentContext = context;

        // Tell the booksFragment about the change.
        if (booksFragment != null) {
            booksFragment.applyNewSessionContext(context);
        }
    }

    /**
     * saveUsers reads names from the response, so without a response it only invalidates the
     * binder. Without a view the arrays are still saved, and initOtherInfo uses them when the view
     * is built.
     */
    private void onAppraisalUsersResponse(List<AppraisalUser> users) {
        if (appraisalResponse == null) {
            if (binder != null) {
                binder.invalidate();
            }
            return;
        }

        saveUsers(users);

        if (getView() == null) {
            if (binder != null) {
                binder.invalidate();
            }
            return;
        }
        if (canShowSalespersonSpinner()) {
            setSalespersonSpinner();
        }
        if (canShowAppraiserSpinner()) {
            setAppraisersSpinner();
            updateAppraiser();
        }

        if (binder != null) {
            binder.invalidate();
        }
    }

    /**
     * The adapter cast relies on the placeholder adapter set in initOtherInfo; the spinner is
     * enabled only when the appraisal is not completed.
     */
    private void setSalespersonSpinner() {
        if (salespersonIds != null && salespersonIds.length > 0) {
            salespersonSpinner.setVisibility(View.VISIBLE);
            ((LabelValueSpinnerAdapter) salespersonSpinner.getAdapter()).setValues(salespersonIds, salespersonLabels);
            salespersonSpinner.setEnabled(appraisal.getStatus() != AppraisalStatus.COMPLETED);
        } else {
            salespersonSpinner.setEnabled(false);
        }
    }

    private void setAppraisersSpinner() {

        if (canShowAppraiserSpinner()) {
            if (appraiserIds != null && appraiserIds.length > 0) {
                appraiserSpinner.setVisibility(View.VISIBLE);
                ((LabelValueSpinnerAdapter) appraiserSpinner.getAdapter()).setValues(appraiserIds, appraiserLabels);
                appraiserSpinner.setEnabled(appraisal.getStatus() != AppraisalStatus.COMPLETED);
            } else {
                appraiserSpinner.setEnabled(false);
            }
        } else {
            appraiserSpinner.setVisibility(View.GONE);
        }

    }

    /**
     * Builds sorted appraiser and salesperson lists. A null placeholder user is added to the
     * passed list for each role the appraisal has no id for; when no user matches the current id,
     * an entry with the response's stored name is added so the current person stays selectable.
     */
    private void saveUsers(List<AppraisalUser> users) {

        String oldAppraiserId = appraisal.getAppraiserId();
        String oldAppraiserName = appraisalResponse.getAppraiserName();
        String oldSalespersonId = appraisal.getSalespersonId();
        String oldSalespersonName = appraisalResponse.getSalespersonName();
        List<AppraisalUser> salespersons = new ArrayList<>();
        List<AppraisalUser> appraisers = new ArrayList<>();

        boolean appraiserFound = false;
        boolean salespersonFound = false;
        boolean needDummyAppraiser = appraisal.getAppraiserId() == null;
        boolean needDummySalesperson = appraisal.getSalespersonId() == null;

        if (needDummyAppraiser) {
            users.add(new AppraisalUser(null, null, true, false));
        }

        if (needDummySalesperson) {
            users.add(new AppraisalUser(null, null, false, true));
        }

        for (AppraisalUser user : users) {
            if (user.getIsAppraiser()) {
                appraisers.add(user);
                // A null-id placeholder matches a null current id, so no extra entry is added for
                // an empty role.
                appraiserFound |= ObjectUtils.equals(user.getId(), oldAppraiserId);
            }
            if (user.getIsSalesperson()) {
                salespersons.add(user);
                salespersonFound |= ObjectUtils.equals(user.getId(), oldSalespersonId);
            }
        }

        if (!salespersonFound) {
            salespersons.add(new AppraisalUser(oldSalespersonId, oldSalespersonName));
        }

        if (!appraiserFound) {
            appraisers.add(new AppraisalUser(oldAppraiserId, oldAppraiserName));
        }

        // Names compare case-insensitively with null names first, since nullGreater is false; the
        // placeholder therefore sorts to index 0.
        Comparator<AppraisalUser> comparator = new Comparator<AppraisalUser>() {
            @Override
            public int compare(AppraisalUser o1, AppraisalUser o2) {
                return ObjectUtils.compare(StringUtils.lowerCase(o1.getName()), StringUtils.lowerCase(o2.getName()), false);
            }
        };

        Collections.sort(appraisers, comparator);
        Collections.sort(salespersons, comparator);

        appraiserLabels = new String[appraisers.size()];
        appraiserIds = new String[appraisers.size()];

        // Example: appraisers A and B with no current appraiser give [placeholder, A, B], labels
        // [null, A, B] and a selection array of length 2, for A and B.
        selectedAppraisers = new boolean[needDummyAppraiser ? appraisers.size() - 1 : appraisers.size()];

        for (int i = 0; i < appraisers.size(); i++) {
            appraiserLabels[i] = appraisers.get(i).getName();
            appraiserIds[i] = appraisers.get(i).getId();

        }

        salespersonLabels = new String[salespersons.size()];
        salespersonIds = new String[salespersons.size()];
        for (int i = 0; i < salespersons.size(); i++) {
            salespersonLabels[i] = salespersons.get(i).getName();
            salespersonIds[i] = salespersons.get(i).getId();
        }

        setNotifySpinner();

    }

    private boolean canShowSalespersonSpinner() {
        return appraisal != null && permissions.canChangeSalesperson(appraisal);
    }
    
    private boolean canShowAppraiserSpinner() {
        return appraisal != null && permissions.canChangeAppraiser(appraisal);
    }

    /**
     * Disposition can be chosen for appraisal or inventory sources, except when multi-out and
     * VSquare both apply.
     */
    private boolean canShowDispositionSpinner() {
        return appraisal != null
                && (isAppraisal(appraisal)
                || (appraisal.getSource() == AppraisalSource.INVENTORY))
                // No multiple dispositions for MultiOuts with VSquare.
                && (!isMultiOut || !permissions.hasVSquare(appraisal, getPricingData()));
    }

    /**
     * Notify is offered when the appraisal can be saved and the enrollment lacks
     * APPRAISAL_SAVE_AS_FINALIZED.
     */
    private boolean canShowNotifyAppraisers() {
        Enrollment enrollment = getEnrollment();
        return appraisal != null && AppraisalHelper.canSave(enrollment, appraisal)
                && !enrollment.hasAccess(Feature.APPRAISAL_SAVE_AS_FINALIZED);
    }

    private boolean hasMobileAuctions() {
        return getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS);
    }

    /**
     * Turns the listings into a list and keeps the auction selection; without a view,
     * onViewCreated applies them later because hasAuctionVehicleList is then true.
     */
    @Override
    public void onAuctionLoaded(AuctionSelectionFragment.AuctionSelection auctionSelection, List<AuctionListing> vehiclesList) {
        this.auctionVehicleList = AuctionListingHelper.createListingList(vehiclesList);
        this.auctionSelection = auctionSelection;
        if (getView() != null) {
            applyAuctionSelection();
        }
    }

    /**
     * Only stores the listing; the thumbnail, navigation index and auction matching read it later.
     */
    @Override
    public void onAuctionVehicleSelectionChanged(AuctionListing vehicle) {
        this.selectedAuctionVehicle = vehicle;
    }

    /**
     * Refreshes the menu after a save and tells the books fragment through onSave.
     */
    public void onAppraisalSaved() {
        invalidateOptionsMenu();
        if (booksFragment != null) {
            booksFragment.onSave();
        }
    }

    /**
     * Counts possible actions for an appraisal-source record with APPRAISAL_EDIT_PAGE;
     * onPrepareOptionsMenu only checks whether it is above 0. Example: can finalize and can copy
     * gives 2.
     */
    private int getAvailableActionsCount(AppraisalResponse appraisalResponse) {
        int count = 0;
        Appraisal appraisal = appraisalResponse != null ? appraisalResponse.getAppraisal() : null;
        if (permissions.hasFeature(Feature.APPRAISAL_EDIT_PAGE) && isAppraisal(appraisal)) {
            Enrollment enrollment = getEnrollment();
            if (AppraisalHelper.canFinalize(enrollment, appraisal)) {
                count += 1;
            }
            if (AppraisalHelper.canReopen(enrollment, appraisalResponse)) {
                count += 1;
            }
            if (AppraisalHelper.canBumpAppraisal(enrollment, appraisalResponse)) {
                count += 1;
            }
            if (AppraisalHelper.canDeleteUndelete(enrollment, appraisal)) {
                count += 1;
            }
            if (AppraisalHelper.canCopy(enrollment, appraisalResponse)) {
                count += 1;
            }
        }
        return count;
    }

    public void onOdometerChanged(PropertyChangeEvent event) {
        DebugUtils.trace(event.getPropertyName());
        reloadBooksFragment((Integer) event.getNewValue());
    }

    /**
     * Reloads and re-serializes the books, then copies the odometer into the local note and its
     * field while no server note exists; a server note keeps its own odometer.
     */
    private void reloadBooksFragment(Integer odometer) {
        if (booksFragment != null) {
            booksFragment.reloadBooks();
            booksFragment.serializeBooks(appraisalResponse);
        }
        if (showNotes && !hasNotes && viewNoteContainer != null) {
            if (odometer != null) {
                AuctionGeniusNoteDC note = appraisalObjects.getNoteResponse().getNote();
                note.setOdometer(odometer);
                EditText odometerTextView = (EditText) viewNoteContainer.findViewById(R.id.notes_odometer);
                odometerTextView.setText(NumberFormatter.getDefaultFormatter().format(note.getOdometer()));
            }
        }
    }

    /**
     * Moves the note listeners from the old note to the server's note when one came back;
     * otherwise they are added to the existing local note. It then shows the note's odometer,
     * plain while the field has focus and formatted otherwise, and the last modified time.
     */
    private void onAuctionVehicleNoteResponse(AuctionGeniusNoteResponse noteResponse) {
        DebugUtils.printObject(noteResponse);

        if (noteResponse != null && noteResponse.getNote() != null) {
            AuctionGeniusNote currentNote = appraisalObjects.getNoteResponse().getNote();
            currentNote.removePropertyChangeListener("value", noteSuggestedValueListener);
            currentNote.removePropertyChangeListener("text", noteTextListener);
            appraisalObjects.setNoteResponse(noteResponse);
            hasNotes = true;
        } else {
            hasNotes = false;
        }

        AuctionGeniusNote note = appraisalObjects.getNoteResponse().getNote();
        note.addPropertyChangeListener("value", noteSuggestedValueListener);
        note.addPropertyChangeListener("text", noteTextListener);

        if (viewNoteContainer != null) {
            String odometer = note.getOdometer() != null ? note.getOdometer().toString() : null;
            EditText odometerText = (EditText) viewNoteContainer.findViewById(R.id.notes_odometer);
            if (odometer != null) {
                NumberFormatterBase formatter = NumberFormatter.getDefaultFormatter();
                odometerText.setText(odometerText.hasFocus() ?
                        formatter.parse(odometer).toString() :
                        formatter.format(Integer.parseInt(odometer)));
            } else {
                odometerText.setText(null);
            }

            if (appraisalObjects.getNoteResponse().getLastModified() != null) {
                TextView lastModifiedText = (TextView) viewNoteContainer.findViewById(R.id.note_last_modified);
                // The pattern gives an abbreviated month, day, four-digit year and 12-hour time
                // with an AM/PM marker.
                lastModifiedText.setText(DateFormat.format("MMM dd, yyyy hh:mm a", appraisalObjects.getNoteResponse().getLastModified()));
                // The first time the time appears, the container's padding is cleared.
                if (lastModifiedText.getVisibility() == View.GONE) {
                    lastModifiedText.setVisibility(View.VISIBLE);
                    viewNoteContainer.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Pops the child back stack until the tagged fragment is no longer added or nothing is left to
     * pop.
     */
    public void endChildFragment(String tag) {
        Fragment previousFragment = getChildFragmentManager().findFragmentByTag(tag);
        if (previousFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            while (previousFragment.isAdded() && fragmentManager.popBackStackImmediate());
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////
    // //// VehicleNavigationCallback related ////////////
    // ////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onVehicleSelected(AuctionListing vehicle) {
        // End the preview fragment if we have a selected vehicle
        endChildFragment(VehiclePreviewFragment.TAG);
        // A listing that is not visible gets an explanation dialog instead of being opened.
        if (!vehicle.getIsVisible()) {
            openNotVisibleVehicle();
        } else {
            openVehicle(vehicle);
        }
    }

    private void openNotVisibleVehicle() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.ag_vehicle_selected_title);
        builder.setMessage(R.string.ag_vehicle_selected_lane_message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    private void openVehicle(AuctionListing vehicle) {
        callbacks.onAuctionVehicleSelected(vehicle);
    }

    /**
     * Empties the child back stack, closing a preview or slider, before the lane run screen opens.
     */
    @Override
    public void onLaneRunChangeRequested() {
        FragmentManager fragmentManager = getChildFragmentManager();
        while (fragmentManager.popBackStackImmediate()) {
        }
        callbacks.startLaneRunChangeScreen();
    }

    @Override
    public void onVehiclePreviewDismissed() {
        updateNavBar(getCurrentVehicleIndex());
    }
    
    /**
     * Moves the navigation bar to the previewed listing's index when a listing page is held.
     */
    @Override
    public void onVehiclePreviewChanged(AuctionListing vehicle) {
        if (getAuctionVehicles() != null) {
            updateNavBar(getTargetVehicleIndex(getAuctionVehicles(), vehicle));
        }
    }

    private void updateNavBar(int index) {
        Fragment f = getChildFragmentManager().findFragmentByTag(VehicleNavigationBarFragment.TAG);
        if (f != null) {
            VehicleNavigationBarFragment navBarFragment = (VehicleNavigationBarFragment) f;
            navBarFragment.updateNavListIndex(index);
        }
    }

    /**
     * Returns -1 without a listing page or when the selected listing is not in it; the not-found
     * case is logged with the listing's id, make and model.
     */
    public int getCurrentVehicleIndex() {
        int index = -1;
        if (!hasAuctionVehicleList()) {
            return index;
        }

        List<AuctionListing> auctionList = getAuctionVehicles();
        if (auctionList != null) {
            index = getTargetVehicleIndex(auctionList, selectedAuctionVehicle);
            if (index == -1) {
                Log.e("AppraisalEditorFragment", "getCurrentVehicleIndex : " + index
                        + ". list size = " + auctionList.size()
                        + ", selected =" + selectedAuctionVehicle.getId()
                        + "/" + selectedAuctionVehicle.getMake()
                        + "/" + selectedAuctionVehicle.getModel());
            }
        }
        DebugUtils.trace("%s -- index:%d", ObjectUtils.identityToString(selectedAuctionVehicle), index);
        return index;
    }

    /**
     * Linear search by id; the first match wins.
     */
    private static int getTargetVehicleIndex(List<AuctionListing> vehicles, AuctionListing target) {
        int index = -1;
        for (int i = 0; i < vehicles.size(); i++) {
            AuctionListing vehicle = vehicles.get(i);
            if (vehicle.getId().equals(target.getId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Example: current index 4 with next moves to 5 when 5 is inside the list; at the last index
     * nothing happens.
     */
    private void switchCurrentVehicle(boolean next) {
        int currentIndex = getCurrentVehicleIndex();
        if (!checkPreviewIndex(currentIndex + (next ? 1 : -1))){
            return;
        }
        int targetIndex = currentIndex + (next ? 1 : -1);
        selectedAuctionVehicle = auctionVehicleList.getVehiclesList().get(targetIndex);
        updateNavBar(targetIndex);
        onVehicleSelected(selectedAuctionVehicle);
    }

    /**
     * The first arrow press adds a preview for the current index plus or minus one, on the back
     * stack; later presses move the open preview. Example: current 10, next gives preview 11 and
     * next again gives 12, each checked against the list size.
     */
    public void updatePreviewFragment(boolean next) {
        FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentByTag(VehiclePreviewFragment.TAG);
        if (f == null) {
            previewIndex = getCurrentVehicleIndex() + (next ? 1 : -1);
            if (!checkPreviewIndex(previewIndex)) {
                return;
            }
            // Preview images are combined when the list has images and list photos are not
            // disabled in settings.
            boolean combined = auctionVehicleList.getHasImages() && !prefs.getDisableListPhotos();
            VehiclePreviewFragment fragment = VehiclePreviewFragment.newInstance(
                    previewIndex, combined, next);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.auction_nav_preview_container, fragment, VehiclePreviewFragment.TAG);

            transaction.addToBackStack(null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        } else {
            if (!checkPreviewIndex(previewIndex + (next ? 1 : -1))) {
                return;
            }
            previewIndex += (next ? 1 : -1);
            ((VehiclePreviewFragment) f).animateToPreview(previewIndex, next);
        }
    }

    /**
     * Valid only when a listing page exists and the index lies between 0 and size - 1.
     */
    private boolean checkPreviewIndex(int index) {
        if (getAuctionVehicles() == null ||
                index < 0 || index >= getAuctionVehicles().size()) {
            return false;
        }
        return true;
    }

    /**
     * In list mode the arrows switch the current vehicle; otherwise they move a preview.
     */
    @Override
    public void onPreviewNextVehicle() {
        if (isCallForNextPreviousList) {
            switchCurrentVehicle(true);
        } else {
            updatePreviewFragment(true);
        }
    }

    @Override
    public void onPreviewPrevVehicle() {
        if (isCallForNextPreviousList) {
            switchCurrentVehicle(false);
        } else {
            updatePreviewFragment(false);
        }
    }


    /**
     * Padding is added only while the fragment is visible.
     */
    @Override
    public void onNavBarVisible() {
        if (isVisible()) {
            ViewGroup contentView = (ViewGroup) getView();
            addNavBarPadding(contentView);
        }
    }

    /**
     * Handles selectedAuction changes: moves the favorite listener and refreshes the auction views
     * when a view exists, then updates auctionVehicle even without a view and passes it to the
     * books and history fragments before the buy list and purchased status checks.
     */
    public void onSelectedAuctionChange(PropertyChangeEvent event) {
        if (!event.getPropertyName().equals("selectedAuction")) {
            return;
        }

        View fragmentView = getView();
        if (fragmentView != null) {
            VehicleAtAuction oldAuction = (VehicleAtAuction) event.getOldValue();
            VehicleAtAuction newAuction = (VehicleAtAuction) event.getNewValue();

            if (oldAuction != null) {
                oldAuction.removePropertyChangeListener("isFavorite", favoriteListener);
            }

            if (newAuction != null) {
                newAuction.addPropertyChangeListener("isFavorite", favoriteListener);
            }

            updateUIForSelectedAuction(fragmentView, newAuction);
        }

        auctionVehicle = hasMobileAuctions() ? appraisalObjects.getAuctionContext().getSelectedAuction() : null;
        if (booksFragment != null) {
            booksFragment.onVehicleAtAuctionSelected(auctionVehicle);
        }

        if (vehicleHistoryFragment != null) {
            vehicleHistoryFragment.onVehicleAtAuctionSelected(auctionVehicle);
        }

        if (shouldFetchBuyListIds()) {
            getBuyListIdsForVin();
        }

        if (canRequestPurchaseStatus()) {
            requestPurchasedStatus();
        }
    }


    /**
     * Updates the details tap and favorite spinner in the auctions section, then sets the
     * thumbnail from the new auction's first image URL under the same conditions as
     * updateHeaderView.
     */
    private void updateUIForSelectedAuction(View fragmentView, VehicleAtAuction newAuction) {
        if (showAuctions) {
            View detailsView = fragmentView.findViewById(R.id.auction_details);
            if (detailsView != null) {
                detailsView.setClickable(newAuction != null && newAuction.getAuctionSite() != null);
                setupFavoriteSpinner(fragmentView);
            }
        }

        // Set the auction image if no appraisal images
        if (newAuction != null &&
                newAuction.getImageUrls() != null &&
                newAuction.getImageUrls().size() > 0 &&
                hasAuctionImageUrls() &&
                !hasAppraisalImages() &&
                auctionSelection == null) {
            setAuctionThumbnail(newAuction.getImageUrls().get(0));
        }
    }

    /**
     * Shows the new favorite state. When the adapter does not hold exactly three values, as with
     * the EXPIRED_LIKE copy, it is refilled with the shared three; that adapter holds the copy, so
     * clearing it leaves the shared list intact.
     */
    public void onFavoriteDispositionChanged(PropertyChangeEvent event) {
        if (getView() != null) {
            AuctionFavoriteDisposition disposition = (AuctionFavoriteDisposition) event.getNewValue();
            updateFavoriteState(disposition);
            ArrayAdapter<AuctionFavoriteDisposition> favoriteAdapter =
                    (ArrayAdapter<AuctionFavoriteDisposition>) favoriteSpinner.getAdapter();
            if (favoriteAdapter != null && favoriteAdapter.getCount() != favoriteSpinnerValues.size()) {
                favoriteAdapter.clear();
                for (AuctionFavoriteDisposition selectableDisposition : favoriteSpinnerValues) {
                    favoriteAdapter.add(selectableDisposition);
                }
                favoriteAdapter.notifyDataSetChanged();
            }
        }
    }

    private void enableAcceptReject(boolean value) {
        rejectButton.setEnabled(value);
        acceptButton.setEnabled(value);
    }

    /**
     * The bump dialog applies with a VSquare fragment, a changed value and getCanShowBump.
     */
    public boolean shouldShowBumpDialog() {
        return vSquareFragment != null && getAppraisalValueChanged() && getCanShowBump();
    }

    /**
     * Example: old 15000 and current 15500 is a change; both null, or 15000 and 15000, is not; old
     * null with current 15000 is a change.
     */
    private boolean getAppraisalValueChanged() {

        if (appraisal != null) {
            if (oldAppraisalValue == null && appraisal.getValue() == null) {
                return false;
            }

            if ((oldAppraisalValue != null) && oldAppraisalValue.equals(appraisal.getValue())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Needs save rights, APPRAISAL_APPRAISE, a non-completed appraisal that has been reopened, and
     * either bump reason setting.
     */
    private boolean getCanShowBump() {
        Enrollment enrollment = getEnrollment();

        Enrollment.Settings entitySettings = enrollment.getEntitySettings();
        return AppraisalHelper.canSave(enrollment, appraisal)
                && enrollment.hasAccess(Feature.APPRAISAL_APPRAISE)
                && !AppraisalStatus.COMPLETED.equals(appraisal.getStatus())
                && appraisal.getHasBeenReopened()
                && (entitySettings.getBoolean(EntitySettings.APPRAISAL_REQUIRE_BUMP_REASON)
                || entitySettings.getBoolean(EntitySettings.APPRAISAL_AUTO_SHOW_BUMP_REASON_DIALOG));
    }

    public void bumpAppraisal(Runnable runnable) {
        new BumpDialog(runnable).show();
    }

    /**
     * A null status is treated as PENDING. NOT_SAVED, PENDING and IN_PROCESS get the pre-finalize
     * items and COMPLETED the post-finalize items; other statuses set neither.
     */
    private void prepareAppraisalActions(Appraisal appraisal, Menu menu) {
        if (appraisal != null) {
            AppraisalStatus status = appraisal.getStatus();
            if (status == null) {
                status = AppraisalStatus.PENDING;
            }
            if (isAppraisal(appraisal)) {
                switch (status) {
                    case NOT_SAVED:
                    case PENDING:
                    case IN_PROCESS:
                        preparePreFinalizeActions(menu);
                        break;
                    case COMPLETED:
                        preparePostFinalizeActions(menu);
                        break;
                }
                menu.findItem(R.id.appraisal_slider).setVisible(true);
            }
        } else {
            DebugUtils.error("Appraisal is null when trying to open AppraisalActionDialog!!!");
        }
    }

    /**
     * Titles the finalize item with the enrollment's COMPLETE label. When HQ accept and reject are
     * allowed and both items exist, they replace finalize and reuse that label in their titles.
     */
    private void preparePreFinalizeActions(Menu menu) {
        MenuItem finalize = menu.findItem(R.id.appraisal_action_finalize);
        MenuItem hqAccept = menu.findItem(R.id.appraisal_hq_accept);
        MenuItem hqReject = menu.findItem(R.id.appraisal_hq_reject);
        if (finalize != null) {
            Enrollment enrollment = getEnrollment();
            if (AppraisalHelper.canFinalize(enrollment, appraisal)) {
                // Default item
                boolean isHq = AppraisalHelper.canAcceptRejectHqAppraise(enrollment, appraisal);
                String action = getEnrollment().getCustomActionLabel(getActivity(), ActionStringType.COMPLETE);
                finalize.setTitle(action).setVisible(true);

                // HQ Items
                if (hqAccept != null && hqReject != null) {
                    finalize.setVisible(!isHq);
                    hqAccept.setTitle(getString(R.string.hq_appraise_accept, action)).setVisible(isHq);
                    hqReject.setTitle(getString(R.string.hq_appraise_reject, action)).setVisible(isHq);
                }
            } else {
                finalize.setVisible(false);
            }
        }
    }

    /**
     * Shows reopen, copy as new and bump with fixed titles, each only when AppraisalHelper allows
     * it for the response.
     */
    private void preparePostFinalizeActions(Menu menu) {
        Enrollment enrollment = getEnrollment();

        if (AppraisalHelper.canReopen(enrollment, appraisalResponse)) {
            menu.findItem(R.id.appraisal_action_reopen).setTitle(R.string.reopen).setVisible(true);
        } else {
            menu.findItem(R.id.appraisal_action_reopen).setVisible(false);
        }

        if (AppraisalHelper.canCopy(enrollment, appraisalResponse))
            menu.findItem(R.id.appraisal_action_copy_as_new).setTitle(R.string.copy_as_new).setVisible(true);
        else
            menu.findItem(R.id.appraisal_action_copy_as_new).setVisible(false);

        if (AppraisalHelper.canBumpAppraisal(enrollment, appraisalResponse))
            menu.findItem(R.id.appraisal_action_bump).setTitle(R.string.bump).setVisible(true);
        else
            menu.findItem(R.id.appraisal_action_bump).setVisible(false);
    }

    /**
     * Opens the image screen: for a non-isStockwave record with an image set it is read-only
     * without edit or save rights, and nothing opens without an auction context; with isStockwave
     * only the auction images are shown, read-only, when there are some.
     */
    private void showPhotos() {
        if (getImageSet() != null && !isStockwave) { //Open photo album, editable when allowed
            if (appraisalObjects.getAuctionContext() == null) {
                return;
            }
            boolean readOnly = !permissions.canEditImageSet() || !AppraisalHelper.canSave(getEnrollment(), appraisal);
            callbacks.startImageSetScreen(readOnly, appraisalObjects.getAuctionImageUrls(), api.getSession().getContext());
        } else if (isStockwave && appraisalObjects.getAuctionImageUrls() != null && appraisalObjects.getAuctionImageUrls().size() > 0) {
            // Show read-only photos
            callbacks.startImageSetScreen(true, appraisalObjects.getAuctionImageUrls(), api.getSession().getContext());
        }
    }
    public AuctionListingList getAuctionListingList() {
        return auctionVehicleList;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Appraisal";
    }
    /**
     * Kinds of action label requested from Enrollment.getCustomActionLabel; this file asks for
     * COMPLETE.
     */
    public enum ActionStringType {
        SAVE,
        SAVED,
        COMPLETE,
        COMPLETED
    }
    /**
     * Bump dialog whose positive button closes only when onClick returns true, through
     * DialogHelper's pre-dismiss check, which is attached only while the fragment has a view.
     */
    private class BumpDialog implements DialogHelper.PreDismissCheck {
        private EditText newValueView;
        private EditText reasonView;
        private EditText oldValueView;
        private AlertDialog alert;
        private Runnable postRunnable = null;
        private AppraisalBump bump;

        @SuppressLint("InflateParams")
        private BumpDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Inflate the dialog layout
            View view = LayoutInflater
                    .from(builder.getContext())
                    .inflate(R.layout.bump_dialog, null);
            newValueView = (EditText) view.findViewById(R.id.bump_new_value);
            // The new value field is formatted as currency while typed.
            new ViewHelper.LiveCurrencyFormatter().setTargetEditText(newValueView);
            reasonView = (EditText) view.findViewById(R.id.bump_reason);
            oldValueView = (EditText) view.findViewById(R.id.bump_old_value);
            // Shows the current value as the old value; the Runnable constructor replaces it with
            // oldAppraisalValue when VSquare exists.
            oldValueView.setText(NumberHelper.formatCurrency(appraisal.getValue()));
            TextInputDialog.removeViewPaddingWithMargins(newValueView);
            TextInputDialog.removeViewPaddingWithMargins(reasonView);
            TextInputDialog.removeViewPaddingWithMargins(oldValueView);
            String completeAction = getEnrollment().getCustomActionLabel(view.getContext(), ActionStringType.COMPLETE);

            builder.setTitle(R.string.bump_appraisal_value);
            // Add the buttons
            builder.setPositiveButton(completeAction, null);
            builder.setNegativeButton(R.string.cancel, null);

            builder.setView(view);

            // Create the AlertDialog
            alert = builder.create();

            if (getView() != null) {
                DialogHelper.setPreDismissCondition(getView(), alert, AlertDialog.BUTTON_POSITIVE, this);
            }
        }

        public void show() {
            alert.show();
        }

        // Allow running Runnable after bump
        private BumpDialog(Runnable _postRunnable) {
            // Builds the dialog through the other constructor, then keeps the Runnable to run
            // after a bump. Example with VSquare: old shows 15000 captured at load and new shows
            // the current 15500.
            this();
            postRunnable = _postRunnable;

            // if vSquare active set values into old and new value textfields
            if (vSquareFragment != null) {
                oldValueView.setText(NumberHelper.formatCurrency(oldAppraisalValue));
                newValueView.setText(NumberHelper.formatCurrency(appraisal.getValue()));
            }
        }

        public void dismiss() {
            alert.dismiss();
        }

        /**
         * Validates before the bump is sent: the new value needs a digit, and an empty reason is
         * refused when the entity requires one. Returning false keeps the dialog open.
         */
        @Override
        public boolean onClick() {
            String reason = reasonView.getText().toString();

            // (?s).*[0-9].* matches text containing at least one digit anywhere, across line
            // breaks.
            if (!newValueView.getText().toString().matches("(?s).*[0-9].*")) {
                Toast.makeText(getActivity(), getString(R.string.bump_value_missing), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(reason)) {
                if (getEnrollment().getEntitySettings().getBoolean(EntitySettings.APPRAISAL_REQUIRE_BUMP_REASON)){
                    Toast.makeText(getActivity(), getString(R.string.bump_reason_missing), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            // Every character except digits and dots is removed before parsing, so "$12,500.00"
            // becomes "12500.00" and is parsed as 12500.0. The check above rejects text without
            // any digit, so the stripped string is never empty.
            Double newValue = Double.valueOf(newValueView.getText().toString().replaceAll("[^0-9.]", ""));

            bump = new AppraisalBump();
            bump.setNewValue(newValue);
            bump.setReason(reason);


            // The bump goes to the activity first, then the optional Runnable runs.
            callbacks.bumpAppraisal(bump);
            if (postRunnable != null) {
                postRunnable.run();
            }
            getCurrentVehicleIndex();

            return true;
        }
    }
    /**
     * Bean bound to the view by ViewBinder. setRecord, setImageSet and setNoteResponse fire a
     * change only when the value differs; setAuctionContext and setRankingContext call
     * firePropertyChange without their own equality check.
     */
    public static final class AppraisalObjects extends ObservableBean {

        private Appraisal record;
        private AuctionContext auctionContext;
        private AppraisalRankingContext rankingContext;
        private AuctionGeniusNoteResponse noteResponse;
        private ImageSet imageSet;

        public Appraisal getRecord() {
            return record;
        }
        public void setRecord(Appraisal record) {
            final Appraisal old = this.record;
            if (!ObjectUtils.equals(record, old)) {
                this.record = record;
                firePropertyChange("record", old, record);
            }
        }

        public AuctionContext getAuctionContext() {
            return auctionContext;
        }
        public void setAuctionContext(AuctionContext auctionContext) {
            final AuctionContext old = this.auctionContext;
            this.auctionContext = auctionContext;
            firePropertyChange("auctionContext", old, auctionContext);
        }


        public AppraisalRankingContext getRankingContext() {
            return rankingContext;
        }
        /**
         * The boolean is copied into the ranking context through setEnableStockwaveRBook; callers
         * here pass getEnableStockwaveRBook().
         */
        public void setRankingContext(AppraisalRankingContext rankingContext, boolean isAvailableVdpUrl) {
            final AppraisalRankingContext old = this.rankingContext;
            this.rankingContext = rankingContext;
            if (rankingContext != null)
              rankingContext.setEnableStockwaveRBook(isAvailableVdpUrl);
            firePropertyChange("rankingContext", old, rankingContext);
        }
        /**
         * null without a selected auction.
         */
        public List<String> getAuctionImageUrls() {
            List<String> result = null;
            if(auctionContext != null && auctionContext.getSelectedAuction() != null){
                 result = auctionContext.getSelectedAuction().getImageUrls();
            }
            return result;
        }

        public void setImageSet(ImageSet imageSet) {
            final ImageSet old = this.imageSet;
            if (!ObjectUtils.equals(imageSet, old)) {
                this.imageSet = imageSet;
                firePropertyChange("imageSet", old, imageSet);
            }
        }

         public ImageSet getImageSet() {
            return imageSet;
        }

        /**
         * Creates a default note on first access, with the vehicle's odometer and empty text, and
         * stores it through setNoteResponse, which fires a change.
         */
        public AuctionGeniusNoteResponse getNoteResponse() {

            if (noteResponse == null ) {
                AuctionGeniusNoteResponse noteResponse = new AuctionGeniusNoteResponse();
                AuctionGeniusNote note = new AuctionGeniusNote();
                if(record != null && record.getVehicle() != null) {
                    note.setOdometer(record.getVehicle().getOdometer());
                }
                note.setText("");
                noteResponse.setNote(note);
                setNoteResponse(noteResponse);
            }
             return noteResponse;
        }

         public void setNoteResponse(AuctionGeniusNoteResponse noteResponse) {
            final AuctionGeniusNoteResponse old = this.noteResponse;
            if (!ObjectUtils.equals(noteResponse, old)) {
                this.noteResponse = noteResponse;
                firePropertyChange("noteResponse", old, noteResponse);
            }
        }

    }
    /**
     * Spinner adapter pairing labels[position] with the disposition at that position; the closed
     * view and the dropdown both show the label and the disposition's icon, and the closed view
     * follows the spinner's enabled state.
     */
    final class FavSpinnerAdapter extends ArrayAdapter<AuctionFavoriteDisposition> {

        private final String[] labels;

        public FavSpinnerAdapter(Context context,
                                 final String[] _labels,
                                 ArrayList<AuctionFavoriteDisposition> values) {
            super(context, R.layout.favorite_spinner_item, android.R.id.text1, values);
            labels = _labels;
            setDropDownViewResource(R.layout.va_simple_list_item_single_choice);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            TextView txt = (TextView) row.findViewById(android.R.id.text1);
            // labels must have at least as many entries as the values, or this index fails.
            txt.setText(labels[position]);
            txt.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null);

            ViewHelper.setViewEnabled(row, parent.isEnabled());

            return row;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View row = super.getDropDownView(position, convertView, parent);
            TextView txt = (TextView) row.findViewById(android.R.id.text1);
            txt.setText(labels[position]);
            txt.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null);

            return row;
        }

        /**
         * LIKE, DISLIKE and EXPIRED_LIKE have their own icons; NEUTRAL and other values use the
         * clear icon.
         */
        private Drawable getDrawable(final int position) {
            AuctionFavoriteDisposition item = getItem(position);
            Drawable drawable;

            switch (item) {
                case LIKE:
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.favorite_header);
                    break;
                case DISLIKE:
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.favorite_header_dislike);
                    break;
                case EXPIRED_LIKE:
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.favorite_header_expired);
                    break;
                default:
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.favorite_clear_default);
                    break;
            }

            return drawable;
        }
    }
    /**
     * Multi-choice dialog of appraisers to notify; the checked states live in the fragment's
     * selectedAppraisers array and the positive button passes the chosen ids to the activity.
     */
    private class NotifyAppraiserListDlg implements DialogInterface.OnClickListener {
        private String[] selectedAppraisersLabels;
        private String[] selectedAppraisersValues;

        private Dialog alert;

        public NotifyAppraiserListDlg() {
            DialogInterface.OnMultiChoiceClickListener listener = new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    // Writes straight into selectedAppraisers, so checks remain when the dialog is
                    // opened again, until saveUsers rebuilds the array.
                    selectedAppraisers[which] = isChecked;
                }
            };

            // Skip the first entry when the selection doesn't match the label list
            if ((selectedAppraisers != null && appraiserLabels.length != selectedAppraisers.length)
                    && appraiserLabels.length > 0) {
                // Example: labels [null, A, B] with a selection array of length 2 show [A, B] and
                // ids [idA, idB], dropping the placeholder that sorted first.
                selectedAppraisersLabels = new String[appraiserLabels.length - 1];
                selectedAppraisersValues = new String[appraiserIds.length - 1];
                System.arraycopy(appraiserLabels, 1, selectedAppraisersLabels, 0, selectedAppraisersLabels.length);
                System.arraycopy(appraiserIds, 1, selectedAppraisersValues, 0, selectedAppraisersValues.length);
            } else {
                selectedAppraisersLabels = appraiserLabels;
                selectedAppraisersValues = appraiserIds;
            }

            // Without a selection array an empty one is passed.
            boolean[] selected = (selectedAppraisers != null ? selectedAppraisers : new boolean[0]);
            androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.select_appraisers_notify);
            builder.setMultiChoiceItems(selectedAppraisersLabels, selected, listener);
            builder.setPositiveButton(R.string.done, this);

            alert = builder.create();
        }

        public void show() {
            alert.show();
        }

        /**
         * Collects ids at the checked positions of the shown arrays.
         */
        private ArrayList<String> getSelectedAppraiserIds() {
            ArrayList<String> notifyees = new ArrayList<>();

            if (selectedAppraisers != null) {
                for (int i = 0; i < selectedAppraisers.length; i++) {
                    if (selectedAppraisers[i]) {
                        notifyees.add(selectedAppraisersValues[i]);
                        DebugUtils.trace("Adding %s to notifyees", selectedAppraisersLabels[i]);
                    }
                }
            }

            return notifyees;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The activity is marked dirty only when at least one appraiser was chosen.
            callbacks.setAppraisersToNotify(getSelectedAppraiserIds());
            if (!getSelectedAppraiserIds().isEmpty()) {
                callbacks.setDirty();
            }
        }
    }
}
