/*
 * Drives the appraisal editor screen: onViewCreated finds the header and action views, re-attaches
 * child fragments after a restore, builds a stub appraisal from the arguments when none is set,
 * then applies the appraisal, pricing data, saved scroll position and report card. Helper init
 * methods set up the auction and similar-vehicle views, the notes section (the odometer is saved
 * when the field loses focus), the vehicle-history child fragment and the group-stores child
 * fragment with its sister-store request. For the stockwave client type, the purchase flow runs
 * through four steps. requestPurchasedStatus caches the server state in
 * omniPurchasedStatusResponse, and initMarkAsPurchased then shows the switch. Toggling the switch
 * either sends an unmark request or asks for a price first. The cached flag flips on success,
 * while a failure or a cancelled dialog puts the switch back to the cached value.
 */
package com.oblato.vadroid.appraisal.fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.gen.appraisals.AppraisalHQDataDC;
import com.oblato.vadroid.gen.appraisals.AppraisalSisterStoreDC;
import com.oblato.vadroid.gen.auctiongeniusnotes.AuctionGeniusNoteDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStore;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStoreRequest;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStores;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.omni.OmniPurchasedStatusRequest;
import com.oblato.vadroid.model.omni.OmniPurchasedStatusResponse;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.view.ViewBinder;
import com.oblato.vadroid.view.formatters.NumberFormatter;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class AppraisalEditorFragment extends VehicleEditorFragment implements AppraisalLoadedListener,
        AbstractAppraisalEditorActivity.AuctionLoadedListener,
        AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener, AbstractAppraisalModelController.ReportCardLoadedListener,
        AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener, VehicleNavigationBarFragment.VehicleNavigationCallbacks,
        VehiclePreviewFragment.VehiclePreviewCallbacks, VSquareFragment.Callbacks, BooksFragment.Callbacks, BooksFragment.PriceGuideLoadedListener,
        PriceRangeSeekBarFragment.Callback, VehicleHistoryFragment.CarfaxLoadedListener, VehicleHistoryFragment.Callbacks {
    /**
     * Bundle key for the scroll position; onViewCreated reads it with a default of 0.
     */
    private static final String STATE_SCROLL_OFFSET = "vadroid:scroll_offset";

    private View markAsPurchasedContainer;

    /**
     * True when the client type constant equals 0; computed once per instance, it gates the notes
     * request and, together with the session setting, the stockwave action views.
     */
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;
    private Switch purchaseSwitch;
    private View buyListButton;
    private View stockwaveFavoriteButton;
    private ImageView thumbnail;
    private ImageView appraisalStatus;

    /**
     * Handles to in-flight purchase requests; each is cancelled before a new request of the same
     * kind starts, so this code keeps at most one of each outstanding.
     */
    private Cancelable purchaseStatusRequest, updatePurchaseStatusRequest;

    // Sections
    private ViewGroup viewNoteContainer;
    private ViewGroup groupStoresContainer;

    // Similar vehicles
    private ViewGroup similarVehiclesContainer;

    // Books
    private BooksFragment booksFragment;
    /**
     * initAuctionsView dereferences it without a null check, so it must be set before that method
     * runs; it also supplies the note edited by the odometer field and is the ViewBinder's source
     * for a stub appraisal.
     */
    private AppraisalObjects appraisalObjects;
    private ProgressBar auctionProgressBar;
    private ViewBinder<AppraisalObjects> binder;
    private VSquareFragment vSquareFragment;

    // GroupStore
    private GroupStoresFragment groupStoresFragment;

    private VehicleHistoryFragment vehicleHistoryFragment;

    private List<String> preferenceSectionsOrder;

    private AppraisalApi api = AppFactory.get().provideAppraisalApi();

    /**
     * Non-null only while a sister-store request is pending; requestSisterStores starts nothing
     * while it is set, and the response callback clears it.
     */
    private Cancelable appraisalSisterStoresRequest;
    private OmniApi stockwaveApi = AppFactory.get().provideOmniApi();
    private ProgressBar similarVehicleCountProgress;

    /**
     * -1 means no count has arrived yet; initAuctionsView writes the value into the view only when
     * it is 0 or more.
     */
    private int similarVehicleCount = -1;
    /**
     * Restored from the saved state in onViewCreated; any value above 0 is applied to the scroll
     * view after the view is posted.
     */
    private int scrollOffset = 0;
    /**
     * When true, onViewCreated applies the auction selection even if hasAuctionVehicleList is
     * false.
     */
    private boolean isCallForNextPreviousList = false;
    private boolean showAuctions;
    private boolean showCarfax;

    private AuctionListing selectedAuctionVehicle;
    private VehicleAtAuction auctionVehicle;
    private AppraisalEditorFragmentCallbacks callbacks;

    private Appraisal appraisal;
    private AppraisalResponse appraisalResponse;
    private ReportCard reportCard;
    /**
     * Cached purchase state from the server; the switch is reset to its flag, and update requests
     * send its negation as the target state, so it must be set before the switch listener can
     * fire.
     */
    private OmniPurchasedStatusResponse omniPurchasedStatusResponse;

    // Scarcity index
    private TextView scarcityIndexValueTextView;
    private View scarcityIndexHighlightView;
    private Group scarcityIndexGroup;

    /**
     * Similar vehicles get a click handler and the known count, or are hidden when
     * showSimilarVehicles is false; the auction picker is built only when showAuctions is set, and
     * the favorite spinner is set up in every case.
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
            // If the count is already known, for example 3, the text shows "3"; otherwise the view
            // keeps its layout value.
            if (similarVehicleCount >= 0) {
                TextView text = similarVehiclesContainer.findViewById(R.id.vehicles_nearby_value);
                text.setText(String.valueOf(similarVehicleCount));
            }
        } else {
            view.findViewById(R.id.similar_vehicles).setVisibility(View.GONE);
        }

        auctionProgressBar = view.findViewById(R.id.progress_bar);

        // The selected auction comes from the auction context when there is one; with no context
        // it stays null and auction details are not clickable.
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
        // This must follow setOnClickListener, because setting a listener makes an Android view
        // clickable; calling setClickable afterwards is what disables the click when there is no
        // auction or no auction site.
        auctionDetailsView.setClickable(selectedAuction != null && selectedAuction.getAuctionSite() != null);


        if (showAuctions) {
            setupAuctionSelectionView(getVehiclesAtAuction(), view);
        }

        setupFavoriteSpinner(view);
    }

    /**
     * The notes section is hidden only when the vehicle or its VIN is missing; with a VIN but a
     * non-stockwave client it stays visible, but no note is fetched.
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
                // The text is read before the reformat below, so the save logic compares against
                // what the user left in the field.
                String currentOdometer = odometerEditText.getText().toString();

                if (StringUtils.isNotEmpty(currentOdometer)) {
                    // On focus gain the formatted text is parsed back to plain digits for editing;
                    // on focus loss the plain digits are formatted again, so raw digits are only
                    // present while the field is focused.
                    odometerEditText.setText(hasFocus ? numberFormatter.parse(currentOdometer).toString() :
                            numberFormatter.format(Integer.parseInt(currentOdometer)));
                }

                //odometer is saved if we are no longer in focus
                if (!hasFocus && appraisalObjects != null) {
                    // The note is changed in place and then saved; the null check above keeps a
                    // focus change after teardown from touching it.
                    AuctionGeniusNoteDC note = appraisalObjects.getNoteResponse().getNote();
                    if (StringUtils.isNotEmpty(currentOdometer)) {
                        String nakedOdometer = numberFormatter.parse(currentOdometer).toString();
                        // Example: the note holds 12345 and the field parses to "12345", so
                        // nothing is saved; if the field parses to "12346", the odometer becomes
                        // 12346 and is saved.
                        if (note.getOdometer() == null || !nakedOdometer.equals(note.getOdometer().toString())) {
                            note.setOdometer(Integer.parseInt(nakedOdometer));
                            saveAuctionVehicleNote();
                        }
                    } else {
                        // An empty field clears the odometer and saves, even when the note's
                        // odometer was already null.
                        note.setOdometer(null);
                        saveAuctionVehicleNote();
                    }
                }
            }
        });
    }

    /**
     * The child fragment is created only once, under the tag "vadroid:vhr" that onViewCreated uses
     * to find it after a restore. The Carfax listener is added here only for a new instance;
     * restored instances get it in onViewCreated. The VIN, entity id and session are pushed on
     * every call, and the Carfax report is preloaded only when showCarfax is set.
     */
    private void initVehicleHistorySection() {
        if (vehicleHistoryFragment == null) {
            vehicleHistoryFragment = VehicleHistoryFragment.newInstance(VehicleEditorFragment.SettingsContext.APPRAISAL, selectedAuctionVehicle == null ? null : selectedAuctionVehicle.getCarfaxReport());
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.vehicle_history_container, vehicleHistoryFragment, "vadroid:vhr");
            ft.commit();
            vehicleHistoryFragment.addCarfaxLoadedListener(this);
        }
        // This needs appraisalResponse with an appraisal and a vehicle; a null in that chain
        // throws here.
        vehicleHistoryFragment.setVehicleHistoryData(appraisalResponse.getAppraisal().getVehicle().getVin(), appraisalResponse.getAppraisal().getEntityId(), getSessionContext());
        if (showCarfax) {
            vehicleHistoryFragment.preLoadCarfax();
        }
    }

    /**
     * canRequestSisterStore can only become true in the call that creates the fragment, so later
     * calls find the fragment and skip the sister-store request. The initial store list holds the
     * HQ transfer entity when HQ data exists, and is empty otherwise.
     */
    private void initGroupStoresSection(View view) {
        boolean canRequestSisterStore = false;
        if (groupStoresFragment == null) {
            canRequestSisterStore = AppraisalHelper.canRequestSisterStore(getEnrollment());

            groupStoresContainer = view.findViewById(R.id.group_stores_container);

            List<AppraisalSisterStoreDC> appraisalSisterStores = new ArrayList<>();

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
     * Nothing is sent when no group-stores fragment exists or a request is already pending. The
     * progress bar is hidden on every response. On success, the container is shown only if at
     * least one sister store came back. On failure the error goes through callbacks cast to
     * AbstractAppraisalEditorActivity, so callbacks must be that activity.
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

                    // Cleared last so the next requestSisterStores call can send again.
                    appraisalSisterStoresRequest = null;
                }
            }, request);
        }
    }

    /**
     * The steps run in order: view lookups, stockwave actions, restored child fragments and their
     * listeners, auction selection, the stub appraisal, section order, the appraisal, pricing,
     * scroll, the report card and the scarcity views.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        thumbnail = view.findViewById(R.id.thumbnail);

        appraisalStatus = view.findViewById(R.id.appraisal_status);

        View stockwaveVehicleActionContainer = view.findViewById(R.id.stockwave_veh_action_container);

        buyListButton = view.findViewById(R.id.buy_list_action);
        stockwaveFavoriteButton = view.findViewById(R.id.stockwave_favorite_button);

        // The purchase switch lives inside this container, which stays as the layout defines it
        // until initMarkAsPurchased makes it visible.
        markAsPurchasedContainer = view.findViewById(R.id.mark_as_purchased_bad_implementation);
        purchaseSwitch = markAsPurchasedContainer.findViewById(R.id.purchased_switch);

        // The stockwave actions need both the client type flag and the session's stockwave
        // setting; the purchase status is fetched only when canRequestPurchaseStatus holds.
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
        boolean restoringState = savedInstanceState != null;

        // After a restore the child fragment manager has already recreated the child fragments, so
        // they are found by tag. The listeners below and later setup then reuse those instances
        // instead of leaving the fields null.
        if (savedInstanceState != null) {
            //noinspection ConstantConditions
            booksFragment = (BooksFragment) getChildFragmentManager().findFragmentByTag("vadroid:books");
            //noinspection ConstantConditions
            vSquareFragment = (VSquareFragment) getChildFragmentManager().findFragmentByTag("vadroid:vsquare");
            vehicleHistoryFragment = (VehicleHistoryFragment) getChildFragmentManager().findFragmentByTag("vadroid:vhr");
        }

        // Listeners are re-registered on every view creation, because a restored fragment comes
        // back without this one attached.
        if (booksFragment != null) {
            booksFragment.addPriceGuideLoadedListener(this);
        }

        if (vehicleHistoryFragment != null) {
            vehicleHistoryFragment.addCarfaxLoadedListener(this);
        }

        // Read before the appraisal is applied; below it serves only as a presence check that
        // decides whether applyPricingData runs.
        PricingData pricingData = getPricingData();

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

        // The section order is read from settings under a key built from the user id with
        // "APPRAISALS_SETTINGS" appended.
        preferenceSectionsOrder = SettingsHelper.getOrderedList(SettingsHelper.getOrderedPreferences(getActivity(), getSessionContext(), getEnrollment(),
                SettingsHelper.appendKeys(getSessionContext().getUser().getId(), "APPRAISALS_SETTINGS")));

        //We have an appraisal
        if (appraisal != null) {
            // Section visibility is set up before the appraisal is applied.
            initSectionsVisibility();
            applyAppraisal(appraisal);
        }

        if (pricingData != null) {
            // restoringState tells applyPricingData whether this view comes from saved state.
            applyPricingData(appraisalResponse, restoringState);
        }

        // A saved offset overrides the field's current value; a missing key gives 0, so no scroll
        // is applied.
        if (savedInstanceState != null) {
            scrollOffset = savedInstanceState.getInt(STATE_SCROLL_OFFSET, 0);
        }

        if (scrollOffset > 0) {
            // Posted to the view's queue so the scroll is set after the current setup, not while
            // onViewCreated is still running.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.findViewById(R.id.scroll_view).setScrollY(scrollOffset);
                }
            });
        }

        if (reportCard != null) {
            updateReportCardViews(reportCard.getTotalGrade(), reportCard.getBuySellAction(), reportCard.getRecommended());
        }

        scarcityIndexValueTextView = view.findViewById(R.id.scarcity_index_value_text);
        scarcityIndexHighlightView = view.findViewById(R.id.scarcity_index_highlight);
        scarcityIndexGroup = view.findViewById(R.id.scarcity_group);
    }

    /**
     * This checks the session setting, not the isStockwave field. Every condition covers a value
     * that requestPurchasedStatus and getPurchaseRequestObject dereference: profile, auction
     * vehicle, appraisal, vehicle and VIN.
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
     * This needs omniPurchasedStatusResponse to be set. The switch is checked before its listener
     * is attached, so the initial state sends no request. A tap on the container flips the switch,
     * which goes through the same listener.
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

    private void handlePurchaseStateChange(boolean isChecked) {
        // The analytics event records the new checked state as "true" or "false".
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.Vehicles, "Mark Vehicle Purchased", String.valueOf(isChecked));
        if (!isChecked) {
            // Unmarking sends -1 as the price; marking first asks the user for a price.
            updatePurchaseStatusRequest(-1d);
        } else {
            getPurchasePrice();
        }

    }

    /**
     * The provider id comes from auctionVehicle, and the VIN and profile id from the session and
     * appraisal, so the null checks in canRequestPurchaseStatus must hold here.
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
     * Any earlier status request is cancelled first. Only a successful response caches the state
     * and shows the switch; on failure the container stays as it was.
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

    private void getPurchasePrice() {
        // The dialog asks for a numeric purchase price; the negative button cancels the dialog,
        // which fires the cancel listener below.
        TextInputDialog dialog = new TextInputDialog(getActivity(), R.string.purchase_price, Integer.valueOf(R.string.enter_purchase_price), Integer.valueOf(InputType.TYPE_CLASS_NUMBER)) {

            @Override
            protected void onNegativeSelected() {
                super.onNegativeSelected();
                getDialog().cancel();
            }

            @Override
            protected void writeValue(String value) {
                // A value that does not parse still sends the request, with a null price; for
                // example, an empty string throws NumberFormatException and price stays null.
                Double price = null;
                try {
                    price = Double.valueOf(value);
                } catch (NumberFormatException e) {
                }
                updatePurchaseStatusRequest(price);
            }
        };

        // Cancelling the dialog (negative button or dismissing it) puts the switch back to the
        // cached state, so it never shows purchased without a request being sent.
        dialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetPurchaseStatusSwitch();
            }
        });

        dialog.show();
    }

    /**
     * The request's target state is the negation of the cached flag. For example, cached false,
     * the user checks the switch and enters 15000: the request carries true and 15000, and on
     * success the cache holds true and 15000. Unchecking from true sends false with -1, and on
     * success the cache holds false and -1. A failure reverts the switch.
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
     * The listener is removed while the checked state is restored, so the revert does not call
     * handlePurchaseStateChange and send another request; it is then attached again.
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

}
