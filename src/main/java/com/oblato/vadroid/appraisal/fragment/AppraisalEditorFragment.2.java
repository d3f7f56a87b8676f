/*
 * Drives the appraisal editor screen: it works out which optional sections (books, VSquare,
 * auctions, other info, notes, vehicle history, group stores) to show, inflates them in the user's
 * preferred order, then sets up each shown section and the vehicle header. The show flags are set
 * by initSectionsVisibility and read by addAppraisalEditorSections, initAppraisalViews and
 * showSimilarVehicles, so visibility must be computed before those run to give the intended
 * result. It also pages an auction vehicle list for next/previous navigation, fetching more
 * results as the user nears the end of what is loaded. A profit-time view model scoped to the
 * activity feeds the score back into the appraisal.
 */
package com.oblato.vadroid.appraisal.fragment;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.ixvino.vehiclekit.featurehighlighter.FeatureHighlighter;
import com.ixvino.vehiclekit.featurehighlighter.FeatureHighlighterBuilder;
import com.ixvino.vehiclekit.featurehighlighter.FeatureHighlighterListener;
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
import com.oblato.vadroid.auction.AuctionListType;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment;
import com.oblato.vadroid.auction.fragment.PaginatedAuctionVehicleListAdapter;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.auction.model.AuctionListParameters;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.gen.auctions.VehicleAtAuctionDC;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.omni.OmniSearchResult;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeResponse;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.net.Status;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.ViewBinder;
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel;
import java.util.List;

/**
 * Implements the activity's, model controller's and child fragments' listener interfaces so each
 * of them can report loads, selections and clicks back into this one editor.
 */
public class AppraisalEditorFragment extends VehicleEditorFragment implements
        AppraisalLoadedListener,
        AbstractAppraisalEditorActivity.AuctionLoadedListener,
        AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener,
        AbstractAppraisalModelController.ReportCardLoadedListener,
        AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener,
        VehicleNavigationBarFragment.VehicleNavigationCallbacks,
        VehiclePreviewFragment.VehiclePreviewCallbacks,
        VSquareFragment.Callbacks,
        BooksFragment.Callbacks,
        BooksFragment.PriceGuideLoadedListener,
        PriceRangeSeekBarFragment.Callback,
        VehicleHistoryFragment.CarfaxLoadedListener,
        VehicleHistoryFragment.Callbacks {
    private Appraisal appraisal;
    private AppraisalObjects appraisalObjects;
    private AppraisalResponse appraisalResponse;
    private AuctionListParameters auctionListParameters;
    private AuctionSelectionFragment.AuctionSelection auctionSelection;
    private AuctionListingList auctionVehicleList;
    private ViewBinder<AppraisalObjects> binder;
    private BooksFragment booksFragment;
    private AppraisalEditorFragmentCallbacks callbacks;
    private FeatureHighlighter highlighter;
    private AuctionListType incomingCallType;
    /**
     * Preference keys whose order decides the order the sections are inflated;
     * handleDefaultPriceGuide may insert a books key at the front, so the list must be mutable.
     */
    private List<String> preferenceSectionsOrder;
    private View scarcityIndexHighlightView;
    private TextView scarcityIndexValueTextView;
    private AuctionListing selectedAuctionVehicle;
    private boolean showAuctions;
    /**
     * The show flags are recomputed in initSectionsVisibility, and each one gates both inflating a
     * section's layout and initializing it.
     */
    private boolean showCarfax;
    private boolean showGroupStores;
    private boolean showNotes;
    private boolean showOtherInfo;
    private boolean showVHR;
    private boolean showVSquare;
    private ImageView thumbnail;
    private VSquareFragment vSquareFragment;
    /**
     * The one outstanding page request for the auction list; it is cancelled before a new one
     * starts and cleared when its response arrives.
     */
    private Cancelable vehicleRequest;
    private Permission permissions = AppFactory.get().providePermission();
    private AppraisalApi api = AppFactory.get().provideAppraisalApi();
    /**
     * Stockwave mode is on only when the client type constant is 0; it turns on notes, turns off
     * other info and always shows the like-mine controls.
     */
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;
    /**
     * Set when the thumbnail is tapped before auction data has loaded, instead of opening photos
     * at once.
     */
    private boolean pendingShowPhotos = false;
    private boolean appraisalSectionsBuilt = false;
    /**
     * Starts true, but initSectionsVisibility resets it to false and only the books key or a
     * default price guide turns it back on.
     */
    private boolean showBooks = true;

    /**
     * Posts to the scarcity text view's queue so the work runs on the UI thread after the current
     * pass, such as layout, when the target view has a position to highlight.
     */
    private void highlightScarcityIndexOnce(final Activity activity, final SharedPreferences prefs, final String showKey) {
        scarcityIndexValueTextView.post(new Runnable() {
            @Override
            public void run() {
                // At most one highlighter is built for each fragment instance, even if this is
                // posted more than once.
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
                    // Every touch on the overlay dismisses it, and no close action is drawn.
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
                // Stores false under showKey even when a highlighter already existed, so the
                // preference records the highlight as shown.
                prefs.edit().putBoolean(showKey, false).apply();
            }
        });
    }

    /**
     * The view model comes from the activity's scope, so other fragments of the same activity
     * share it; the observer follows this fragment's view lifecycle.
     */
    private void initProfitTimeViewModel() {
        profitTimeViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ProfitTimeViewModel.class);
        profitTimeViewModel.setAppraisal(appraisal);
        profitTimeViewModel.getAppraisalProfitTimeScore().observe(getViewLifecycleOwner(), (Resource<ProfitTimeResponse> resource) -> {
            // Clear old values
            if (appraisal != null) {
                appraisal.setProfitTime(null);
            }

            // A null resource gives a null status and score, and updateProfitTime is called on
            // every emission, including loading and error states.
            Status status = resource == null ? null : resource.getStatus();
            Integer data = (resource == null || resource.getData() == null) ? null : resource.getData().getScore();

            updateProfitTime(status, data);

            // The score is written back only on success, so after a failure or while loading the
            // appraisal's profit time stays null.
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
        // Nothing to page when there is no auction list in play.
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
        // Fetches more once the current index is within the last five loaded rows and the server
        // has more; for example, with 50 loaded of 120, index 45 fetches (45 >= 45) but index 44
        // does not, and nothing is fetched once all 120 are loaded.
        if (getCurrentVehicleIndex() >= listSize - 5 && listSize < auctionVehicleList.getTotalRowCount()) {
            // Cancelling the previous request keeps at most one page request in flight.
            if (vehicleRequest != null) {
                vehicleRequest.cancel();
            }
            // Only saved-search and vehicle lists can page here; any other list type fetches
            // nothing.
            switch (incomingCallType) {
                case SAVED_SEARCHES:
                case VEHICLES:
                    // The offset is the number of rows already loaded, so each page starts where
                    // the local list ends.
                    vehicleRequest = omniApi.getSearchResults(new ApiCallback<OmniSearchResult>() {
                        @Override
                        public void onResponse(RequestStatus requestStatus, OmniSearchResult response) {
                            // Clearing the reference here means a later call will not cancel a
                            // request that has already finished.
                            vehicleRequest = null;
                            if (ApiStatus.SUCCESS == requestStatus.getApiStatus()) {
                                // The search result is used as an AuctionListingList and its rows
                                // are appended to the current list.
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
     * Does nothing once detached; the OK button only closes the dialog.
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
     * Appends the fetched page to the loaded list and takes the server's latest total, which may
     * change between pages, then reapplies the selection so navigation sees the new rows;
     * auctionVehicleList must be non-null.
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
     * True only with the branding feature, without the search_similar_vehicles intent flag, and
     * with auctions shown, so it depends on visibility having been computed.
     */
    protected boolean showSimilarVehicles() {
        return getEnrollment().hasAccess(Feature.MOBILE_AUCTION_GENIUS_BRANDING)
                && !getActivity().getIntent().getBooleanExtra("search_similar_vehicles",
                false) && showAuctions;
    }

    private void initSectionsVisibility() {
        // Any missing input leaves every flag as it was.
        if (preferenceSectionsOrder == null || appraisalResponse == null || getSessionContext() == null) {
            return;
        }
        // Baselines come from permissions, features and client type; the loop then ANDs each with
        // a preference that defaults to true, so a preference can only hide a section.
        showVSquare = (permissions.hasVSquare(appraisal, getPricingData()));
        showOtherInfo = !isStockwave && isAppraisal(appraisal) && getEnrollment().hasAccess(Feature.APPRAISAL_EDIT_PAGE);
        showAuctions = hasMobileAuctions();
        showNotes = isStockwave;
        showBooks = false;
        showGroupStores = AppraisalHelper.canSeeGroupStores(getEnrollment(), appraisal);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        for (String key : preferenceSectionsOrder) {
            // Level 1 of the key tree names the section, whatever user or screen prefix the key
            // carries.
            String sectionKey = SettingsHelper.getTargetKeyFromKeyTree(key, 1);
            switch (sectionKey) {
                case "OTHER_INFO_SETTINGS":
                    showOtherInfo = preferences.getBoolean(key, true) && showOtherInfo;
                    break;
                case "HQ_APPRAISE_SETTINGS":
                    showGroupStores = preferences.getBoolean(key, true) && showGroupStores;
                    break;
                case "NOTES_SETTINGS":
                    showNotes = preferences.getBoolean(key, true) && showNotes;
                    break;
                // Vehicle history ignores this key's own value: Carfax uses a user-scoped
                // SHOW_CARFAX preference, and the history section needs a VIN.
                case "VHR_SETTINGS_SCREEN":

                    AppraisalResponse appraisalResponse = this.appraisalResponse;
                    SessionContextDC sessionContext = getSessionContext();

                    String vhrPrefix = SettingsHelper.getVHRPreferenceKey(sessionContext.getUser().getId(), "APPRAISALS_SETTINGS");
                    showCarfax = sessionContext.getHasAccessToCarfax()
                            && preferences.getBoolean(SettingsHelper.appendKeys(vhrPrefix, "SHOW_CARFAX"), true);
                    // showVHR is set only when this key is in the order list; otherwise it keeps
                    // its earlier value.
                    showVHR = appraisalResponse.getAppraisal().getVehicle() != null && appraisalResponse.getAppraisal().getVehicle().getVin() != null;
                    break;

                // Books show whenever their key is in the order list, whatever the stored
                // preference says.
                case "BOOKS_SETTINGS":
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
        // Runs only when the loop found no books key, so the inserted key never duplicates one
        // already in the list.
        if (!showBooks && getPricingData().getDefaultPriceGuide() != null) {
            showBooks = true;
            // Inserting at index 0 makes the books section inflate first.
            preferenceSectionsOrder.add(0, SettingsHelper.getBooksPreferenceKey(getSessionContext().getUser().getId(), "APPRAISALS_SETTINGS"));
        }
    }

    /**
     * Inflates each shown section's layout into parent in list order; with attachToRoot true each
     * layout is appended after the last, and unknown keys are skipped.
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
     * Marks the sections as built only after inflation and header visibility have both been
     * applied.
     */
    private void buildAppraisalContent(LayoutInflater inflater, View content) {
        LinearLayout scrollingView = content.findViewById(R.id.appraisal_editor_scroll_view);
        addAppraisalEditorSections(inflater, scrollingView);
        updateSectionHeaderVisibility(content);
        appraisalSectionsBuilt = true;
    }

    private void updateHeaderView(View view) {
        // Stub appraisals skip the subtitles, which come from the vehicle data.
        if (!appraisal.isStub()) {
            updateVehicleSubtitles(appraisal.getVehicle());
        }

        View thumbnail = view.findViewById(R.id.thumbnail);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mobile auctions enabled but no auction list loaded yet, the tap is only
                // recorded rather than opening photos without auction images.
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
                // The details and recall rows share this listener, and the editor opens only when
                // permission allows.
                if (permissions.canOpenVehicleInfoEditor(appraisal)) {
                    callbacks.startAppraisalVehicleInfoScreen();
                }
            }
        };
        view.findViewById(R.id.vehicle_details).setOnClickListener(vehicleInfoClickListener);
        view.findViewById(R.id.recall_status_layout).setOnClickListener(vehicleInfoClickListener);

        TextView title = ((TextView) view.findViewById(R.id.vehicle_title));
        // Hints rendered from HTML strings show whenever the title or VIN is empty.
        title.setHint(Html.fromHtml(getString(R.string.missing_ymm)));

        TextView vin = ((TextView) view.findViewById(R.id.vin));
        vin.setHint(Html.fromHtml(getString(R.string.missing_vehicle_vin)));

        VehicleAtAuctionDC selectedAuction = appraisalObjects.getAuctionContext() != null ?
                appraisalObjects.getAuctionContext().getSelectedAuction() : null;
        // The auction's first image becomes the thumbnail only when the appraisal has no images of
        // its own and no auction selection has been made.
        if (selectedAuction != null && selectedAuction.getImageUrls() != null
                && selectedAuction.getImageUrls().size() > 0 && hasAuctionImageUrls() && !hasAppraisalImages() && auctionSelection == null) {
            setAuctionThumbnail(selectedAuction.getImageUrls().get(0));
        }

        // The list vehicle's favorite state wins when there is no vehicles-at-auction data;
        // otherwise the selected auction's state is used.
        if (selectedAuctionVehicle != null && getVehiclesAtAuction() == null) {
            updateFavoriteState(selectedAuctionVehicle.getIsFavorite());
        } else if (selectedAuction != null) {
            updateFavoriteState(selectedAuction.getIsFavorite());
        }

        ViewHelper.setVisibility(view, R.id.like_mine_mds, permissions.hasVSquare(appraisal, getPricingData()) || isStockwave);
        ViewHelper.setVisibility(view, R.id.like_mine_mds_label, permissions.hasVSquare(appraisal, getPricingData()) || isStockwave);
        // The pricing-target menu depends only on the permission check for this appraisal, not on
        // the client type.
        ViewHelper.setVisibility(view, R.id.pricing_target_menu, permissions.hasPricingTargets(appraisal));
    }

    /**
     * Uses the same flags as addAppraisalEditorSections, so each section's container is present
     * when its init runs.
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
        // The old binder is recycled before a new one binds the view, so only one binder is
        // attached at a time.
        if (binder != null) {
            binder.recycle();
            binder = null;
        }
        binder = new ViewBinder<>(appraisalObjects);
        binder.bind(view);
    }

    private void initBooksView() {
        // The null check makes repeated calls add the books fragment only once.
        if (booksFragment == null) {
            booksFragment = BooksFragment.newInstance(BooksFragment.BookContext.APPRAISAL, true);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.books_container, booksFragment, "vadroid:books");
            transaction.commit();

            // The listener and KBB offer data are set on the new instance right after the
            // transaction is committed.
            booksFragment.addPriceGuideLoadedListener(this);
            booksFragment.setKbbIcoOfferData(appraisalResponse.getKbbIcoOfferData());
        }
    }

    private void initVSquareView() {
        // The null check keeps a single VSquare child fragment, like initBooksView.
        if (vSquareFragment == null) {
            vSquareFragment = VSquareFragment.newInstance(false, true);

            // Builds a diagnostic message about whether the root view exists and which container
            // id is used, then reports it as a warning each time the fragment is created.
            String debugString = getView() != null? getView().findViewById(R.id.vsquare_container)+"" : null;
            String debugStatement = "initVSquareView : getView is null? "+(getView()==null)+", vid="+R.id.vsquare_container+", is it null= "+(debugString==null);
            ErrorResearchUtil.reportWarningMessage(debugStatement);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.vsquare_container, vSquareFragment, "vadroid:vsquare");
            transaction.commit();
        }
    }
}
