/*
 * Drives a list view of auction listings, optionally grouped by lane under header rows, with rows
 * that can be swiped open to like, clear or dislike a listing. setItems flattens the listing list
 * into items, inserting a header each time the lane changes when showLaneInLabel is set.
 * getItemViewType sorts each entry into one of four kinds, and getView builds or recycles the
 * matching row, storing a tag object on it that holds its child views and its bound listing. Click
 * handlers read that tag back by walking up the clicked view's parents, then pass selections, buy
 * list taps and favorite changes to the Callbacks.
 */
package com.oblato.vadroid.auction.fragment;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.view.SwipeableList;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class AuctionVehicleListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * The ordinals are the view type numbers the list sees, and getView turns them back into
     * constants with values(), so reordering changes the meaning of recycled rows. Both filtered
     * kinds share the filtered layout but stay separate types, so a recycled filtered row only
     * ever carries the layout tweaks made for its own kind.
     */
    private enum ViewType {
        HEADER,
        FILTERED_VEHICLE,
        AG_FILTERED_VEHICLE,
        VEHICLE
    }

    /**
     * A lane heading row, stored in items between the listings of that lane.
     */
    public static class SectionHeader {
        protected String header;

        public SectionHeader(String aHeader) {
            header = aHeader;
        }

        public String getLabel() {
            return header;
        }
    }

    /**
     * onFavoriteDispositionChanged returning true makes the adapter refresh itself once the swipe
     * slide has finished closing.
     */
    public interface Callbacks {
        void onAuctionVehicleSelected(AuctionListing vehicle);

        void onBuyListAdd(AuctionListing vehicle);

        boolean onFavoriteDispositionChanged(AuctionListing vehicle, AuctionFavoriteDisposition newValue);
    }

    /**
     * Read on every vehicle row bind, so changing the photo setting affects rows as they are next
     * drawn.
     */
    private AppSettings prefs = AppFactory.get().provideAppSettings();

    protected AuctionListingList list;
    /**
     * Holds SectionHeader and AuctionListing objects mixed together, so positions here differ from
     * positions in list when lane headers are shown.
     */
    protected List<Object> items;
    protected boolean showLaneInLabel;
    protected Context context;

    protected Context getContext() {
        return context;
    }

    private boolean swipeable;
    private Callbacks callbacks;

    /**
     * The flags and context are assigned before the list because setItems reads showLaneInLabel
     * and context. With a null list, items stays null and getCount reports 0 until a list is set;
     * otherwise no notify is sent, since no observer can be attached yet.
     */
    public AuctionVehicleListAdapter(Context aContext, AuctionListingList aList, boolean aShowLaneInLabel, boolean aSwipeable, Callbacks aCallbacks) {
        showLaneInLabel = aShowLaneInLabel;
        callbacks = aCallbacks;
        swipeable = aSwipeable;
        context = aContext;

        if (aList != null) {
            setAuctionVehicleList(aList, false);
        }
    }

    @Override
    public int getCount() {
        int lResult = 0;

        if (items != null) {
            lResult = items.size();
        }

        return lResult;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View lResult = null;
        Object lItem = getItem(position);
        int lType = getItemViewType(position);
        // Converts the type number back by ordinal, matching getItemViewType.
        ViewType lViewType = ViewType.values()[lType];

        switch (lViewType) {
            case HEADER: {
                lResult = getSectionHeaderView((SectionHeader) lItem, convertView, parent);
                break;
            }
            case VEHICLE: {
                // If list has photos, and photos aren't disabled, show photos
                boolean lShowPhotos = list.getHasImages() && !prefs.getDisableListPhotos();

                lResult = getAuctionVehicleView((AuctionListing) lItem, convertView, parent, lShowPhotos);
                break;
            }
            // Reached by both FILTERED_VEHICLE and AG_FILTERED_VEHICLE rows.
            default: {
                lResult = getFilteredAuctionVehicleView((AuctionListing) lItem, convertView, parent);
                break;
            }
        }

        return lResult;
    }

    protected void setShowLaneInLabel(boolean aShowLaneInLabel) {
        showLaneInLabel = aShowLaneInLabel;
    }

    /**
     * The list only hands back a recycled view of the same view type, so a non-null convertView
     * here is already a header layout with a text1 label.
     */
    protected View getSectionHeaderView(SectionHeader aHeader, View aConvertView, ViewGroup aParent) {
        View lResult = aConvertView;

        if (lResult == null) {
            lResult = LayoutInflater.from(context).inflate(R.layout.auction_list_group_header, aParent, false);
        }

        TextView lLabel = lResult.findViewById(android.R.id.text1);

        lLabel.setText(aHeader.getLabel());

        return lResult;
    }

    /**
     * Attached to the swipe FrameLayout, not to the card. The three buttons are null for
     * non-swipeable rows. vehicle is the listing last bound to the row, which click handlers
     * report and which lets a rebind skip redundant button updates.
     */
    private static class RowCellTag {
        public View topView;
        public Button likeButton;
        public Button clearButton;
        public Button removeButton;
        public AuctionListing vehicle;

        public RowCellTag(View aTopView, Button aLikeButton, Button aClearButton, Button aRemoveButton) {
            topView = aTopView;
            likeButton = aLikeButton;
            clearButton = aClearButton;
            removeButton = aRemoveButton;
        }
    }

    /**
     * A new row is a hero card wrapped in the swipe FrameLayout; the frame is what the list
     * receives and later recycles, so on reuse the card is found through the tag's topView and
     * redrawn in place.
     */
    protected View getAuctionVehicleView(AuctionListing aVehicle, View aConvertView, ViewGroup aParent, boolean aShowPhotos) {
        RowCellTag lCellTag = null;
        View lResult = aConvertView;

        if (lResult == null) {
            // Passing null as the existing view asks for a new card; the recycle branch passes the
            // old card instead.
            lResult = AuctionVehicleListFragmentBase.getPreviewForVehicleNewHeroCard(context, aParent, null, aVehicle, showLaneInLabel, aShowPhotos);
            lResult.setOnClickListener(this);

            // Setup a click listener for the buy list indicator
            View lBuyListIndicatorView = lResult.findViewById(R.id.buy_list_indicator);
            lBuyListIndicatorView.setOnClickListener(this);

            FrameLayout lFrameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.auction_vehicle_swipe_layout, aParent, false);

            lFrameLayout.addView(lResult);

            // The swipe layout's buttons only get click listeners and tag references when swiping
            // is on, so their clicks can only reach onClick in that mode.
            if (swipeable) {
                lResult.setId(R.id.swipe_list_top_view); // So swipe library can handle it

                Button lLikeButton = (Button) lFrameLayout.findViewById(R.id.add_favorite);
                lLikeButton.setOnClickListener(this);

                Button lClearButton = (Button) lFrameLayout.findViewById(R.id.clear_favorite);
                lClearButton.setOnClickListener(this);

                Button lRemoveButton = (Button) lFrameLayout.findViewById(R.id.remove_favorite);
                lRemoveButton.setOnClickListener(this);

                lCellTag = new RowCellTag(lResult, lLikeButton, lClearButton, lRemoveButton);
            } else {
                lCellTag = new RowCellTag(lResult, null, null, null);
            }

            lFrameLayout.setTag(lCellTag);

            lResult = lFrameLayout;
        } else {
            lCellTag = (RowCellTag) lResult.getTag();

            View lCell = lCellTag.topView;

            AuctionVehicleListFragmentBase.getPreviewForVehicleNewHeroCard(context, aParent, lCell, aVehicle, showLaneInLabel, aShowPhotos);
        }

        // A freshly built row has no vehicle yet, so its buttons are always set. A recycled row
        // that last showed a LIKE listing and now binds a NEUTRAL one also gets updated; one that
        // stays LIKE is left as is.
        AuctionListing lCurrentVehicle = lCellTag.vehicle;

        if (lCurrentVehicle == null || lCurrentVehicle.getIsFavorite() != aVehicle.getIsFavorite()) {
            // Favorite disposition differs from what is already in place, so go ahead and update it.
            updateBackgroundState(lCellTag, aVehicle.getIsFavorite());
        }

        lCellTag.vehicle = aVehicle;

        return lResult;
    }

    /**
     * Attached directly to the filtered cell root, so its click handler can read it from the
     * clicked view itself.
     */
    private static class FilteredRowCellTag {
        public TextView runLabel;
        public TextView vehicleLabel;
        public AuctionListing vehicle;

        public FilteredRowCellTag(TextView aRunLabel, TextView aVehicleLabel) {
            runLabel = aRunLabel;
            vehicleLabel = aVehicleLabel;
        }
    }

    /**
     * The margin, icon and padding tweaks are made only when the view is inflated, based on the
     * listing being bound then. This holds because visible-but-filtered and grid-failed listings
     * are different view types and never share a recycled view.
     */
    protected View getFilteredAuctionVehicleView(AuctionListing aVehicle, View aConvertView, ViewGroup aParent) {
        FilteredRowCellTag lCellTag = null;
        View lResult = aConvertView;

        if (lResult == null) {
            lResult = LayoutInflater.from(context).inflate(R.layout.filtered_auction_vehicle_cell, aParent, false);

            TextView lRunLabel = (TextView) lResult.findViewById(R.id.auction_vehicle_run_num);
            TextView lVehicleTitle = (TextView) lResult.findViewById(R.id.auction_vehicle_title);

            if (aVehicle.getIsVisible()) // Make adjustments for a visible vehicle that was only filtered
            {
                View lFilteredCellContent = lResult.findViewById(R.id.filtered_vehicle_cell_content);

                // Remove the margins in this layout so you can see the divider
                ViewGroup.MarginLayoutParams lLayoutParams = (ViewGroup.MarginLayoutParams) lFilteredCellContent.getLayoutParams();
                lLayoutParams.setMargins(0, 0, 0, 0);
                lFilteredCellContent.setLayoutParams(lLayoutParams);

                // Add a drawable after the run text to show it can be clicked

                Drawable lTuneDrawable = ContextCompat.getDrawable(context, R.drawable.ic_tune_18dp);
                lTuneDrawable.setTint(context.getResources().getColor(R.color.colorControlHighlight));
                lRunLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, lTuneDrawable, null);

                // Add some side padding so the text doesn't touch the borders of the cell

                float lScaleConverter = lFilteredCellContent.getResources().getDisplayMetrics().density;
                int lTopPadding = lRunLabel.getPaddingTop();
                // Converts 8dp to pixels, rounding to nearest; at density 2.0, 8 * 2.0 + 0.5 =
                // 16.5, cast to 16px.
                int lSidePaddingPx = (int) (8 * lScaleConverter + 0.5f);

                lRunLabel.setPadding(lSidePaddingPx, lTopPadding, lSidePaddingPx, lTopPadding);
            }

            lCellTag = new FilteredRowCellTag(lRunLabel, lVehicleTitle);

            lResult.setTag(lCellTag);
            // onClick routes views with id filtered_vehicle_cell to onFilteredVehicleClicked,
            // which expects the tag set just above on the same view.
            lResult.setOnClickListener(this);
        } else {
            lCellTag = (FilteredRowCellTag) lResult.getTag();
        }

        lCellTag.vehicleLabel.setText(aVehicle.getVehicleTitle());
        lCellTag.runLabel.setText(AuctionVehicleListFragmentBase.getRunLabel(aVehicle, context, showLaneInLabel));
        lCellTag.vehicle = aVehicle;

        return lResult;
    }

    /**
     * Returns at once for non-swipeable rows, whose button fields are null. A null disposition is
     * drawn as NEUTRAL. LIKE and EXPIRED_LIKE change only the like icon, and DISLIKE changes only
     * the remove icon. Every other value leaves both defaults, and the clear button is never
     * restyled.
     */
    private void updateBackgroundState(RowCellTag aTag, AuctionFavoriteDisposition aValue) {
        if (!swipeable) return;

        if (aValue == null) {
            aValue = AuctionFavoriteDisposition.NEUTRAL;
        }

        int lLikeBackground = R.drawable.favorite_add_default;
        int lUnlikeBackground = R.drawable.favorite_remove_default;

        switch (aValue) {
            case LIKE: {
                lLikeBackground = R.drawable.favorite_runlist;
                break;
            }
            case EXPIRED_LIKE: {
                lLikeBackground = R.drawable.favorite_runlist_expired;
                break;
            }
            case DISLIKE: {
                lUnlikeBackground = R.drawable.favorite_runlist_dislike;
                break;
            }
            case NEUTRAL: {
                // Fall through
            }
            default: {
                // Fall through
            }
        }

        // The icons go in the top drawable slot, and both are reset on every call so a recycled
        // row drops its previous state.
        aTag.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, lLikeBackground, 0, 0);
        aTag.removeButton.setCompoundDrawablesWithIntrinsicBounds(0, lUnlikeBackground, 0, 0);
    }

    // ---------- Click Handling ------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // The buy list indicator is checked first because, when swiping is off, the second branch
        // catches every id except the filtered cell. In that mode a card click goes to
        // onVehicleClicked whatever its id; when swiping is on, only the card relabeled
        // swipe_list_top_view does.
        int lID = v.getId();

        if (lID == R.id.buy_list_indicator) {
            onBuyListAddRemoveClick(v);
        } else if (lID == R.id.swipe_list_top_view || (!swipeable && lID != R.id.filtered_vehicle_cell)) {
            onVehicleClicked(v);
        } else if (lID == R.id.filtered_vehicle_cell) {
            onFilteredVehicleClicked(v);
        } else if (lID == R.id.add_favorite) {
            onAddFavoriteClicked(v);
        } else if (lID == R.id.clear_favorite) {
            onClearFavoriteClicked(v);
        } else if (lID == R.id.remove_favorite) {
            onRemoveFavoriteClicked(v);
        }
    }

    /**
     * Climbs from the indicator until it reaches a view tagged with a RowCellTag, which is the
     * swipe FrameLayout. This way it does not depend on how deep the indicator sits inside the
     * card.
     */
    private void onBuyListAddRemoveClick(View v) {
        // The button is in a sub layout of the item, need to get the parent view, not sub view

        View lCell = (View) v.getParent();

        while (lCell.getTag() instanceof RowCellTag == false) {
            // Go back more parents until I find it
            lCell = (View) lCell.getParent();
        }

        RowCellTag lCellTag = (RowCellTag) lCell.getTag();

        callbacks.onBuyListAdd(lCellTag.vehicle);
    }

    private void onVehicleClicked(View v) {
        // If swipeable, we clicked on the inner view that contains the cell info/tag
        View lCell = (View) v.getParent();

        RowCellTag lCellTag = (RowCellTag) lCell.getTag();

        callbacks.onAuctionVehicleSelected(lCellTag.vehicle);
    }

    private void onFilteredVehicleClicked(View v) {
        View lCell = v;

        FilteredRowCellTag lCellTag = (FilteredRowCellTag) lCell.getTag();

        AuctionListing lVehicle = lCellTag.vehicle;

        if (lVehicle.getIsVisible()) {
            // If vehicle didn't fail the grid, was just skipped, process the click as a normal selection
            callbacks.onAuctionVehicleSelected(lCellTag.vehicle);
        } else {
            // Listings that failed the grid are not selectable; the user gets an explanatory
            // dialog instead.
            onAGVehicleClicked();
        }
    }

    private void onAGVehicleClicked() {
        AlertDialog.Builder lDialogBuilder = new AlertDialog.Builder(context);

        lDialogBuilder.setTitle(R.string.ag_vehicle_selected_title);
        lDialogBuilder.setMessage(R.string.ag_vehicle_selected_lane_message);
        lDialogBuilder.setPositiveButton(R.string.ok, null);

        lDialogBuilder.show();
    }

    private void onAddFavoriteClicked(View v) {
        onFavoriteButtonClicked(v, AuctionFavoriteDisposition.LIKE);
    }

    private void onClearFavoriteClicked(View v) {
        onFavoriteButtonClicked(v, AuctionFavoriteDisposition.NEUTRAL);
    }

    private void onRemoveFavoriteClicked(View v) {
        onFavoriteButtonClicked(v, AuctionFavoriteDisposition.DISLIKE);
    }

    /**
     * Climbs from the button to the ancestor with id auction_vehicle_swipe_cell and gives up
     * silently if it runs out of parent views. If the disposition really changed, it redraws the
     * card and button icons and tells the host. The swipe slide is closed in every case where the
     * cell sits in a SwipeableList, even when nothing changed.
     */
    private void onFavoriteButtonClicked(View aFavoriteButton, AuctionFavoriteDisposition aNewFavoriteDisposition) {
        View lSwipeCell = aFavoriteButton;

        do {
            Object lParent = lSwipeCell.getParent();

            if (lParent instanceof View) {
                lSwipeCell = (View) lParent;
            } else {
                lSwipeCell = null;
            }
        }
        while (lSwipeCell != null && lSwipeCell.getId() != R.id.auction_vehicle_swipe_cell);

        if (lSwipeCell == null) {
            return;
        }

        RowCellTag lCellTag = (RowCellTag) lSwipeCell.getTag();

        Animator.AnimatorListener lCloseSlideListener = null;
        AuctionListing lVehicle = lCellTag.vehicle;

        // Tapping like on a listing already at LIKE skips the update and the callback, and only
        // closes the slide.
        if (aNewFavoriteDisposition != lVehicle.getIsFavorite()) {
            updateItemState(lSwipeCell, lCellTag, aNewFavoriteDisposition);
            updateBackgroundState(lCellTag, aNewFavoriteDisposition);

            // The listener, and so the data refresh, exists only when the host returns true;
            // otherwise closeSlide gets null and the adapter is not refreshed.
            if (callbacks.onFavoriteDispositionChanged(lVehicle, aNewFavoriteDisposition)) {
                lCloseSlideListener = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Refreshing only after the close animation keeps the rebind from
                        // disturbing the slide while it is still moving.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                };
            }
        }

        ViewParent lSwipeableList = null;

        if (lSwipeCell != null) {
            lSwipeableList = lSwipeCell.getParent();
        }

        if (lSwipeableList instanceof SwipeableList) {
            ((SwipeableList) lSwipeableList).closeSlide(lCloseSlideListener);
        }
    }

    /**
     * The card is redrawn from the listing returned by ParcelableHelper.deepCopy, with its
     * favorite set to the new value. The tag's vehicle reference is not reassigned here, so the
     * disposition check in getAuctionVehicleView still compares against the listing bound before.
     */
    protected void updateItemState(View aSwipeCell, RowCellTag aCellTag, AuctionFavoriteDisposition aNewFavoriteDisposition) {
        updateBackgroundState(aCellTag, aNewFavoriteDisposition);

        // The card's parent is the swipe FrameLayout, passed on as the parent for the redraw.
        ViewGroup lParent = (ViewGroup) aSwipeCell.getParent();

        // Get the current listing, create a deep copy that will be used to update the fav field
        AuctionListing lVehicle = ParcelableHelper.deepCopy(aCellTag.vehicle);
        lVehicle.setIsFavorite(aNewFavoriteDisposition);

        // If list has photos, and photos aren't disabled, show photos
        boolean lShowPhotos = list.getHasImages() && !prefs.getDisableListPhotos();

        AuctionVehicleListFragmentBase.getPreviewForVehicleNewHeroCard(context, lParent, aCellTag.topView, lVehicle, showLaneInLabel, lShowPhotos);
    }

    // ---------- List Handling -------------------------------------------------------------------------------------------------------------------------

    protected void setAuctionVehicleList(AuctionListingList aList) {
        setAuctionVehicleList(aList, true);
    }

    protected AuctionListingList getAuctionVehicleList() {
        return list;
    }

    /**
     * A null list empties items rather than leaving stale rows. The public overload notifies,
     * while the constructor's call does not.
     */
    private void setAuctionVehicleList(AuctionListingList aList, boolean notifyDataSize) {
        list = aList;

        List<AuctionListing> lItemsList = list == null ? null : list.getVehiclesList();

        setItems(lItemsList);

        if (notifyDataSize) {
            notifyDataSetChanged();
        }
    }

    /**
     * Reuses the existing ArrayList so the adapter keeps one items instance. Without lane labels
     * it mirrors the listings one to one. With them, a header is inserted whenever a listing's
     * lane differs from the previous one. For example, lanes A, A, B and null give [Lane A, v1,
     * v2, Lane B, v3, unknown lane header, v4]. Lanes A, B, A would give three headers, so
     * grouping depends on the list already being ordered by lane.
     */
    protected void setItems(List<AuctionListing> aItemsList) {
        if (showLaneInLabel == false) {
            if (items == null) {
                items = aItemsList != null ? new ArrayList<>(aItemsList) : new ArrayList<>();
            } else {
                items.clear();

                if (aItemsList != null) {
                    items.addAll(aItemsList);
                }
            }
        } else {
            if (items == null) {
                // Leaves 20 extra slots of room for the headers about to be inserted.
                items = new ArrayList<>(aItemsList != null ? aItemsList.size() + 20 : 20);
            } else {
                items.clear();
            }

            if (aItemsList != null) {
                // ObjectUtils.equals compares null lanes without failing, and starting from this
                // value makes even a first listing with a null lane get its unknown lane header.
                String lLastLane = "You can't match this"; // Use some lane that won't match a real lane in a list that hasn't changed lanes yet

                // Go through each item in the list, and show a section header whenever the lane changes
                for (AuctionListing lItem : aItemsList) {
                    if (!ObjectUtils.equals(lLastLane, lItem.getLane())) {
                        lLastLane = lItem.getLane();

                        SectionHeader lSectionHeader;

                        if (lLastLane == null) {
                            lSectionHeader = new SectionHeader(context.getString(R.string.unknown_lane));
                        } else {
                            lSectionHeader = new SectionHeader(String.format("%s %s", context.getString(R.string.lane), lLastLane));
                        }

                        items.add(lSectionHeader); // Add lane header
                    }

                    items.add(lItem); // Add the vehicle
                }
            }
        }
    }

    /**
     * A listing that is not visible counts as grid-failed even if it is also marked filtered, so a
     * listing with both flags uses AG_FILTERED_VEHICLE.
     */
    @Override
    public int getItemViewType(int position) {
        Object lItem = getItem(position);

        int lResult = ViewType.HEADER.ordinal();

        if (lItem instanceof SectionHeader == false) {
            AuctionListing lVehicle = (AuctionListing) lItem;

            if (lVehicle.getIsVisible() == false) {
                lResult = ViewType.AG_FILTERED_VEHICLE.ordinal();
            } else if (lVehicle.getIsFiltered()) {
                lResult = ViewType.FILTERED_VEHICLE.ordinal();
            } else {
                lResult = ViewType.VEHICLE.ordinal();
            }
        }

        return lResult;
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    /**
     * Matches by id and puts the new object at the same index in the listing list, then rebuilds
     * items, including lane headers, and refreshes. Only the first match is replaced, and an
     * unknown id changes nothing.
     */
    public void updateVehicleInList(AuctionListing aUpdatedVehicle) {

        // Get the current listing. If there is an item being updated
        // update that object in the items and update the other collection(s).
        List<AuctionListing> lVehicles = list.getVehiclesList();

        int lItemPositionInList = 0;
        for (AuctionListing lItem : lVehicles) {
            // Using the id for comparison since the vehicle itself could have changed,
            // but the id would be the same.
            if (lItem.getId().equals(aUpdatedVehicle.getId())) {
                // Changing the list inside the for-each loop is followed directly by break, so the
                // iterator is never advanced after the change and no
                // ConcurrentModificationException is raised.
                lVehicles.remove(lItem);
                lVehicles.add(lItemPositionInList, aUpdatedVehicle);

                setItems(lVehicles);
                list.setVehiclesList(lVehicles);
                notifyDataSetChanged();
                break;
            }
            lItemPositionInList++;
        }
    }
}
