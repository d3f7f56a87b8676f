/*
 * Hosts the appraisal editor and acts as the callback target for its many screens. Open requests
 * become fragments or started activities, and edits those screens report are written back into the
 * appraisal held by the inherited appraisalModel. Activity results come back through request codes
 * and are routed to small handlers, which pass the data on to the fragment that asked for it or to
 * the model. Save and back presses are held until the visible fragments finish pending work, such
 * as buy-list changes, VIN switches or dialogs. The series info cache and the pending appraisal
 * request are state the handlers share, and the cache survives activity recreation through the
 * saved-state bundle.
 */
package com.oblato.vadroid.appraisal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ixvino.vehiclekit.mediapicker.MediaPickerActivity;
import com.ixvino.vehiclekit.mediapicker.MediaPickerMediaModel;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.oblato.vadroid.R;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.SeriesInfo;
import com.oblato.vadroid.appraisal.fragment.AppraisalAdditionalInfoFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalCostLineItemsListFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalCustomerInfoFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalEditorFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalVehicleInfoFragment;
import com.oblato.vadroid.appraisal.fragment.CommentsFragment;
import com.oblato.vadroid.appraisal.fragment.CreateInventoryFragment;
import com.oblato.vadroid.appraisal.fragment.DuplicateAppraisalsFragment;
import com.oblato.vadroid.appraisal.fragment.ExitStrategyFragment;
import com.oblato.vadroid.appraisal.fragment.GroupStoresFragment;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment;
import com.oblato.vadroid.appraisal.fragment.ImageSetFragment;
import com.oblato.vadroid.appraisal.fragment.VehicleHistoryFragment;
import com.oblato.vadroid.appraisal.fragment.WholesaleOfferDialogFragment;
import com.oblato.vadroid.appraisal.fragment.WholesalersListFragment;
import com.oblato.vadroid.appraisal.fragment.YearMakeModelSelectionFragment;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.appraisal.model.GalleryImageInfo;
import com.oblato.vadroid.auction.AuctionListType;
import com.oblato.vadroid.auction.activity.AuctionDetailsActivity;
import com.oblato.vadroid.auction.activity.CrossAuctionVehicleListActivity;
import com.oblato.vadroid.auction.fragment.AddRemoveBuyListFragment;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment;
import com.oblato.vadroid.auction.fragment.LaneRunSelectorFragment;
import com.oblato.vadroid.auction.model.AuctionListParameters;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.gen.appraisals.AppraisalDC;
import com.oblato.vadroid.gen.enrollment.EntityDC;
import com.oblato.vadroid.gen.omni.ProfileInfoDC;
import com.oblato.vadroid.gen.vehicle.VehicleDC;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalHQData;
import com.oblato.vadroid.model.appraisals.AppraisalListItem;
import com.oblato.vadroid.model.appraisals.AppraisalSaveResponse;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.model.appraisals.Comment;
import com.oblato.vadroid.model.appraisals.ExitStrategyWholesaler;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.QuickSearchAuctionVehicle;
import com.oblato.vadroid.model.carproof.CarProofResponse;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.kbbico.KbbIcoFunnelResponse;
import com.oblato.vadroid.model.omni.BuyListInfo;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.YearMakeModel;
import com.oblato.vadroid.model.vehiclematch.AppraisalMatch;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.viewmodel.RadarCompetitiveSetViewModel;
import com.oblato.vadroid.vinscanner.VinScannerActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Each implemented Callbacks interface is answered by a method below. Most answers either push a
 * new screen through startFragmentScreen or change the current appraisal in place. Fragments find
 * this activity as their callback target, so removing an interface here breaks whichever fragment
 * still calls it.
 */
@Instrumented
public class SingleAppraisalEditorActivity extends AbstractAppraisalEditorActivity 
        implements YearMakeModelSelectionFragment.YearMakeModelCallbacks, AppraisalVehicleInfoFragment.Callback,
        WholesaleOfferDialogFragment.Callback, WholesalersListFragment.Callback, CommentsFragment.CommentsFragmentCallbacks,
        AppraisalCostLineItemsListFragment.Callbacks, LaneRunSelectorFragment.LaneRunSelectorDialogCallbacks,
        DuplicateAppraisalsFragment.Callbacks, ImageSetFragment.Callbacks, CreateInventoryFragment.Callbacks,
        AddRemoveBuyListFragment.Callbacks, VehicleHistoryFragment.Callbacks, AppraisalCustomerInfoFragment.Callbacks,
        GroupStoresFragment.Callbacks, HasAndroidInjector {

    /**
     * Doubles as the prefix of the saved-state key below, so changing it loses any series info
     * saved under the old key.
     */
    public static final String TAG = "AbstractSingleAppraisalEditor";

    /**
     * Request codes 1 to 4 are matched in onActivityResult and handled here. Any other code falls
     * through to the base class, so these values must not collide with codes the base class uses.
     */
    private static final int REQ_CONFIGURE_BOOK = 1;
    private static final int REQ_CAPTURE = 2;
    private static final int REQ_PHOTO_GALLERY = 3;
    private static final int REQ_CAMERA = 4;
    /**
     * Bundle key under which seriesInfoCache is written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_SERIES_INFO = TAG + ".SERIES_INFO";

    /**
     * Filled in by AndroidInjection.inject in onCreate and returned from androidInjector(), so
     * that fragments hosted here can be injected through this activity.
     */
    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * Factory used in onCreate to build the view model. It is only usable after injection has run.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Last series info reported through setSeriesInfoCache. It is handed to each new vehicle info
     * screen and kept across recreation through the saved-state bundle. It may be null until a
     * fragment reports one.
     */
    protected SeriesInfo seriesInfoCache;

    /**
     * Created in onCreate. onShowCompetitiveSet loads price guide data into it before starting the
     * comparison screen.
     */
    private RadarCompetitiveSetViewModel viewModel;
    private AppSettings appSettings;
    private Gson gson;
    private Routes routes;

    /**
     * Takes the settings, JSON mapper and route table directly. Every other method reads these
     * three fields instead of looking them up again.
     */
    public SingleAppraisalEditorActivity(AppSettings appSettings, Gson gson, Routes routes) {
        this.appSettings = appSettings;
        this.gson = gson;
        this.routes = routes;
    }

    /**
     * Android creates activities through a no-argument constructor, so this one fetches the three
     * dependencies from AppFactory and chains to the full constructor.
     */
    public SingleAppraisalEditorActivity() {
        this(AppFactory.get().provideAppSettings(), AppFactory.get().provideGson(), AppFactory.get().provideRoutes());
    }

    /**
     * Each newIntent overload passes this concrete class to the matching base-class builder, so
     * the launched activity is always this editor. The overloads differ only in the source the
     * appraisal is opened from: a recent item, a list item, an auction vehicle or listing, a model
     * id and VIN, a similar vehicle, or a VIN.
     */
    public static Intent newIntent(Context context, RecentItemListItem recentItem) {
        return newIntent(SingleAppraisalEditorActivity.class, context, recentItem);
    }

    public static Intent newIntent(Context context, AppraisalListItem appraisalModel, boolean requireUpgrade) {
        return newIntent(SingleAppraisalEditorActivity.class, context, appraisalModel, requireUpgrade);
    }

    public static Intent newIntent(Context context, QuickSearchAuctionVehicle auctionVehicle) {
        return newIntent(SingleAppraisalEditorActivity.class, context, auctionVehicle);
    }

    public static Intent newIntent(Context context, String modelId, String vin) {
        return newIntent(SingleAppraisalEditorActivity.class, context, modelId, vin);
    }

    public static Intent newIntent(Context context, AuctionListing auctionListing) {
        return newIntent(SingleAppraisalEditorActivity.class, context, auctionListing);
    }

    public static Intent newIntent(Context context, AuctionListing auctionListing, AuctionListingList auctionListingList,
                                   AuctionSelectionFragment.AuctionSelection auctionSelection, AuctionVehicleFilters auctionVehicleFilters){
        return newIntent(SingleAppraisalEditorActivity.class, context, auctionListing, auctionListingList,
                auctionSelection, auctionVehicleFilters);
    }

    public static Intent newIntent(Context context, AuctionListing auctionListing, AuctionListingList auctionListingList,
                                   AuctionSelectionFragment.AuctionSelection auctionSelection,
                                   AuctionVehicleFilters auctionVehicleFilters,
                                   boolean checkAcceptReject, AuctionListType auctionListType,
                                   AuctionListParameters auctionListParameters){
        return newIntent(SingleAppraisalEditorActivity.class, context, auctionListing, auctionListingList,
                auctionSelection, auctionVehicleFilters, checkAcceptReject, auctionListType, auctionListParameters);
    }

    public static Intent newIntent(Context context, AuctionListing auctionListing, AuctionListingList auctionListingList,
                                   AuctionSelectionFragment.AuctionSelection auctionSelection, AuctionVehicleFilters auctionVehicleFilters, boolean searchSimilar){
        return newIntent(SingleAppraisalEditorActivity.class, context, auctionListing, auctionListingList,
                auctionSelection, auctionVehicleFilters, searchSimilar);
    }

    public static Intent newIntent(Context context, YearMakeModel similarVehicle) {
        return newIntent(SingleAppraisalEditorActivity.class, context, similarVehicle);
    }

    /**
     * Routes to the open-by-VIN builder rather than to a plain newIntent, because a VIN paired
     * with a login flag has its own launch path in the base class.
     */
    public static Intent newIntent(Context context, String vin, boolean isLoggedIn) {
        return newIntentOpenByVin(SingleAppraisalEditorActivity.class, context, vin, isLoggedIn);
    }

    /**
     * Same as the VIN overload, but it also forwards the funnel response and the auto-save flag to
     * the base builder.
     */
    public static Intent newIntent(Context context, String vin, boolean isLoggedIn, KbbIcoFunnelResponse kbbIcoFunnelResponse, boolean isAutoSave) {
        return newIntentOpenByVinAndKbbIcoFunnelResponse(SingleAppraisalEditorActivity.class, context, vin, isLoggedIn,
                kbbIcoFunnelResponse, isAutoSave);
    }

    public static Intent newIntentOpenById(Context context, String appraisalId) {
        return newIntentOpenById(SingleAppraisalEditorActivity.class, context, appraisalId);
    }

    /**
     * Plugs in the subclass listener so that SWITCH_VIN save results get the extra back-stack
     * handling below. Every other request type is handled by the base listener.
     */
    @Override
    @Trace
    protected AppraisalSavedListener createAppraisalSavedListener() {
        return new CustomAppraisalSavedListener();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }
    
    /**
     * Injection has to run before super.onCreate. Fragments restored during super.onCreate may ask
     * this activity for its injector, and viewModelFactory must be set before the view model is
     * built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // The cache is only restored on recreation. On a first launch it stays null until a
        // fragment calls setSeriesInfoCache.
        if (savedInstanceState != null) {
            seriesInfoCache = savedInstanceState.getParcelable(KEY_SERIES_INFO);
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RadarCompetitiveSetViewModel.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The cache is written after the base state, under its own key. SeriesInfo must therefore
        // stay Parcelable.
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_SERIES_INFO, seriesInfoCache);
    }

    @Override
    @Trace
    public void startAppraisalVehicleInfoScreen() {
        // The tag used here is also the back-stack name that onSuccessfulVinSwitch pops, so the
        // two strings must stay equal.
        startFragmentScreen(AppraisalVehicleInfoFragment.Companion.newInstance(seriesInfoCache), "AppraisalVehicleInfoFragment");
    }

    @Override
    @Trace
    protected void startCreateInventoryScreen(Double appraisalPrice) {
        // The appraisal is read at call time, and the false and null arguments are passed as fixed
        // values. The price comes from the caller.
        startFragmentScreen(CreateInventoryFragment.newInstance(
                appraisalModel.getAppraisal(), appraisalPrice, false, null), "CreateInventoryFragment");
    }

    @Override
    @Trace
    public void startExitStrategyScreen(AppraisalRankingContext rankingContext) {
        // The guides are serialized before the exit strategy fragment is created, so the new
        // screen starts from the guide state as it stands now.
        serializeGuides();
        startFragmentScreen(ExitStrategyFragment.newInstance(rankingContext),
                "com.oblato.vadroid.appraisal.fragment.EXIT_STRATEGY");
    }

    @Override
    @Trace
    public void startWholesaleOfferScreen(AppraisalWholesaleOffer offer) {
        // Nothing is shown when no appraisal is loaded. The second argument is true only when the
        // appraisal status is COMPLETED.
        Appraisal appraisal = appraisalModel.getAppraisal();
        if (appraisal != null) {
            WholesaleOfferDialogFragment
                    .newInstance(offer, appraisal.getStatus() == AppraisalStatus.COMPLETED)
                    .show(getSupportFragmentManager(), WholesaleOfferDialogFragment.TAG);
        }
    }

    @Override
    @Trace
    public void startCommentsScreen(boolean editable) {
        Appraisal appraisal = appraisalModel.getAppraisal();
        if (appraisal != null) {
            // Comments travel to the fragment as a Gson JSON string rather than as objects. Edits
            // come back as a list through onCommentListChanged.
            List<Comment> comments = appraisal.getComments();
            Fragment commentsFragment =
                    CommentsFragment.newInstance(gson.toJson(comments), editable, appraisalModel.getSession());
            startFragmentScreen(commentsFragment, "com.oblato.vadroid.appraisal.fragment.APPRAISAL_COMMENTS");
        }
    }

    @Override
    @Trace
    public void startStockingReportCardScreen() {
        // Either feature grants access. Without both, only a short toast is shown and no screen is
        // pushed.
        if (enrollment.hasAccess(Feature.STOCKING_GRADE) ||
                enrollment.hasAccess(Feature.PROFIT_TIME)) {
            AppraisalDC appraisal = appraisalModel.getAppraisal();
            // A missing appraisal is not a blocker here. The report card screen is opened with a
            // null vehicle.
            Vehicle vehicle = (appraisal != null) ? appraisal.getVehicle() : null;
            Fragment fragment = StockingReportCardFragment.newInstance(vehicle,
                    appraisalModel.getReportCard(), appraisalModel.getSession().getContext());
            startFragmentScreen(fragment, "StockingReportCardFragment");
        } else {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.profit_time_or_grade_no_access), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @Trace
    public void startAuctionDetailsScreen(AuctionSite auctionSite, AuctionSiteOccurrence auctionSiteOccurrence) {
        // Auction details open as a separate activity, not as a fragment on this editor's stack.
        startActivity(AuctionDetailsActivity.createIntent(this, auctionSite, auctionSiteOccurrence));
    }

    @Override
    @Trace
    public void startAppraisalCostsScreen(AppraisalExitStrategy exitStrategy, AppraisalCostType costType) {
        Fragment reconCostsListFragment = AppraisalCostLineItemsListFragment.newInstance(exitStrategy, costType);
        startFragmentScreen(reconCostsListFragment, "com.oblato.vadroid.cost.fragment.ReconCostsListFragment");
    }

    @Override
    public void startAppraisalAdditionalInfoScreen(){
        startFragmentScreen(AppraisalAdditionalInfoFragment.newInstance(),
                "com.oblato.vadroid.appraisal.fragment.APPRAISAL_ADDITIONAL_INFO_FRAGMENT");
    }

    @Override
    public void startAppraisalCustomerInfoScreen() {
        // The customer info screen is configured with the country of the session's active entity.
        // This chain assumes the session, context and entity are all present.
        startFragmentScreen(AppraisalCustomerInfoFragment.newInstance(
                appraisalModel.getSession().getContext().getEntity().getCountry()),
                "com.oblato.vadroid.appraisal.fragment.APPRAISAL_CUSTOMER_INFO_FRAGMENT");
    }

    @Override
    public void startWholesalersListScreen() {
        Appraisal appraisal = appraisalModel.getAppraisal();
        // Returns without opening anything when no appraisal is loaded.
        if (appraisal == null) {
            return;
        }
        List<AppraisalWholesaleOffer> wholesaleOffers = appraisal.getWholesaleOffers();
        // Maps each offer to its wholesaler, keeping the order. For example, offers for A and B
        // give the list [A, B]. When the appraisal has no offer list at all, null is passed on,
        // not an empty list.
        ArrayList<ExitStrategyWholesaler> wholesalersList = (wholesaleOffers != null) ?
                new ArrayList<>(wholesaleOffers.size()) : null;
        if (wholesaleOffers != null) {
            for (AppraisalWholesaleOffer appraisalWholesaleOffer : wholesaleOffers) {
                wholesalersList.add(appraisalWholesaleOffer.getWholesaler());
            }
        }

        startFragmentScreen(
                WholesalersListFragment.newInstance(wholesalersList,
                        appraisalModel.getSession().getContext()), WholesalersListFragment.TAG);
    }

    @Override
    public void startImageSetScreen(boolean editable, List<String> errImages, SessionContext session) {
        // Both the appraisal and the raw appraisal response must be loaded, because the image set
        // screen takes its id and images from the response.
        if (appraisalModel.getAppraisal() != null &&
                appraisalModel.getAppraisalResponse()!=null) {
            Fragment imageSetFragment = ImageSetFragment.newInstance(session,
                    appraisalModel.getAppraisalResponse().getAppraisal().getId(),
                    appraisalModel.getAppraisalResponse().getImages(), ImageType.APPRAISAL_IMAGE,
                    errImages, editable);
            startFragmentScreen(imageSetFragment, ImageSetFragment.TAG);
        }
    }

    /**
     * Opens the gallery over an image set wrapper at the given start position. It is reached
     * through showImageSetGallery.
     */
    private void startImageSetGalleryScreen(ImageSetWrapper imageSetWrapper, int startPosition, boolean editable, SessionContext sessionContext) {
        Fragment galleryFragment = ImageGalleryFragment.newInstance(sessionContext, imageSetWrapper, startPosition, editable);
        startFragmentScreen(galleryFragment, ImageGalleryFragment.TAG);
    }

    /**
     * Variant of the gallery for plain image URLs. It has no editable flag.
     */
    private void startUrlImagesGalleryScreen(ArrayList<String> imageUrls, int startPosition, SessionContext sessionContext) {
        Fragment galleryFragment = ImageGalleryFragment.newInstance(sessionContext, imageUrls, startPosition);
        startFragmentScreen(galleryFragment, ImageGalleryFragment.TAG);
    }

    private void startPhotoGalleryScreen() {
        // The result returns under REQ_PHOTO_GALLERY and is handled in onPhotoGalleryResult.
        startActivityForResult(MediaPickerActivity.newMulSelectImagesOnlyIntent(this), REQ_PHOTO_GALLERY);
    }

    private void startCameraScreen(final String category, final int maxImageDimension, final ImageSetWrapper imageSetWrapper, final SessionContext session) {
        // The camera intent is built only inside the runnable, so it is started only once camera
        // permission is available. The same max dimension is used for both width and height. The
        // result returns under REQ_CAMERA.
        runOrRequestPermission(new Runnable() {
            @Override
            public void run() {
                Intent startCameraIntent = VACameraActivity.newIntent(
                        SingleAppraisalEditorActivity.this, category,
                        maxImageDimension, maxImageDimension, imageSetWrapper, session);
                startActivityForResult(startCameraIntent, REQ_CAMERA);
            }
        }, "android.permission.CAMERA", getString(R.string.camera_permission_text), REQ_CAMERA);
    }

    @Override
    protected void startLaneRunSelectorScreen(ArrayList<AuctionLane> runs, int laneMax, String currentRunId) {
        // Shown as a dialog over the current screen. The chosen lane and run come back through
        // onNewLaneRunSelected.
        LaneRunSelectorFragment.newInstance(runs, laneMax, currentRunId)
                .show(getSupportFragmentManager(), LaneRunSelectorFragment.TAG);
    }
    
    @Override
    protected void startDuplicateAppraisalScreen(List<AppraisalMatch> match) {
        // Unlike the other screens, this fragment is added to R.id.container with its own
        // transaction, not through startFragmentScreen. No addToBackStack call is made here.
        DuplicateAppraisalsFragment dupeAppraisalsFragment = DuplicateAppraisalsFragment.newInstance(match);
        
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, dupeAppraisalsFragment, "DuplicateAppraisalsFragment");
        ft.commit();
    }

    /**
     * The preferred values preselect the picker. Each may be null when the current vehicle is
     * unknown.
     */
    private void startYmmScreen(Integer preferredModelYear, String preferredMakeCode, String preferredModel, String preferredTrim) {
        // The tag here is the back-stack name that onYearMakeModelSelected pops, so the two
        // strings must stay equal.
        startFragmentScreen(YearMakeModelSelectionFragment.newInstance(preferredModelYear,
                preferredMakeCode, preferredModel, preferredTrim),
                "com.oblato.vadroid.appraisal.fragment.YMM_SELECTOR");
    }

    @Override
    protected void showList() {
        // Navigates to the appraisal list, opened on the default filter location taken from the
        // session API.
        Intent intent = AppraisalListActivity.newIntent(this,
                AppraisalListActivity.getDefaultFilterLocation(AppFactory.get().provideSessionApi()));
        onNavigationItemClicked(intent, null, true);
    }

    /**
     * Every in-editor screen goes through this helper, so the tag is also the back-stack name that
     * later pops use. The return value of startFragment is passed through unchanged.
     */
    private int startFragmentScreen(Fragment screen, String tag) {
        return startFragment(screen, tag, true);
    }

    @Trace
    private void startPriceGuideScreen(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages, Bundle manheimClickData) {
        // Opens the guide view for result, so changes made there come back through
        // REQ_CONFIGURE_BOOK and onPriceGuideResult.
        Intent intent = PriceGuideActivity.createViewGuideIntent(this, "APPRAISALS_SETTINGS",
                priceGuideData, messages, manheimClickData);
        startActivityForResult(intent, REQ_CONFIGURE_BOOK);
    }

    @Override
    public void startSimilarVehiclesScreen() {
        Appraisal appraisal = appraisalModel.getAppraisal();
        // Both the vehicle and the active entity's postal code are needed. If either is missing,
        // the method does nothing.
        Vehicle vehicle = (appraisal != null) ? appraisalModel.getAppraisal().getVehicle() : null;
        EntityDC activeEntity = sessionApi.getActiveEntity();
        String postalCode = ((activeEntity != null) && (activeEntity.getAddress() != null)) ?
                activeEntity.getAddress().getPostalCode() : null;
        if (vehicle != null && postalCode != null) {
            // The appraisal is saved first, and the similar-vehicle search is launched only from
            // the post-save runnable. The search is built from the vehicle and postal code
            // captured here.
            save(new Runnable() {
                @Override
                public void run() {
                    Intent startCrossAuctionVehicleListActivityIntent = CrossAuctionVehicleListActivity
                            .newIntent((Activity) SingleAppraisalEditorActivity.this,
                                    CrossAuctionVehicleListActivity.createSimilarVehicleFilters(
                                            vehicle, postalCode), null, true);
                    startActivity(startCrossAuctionVehicleListActivityIntent);
                }
            });
        }
    }

    @Override
    protected void startBuyListScreen(final AuctionListing auctionListing) {
        // The session is read from the session API, not from appraisalModel. The buy-list screen
        // opens only when a user profile exists, because its id is needed.
        SessionContext session = AppFactory.get().provideSessionApi().getActiveSession().getContext();
        ProfileInfoDC profileInfo = session.getProfile();

        if (profileInfo != null) {
            String userProfileId = profileInfo.getId();
            Fragment addRemoveBuyListFragment = AddRemoveBuyListFragment.newInstance(userProfileId, auctionListing);
            // The tag ListOfBuyListFragment is what save() looks up to flush pending buy-list
            // changes, so the two must match.
            startFragment(addRemoveBuyListFragment, "ListOfBuyListFragment", true);
        }
    }

    @Override
    protected void startInventoryEditor(String appraisalId) {
        // Navigates to the inventory editor for the same appraisal id through the shared
        // navigation path.
        Intent intent = SingleActivityInventoryEditorActivity.newIntent(this, appraisalId);
        onNavigationItemClicked(intent, null, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code from this class goes to its own handler. Unknown codes, including
        // those started by the base class, go to super.
        switch (requestCode) {
            case REQ_CONFIGURE_BOOK:
                onPriceGuideResult(resultCode, data);
                break;
            case REQ_CAPTURE:
                onVinScannerResult(resultCode, data);
                break;
            case REQ_CAMERA:
                onCameraResult(resultCode, data);
                break;
            case REQ_PHOTO_GALLERY:
                onPhotoGalleryResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void onPriceGuideResult(int resultCode, Intent data) {
        // The two bundles are only applied together. If either the book values or the pricing data
        // is missing, the result is dropped.
        if (resultCode == RESULT_OK) {
            Bundle bookPriceGuideResult = data.getBundleExtra("vadroid:book_values");
            Bundle msrpData = data.getBundleExtra("vadroid:pricing_data");

            if (bookPriceGuideResult != null && msrpData != null) {
                onBookResult(bookPriceGuideResult, msrpData);
            }
        }
    }

    private void onVinScannerResult(int resultCode, Intent data) {
        // A cancelled scan does nothing. A successful one goes through the same VIN switch path as
        // a typed VIN.
        if (resultCode == RESULT_OK) {
            String vin = data.getStringExtra("com.oblato.vinwrapper.CAPTURE_ACTIVITY_VIN");
            onVinChanged(vin);
        }
    }

    private void onVinChanged(String vin) {
        // switchAppraisalVin returns a request handle, or null when no switch is started. The
        // handle is stored in pendingAppraisalRequest, even when null, and the progress dialog
        // only appears when a request is running. The outcome arrives as a SWITCH_VIN save result.
        if ((pendingAppraisalRequest = appraisalModel.switchAppraisalVin(vin)) != null) {
            showProgressDialog(R.string.switching_vin, pendingAppraisalRequest, false);
        }
    }

    @Override
    public void onVinEntered(String vin) {
        onVinChanged(vin);
    }

    private void onCameraResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The photo is handed to the image set screen found by its tag. If that screen is
            // gone, the photo is dropped.
            ImageSetFragment frag = (ImageSetFragment) getSupportFragmentManager().findFragmentByTag(ImageSetFragment.TAG);
            if (frag != null) {
                frag.onCameraResponse(data);
            }
        }
    }

    private void onPhotoGalleryResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ImageSetFragment frag = (ImageSetFragment) getSupportFragmentManager().findFragmentByTag(ImageSetFragment.TAG);
            if (frag != null) {
                // The list stays null when there is no intent data or no selection, and the
                // fragment is still called with null. Items with an empty content URL are skipped.
                // For example, three picks where one has no content URL give two entries.
                List<GalleryImageInfo> imageUriList = null;
                if (data != null) {
                    List<MediaPickerMediaModel> selectedImages = data.getParcelableArrayListExtra("selected_images");
                    if (selectedImages != null && selectedImages.size() > 0) {
                        imageUriList = Lists.newArrayList();
                        for (MediaPickerMediaModel selectedImage : selectedImages) {
                            String contentUrl = selectedImage.getContentUrl();
                            if (!TextUtils.isEmpty(contentUrl)) {
                                imageUriList.add(new GalleryImageInfo(selectedImage.getUrl(), contentUrl));
                            }
                        }
                    }
                }
                frag.onCustomGalleryResponse(imageUriList);
            }
        }
    }

    @Override
    public void onYearMakeModelSelected(YearMakeModel ymm) {
        // The picker is popped, up to and including its entry, before any switch, so it closes
        // even when the chosen model is unchanged.
        getSupportFragmentManager()
                .popBackStack("com.oblato.vadroid.appraisal.fragment.YMM_SELECTOR", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // A switch request is sent only if an appraisal is loaded and the chosen year, make and
        // model differ from its vehicle. Choosing the same vehicle only closes the picker.
        if (appraisalModel.getAppraisal() != null &&
                !ymm.isSame(appraisalModel.getAppraisal().getVehicle())) {
            pendingAppraisalRequest = appraisalModel.switchAppraisalYmm(ymm);
            showProgressDialog(R.string.switching_ymm, pendingAppraisalRequest, true);
        }
    }

    @Override 
    public void setSeriesInfoCache(SeriesInfo info) {
        // Cached so that later vehicle info screens and recreated activities start from this
        // series info.
        seriesInfoCache=info;
    }

    @Override
    public void onYmmDone(boolean selectionMade) {

    }

    /**
     * Only SWITCH_VIN results get special handling. All other request types keep the base
     * behaviour.
     */
    private class CustomAppraisalSavedListener extends AppraisalSavedListener {
        @Override
        @Trace
        public void onAppraisalSaved(boolean success,
                AbstractAppraisalModelController.AppraisalSavedListener.RequestType requestType,
                RequestStatus requestStatus, AppraisalSaveResponse response) {
            if (requestType == AbstractAppraisalModelController.AppraisalSavedListener.RequestType.SWITCH_VIN) {
                onVinSwitched(success, requestStatus);
            } else {
                super.onAppraisalSaved(success, requestType, requestStatus, response);
            }
        }

        @Trace
        private void onVinSwitched(boolean success, RequestStatus requestStatus) {
            // On success the vehicle info screen is closed first. The default response handling
            // then runs for both success and failure.
            if (success) {
                onSuccessfulVinSwitch();
            }
            defaultSaveResponse(success, AbstractAppraisalModelController.AppraisalSavedListener.RequestType.SWITCH_VIN,
                    requestStatus);
        }
    }

    @Override
    public void onYmmClicked() {
        Appraisal appraisal = appraisalModel.getAppraisal();
        // Each preferred field falls back to null on its own when no appraisal or vehicle is
        // loaded, so the picker then opens without a preselection.
        VehicleDC vehicle = (appraisal != null) ? appraisalModel.getAppraisal().getVehicle() : null;
        Integer preferredYear = (vehicle != null) ? vehicle.getModelYear() : null;
        String preferredMake = (vehicle != null) ? vehicle.getMake() : null;
        String preferredModel = (vehicle != null) ? vehicle.getModel() : null;
        String preferredSeries = (vehicle != null) ? vehicle.getSeries() : null;
        startYmmScreen(preferredYear, preferredMake, preferredModel, preferredSeries);
    }

    @Override
    public void onScanVinClicked() {
        // The scanner is started with the server host name from the settings. Its VIN returns
        // under REQ_CAPTURE.
        startActivityForResult(VinScannerActivity.createIntent(SingleAppraisalEditorActivity.this, true, appSettings.getServerHostName()),
                REQ_CAPTURE);
    }

    @Override
    public void onVehicleModified() {
        // Reloads the report card for the changed vehicle and passes the reload result to the
        // loading state of its progress layout.
        setReportCardProgressLayoutLoading(appraisalModel.reloadReportCard());
    }

    @Override
    public void onOfferSaved(AppraisalWholesaleOffer offer) {
        AppraisalDC appraisal = appraisalModel.getAppraisal();

        if (appraisal == null) return;

        // Copies the saved comment and value to every other offer with an equal wholesaler. Offers
        // are compared as objects, so the saved offer itself is skipped by reference.
        List<AppraisalWholesaleOffer> wholesaleOffers = appraisal.getWholesaleOffers();
        for (AppraisalWholesaleOffer wholesaleOffer : wholesaleOffers) {
            if (offer.getWholesaler().equals(wholesaleOffer.getWholesaler()) &&
                    offer != wholesaleOffer){
                wholesaleOffer.setItemComment(offer.getItemComment());
                wholesaleOffer.setItemValue(offer.getItemValue());
            }
        }
    }

    @Override
    public void onWholesalerChecked(ExitStrategyWholesaler wholesaler, boolean isChecked) {
        Appraisal appraisal = appraisalModel.getAppraisal();

        if (appraisal == null) return;

        List<AppraisalWholesaleOffer> wholesaleOffers = appraisal.getWholesaleOffers();
        // Checking a wholesaler appends a new empty offer for it. The offer list is created with a
        // capacity of 4 and set on the appraisal only if it was absent.
        if (isChecked) {
            if (wholesaleOffers == null) {
                wholesaleOffers = new ArrayList<AppraisalWholesaleOffer>(4);
                appraisal.setWholesaleOffers(wholesaleOffers);
            }
            AppraisalWholesaleOffer newWholesalerOffer = new AppraisalWholesaleOffer();
            newWholesalerOffer.setWholesaler(wholesaler);
            wholesaleOffers.add(newWholesalerOffer);
        } else if (wholesaleOffers != null) {
            // Only the first offer with an equal wholesaler is removed. The break right after
            // remove stops the for-each loop before its iterator moves past the changed list.
            for (AppraisalWholesaleOffer wholesaleOffer : wholesaleOffers) {
                if (wholesaler.equals(wholesaleOffer.getWholesaler())) {
                    wholesaleOffers.remove(wholesaleOffer);
                    // If the removed offer was the selected one, selection moves to the first
                    // remaining offer. For example, removing a selected A from [A, B, C] leaves
                    // [B, C] with B selected, and an emptied list leaves no selection.
                    if (wholesaleOffer.getIsSelected()) {
                        // deleting our selected wholesale offer,
                        // so set a new one to be selected
                        appraisal.setSelectedWholesaleOffer(wholesaleOffers.isEmpty() ? null : wholesaleOffers.get(0));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onCommentListChanged(List<Comment> comments) {
        AppraisalDC appraisal = appraisalModel.getAppraisal();
        if (appraisal != null) {
            // The list from the comments screen replaces the appraisal's comments as a whole.
            appraisal.setComments(comments);
        }
    }

    @Override
    public void onCostItemsChanged(AppraisalExitStrategy exitStrategy, AppraisalCostType action) {
        Appraisal appraisal = appraisalModel.getAppraisal();
        if (appraisal != null) {
           // The edited exit strategy is merged back into the appraisal. The cost type argument is
           // not used here.
           appraisal.updateExitStrategy(exitStrategy);
        }
    }

    @Override
    public void showImageSetGallery(ImageSetWrapper imageSetWrapper, int startPosition, boolean editable, SessionContext sessionContext) {
        startImageSetGalleryScreen(imageSetWrapper, startPosition, editable, sessionContext);
    }

    @Override
    public void showUrlImagesGallery(ArrayList<String> checkedImages, int startPosition, SessionContext sessionContext) {
        startUrlImagesGalleryScreen(checkedImages, startPosition, sessionContext);
    }

    @Override
    public void showPhotoGallery() {
        // Storage permission is checked first. Any unsaved appraisal is then saved or blocked, and
        // only after both steps does the picker open.
        runOrRequestPermission(new Runnable() {
            @Override
            public void run() {
                blockOrSaveUnsavedApprasial(new Runnable() {
                    @Override
                    public void run() {
                        startPhotoGalleryScreen();
                    }
                });
            }
        }, "android.permission.READ_EXTERNAL_STORAGE", getString(R.string.gallery_permission_text), 2);
    }

    @Override
    public void showCamera(final String category, final int maxImageDimension, final ImageSetWrapper imageSetWrapper, final SessionContext session) {
        // The unsaved-appraisal check runs before the camera permission check, which is the
        // reverse of the order in showPhotoGallery.
        blockOrSaveUnsavedApprasial(new Runnable() {
            @Override
            public void run() {
                startCameraScreen(category, maxImageDimension, imageSetWrapper, session);
            }
        });
    }

    @Override
    public void onNewLaneRunSelected(AuctionLane newLane, String newRun) {
        // Lane and run choices from the dialog are passed to the shared base-class handler.
        selectNewLaneRun(newLane, newRun);
    }

    @Override
    public void openById(String appraisalId) {
        // These duplicate-screen callbacks map one to one onto base-class actions: open an
        // existing appraisal, copy it, or reopen it.
        openAppraisalById(appraisalId);
    }
    
    @Override
    public void copyAsNewAppraisal(String vin) {
        copyAppraisal(vin);
    }

    @Override
    public void reopenAppraisal(String vin) {
        super.reopenAppraisal(vin);
    }

    @Override
    public void duplicateVinScreenCancelled() {
        // Cancelling the duplicate screen goes ahead with a new appraisal for the VIN from the
        // launch intent. That VIN is null if the extra was never set.
        String vin = getIntent().getStringExtra("AbstractAppraisalEditor_VIN");
        newAppraisalByVin(vin);
    }

    @Override
    public void finalizeAppraisal(ExitStrategyType exitStrategyType, String vehicleHistory, Double percentDifferential, String commentText) {
        // Delegates unchanged to the base finalize logic, so the callback and the base class share
        // one implementation.
        super.finalizeAppraisal(exitStrategyType, vehicleHistory, percentDifferential, commentText);
    }

    @Override
    public void onShowCarfaxCanada(CarProofResponse report) {
        // Opens the report's URL in the in-app web view.
        startActivity(WebViewActivity.newIntent(this, getString(R.string.carfax_canada), report.getUrl(), false, "Carproof"));
    }

    @Override
    public void onShowAutoCheck(String url) {
        // The report URL is the last base URL used by RetrofitManager followed by the route path
        // built from the given value.
        String fullUrl = RetrofitManager.getLastBaseUrl() + routes.getAutoCheckReport(url);
        startActivity(WebViewActivity.newIntent(this, getString(R.string.autocheck), fullUrl, false, "Autocheck"));
    }

    @Override
    public void onShowRetailListing(Vehicle vehicle, SessionContext sessionContext) {
        // Retail listings open in their own activity for the given vehicle and session.
        startActivity(ActiveMarketVehiclesActivity.newIntent(this, vehicle, sessionContext));
    }

    @Override
    public void onShowCompetitiveSet(PriceGuideHelper.PriceGuideData vehicle) {
        // The data is placed in the view model before the comparison activity starts.
        viewModel.setPriceGuideData(vehicle);
        startActivity(PriceGuideActivity.createViewRadarCompSetIntent(this));
    }

    @Override
    public void onGuideBookClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages) {
        // All guide clicks open the same guide screen. Only the click that carries an extra bundle
        // passes it on, and the others pass null.
        startPriceGuideScreen(priceGuideData, messages, null);
    }

    @Override
    public void onRadarGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages) {
        startPriceGuideScreen(priceGuideData, messages, null);
    }

    @Override
    public void onManheimGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages, Bundle manheimClickData) {
        startPriceGuideScreen(priceGuideData, messages, manheimClickData);
    }

    @Override
    public void onAuctionGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages) {
        startPriceGuideScreen(priceGuideData, messages, null);
    }

    @Override
    public void onBuyListClick(BuyListInfo buyListInfo) {

    }

    @Override
    public void updateAuctionListing(AuctionListing auctionListing, ArrayList<String> buyListIds) {
        // Only the new buy-list ids are used. The listing argument is ignored.
        onBuyListIdsChanged(buyListIds);
    }

    @Trace
    private void onSuccessfulVinSwitch() {
        // The entry name matches the tag from startAppraisalVehicleInfoScreen. Popping inclusively
        // removes the vehicle info screen and anything pushed above it.
        getSupportFragmentManager().popBackStack("AppraisalVehicleInfoFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void save(final Runnable postSaveRunnable) {

        // If the buy-list screen is present, its add and remove operations are dispatched first,
        // and the base save runs only from their completion runnable, so pending changes go
        // through before the appraisal is saved.
        AddRemoveBuyListFragment addRemoveBuyListFragment = (AddRemoveBuyListFragment) getSupportFragmentManager().findFragmentByTag("ListOfBuyListFragment");

        if(addRemoveBuyListFragment != null){
            addRemoveBuyListFragment.dispatchAddRemoveBuyListOps(new Runnable() {
                @Override
                public void run() {
                    SingleAppraisalEditorActivity.super.save(postSaveRunnable);
                }
            });
        }else{
            super.save(postSaveRunnable);
        }
    }

    @Override
    public void onHqAccordionClick(){
        // The accordion toggle is forwarded to the editor fragment found by its tag. If that
        // fragment is not present, nothing happens.
        AppraisalEditorFragment appraisalEditorFragment = (AppraisalEditorFragment) getSupportFragmentManager()
                .findFragmentByTag("AppraisalEditorFragment");
        if (appraisalEditorFragment!=null) {
            appraisalEditorFragment.onAccordianClick();
        }
    }

    @Override
    public void hqDataUpdate(Integer hqSuggestedValue, String hqComments, String hqEntityId){
        // Without a loaded appraisal the update is dropped. Otherwise the returned HQ data
        // replaces what the appraisal held.
        AppraisalDC appraisal = appraisalModel.getAppraisal();
        if(appraisal != null){
            appraisal.setHqAppraisalData(updateRelevantHqDataFields(appSettings.getSession().getContext(), 
                    appraisal.getHqAppraisalData(), hqSuggestedValue, hqComments, hqEntityId));
        }
    }

    private AppraisalHQData updateRelevantHqDataFields(SessionContext session, AppraisalHQData appraisalHQData, Integer hqSuggestedValue, String hqComments, String hqEntityId) {
        // With no session the input is returned unchanged, which may be null. Otherwise a missing
        // record is created before it is filled in.
        if(session != null){
            if(appraisalHQData == null){
                appraisalHQData = new AppraisalHQData();
            }
            // The integer becomes a double, so 12500 is stored as 12500.0. A null suggestion is
            // stored as null.
            appraisalHQData.setSuggestedValue(hqSuggestedValue != null ? hqSuggestedValue.doubleValue() : null);
            appraisalHQData.setReviewedNotes(hqComments);
            // The reviewer id and name come from the session user. The transfer entity name is
            // cleared because only its id is known here.
            appraisalHQData.setReviewedById(session.getUser().getId());
            appraisalHQData.setReviewedByName(session.getUser().getFullName());
            appraisalHQData.setTransferEntityId(hqEntityId);
            appraisalHQData.setTransferEntityName(null);
        }

        return appraisalHQData;
    }

    @Override
    public void onBackPressed() {
        //Check to see if we need to do any local operations from local fragments
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Visible fragments are checked in list order. The first one that claims the back press
        // returns early, and if none does, the default back handling runs at the end.
        if (!CollectionHelper.isEmpty(fragments)) {
            // Handed to fragments that need to finish work before the real back navigation
            // happens.
            Runnable onSupperCall = new Runnable() {
                @Override
                public void run() {
                    SingleAppraisalEditorActivity.super.onBackPressed();
                }
            };
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    // Pending buy-list operations are flushed first, and back navigation continues
                    // only from their completion.
                    if (fragment instanceof AddRemoveBuyListFragment) {
                        ((AddRemoveBuyListFragment) fragment).dispatchAddRemoveBuyListOps(onSupperCall);
                        return;
                    }
                    else if (fragment instanceof AppraisalVehicleInfoFragment) {
                        AppraisalVehicleInfoFragment appraisalVehicleInfoFragment = (AppraisalVehicleInfoFragment) fragment;
                        // An open VIN keyboard is hidden first. Otherwise a changed VIN starts a
                        // switch instead of leaving. If neither applies, the loop moves on to the
                        // next fragment.
                        if (appraisalVehicleInfoFragment.isVinKeyboardShowing()) {
                            appraisalVehicleInfoFragment.hideVinKeyboard();
                            return;
                        //Vin was dirty
                        } else if (appraisalVehicleInfoFragment.getSwitchedVin() != null) {
                            onVinChanged(appraisalVehicleInfoFragment.getSwitchedVin());
                            return;
                        }
                    }
                    else if (fragment instanceof AppraisalEditorFragment) {
                        AppraisalEditorFragment appraisalEditorFragment = (AppraisalEditorFragment) fragment;
                        // When the bump dialog applies, the bump runs first and back navigation
                        // continues from its callback.
                        if(appraisalEditorFragment.shouldShowBumpDialog()) {
                            appraisalEditorFragment.bumpAppraisal(onSupperCall);
                            return;
                        }
                    }
                    else if (fragment instanceof AppraisalCustomerInfoFragment) {
                        AppraisalCustomerInfoFragment appraisalCustomerInfoFragment = (AppraisalCustomerInfoFragment) fragment;
                        // Invalid phone numbers keep the user on the screen with a dialog, and the
                        // back press is consumed.
                        if(!appraisalCustomerInfoFragment.isPhoneNumbersValid()){
                            appraisalCustomerInfoFragment.showInvalidPhoneDialog();
                            return;
                        }
                    }
                }
            }
        }

        // Reached when no fragment claims the back press, including when there are no fragments.
        super.onBackPressed();
    }
}
