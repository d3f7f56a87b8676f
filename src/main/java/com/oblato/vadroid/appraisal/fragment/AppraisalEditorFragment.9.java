/*
 * Edits one appraisal and ties it to an auction's vehicle list, an auction note, and child
 * fragments for books, history, previews and a navigation bar. Auction data comes in through
 * listener callbacks and is kept in fields that the navigation methods read later. The current
 * vehicle is found by matching ids in the auction list. Previous and next either switch the
 * selected vehicle or slide a preview child fragment, depending on isCallForNextPreviousList. Note
 * edits are saved through property change listeners on the note held by appraisalObjects, and
 * those listeners are moved whenever a new note response replaces the old one. Visibility checks,
 * bump rules and menu actions all read the appraisal field together with the enrollment.
 */
package com.oblato.vadroid.appraisal.fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.gen.auctiongeniusnotes.AuctionGeniusNoteDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNote;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNoteResponse;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.util.AuctionListingHelper;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.view.formatters.NumberFormatter;
import com.oblato.vadroid.view.formatters.NumberFormatterBase;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.ObjectUtils;

/**
 * Acts as the listener for appraisal, auction, report card, price guide, history and navigation
 * events, so most of its state is filled in by callbacks rather than by its own loading.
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

    /**
     * Shared by every instance of this fragment; onFavoriteDispositionChanged refills the favorite
     * spinner's adapter from this list whenever the adapter's item count differs from it.
     */
    static final ArrayList<AuctionFavoriteDisposition> favoriteSpinnerValues =
            new ArrayList<AuctionFavoriteDisposition>(3);
    /**
     * Both collaborators are taken from AppFactory when the fragment is constructed, not when its
     * view is created.
     */
    private AppSettings prefs = AppFactory.get().provideAppSettings();
    private Permission permissions = AppFactory.get().providePermission();
    private Appraisal appraisal;
    private AppraisalResponse appraisalResponse;
    private AppraisalEditorFragmentCallbacks callbacks;
    private AuctionSelectionFragment.AuctionSelection auctionSelection;
    private boolean showAuctions;
    private VehicleHistoryFragment vehicleHistoryFragment;
    private boolean showNotes;

    private boolean hasNotes;
    private ViewGroup viewNoteContainer;
    private AuctionListingList auctionVehicleList;
    private AuctionListing selectedAuctionVehicle;
    /**
     * Holds the position shown by the preview fragment; -1 means no preview has been opened, and
     * once a preview is open it moves independently of selectedAuctionVehicle.
     */
    private int previewIndex = -1;
    /**
     * Read only by canShowDispositionSpinner, where a true value together with VSquare hides the
     * disposition spinner.
     */
    private boolean isMultiOut = false;
    private VehicleAtAuction auctionVehicle;
    private Spinner favoriteSpinner;
    private VSquareFragment vSquareFragment;
    /**
     * Baseline that getAppraisalValueChanged compares against the appraisal's current value to
     * decide whether a bump dialog applies.
     */
    private Double oldAppraisalValue;

    private Button rejectButton;
    private Button acceptButton;
    private BooksFragment booksFragment;
    /**
     * Holds the note response and the auction context; the note, odometer and selected-auction
     * paths dereference it without a null check, so it must be set before those paths run.
     */
    private AppraisalObjects appraisalObjects;

    // Saves the note whenever its suggested value actually changes
    private PropertyChangeListener noteSuggestedValueListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            // ObjectUtils.equals is null-safe, so an event going from null to null, or between
            // equal values, does not trigger a save.
            if (!ObjectUtils.equals(event.getNewValue(), event.getOldValue())) {
                saveAuctionVehicleNote();
            }
        }
    };

    // Saves the note whenever its text actually changes
    private PropertyChangeListener noteTextListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            // Same null-safe comparison as the value listener, so re-setting identical text causes
            // no save.
            if (!ObjectUtils.equals(event.getNewValue(), event.getOldValue())) {
                saveAuctionVehicleNote();
            }
        }
    };
    
    private boolean canShowAppraiserSpinner() {
        // A null appraisal short-circuits to false before the permission check is consulted.
        return appraisal != null && permissions.canChangeAppraiser(appraisal);
    }

    private boolean canShowDispositionSpinner() {
        // True for a real appraisal or an inventory-sourced record, unless it is a MultiOut with
        // VSquare; for example, an inventory record with isMultiOut false shows the spinner
        // regardless of VSquare.
        return appraisal != null
                && (isAppraisal(appraisal)
                || (appraisal.getSource() == AppraisalSource.INVENTORY))
                // No multiple dispositions for MultiOuts with VSquare.
                && (!isMultiOut || !permissions.hasVSquare(appraisal, getPricingData()));
    }

    private boolean canShowNotifyAppraisers() {
        Enrollment enrollment = getEnrollment();
        // Shown only when saving is allowed and the save-as-finalized feature is absent, because
        // with that feature a save does not leave the appraisal open for other appraisers.
        return appraisal != null && AppraisalHelper.canSave(enrollment, appraisal)
                && !enrollment.hasAccess(Feature.APPRAISAL_SAVE_AS_FINALIZED);
    }

    private boolean hasMobileAuctions() {
        return getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS);
    }

    @Override
    public void onAuctionLoaded(AuctionSelectionFragment.AuctionSelection auctionSelection, List<AuctionListing> vehiclesList) {
        // The raw list is wrapped by AuctionListingHelper, and the selection is always stored; it
        // is applied to the UI only when a view exists, so a callback that arrives before view
        // creation just leaves these fields set.
        this.auctionVehicleList = AuctionListingHelper.createListingList(vehiclesList);
        this.auctionSelection = auctionSelection;
        if (getView() != null) {
            applyAuctionSelection();
        }
    }

    @Override
    public void onAuctionVehicleSelectionChanged(AuctionListing vehicle) {
        // Only records the vehicle; getCurrentVehicleIndex and the navigation methods read it
        // later.
        this.selectedAuctionVehicle = vehicle;
    }

    public void onAppraisalSaved() {
        // Rebuilds the options menu so that actions depending on the saved state are evaluated
        // again.
        invalidateOptionsMenu();
        if (booksFragment != null) {
            booksFragment.onSave();
        }
    }

    /**
     * Counts each action the user could take from the action dialog, one point per permitted
     * action; for example, an appraisal that can only be finalized and copied gives 2. It returns
     * 0 when the edit-page feature is missing or the record is not an appraisal, and a null
     * response passes a null appraisal to isAppraisal.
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
        // The event's new value is cast to Integer, so the odometer property must carry an Integer
        // or null.
        reloadBooksFragment((Integer) event.getNewValue());
    }

    private void reloadBooksFragment(Integer odometer) {
        if (booksFragment != null) {
            // The books are reloaded first and then serialized into the current response, so the
            // response reflects the reloaded book values.
            booksFragment.reloadBooks();
            booksFragment.serializeBooks(appraisalResponse);
        }
        // The odometer is copied into the note only while notes are shown and no saved note
        // exists, so the odometer of a loaded note is never overwritten by the appraisal's value.
        if (showNotes && !hasNotes && viewNoteContainer != null) {
            if (odometer != null) {
                AuctionGeniusNoteDC note = appraisalObjects.getNoteResponse().getNote();
                note.setOdometer(odometer);
                EditText odometerTextView = (EditText) viewNoteContainer.findViewById(R.id.notes_odometer);
                odometerTextView.setText(NumberFormatter.getDefaultFormatter().format(note.getOdometer()));
            }
        }
    }

    private void onAuctionVehicleNoteResponse(AuctionGeniusNoteResponse noteResponse) {
        // Called with the fetched note; a response that has no note keeps the current placeholder
        // note but marks hasNotes false.
        DebugUtils.printObject(noteResponse);

        if (noteResponse != null && noteResponse.getNote() != null) {
            AuctionGeniusNote currentNote = appraisalObjects.getNoteResponse().getNote();
            // The listeners are detached from the old note before it is replaced, so later edits
            // to the discarded note cannot trigger saves.
            currentNote.removePropertyChangeListener("value", noteSuggestedValueListener);
            currentNote.removePropertyChangeListener("text", noteTextListener);
            appraisalObjects.setNoteResponse(noteResponse);
            hasNotes = true;
        } else {
            hasNotes = false;
        }

        AuctionGeniusNote note = appraisalObjects.getNoteResponse().getNote();
        // The listeners are attached in both branches, so whichever note ends up current saves on
        // value and text changes.
        note.addPropertyChangeListener("value", noteSuggestedValueListener);
        note.addPropertyChangeListener("text", noteTextListener);

        if (viewNoteContainer != null) {
            String odometer = note.getOdometer() != null ? note.getOdometer().toString() : null;
            EditText odometerText = (EditText) viewNoteContainer.findViewById(R.id.notes_odometer);
            if (odometer != null) {
                NumberFormatterBase formatter = NumberFormatter.getDefaultFormatter();
                // While the field has focus it shows the plain parsed number for editing; without
                // focus it shows the default formatter's rendering, for example the integer 45000
                // passed through format.
                odometerText.setText(odometerText.hasFocus() ?
                        formatter.parse(odometer).toString() :
                        formatter.format(Integer.parseInt(odometer)));
            } else {
                odometerText.setText(null);
            }

            // The timestamp row is filled only when the response carries a last-modified date;
            // otherwise its previous state is left as it is.
            if (appraisalObjects.getNoteResponse().getLastModified() != null) {
                TextView lastModifiedText = (TextView) viewNoteContainer.findViewById(R.id.note_last_modified);
                lastModifiedText.setText(DateFormat.format("MMM dd, yyyy hh:mm a", appraisalObjects.getNoteResponse().getLastModified()));
                // The first time the timestamp becomes visible, the container's padding is
                // cleared, presumably so the row takes the space the padding reserved.
                if (lastModifiedText.getVisibility() == View.GONE) {
                    lastModifiedText.setVisibility(View.VISIBLE);
                    viewNoteContainer.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    public void endChildFragment(String tag) {
        // The tag is looked up first, so nothing is popped when no fragment with that tag exists.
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
        // A vehicle that is not visible only gets an informational dialog and is never passed to
        // the callbacks.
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

    @Override
    public void onLaneRunChangeRequested() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Empties the whole child back stack, closing previews and any other stacked children,
        // before asking the host to show the lane-run screen.
        while (fragmentManager.popBackStackImmediate()) {
        }
        callbacks.startLaneRunChangeScreen();
    }

    @Override
    public void onVehiclePreviewDismissed() {
        // After the preview closes, the nav bar goes back to the selected vehicle's index rather
        // than the last previewed one.
        updateNavBar(getCurrentVehicleIndex());
    }
    
    @Override
    public void onVehiclePreviewChanged(AuctionListing vehicle) {
        if (getAuctionVehicles() != null) {
            // Points the nav bar at the previewed vehicle without changing selectedAuctionVehicle.
            updateNavBar(getTargetVehicleIndex(getAuctionVehicles(), vehicle));
        }
    }

    private void updateNavBar(int index) {
        // The nav bar may not be attached, in which case no update happens.
        Fragment f = getChildFragmentManager().findFragmentByTag(VehicleNavigationBarFragment.TAG);
        if (f != null) {
            VehicleNavigationBarFragment navBarFragment = (VehicleNavigationBarFragment) f;
            navBarFragment.updateNavListIndex(index);
        }
    }

    /**
     * Returns -1 when there is no auction list or the selected vehicle's id is not in it; the
     * not-found case is logged with the list size and the vehicle's identity.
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
     * Linear search that returns the first position whose id equals the target's; for ids [7, 9,
     * 12] and a target id of 9 it returns 1, and -1 when there is no match. Each listing's id must
     * be non-null because equals is called on it.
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
     * Decides whether previous and next change the selected vehicle (true) or only move the
     * preview (false); it starts false, so the preview path is used unless it is set.
     */
    private boolean isCallForNextPreviousList = false;

    private void switchCurrentVehicle(boolean next) {
        int currentIndex = getCurrentVehicleIndex();
        // The target index is bounds-checked before the list is touched; with the current index at
        // 0, previous gives -1 and is rejected, while a current index of -1 (not found) with next
        // gives 0 and is accepted.
        if (!checkPreviewIndex(currentIndex + (next ? 1 : -1))){
            return;
        }
        int targetIndex = currentIndex + (next ? 1 : -1);
        // The selection is updated before onVehicleSelected, so the callbacks and the nav bar see
        // the new vehicle.
        selectedAuctionVehicle = auctionVehicleList.getVehiclesList().get(targetIndex);
        updateNavBar(targetIndex);
        onVehicleSelected(selectedAuctionVehicle);
    }

    public void updatePreviewFragment(boolean next) {
        FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentByTag(VehiclePreviewFragment.TAG);
        if (f == null) {
            // The first preview is one step away from the current selection; with the current
            // index at 4 and next, it opens at 5.
            previewIndex = getCurrentVehicleIndex() + (next ? 1 : -1);
            if (!checkPreviewIndex(previewIndex)) {
                return;
            }
            // Combined mode needs both list images and list photos not disabled in settings.
            boolean combined = auctionVehicleList.getHasImages() && !prefs.getDisableListPhotos();
            VehiclePreviewFragment fragment = VehiclePreviewFragment.newInstance(
                    previewIndex, combined, next);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.auction_nav_preview_container, fragment, VehiclePreviewFragment.TAG);

            // Adding to the back stack lets the Back button and endChildFragment pop the preview.
            transaction.addToBackStack(null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        } else {
            // Later steps move from previewIndex rather than from the selection; at preview 5,
            // next goes to 6 only if the list has more than 6 entries.
            if (!checkPreviewIndex(previewIndex + (next ? 1 : -1))) {
                return;
            }
            previewIndex += (next ? 1 : -1);
            ((VehiclePreviewFragment) f).animateToPreview(previewIndex, next);
        }
    }

    private boolean checkPreviewIndex(int index) {
        // Valid indexes are 0 to size minus 1; a null list rejects every index.
        if (getAuctionVehicles() == null ||
                index < 0 || index >= getAuctionVehicles().size()) {
            return false;
        }
        return true;
    }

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


    @Override
    public void onNavBarVisible() {
        // Padding is added only while the fragment is visible, because getView is used as the
        // content view.
        if (isVisible()) {
            ViewGroup contentView = (ViewGroup) getView();
            addNavBarPadding(contentView);
        }
    }

    public void onSelectedAuctionChange(PropertyChangeEvent event) {
        // The same handler may receive other property events; only selectedAuction changes are
        // handled.
        if (!event.getPropertyName().equals("selectedAuction")) {
            return;
        }

        View fragmentView = getView();
        if (fragmentView != null) {
            VehicleAtAuction oldAuction = (VehicleAtAuction) event.getOldValue();
            VehicleAtAuction newAuction = (VehicleAtAuction) event.getNewValue();

            // The favorite listener moves from the old auction to the new one, so only the current
            // auction drives the favorite spinner.
            if (oldAuction != null) {
                oldAuction.removePropertyChangeListener("isFavorite", favoriteListener);
            }

            if (newAuction != null) {
                newAuction.addPropertyChangeListener("isFavorite", favoriteListener);
            }

            updateUIForSelectedAuction(fragmentView, newAuction);
        }

        // This runs even without a view; when the mobile auctions feature is absent, the children
        // receive null instead of the selected auction.
        auctionVehicle = hasMobileAuctions() ? appraisalObjects.getAuctionContext().getSelectedAuction() : null;
        if (booksFragment != null) {
            booksFragment.onVehicleAtAuctionSelected(auctionVehicle);
        }

        if (vehicleHistoryFragment != null) {
            vehicleHistoryFragment.onVehicleAtAuctionSelected(auctionVehicle);
        }

        // Buy-list ids and purchase status are refreshed after the children are updated, and each
        // runs only when its check allows it.
        if (shouldFetchBuyListIds()) {
            getBuyListIdsForVin();
        }

        if (canRequestPurchaseStatus()) {
            requestPurchasedStatus();
        }
    }


    private void updateUIForSelectedAuction(View fragmentView, VehicleAtAuction newAuction) {
        if (showAuctions) {
            View detailsView = fragmentView.findViewById(R.id.auction_details);
            if (detailsView != null) {
                // The details row is clickable only when the auction has a site to open.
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

    private PropertyChangeListener favoriteListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            onFavoriteDispositionChanged(event);
        }
    };

    public void onFavoriteDispositionChanged(PropertyChangeEvent event) {
        if (getView() != null) {
            // The new value must be an AuctionFavoriteDisposition, since it is cast without a
            // check.
            AuctionFavoriteDisposition disposition = (AuctionFavoriteDisposition) event.getNewValue();
            updateFavoriteState(disposition);
            ArrayAdapter<AuctionFavoriteDisposition> favoriteAdapter =
                    (ArrayAdapter<AuctionFavoriteDisposition>) favoriteSpinner.getAdapter();
            // The adapter is refilled from the shared list only when the item counts differ, which
            // avoids rebuilding it on every change.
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
        // Both buttons must already be bound, since neither is null-checked.
        rejectButton.setEnabled(value);
        acceptButton.setEnabled(value);
    }

    public boolean shouldShowBumpDialog() {
        // A bump is offered only when VSquare is present, the value has changed, and
        // getCanShowBump allows it.
        return vSquareFragment != null && getAppraisalValueChanged() && getCanShowBump();
    }

    private boolean getAppraisalValueChanged() {

        if (appraisal != null) {
            // Both values null means unchanged; equal non-null values mean unchanged; any other
            // case counts as changed, for example null to 12000, or 10000 to 10500.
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

    private boolean getCanShowBump() {
        Enrollment enrollment = getEnrollment();

        Enrollment.Settings entitySettings = enrollment.getEntitySettings();
        // The appraisal must be non-null because its status is read; a bump requires save and
        // appraise access, a reopened appraisal that is not completed, and either of the two
        // entity settings switched on.
        return AppraisalHelper.canSave(enrollment, appraisal)
                && enrollment.hasAccess(Feature.APPRAISAL_APPRAISE)
                && !AppraisalStatus.COMPLETED.equals(appraisal.getStatus())
                && appraisal.getHasBeenReopened()
                && (entitySettings.getBoolean(334)
                || entitySettings.getBoolean(338));
    }

    public void bumpAppraisal(Runnable runnable) {
        // The runnable is handed to the dialog, which decides when it runs.
        new BumpDialog(runnable).show();
    }

    private void prepareAppraisalActions(Appraisal appraisal, Menu menu) {
        if (appraisal != null) {
            AppraisalStatus status = appraisal.getStatus();
            // A null status is treated as pending, so the pre-finalize actions are prepared.
            if (status == null) {
                status = AppraisalStatus.PENDING;
            }
            if (isAppraisal(appraisal)) {
                // Statuses not listed here add no actions, but the slider item is still shown for
                // any appraisal.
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
            // Only logs; the menu is left unchanged when there is no appraisal.
            DebugUtils.error("Appraisal is null when trying to open AppraisalActionDialog!!!");
        }
    }

}
