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

/**
 * Editor screen for one appraisal. It is built from a Vehicle passed in the arguments and listens
 * to appraisal, auction, report card and vehicle-at-auction loads reported by the host activity.
 */
public class AppraisalEditorFragment extends VehicleEditorFragment
        implements AppraisalLoadedListener, AbstractAppraisalEditorActivity.AuctionLoadedListener,
        AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener,
        AbstractAppraisalModelController.ReportCardLoadedListener,
        AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener, VehicleNavigationBarFragment.VehicleNavigationCallbacks,
        VehiclePreviewFragment.VehiclePreviewCallbacks, VSquareFragment.Callbacks, BooksFragment.Callbacks, BooksFragment.PriceGuideLoadedListener,
        PriceRangeSeekBarFragment.Callback, VehicleHistoryFragment.CarfaxLoadedListener, VehicleHistoryFragment.Callbacks {

    /**
     * NEXT_PREVIOUS makes onCreate read the auction list extras. The other types only choose the
     * bottom bar.
     */
    public enum BottomBarType {
        NEXT_PREVIOUS, ACCEPT_REJECT, NONE
    }

    public static final String TAG = "AppraisalEditorFragment";

    private static final String TAG_VSQUARE_FRAG = "vadroid:vsquare";
    private static final String TAG_BOOKS_FRAG = "vadroid:books";
    private static final String TAG_VHR_FRAG = "vadroid:vhr";
    private static final String TAG_GROUP_STORES_FRAG = "vadroid:group_stores";
    private static final String KEY_OFFER_ID = "vadroid:offer_id";
    private static final String KEY_AUCTION_LISTING = "vadroid:auction_listing";
    private static final String KEY_SCROLL_OFFSET = "vadroid:scroll_offset";
    private static final String KEY_BOTTOM_BAR = "vadroid:fragment_bottom_bar";

    /**
     * Filled once at class load, in the order LIKE, NEUTRAL, DISLIKE.
     */
    static final ArrayList<AuctionFavoriteDisposition> favoriteSpinnerValues =new ArrayList<>(3);
    static {
        favoriteSpinnerValues.add(AuctionFavoriteDisposition.LIKE);
        favoriteSpinnerValues.add(AuctionFavoriteDisposition.NEUTRAL);
        favoriteSpinnerValues.add(AuctionFavoriteDisposition.DISLIKE);
    }

    private static final String NAME_SEEKBAR = "AppraisalEditorFragment_SEEKBAR";

    private static final String KEY_VEHICLE = "vadroid:appraisal_vehicle_key";

    private static final int REQ_TAGS_LIST = 0;

    // Property field name constants
    private static final String ODOMETER_PROPERTY = "odometer";
    private static final String VALUE_PROPERTY = "value";
    private static final String EFFECTIVE_COST_TO_MARKET_PROPERTY = "effectiveCostToMarket";
    private static final String EXIT_STRATEGY_TYPE_PROPERTY = "exitStrategyType";
    private static final String COST_PROPERTY = "cost";
    public static final String KEY_PREVIEW_INDEX = "vadroid:preview_index";
    private static final String KEY_SEARCH_SIMILAR_VEHICLES = "vadroid:search_similar_vehicles";


    private FirebaseConfigWrapper firebaseConfigWrapper = FirebaseConfigWrapper.getInstance();

    // Client type 0 is Stockwave
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;

    private AppSettings prefs = AppFactory.get().provideAppSettings();
    private EventBus eventBus = AppFactory.get().provideEventBus();
    private Permission permissions = AppFactory.get().providePermission();
    private ImageApi imageApi = AppFactory.get().provideImageApi();
    private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();
    private AppraisalApi api = AppFactory.get().provideAppraisalApi();
    private LocationHelper locationHelper = AppFactory.get().provideLocationHelper();
    private OmniApi stockwaveApi = AppFactory.get().provideOmniApi();
    private RunListImageCache runListImageCache = AppFactory.get().provideRunListImageCache();

    private List<BooksFragment.PriceGuideLoadedListener> priceGuideListeners = new ArrayList<>();

    /**
     * -1 means no vehicle preview is selected.
     */
    private int previewIndex = -1;

    private AuctionSelectionFragment.AuctionSelection auctionSelection;

    private Double oldAppraisalValue;

    private ProgressBar auctionProgressBar;

    private boolean isMultiOut = false;

    private ViewGroup groupStoresContainer;
    private ViewGroup similarVehiclesContainer;
    private ProgressBar similarVehicleCountProgress;
    /**
     * -1 means the similar-vehicle count is not known yet.
     */
    private int similarVehicleCount = -1;
    private Cancelable vehicleCountRequest;

    private boolean pendingShowPhotos = false;

    private int scrollOffset = 0;

    private BooksFragment booksFragment;
    private GroupStoresFragment groupStoresFragment;
    private VSquareFragment vSquareFragment;
    private VehicleHistoryFragment vehicleHistoryFragment;

    private boolean showAuctions;
    private boolean showGroupStores;

    private boolean showVSquare;
    private boolean showCarfax;
    private boolean showNotes;
    private boolean showVHR;
    private boolean showOtherInfo;

    private ViewGroup viewNoteContainer;

    private boolean appraisalSectionsBuilt = false;

    private Switch purchaseSwitch;
    private View markAsPurchasedContainer;
    private Cancelable purchaseStatusRequest;
    private Cancelable updatePurchaseStatusRequest;

    private boolean hasNotes;

    private Spinner salespersonSpinner;
    private String[] salespersonIds = new String[]{};
    private String[] salespersonLabels = new String[]{};

    private Spinner appraiserSpinner;
    private String[] appraiserIds = new String[]{};
    private String[] appraiserLabels = new String[]{};
    private boolean[] selectedAppraisers;
    private Cancelable appraisalUsersRequest;

    private Spinner favoriteSpinner;
    private View stockwaveFavoriteButton;

    private PropertyChangeListener favoriteListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            onFavoriteDispositionChanged(propertyChangeEvent);
        }
    };

    private PropertyChangeListener auctionListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            onSelectedAuctionChange(propertyChangeEvent);
        }
    };

    private PropertyChangeListener vehicleChangeListener = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The odometer handler runs only for a real odometer change. The sister-store request
            // below runs on every vehicle property event whenever the enrollment allows it.
            if (evt.getPropertyName().equals(ODOMETER_PROPERTY) && !ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                onOdometerChanged(evt);
            }
            if(AppraisalHelper.canRequestSisterStore(getEnrollment())){
                requestSisterStores();
            }
        }
    };

    private PropertyChangeListener statusListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // No-op status events, where the old value equals the new one, do not trigger a status
            // update.
            if (!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                onAppraisalStatusChanged();
            }
        }
    };

    private PropertyChangeListener noteSuggestedValueListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The note is saved only when the suggested value actually changes.
            if (!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                saveAuctionVehicleNote();
            }
        }
    };

    private PropertyChangeListener noteTextListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The note is saved only when the text actually changes.
            if (!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                saveAuctionVehicleNote();
            }
        }
    };
    private ViewBinder<AppraisalObjects> binder;
    private AppraisalObjects appraisalObjects;
    private AppraisalEditorFragmentCallbacks callbacks;

    private Appraisal appraisal;
    private AppraisalResponse appraisalResponse;
    private Cancelable appraisalSisterStoresRequest;
    private Cancelable vehicleRequest;
    private List<ThirdPartyLink> links;
    private List<String> preferenceSectionsOrder;

    private List<String> buyListIdsForVin;
    private View buyListButton;
    private ProgressBar buyListProgress;
    private Cancelable buyListRequest;
    private String entityPostalCode;

    private Button rejectButton;
    private Button acceptButton;
    private Button notifyAppraiserButton;
    private Cancelable acceptRejectRequest;
    private String offerId;
    private boolean showAcceptReject = false;

    private AuctionListingList auctionVehicleList;
    private AuctionListParameters auctionListParameters;
    private AuctionListType incomingCallType;
    private AuctionListing selectedAuctionVehicle;
    private VehicleAtAuction auctionVehicle;
    private String auctionProviderId;
    private Cancelable auctionImageRequest;

    private boolean showBooks = true;
    private boolean isCallForNextPreviousList = false;

    private ReportCard reportCard;

    /**
     * Read once, when the fragment object is constructed.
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
    private TextView scarcityIndexValueTextView;

    private ScarcityIndexViewModel scarcityIndexViewModel;
    /**
     * Evaluated once per fragment instance, from remote config at construction time.
     */
    private boolean showScarcityIndex = ScarcityIndexViewModel.showScarcityIndex(firebaseConfigWrapper);

    private FeatureHighlighter highlighter;

    private PropertyChangeListener profitTimeListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The casts assume odometer events carry an Integer and effectiveCostToMarket events
            // carry a Double. Events whose old and new values are equal are ignored.
            if (evt.getPropertyName().equals(ODOMETER_PROPERTY) && !ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                profitTimeViewModel.setOdometer((Integer)evt.getNewValue());
            }
            if (evt.getPropertyName().equals(EFFECTIVE_COST_TO_MARKET_PROPERTY) && !ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                profitTimeViewModel.setEffectiveCostToMarket((Double)evt.getNewValue());
            }
            // Changes to value, exit strategy type or cost refresh the unit cost, but only when
            // one of the appraisal's exit strategies has the selected type. The break keeps
            // setUnitCost to at most one call per event.
            if ((evt.getPropertyName().equals(VALUE_PROPERTY) || evt.getPropertyName().equals(EXIT_STRATEGY_TYPE_PROPERTY) || evt.getPropertyName().equals(COST_PROPERTY)) && !ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                for (AppraisalExitStrategy exitStrategy : appraisal.getExitStrategies()) {
                    if (exitStrategy.getExitStrategyType() == appraisal.getExitStrategyType()) {
                        profitTimeViewModel.setUnitCost(appraisal);
                        break;
                    }
                }
            }
        }
    };

    public static AppraisalEditorFragment newInstance(Vehicle vehicle) {
        AppraisalEditorFragment fragment = new AppraisalEditorFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_VEHICLE, vehicle);
        ErrorResearchUtil.reportNewBundleEvent("AppraisalEditorFragment: newInstance:vehicle", args);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * newInstance(vehicle) always sets arguments, so the bottom bar type is added to that same
     * bundle.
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
     * Offer id and auction listing are added to the bundle built by the overloads above. Both may
     * be null.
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
     * The existing argument bundle is reused, which is always non-null because
     * newInstance(vehicle) sets one. The list is compressed before it goes into the bundle and
     * decompressed in onCreate. The literal keys here must match those read there, and they are
     * only read when type is NEXT_PREVIOUS.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AppraisalEditorFragmentCallbacks, or this cast throws
        // ClassCastException. It has to run before onCreate, which registers this fragment through
        // callbacks.
        callbacks = (AppraisalEditorFragmentCallbacks)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recomputed on every onCreate, so a recreated fragment picks up the current permissions
        // and config.
        showProfitTime = ProfitTimeViewModel.showProfitTime(getPermissions(), FirebaseConfigWrapper.getInstance(), "profit_time_enabled");

        String postalCode = null;

        Bundle args = getArguments();
        if (args != null) {
            // A missing bottom bar type gives null. Only NEXT_PREVIOUS reads the auction list
            // extras, so other types leave the list fields null.
            BottomBarType bottomBarType = (BottomBarType) (args.getSerializable(KEY_BOTTOM_BAR) == null ? null : args.getSerializable(KEY_BOTTOM_BAR));

            if (bottomBarType != null && bottomBarType == BottomBarType.NEXT_PREVIOUS) {
                isCallForNextPreviousList = true;
                Parcelable auctionVehicleListParcelable = args.getParcelable("vadroid:auction_vehicle_list");
                // Reverses the compression done in newInstance. The field stays null when the list
                // extra is absent.
                auctionVehicleList =  (auctionVehicleListParcelable == null) ? null :(AuctionListingList) ParcelableHelper.decompress(auctionVehicleListParcelable);
                auctionListParameters = (args.getParcelable("vadroid:auction_list_parameters"));
                incomingCallType = (AuctionListType)(args.getSerializable("vadroid:type_of_list_call"));
            }
        }

        appraisalObjects = new AppraisalObjects();

        // These registrations depend on callbacks having been set in onAttach.
        callbacks.addAppraisalLoadedListener(this);
        callbacks.addAuctionVehicleSelectionChangedListener(this);
        callbacks.addAuctionLoadedListener(this);
        callbacks.addUpdateReportCardListener(this);
        callbacks.addVehicleAtAuctionLoadedListener(this);

        // Postal code of the active entity, if it has an address
        EntityDC entity = AppFactory.get().provideSessionApi().getActiveEntity();
        // The postal code stays null when there is no active entity or it has no address.
        if (entity != null && entity.getAddress() != null) {
            postalCode = entity.getAddress().getPostalCode();
        }
        entityPostalCode = postalCode;

        // Restore state if required
        if (savedInstanceState != null) {
            // -1 means no preview index was saved.
            previewIndex = savedInstanceState.containsKey(KEY_PREVIEW_INDEX) ? savedInstanceState.getInt(KEY_PREVIEW_INDEX) : -1;

            // -1 means no count was saved. In that case the field keeps its initial -1, meaning
            // the count is unknown.
            int similarVehicleCount = savedInstanceState.getInt(KEY_SEARCH_SIMILAR_VEHICLES,-1);
            if (similarVehicleCount != -1){
                this.similarVehicleCount =similarVehicleCount;
            }
        }

        // Registers this fragment's subscriber methods with the shared Guava EventBus.
        eventBus.register(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Next/previous list handling runs only when the fragment was created with NEXT_PREVIOUS
        // and a list.
        if (isCallForNextPreviousList) {
            processNextPreviousCall();
        }

        if (showProfitTime) {
            initProfitTimeViewModel();
        }

        if (showScarcityIndex) {
            initScarcityIndexViewModel();
        }
    }

    private void initScarcityIndexViewModel() {
        // Because the view model is scoped to the activity, fragments of the same activity share
        // one instance. The observer is bound to the view lifecycle, so updates stop once this
        // fragment's view is destroyed.
        scarcityIndexViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ScarcityIndexViewModel.class);

        scarcityIndexViewModel.getScarcityIndexResource().observe(getViewLifecycleOwner(), new Observer<Resource<ScarcityIndexList>>() {
            @Override
            public void onChanged(Resource<ScarcityIndexList> scarcityIndexListResource) {
                // A null resource is ignored and leaves the views as they are.
                if (scarcityIndexListResource == null) return;

                String scarcityIndexValue;

                switch (scarcityIndexListResource.getStatus()) {

                    case LOADING:
                        // The group is hidden while loading, so a value from an earlier load is
                        // not shown as current.
                        scarcityIndexGroup.setVisibility(View.GONE);
                        break;

                    // ERROR falls through to SUCCESS, so the group is still shown after a failed
                    // load. It shows an mdash when there is no usable first item.
                    case SUCCESS:
                    case ERROR:
                        boolean hasScarcityIndex = scarcityIndexListResource.getData() != null &&
                                !CollectionHelper.isEmpty(scarcityIndexListResource.getData().getItems()) &&
                                scarcityIndexListResource.getData().getItems().get(0) != null;

                        // Only the first item of the list is used. With null data, an empty list
                        // or a null first item, the value shown is the mdash string.
                        scarcityIndexValue = String.valueOf(hasScarcityIndex ? ((ScarcityIndex) scarcityIndexListResource.getData().getItems().get(0)).getScarcityIndex() : getString(R.string.mdash));

                        scarcityIndexValueTextView.setText(scarcityIndexValue);
                        scarcityIndexGroup.setVisibility(View.VISIBLE);

                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

                            // The user id is appended, so the highlight state is kept separately
                            // for each user on the device. The default of true means a user with
                            // no stored value gets the highlight.
                            String showScarcityTutorialKey = getString(R.string.highlight_scarcity_key) + getSessionContext().getUser().getId();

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

}
