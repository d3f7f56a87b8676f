/*
 * Edits a single appraisal record. Requests from child fragments, such as history reports, exit
 * strategy, costs and wholesale offers, are passed to the host callbacks, and price-guide load
 * events are fanned out to registered listeners. When price-guide or history results arrive, the
 * fragment refreshes ranking and recall data. Any change to the auction note's value or text saves
 * the note through the auction API and then reloads it. The options menu shows or hides each
 * action from the appraisal's load, completion, permission and client-type state; onDestroyView
 * cancels view-scoped requests, and onDestroy detaches bean listeners, unregisters from the event
 * bus and leaves every host listener list.
 */
package com.oblato.vadroid.appraisal.fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.appraisal.model.LockedField;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNoteResponse;
import com.oblato.vadroid.model.carfax.CarfaxReportResponse;
import com.oblato.vadroid.model.carproof.CarProofResponse;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.IntentUtils;
import com.oblato.vadroid.view.ViewBinder;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class AppraisalEditorFragment extends VehicleEditorFragment implements AppraisalLoadedListener, AbstractAppraisalEditorActivity.AuctionLoadedListener, AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener, AbstractAppraisalModelController.ReportCardLoadedListener, AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener, VehicleNavigationBarFragment.VehicleNavigationCallbacks, VehiclePreviewFragment.VehiclePreviewCallbacks, VSquareFragment.Callbacks, BooksFragment.Callbacks, BooksFragment.PriceGuideLoadedListener, PriceRangeSeekBarFragment.Callback, VehicleHistoryFragment.CarfaxLoadedListener, VehicleHistoryFragment.Callbacks {

    /**
     * Pending request handle; onDestroyView cancels it and sets it to null, so the handle is
     * cleared once the view is released.
     */
    private Cancelable acceptRejectRequest;

    private Appraisal appraisal;

    private AppraisalObjects appraisalObjects;

    private AppraisalResponse appraisalResponse;

    private Cancelable appraisalSisterStoresRequest;

    private Cancelable appraisalUsersRequest;

    private Cancelable auctionImageRequest;

    private ViewBinder<AppraisalObjects> binder;

    /**
     * Replaced wholesale by updateBuyListIds, which then redraws the buy list button image from
     * it.
     */
    private List<String> buyListIdsForVin;

    private Cancelable buyListRequest;

    private ViewGroup groupStoresContainer;

    private Cancelable purchaseStatusRequest;

    private ImageView thumbnail;

    private Cancelable thumbnailRequest;

    private Cancelable updatePurchaseStatusRequest;

    /**
     * Listeners added by child fragments through onAddPriceGuideListener; as an ArrayList it keeps
     * duplicates, so a listener added twice is notified twice, and remove drops only its first
     * occurrence.
     */
    private List<BooksFragment.PriceGuideLoadedListener> priceGuideListeners = new ArrayList<>();

    /**
     * Fixed once per instance at construction and true only when CLIENT_TYPE equals 0; when true
     * it turns off recall handling, appraisal actions, view-inventory and tags menu items, and is
     * required for the open-in-provision item.
     */
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;

    /**
     * While false, onPrepareOptionsMenu treats the flow as retail whatever the appraisal's exit
     * strategy type is.
     */
    private boolean isMultiOut = false;

    private BooksFragment booksFragment;

    private VehicleHistoryFragment vehicleHistoryFragment;

    private Permission permissions = AppFactory.get().providePermission();

    /**
     * Reset in onDestroyView so the sections count as unbuilt for the next view.
     */
    private boolean appraisalSectionsBuilt = false;

    /**
     * Captured from the scroll view's vertical position just before the view is released.
     */
    private int scrollOffset = 0;

    /**
     * Used without null checks in the forwarding methods and in onDestroy, so it must be set
     * before any of them runs.
     */
    private AppraisalEditorFragmentCallbacks callbacks;

    /**
     * Attached to the auction context's "selectedAuction" property; onDestroy removes it with the
     * same property name.
     */
    private PropertyChangeListener auctionListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            onSelectedAuctionChange(evt);
        }
    };

    private EventBus eventBus = AppFactory.get().provideEventBus();

    private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();

    private Cancelable vehicleNoteRequest;

    /**
     * Listens on the selected auction's "isFavorite" property; onDestroy detaches it from
     * whichever auction is selected at that moment.
     */
    private PropertyChangeListener favoriteListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            onFavoriteDispositionChanged(evt);
        }
    };

    /**
     * ObjectUtils.equals treats two nulls as equal, so a null-to-null event does not trigger a
     * save; only a real change of the note's "value" does.
     */
    private PropertyChangeListener noteSuggestedValueListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if(!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                saveAuctionVehicleNote();
            }
        }
    };

    /**
     * Same guard as the value listener, applied to the note's "text" property.
     */
    private PropertyChangeListener noteTextListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if(!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                saveAuctionVehicleNote();
            }
        }
    };

    /**
     * This and the following history, exit-strategy, cost and wholesale callbacks hand their
     * arguments straight to the host callbacks without touching local state.
     */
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
        // Listeners are notified in the order they registered, before this fragment updates its
        // own ranking context.
        for (BooksFragment.PriceGuideLoadedListener listener : priceGuideListeners) {
            listener.onPriceGuideLoaded(guideType);
        }

        // Only a RADAR guide load recomputes the ranking context; other guide types reach the
        // listeners and nothing else.
        if (guideType == PriceGuideType.RADAR) {
            if (booksFragment != null) {
                appraisalObjects.setRankingContext(findRankingContext(booksFragment.getPriceGuides()), getEnableStockwaveRBook());
            }

            // Reads whatever ranking context is held at this point, which is the previous one if
            // booksFragment was null.
            if (showProfitTime) {
                profitTimeViewModel.setRadarPricingData(appraisalObjects.getRankingContext().getRadarPricingData());
            }
        }
    }

    public void updateBuyListIds(ArrayList<String> buyListIdsForVin) {
        this.buyListIdsForVin = buyListIdsForVin;
        setBuyListButtonImage();
    }

    /*
     * CarfaxLoadedListener
     */
    @Override
    public void onCarfaxLoaded(CarfaxReportResponse response) {
        Enrollment.Settings settings = getEnrollment().getEntitySettings();
        // Recall is written only when recall display is on, entity setting 653 is set and the user
        // has RECALL_EDIT; otherwise the report leaves the appraisal untouched.
        if (showRecall() && settings.getBoolean(653) && permissions.hasFeature(Feature.RECALL_EDIT)) {
            boolean recall = response.getReport().getHasManufacturerRecall();
            appraisal.setRecall(recall);

            // The appraisal's flag is set for both true and false, but the view is switched to
            // OPEN only for true; a false result does not change the recall view here.
            if (recall) {
                updateRecallView(getView(), RecallStatus.OPEN);
            }
        }

        if (showProfitTime) {
            profitTimeViewModel.setCarfaxReport(response.getReport());
        }
    }

    private boolean showRecall() {
        // Both checks must pass: the isStockwave flag off and entity setting 652 enabled.
        return !isStockwave && getEnrollment().getEntitySettings().getBoolean(652);
    }

    /*
     * Scroll to the StoresContainer
     */
    public void onAccordianClick() {
        // Does nothing until the stores container has been assigned.
        if (groupStoresContainer != null) {
            scrollToView(groupStoresContainer);
        }
    }

    private void saveAuctionVehicleNote() {
        // Falls back to an empty VIN when the record or its vehicle is null, and the VIN is fixed
        // here, so the reload after a successful save targets the same vehicle.
        String vinNumber = appraisalObjects.getRecord() == null || appraisalObjects.getRecord().getVehicle() == null ? "" : appraisalObjects.getRecord().getVehicle().getVin();

        // The same handle serves note saves and note loads, so cancelling here keeps just one note
        // request in flight.
        if(vehicleNoteRequest != null) {
            vehicleNoteRequest.cancel();
        }

        // A failed status shows a toast; success reloads the note for the same VIN, which replaces
        // this request in vehicleNoteRequest.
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

    private void getAuctionVehicleNote(String vinNumber) {
        if(vehicleNoteRequest != null) {
            vehicleNoteRequest.cancel();
        }

        // The response is handed to onAuctionVehicleNoteResponse whatever the request status.
        vehicleNoteRequest = auctionApi.getAuctionVehicleNote(new ApiCallback<AuctionGeniusNoteResponse>() {
            @Override
            public void onResponse(RequestStatus status, AuctionGeniusNoteResponse response) {
                onAuctionVehicleNoteResponse(response);
            }
        }, vinNumber);
    }

    private void addNavBarPadding(ViewGroup rootView) {
        ViewGroup scrollView = (ViewGroup) rootView.findViewById(R.id.appraisal_editor_scroll_view);
        View navContainer = rootView.findViewById(R.id.appraisal_auction_nav_container);


        // Applies only while resumed and with the nav container visible; each call adds the nav
        // bar height on top of the current bottom padding, so two calls add it twice.
        if (isResumed() && scrollView != null && navContainer.getVisibility() == View.VISIBLE) {
            scrollView.setPadding(
                    scrollView.getPaddingLeft(),
                    scrollView.getPaddingTop(),
                    scrollView.getPaddingRight(),
                    scrollView.getPaddingBottom() + (int) getResources().getDimension(R.dimen.nav_bar_initial_height));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        appraisalSectionsBuilt = false;

        scrollOffset = getView().findViewById(R.id.scroll_view).getScrollY();

        // Each request is cancelled and nulled so its callback is not delivered, and later null
        // checks treat the slot as empty.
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

        // After recycling, the binder is dropped, so onStart skips invalidation until a new binder
        // is created.
        if (binder != null) {
            binder.recycle();
            binder = null;
        }

        thumbnail = null;

        // Unhooks from the child fragments so their price-guide and history events no longer reach
        // this fragment once the view is gone.
        if (booksFragment != null) {
            booksFragment.removePriceGuideLoadedListener(this);
        }

        if (vehicleHistoryFragment != null) {
            vehicleHistoryFragment.removeCarfaxLoadedListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guides are serialized and appraisal listeners removed only when an appraisal was ever
        // set.
        if (appraisal != null) {
            serializeGuides();

            removeAppraisalPropertyChangeListeners(appraisal);
        }

        // Passes the books fragment's unsaved state to the host before teardown.
        if (isBooksFragmentDirty()) {
            callbacks.setDirty();
        }

        eventBus.unregister(this);

        // Removal mirrors the listeners attached to the auction context, the selected auction and
        // the note bean, using the same property names.
        if(appraisalObjects != null) {
            if(appraisalObjects.getAuctionContext() != null) {
                appraisalObjects.getAuctionContext().removePropertyChangeListener("selectedAuction", auctionListener);

                if(appraisalObjects.getAuctionContext().getSelectedAuction() != null) {
                    appraisalObjects.getAuctionContext().getSelectedAuction().removePropertyChangeListener("isFavorite", favoriteListener);
                }
            }

            ObservableBean note = appraisalObjects.getNoteResponse().getNote();
            note.removePropertyChangeListener("value", noteSuggestedValueListener);
            note.removePropertyChangeListener("text", noteTextListener);
        }

        // Cancelled but not nulled, unlike the note request below.
        if (appraisalUsersRequest != null) {
            appraisalUsersRequest.cancel();
        }

        if (vehicleNoteRequest != null) {
            vehicleNoteRequest.cancel();
            vehicleNoteRequest = null;
        }

        if (binder != null) {
            binder.recycle();
        }

        // Leaves each of the five host listener lists this fragment joined.
        callbacks.removeAppraisalLoadedListener(this);
        callbacks.removeAuctionLoadedListener(this);
        callbacks.removeUpdateReportCardListener(this);
        callbacks.removeVehicleAtAuctionLoadedListener(this);
        callbacks.removeAuctionVehicleSelectionChangedListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshes bound views on each start, so the screen reflects model changes made while
        // stopped.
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

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if(menu != null) {
            boolean appraisalLoaded = AppraisalHelper.isLoaded(appraisal);
            // Actions need a loaded appraisal, at least one available action and the isStockwave
            // flag off; otherwise both action groups are hidden.
            boolean hasActions = appraisalLoaded && getAvailableActionsCount(appraisalResponse) > 0 && !isStockwave;
            boolean isComplete = AppraisalHelper.isComplete(appraisal);
            // Discard needs a loaded appraisal that the enrollment allows saving and that is not
            // complete.
            boolean canDiscard = appraisalLoaded && AppraisalHelper.canSave(getEnrollment(), appraisal) && !isComplete;

            if (!hasActions) {
                hideAllAppraisalActions(menu);
            } else {
                prepareAppraisalActions(appraisal, menu);
            }

            boolean isAuctionAppraisal = getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS);

            // Share needs a loaded appraisal, and with mobile auctions access it also waits until
            // vehicles at auction are loaded.
            menu.findItem(R.id.appraisal_share).setVisible(appraisalLoaded && (!isAuctionAppraisal || getVehiclesAtAuction() != null) );
            menu.findItem(R.id.appraisal_discard).setVisible(canDiscard);

            // View inventory needs a loaded appraisal with an existing inventory id, the
            // isStockwave flag off and the RADAR_GAUGE_PAGE feature.
            boolean shouldShowViewInventory = appraisalLoaded && appraisalResponse != null && appraisalResponse.getExistingInventoryId() != null && !isStockwave && getEnrollment().hasAccess(Feature.RADAR_GAUGE_PAGE);
            MenuItem viewInventoryItem = menu.findItem(R.id.appraisal_view_inventory);
            viewInventoryItem.setVisible(shouldShowViewInventory);

            if (appraisalLoaded && !isStockwave) {
                MenuItem tags = menu.findItem(R.id.appraisal_tags);

                int tagCount = 0;

                // Tags are split on '|', so "a|b|c" counts 3; split drops trailing empty entries,
                // so "a|b|" counts 2, and empty or null tags count 0.
                if (!StringUtils.isEmpty(appraisal.getTags())) {
                    tagCount = appraisal.getTags().split("\\|").length;
                }

                // With no tags the item keeps its inflated title.
                if (tagCount > 0) {
                    tags.setTitle(getString(R.string.tags_menu_format, tagCount));
                }

                // Shown when tags exist or the appraisal can still be discarded.
                tags.setVisible(tagCount > 0 || canDiscard);
            }

            boolean isRetailFlow = (appraisal != null && appraisal.getExitStrategyType() == ExitStrategyType.RETAIL) || !isMultiOut;
            // Locked only when the locked field parses to APPRAISAL_VALUE and the flow counts as
            // retail.
            boolean isApprasialModleLocked = appraisal != null && LockedField.APPRAISAL_VALUE == LockedField.fromString(appraisal.getLockedField()) && isRetailFlow;

            boolean hasVSquare = appraisal != null && permissions.hasVSquare(appraisal, getPricingData());
            MenuItem sliderMenuItem = menu.findItem(R.id.appraisal_slider);
            // The slider needs an unlocked appraisal value, VSquare access and an incomplete
            // appraisal.
            sliderMenuItem.setVisible(!isApprasialModleLocked && hasVSquare && !isComplete);

            // Needs an appraisal, the isStockwave flag on and an installed activity that can
            // handle ACTION_VIEW for a custom-scheme URI built from the appraisal id.
            boolean showOpenInProvision = (getAppraisal() != null && isStockwave
                    && IntentUtils.isIntentAvailable(getActivity(), Intent.ACTION_VIEW,
                    Uri.parse("provision://www2.oblato.com/va/a/" + getAppraisal().getId())));

            menu.findItem(R.id.open_in_provision).setVisible(showOpenInProvision);

            menu.findItem(R.id.appraisal_hq).setVisible(AppraisalHelper.canSubmitToHqAppraise(getEnrollment(), appraisal));
            menu.findItem(R.id.appraisal_hq_reviewed).setVisible(AppraisalHelper.canHqReview(getEnrollment(), appraisal));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not listed fall through with no local action; handled ones still reach super below.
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
                // A fresh dialog is built and shown on each tap.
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

        // The return value always comes from super, handled or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void invalidateOptionsMenu() {
        FragmentActivity activity = getActivity();

        // Skips the refresh when detached or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.supportInvalidateOptionsMenu();
    }

    private void hideAllAppraisalActions(Menu menu) {
        // Hides both the complete and the pending action groups.
        menu.setGroupVisible(R.id.appraisal_actions_complete, false);
        menu.setGroupVisible(R.id.appraisal_actions_pending, false);
    }
}
