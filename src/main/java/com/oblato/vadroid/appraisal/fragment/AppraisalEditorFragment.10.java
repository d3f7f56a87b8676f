/*
 * An appraisal editor screen: it sets which action menu items show before and after an appraisal
 * is finalized, from enrollment rights checked through AppraisalHelper, opens the photo album, and
 * hosts dialogs for bumping the appraisal value and picking appraisers to notify. Fields such as
 * appraisal, appraisalResponse, appraisalObjects, callbacks and the appraiser arrays are shared by
 * the outer class and its inner dialog classes. Dialog results leave through callbacks
 * (bumpAppraisal, setAppraisersToNotify, setDirty) rather than being applied here.
 * AppraisalObjects is an observable holder whose setters fire property-change events, and
 * FavSpinnerAdapter draws favorite dispositions with labels from a parallel array.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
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
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.auction.model.AuctionContext;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalBump;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNote;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNoteResponse;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.DialogHelper;
import com.oblato.vadroid.view.TextInputDialog;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.ObjectUtils;

/**
 * Implements the listener and callback interfaces of the host activity, the model controller and
 * several child fragments, so loads and selection changes elsewhere are reported to this fragment.
 */
public class AppraisalEditorFragment extends VehicleEditorFragment
        implements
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

    private Permission permissions = AppFactory.get().providePermission();
    private AppraisalResponse appraisalResponse;
    private Appraisal appraisal;
    private AuctionListingList auctionVehicleList;

    private AppraisalApi api = AppFactory.get().provideAppraisalApi();

    private ImageView thumbnail;
    private Cancelable thumbnailRequest;
    /**
     * True only when the client type constant is 0; it switches showPhotos between the editable
     * album path and the read-only auction photo path.
     */
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;
    /**
     * appraiserLabels and appraiserIds are parallel arrays (same index, same appraiser); both
     * start empty so the notify dialog can read their lengths before any data arrives.
     */
    private String[] appraiserLabels = new String[0];
    private String[] appraiserIds = new String[0];
    /**
     * One check flag per row of the notify dialog; NotifyAppraiserListDlg writes into this shared
     * array, so choices carry over to the next time the dialog opens.
     */
    private boolean[] selectedAppraisers;
    private AppraisalObjects appraisalObjects;
    private AppraisalEditorFragmentCallbacks callbacks;
    private VSquareFragment vSquareFragment;
    /**
     * Shown as the old value in the bump dialog in place of the current value, but only when
     * vSquareFragment is set.
     */
    private Double oldAppraisalValue;

    /**
     * Does nothing when the menu has no finalize item, and that includes leaving the HQ items
     * alone. When both HQ items exist, either finalize or the accept/reject pair is visible, never
     * both: with isHq true, finalize is hidden and the two HQ items show, titled from the custom
     * COMPLETE label.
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
     * Reopen, copy-as-new and bump are each shown or hidden on their own check; the findItem
     * results are used directly, so the menu must contain all three ids.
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
     * Two paths. Without Stockwave and with an image set, the album opens only once an auction
     * context exists. With Stockwave, read-only photos open only if the selected auction has at
     * least one image URL. Any other case, including no image set outside Stockwave, does nothing.
     */
    private void showPhotos() {
        if (getImageSet() != null && !isStockwave) { //Open photo album, editable when allowed
            if (appraisalObjects.getAuctionContext() == null) {
                return;
            }
            // Read-only if either check fails: for example, with image editing allowed but canSave
            // false for this appraisal, the album still opens read-only.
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
     * Handles the thumbnail download result.
     */
    private class ImageHandler implements ApiCallback<Bitmap> {
        @Override
        public void onResponse(RequestStatus requestStatus, Bitmap response) {
            // The pending request is cleared on every response, including failures, so a new
            // request can be tracked.
            thumbnailRequest = null;
            // The bitmap is set only on success and while the fragment still has a view, so a
            // response arriving after the view is gone is dropped.
            if (requestStatus.getApiStatus() == ApiStatus.SUCCESS && getView() != null) {
                thumbnail.setImageBitmap(response);
            }
        }
    }
    public enum BottomBarType {
        NEXT_PREVIOUS,
        ACCEPT_REJECT,
        NONE
    }
    /**
     * Passed to the enrollment's getCustomActionLabel; here only COMPLETE is used, for the
     * finalize, HQ and bump button titles.
     */
    public enum ActionStringType {
        SAVE,
        SAVED,
        COMPLETE,
        COMPLETED
    }
    /**
     * Collects a new value and a reason; its onClick is the pre-dismiss check, and returning false
     * keeps the dialog open so the user can correct input.
     */
    private class BumpDialog implements DialogHelper.PreDismissCheck {
        private EditText newValueView;
        private EditText reasonView;
        private EditText oldValueView;
        private AlertDialog alert;
        private Runnable postRunnable = null;
        private AppraisalBump bump;

        /**
         * Builds the dialog but does not show it. The old-value field shows the current appraisal
         * value.
         */
        @SuppressLint("InflateParams")
        private BumpDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Inflate the dialog layout
            View view = LayoutInflater
                    .from(builder.getContext())
                    .inflate(R.layout.bump_dialog, null);
            newValueView = (EditText) view.findViewById(R.id.bump_new_value);
            // Formats the new-value field as currency while the user types.
            new ViewHelper.LiveCurrencyFormatter().setTargetEditText(newValueView);
            reasonView = (EditText) view.findViewById(R.id.bump_reason);
            oldValueView = (EditText) view.findViewById(R.id.bump_old_value);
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

            // The check is attached only when the fragment has a view.
            if (getView() != null) {
                DialogHelper.setPreDismissCondition(getView(), alert, AlertDialog.BUTTON_POSITIVE, this);
            }
        }

        public void show() {
            alert.show();
        }

        // Allow running Runnable after bump
        private BumpDialog(Runnable _postRunnable) {
            this();
            postRunnable = _postRunnable;

            // if vSquare active set values into old and new value textfields
            if (vSquareFragment != null) {
                // With vSquare, the saved oldAppraisalValue goes in the old field and the current
                // appraisal value, already changed, is prefilled as the new value.
                oldValueView.setText(NumberHelper.formatCurrency(oldAppraisalValue));
                newValueView.setText(NumberHelper.formatCurrency(appraisal.getValue()));
            }
        }

        public void dismiss() {
            alert.dismiss();
        }

        @Override
        public boolean onClick() {
            String reason = reasonView.getText().toString();

            // (?s) lets the dot match newlines, so a digit anywhere passes: "$" is rejected, "$5"
            // is accepted.
            if (!newValueView.getText().toString().matches("(?s).*[0-9].*")) {
                Toast.makeText(getActivity(), getString(R.string.bump_value_missing), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(reason)) {
                // An empty reason is rejected only when this entity setting is true; otherwise the
                // bump is sent with an empty reason.
                if (getEnrollment().getEntitySettings().getBoolean(334)){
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


            // The bump goes to the host before postRunnable runs, so the runnable sees the request
            // already handed off.
            callbacks.bumpAppraisal(bump);
            if (postRunnable != null) {
                postRunnable.run();
            }
            getCurrentVehicleIndex();

            return true;
        }
    }
    /**
     * Observable holder of the records loaded for the editor; listeners receive property-change
     * events under the names passed to firePropertyChange.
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
        /**
         * The event fires only when the new record differs by ObjectUtils.equals, which treats two
         * nulls as equal; the same rule holds for setImageSet and setNoteResponse.
         */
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
        /**
         * Unlike setRecord, there is no equality check here: firePropertyChange is called on every
         * call.
         */
        public void setAuctionContext(AuctionContext auctionContext) {
            final AuctionContext old = this.auctionContext;
            this.auctionContext = auctionContext;
            firePropertyChange("auctionContext", old, auctionContext);
        }


        public AppraisalRankingContext getRankingContext() {
            return rankingContext;
        }
        /**
         * The Stockwave flag is set on the new context before the event fires, so listeners see it
         * already applied; a null context skips the flag but the event is still fired.
         */
        public void setRankingContext(AppraisalRankingContext rankingContext, boolean isAvailableVdpUrl) {
            final AppraisalRankingContext old = this.rankingContext;
            this.rankingContext = rankingContext;
            if (rankingContext != null)
              rankingContext.setEnableStockwaveRBook(isAvailableVdpUrl);
            firePropertyChange("rankingContext", old, rankingContext);
        }
        /**
         * Returns null, not an empty list, when there is no auction context or no selected
         * auction; callers such as showPhotos check for null.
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
         * Creates a default note on first use: empty text, plus the vehicle's odometer when the
         * record and its vehicle exist. It is stored through setNoteResponse, which fires an
         * event.
         */
        public AuctionGeniusNoteResponse getNoteResponse() {

            if (noteResponse == null ) {
                // This local shadows the field; setNoteResponse assigns the field, which is what
                // the return below reads, so after this call the result is not null.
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
     * Spinner adapter for favorite dispositions; labels are matched to values by position, so
     * labels needs at least as many entries as values.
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

        /**
         * Closed spinner row: label, disposition icon, and an enabled state that follows the
         * parent spinner.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            TextView txt = (TextView) row.findViewById(android.R.id.text1);
            txt.setText(labels[position]);
            txt.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null);

            ViewHelper.setViewEnabled(row, parent.isEnabled());

            return row;
        }

        /**
         * Drop-down rows get the same label and icon but keep their own enabled state.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View row = super.getDropDownView(position, convertView, parent);
            TextView txt = (TextView) row.findViewById(android.R.id.text1);
            txt.setText(labels[position]);
            txt.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null);

            return row;
        }

        /**
         * LIKE, DISLIKE and EXPIRED_LIKE have their own icons; every other disposition falls to
         * the default clear icon.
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
     * Multi-choice dialog for picking appraisers to notify; check changes are written straight
     * into the outer selectedAppraisers array.
     */
    private class NotifyAppraiserListDlg implements DialogInterface.OnClickListener {
        private String[] selectedAppraisersLabels;
        private String[] selectedAppraisersValues;

        private Dialog alert;

        public NotifyAppraiserListDlg() {
            DialogInterface.OnMultiChoiceClickListener listener = new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    selectedAppraisers[which] = isChecked;
                }
            };

            // Skip the first entry when the selection doesn't match the label list
            if ((selectedAppraisers != null && appraiserLabels.length != selectedAppraisers.length)
                    && appraiserLabels.length > 0) {
                // For example, 4 labels with 3 flags give 3 rows built from entries 1 to 3, so
                // each row lines up with one flag; the ids are trimmed the same way.
                selectedAppraisersLabels = new String[appraiserLabels.length - 1];
                selectedAppraisersValues = new String[appraiserIds.length - 1];
                System.arraycopy(appraiserLabels, 1, selectedAppraisersLabels, 0, selectedAppraisersLabels.length);
                System.arraycopy(appraiserIds, 1, selectedAppraisersValues, 0, selectedAppraisersValues.length);
            } else {
                selectedAppraisersLabels = appraiserLabels;
                selectedAppraisersValues = appraiserIds;
            }

            // With no selection array yet, an empty array of check states is passed to the
            // builder.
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
         * Maps each checked flag to the id at the same index of the list the dialog shows: flags
         * [false, true, true] pick ids 1 and 2 of that list.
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
            callbacks.setAppraisersToNotify(getSelectedAppraiserIds());
            if (!getSelectedAppraiserIds().isEmpty()) {
                callbacks.setDirty();
            }
        }
    }


}
