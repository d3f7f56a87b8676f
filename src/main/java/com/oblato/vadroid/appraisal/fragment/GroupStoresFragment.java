/*
 * Shows an appraisal's group (sister) stores in a RecyclerView and lets HQ appraisers pick a
 * destination store and edit a suggested price and comments for it. newInstance packs the session,
 * HQ data, centralized status and store list into arguments; onCreate unpacks them and reads
 * feature access through Enrollment; onCreateView builds the list and calls bindGroupStoreData,
 * which loads the sorted stores into a single reused adapter and updates the section header. The
 * adapter keeps one shared suggested price, comment text and selected position, writes edits back
 * into the HQ data object, and reports them to the host through Callbacks. The host must implement
 * Callbacks, and bindGroupStoreData needs the list view that onCreateView creates.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.appraisals.AppraisalCentralizedStatus;
import com.oblato.vadroid.model.appraisals.AppraisalHQData;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStore;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStores;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.view.ExpandableTextView;
import com.oblato.vadroid.view.ProvisionGradeView;
import com.oblato.vadroid.view.StrategyBuyActionView;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.NumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupStoresFragment extends FragmentBase {

    /**
     * Argument keys; the store-list key is also written in onSaveInstanceState so the current list
     * is preferred over the original argument after recreation.
     */
    private static final String KEY_ACTIVE_SESSION = "vadroid:active_session";
    private static final String KEY_SISTER_STORES = "vadroid:sister_stores_data";
    private static final String KEY_CENTRALIZED_STATUS = "vadroid:centralized_status";
    private static final String KEY_HQDATA = "vadroid:hq_data";

    /**
     * Set in onAttach by casting the host context, so a host that does not implement Callbacks
     * fails with ClassCastException when attached.
     */
    private Callbacks callbacks;
    /**
     * Holds the container given to onCreateView, not the inflated list; the section header and
     * progress bar are looked up in it.
     */
    private View rootView;
    private RecyclerView groupStoresRecyclerView;
    private GroupStoresRecyclerListAdapter groupStoresAdapter;

    /**
     * The currently shown store list; replaced by each bindGroupStoreData call and saved with
     * instance state.
     */
    private AppraisalSisterStores groupStores;
    private AppraisalCentralizedStatus centralizedStatus;
    private AppraisalHQData appraisalHQData;
    private Enrollment enrollment;
    /**
     * These three flags are computed once in onCreate from feature access and drive the header
     * text, the accordion row and whether rows can be selected.
     */
    private boolean hasCentralizedAppraising;
    private boolean hasSisterStore;
    private boolean isHqAppraiser;

    /**
     * onHqAccordionClick fires when the list collapses back to its initial size; hqDataUpdate
     * fires with the current price, comments and store entity id when a different store is
     * selected or the price or comment text changes.
     */
    public interface Callbacks {
        void onHqAccordionClick();
        void hqDataUpdate(Integer priceData, String commentData, String entityId);
    }

    public GroupStoresFragment() {
        // Required empty public constructor
    }

    public static GroupStoresFragment newInstance(
            SessionContext sessionContext,
            AppraisalCentralizedStatus centralizeStatus,
            AppraisalHQData appraisalHQData,
            AppraisalSisterStores data) {
        GroupStoresFragment fragment = new GroupStoresFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_ACTIVE_SESSION, sessionContext);
        args.putParcelable(KEY_HQDATA, appraisalHQData);
        // The status is stored as a Serializable, while the other three values go in as
        // Parcelables.
        args.putSerializable(KEY_CENTRALIZED_STATUS,centralizeStatus);
        args.putParcelable(KEY_SISTER_STORES, data);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments must have been set, as newInstance does; enrollment is only created here
            // and is used unconditionally for the three access checks below.
            enrollment = new Enrollment((SessionContext) bundle.getParcelable(KEY_ACTIVE_SESSION));
            appraisalHQData = bundle.getParcelable(KEY_HQDATA);
            centralizedStatus = (AppraisalCentralizedStatus) bundle.getSerializable(KEY_CENTRALIZED_STATUS);
            // Saved state wins over the arguments so a list replaced through bindGroupStoreData
            // survives recreation instead of reverting to the initial data.
            groupStores = savedInstanceState != null
                            ? savedInstanceState.getParcelable(KEY_SISTER_STORES)
                            : bundle.getParcelable(KEY_SISTER_STORES);
        }
        hasCentralizedAppraising = enrollment.hasAccess(Feature.APPRAISAL_CENTRALIZED_APPRAISING);
        hasSisterStore = enrollment.hasAccess(Feature.APPRAISAL_SISTER_STORE_APPRAISING);
        isHqAppraiser = enrollment.hasAccess(Feature.APPRAISAL_HQ_APPRAISER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // The header lives in the container, so its text is set here: the HQ appraising title when
        // centralized appraising is enabled without sister-store access, otherwise the group
        // stores title.
        rootView = container;
        // Inflate the layout for this fragment
        if (rootView != null) {
            TextView header = rootView.findViewById(R.id.group_stores_section_header);
            header.setText(hasCentralizedAppraisingOnly()
                            ? R.string.hq_appraising
                            : R.string.group_stores);
        }
        View view = inflater.inflate(R.layout.recycler_layout, container, false);
        groupStoresRecyclerView = view.findViewById(R.id.recycler_list);
        // The cast requires the recycler's parent in recycler_layout to be a RelativeLayout; only
        // the top margin changes, to the default padding, and start, end and bottom margins are
        // kept.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) groupStoresRecyclerView.getLayoutParams();
        lp.setMargins(lp.getMarginStart(), (int) getResources().getDimension(R.dimen.default_padding), lp.getMarginEnd(), lp.bottomMargin);
        groupStoresRecyclerView.setLayoutParams(lp);

        groupStoresRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager myLayoutMgr = new LinearLayoutManager(getActivity());
        myLayoutMgr.setOrientation(RecyclerView.VERTICAL);
        groupStoresRecyclerView.setLayoutManager(myLayoutMgr);
        // Called here because the recycler view now exists; a call to bindGroupStoreData before
        // this point would reach setAdapter with no view.
        bindGroupStoreData(groupStores);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_SISTER_STORES, groupStores);
    }

    /**
     * The adapter is created only on the first call, so the HQ data and HQ-appraiser flag it
     * captured then stay in use, and its selected position carries across later reloads.
     */
    public void bindGroupStoreData(AppraisalSisterStores sisterStores) {
        this.groupStores = sisterStores;

        if (groupStoresAdapter == null){
            groupStoresAdapter = new GroupStoresRecyclerListAdapter(getActivity(), appraisalHQData, isHqAppraiser);
        }
        groupStoresAdapter.loadData(groupStores);
        groupStoresRecyclerView.setAdapter(groupStoresAdapter);

        updateHeaderVisibility(sisterStores);
    }

    public AppraisalSisterStores getGroupStores() {
        return groupStores;
    }

    /**
     * The header is hidden only when the progress bar is not visible and the list is null or
     * empty; while loading, an empty list keeps the header shown.
     */
    private void updateHeaderVisibility(AppraisalSisterStores sisterStores) {
        if (rootView != null) {
            boolean isHeaderHidden = rootView.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE
                    && (sisterStores == null
                    || sisterStores.getSisterStores() == null
                    || sisterStores.getSisterStores().size() == 0);
            rootView.findViewById(R.id.group_stores_section_header).setVisibility(isHeaderHidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Pending means HQ_APPRAISE and reviewed means HQ_REVIEWED; only in these two states can HQ
     * appraisers select and edit rows.
     */
    private boolean isPending(){
        return centralizedStatus == AppraisalCentralizedStatus.HQ_APPRAISE;
    }

    private boolean isReviewed(){
        return centralizedStatus == AppraisalCentralizedStatus.HQ_REVIEWED;
    }

    /**
     * Condition to display the View/Expand sister list.
     */
    private boolean showMore() {
        // The first term implies the second, so this holds exactly when sister-store access or
        // HQ-appraiser access is present; it gates whether the accordion row is counted.
        return
                (hasCentralizedAppraising && hasSisterStore)
                || hasSisterStore
                || isHqAppraiser;
    }

    /**
     * Used only to choose the section header text in onCreateView.
     */
    private boolean hasCentralizedAppraisingOnly() {
        return hasCentralizedAppraising && !hasSisterStore;
    }
    /**
     * Caches each row's sub-views once; each holder owns its own price and comment watchers,
     * attached for the row's lifetime, and the adapter re-points them at the bound position on
     * each bind.
     */
    private class GroupStoresViewHolder extends RecyclerView.ViewHolder {
        ViewGroup groupStoreItemContainer;
        ViewGroup infoContainer;
        TextView showMore;
        View selectionIndicator;
        TextView primaryText;
        TextView secondaryText;
        ProvisionGradeView provisionGradeView;
        ViewGroup hqInfoContainer;
        StrategyBuyActionView strategyBuyActionView;
        TextView suggestedBy;
        TextView suggestedValue;
        ExpandableTextView hqComments;
        ViewGroup hqEditableContainer;
        TextInputLayout editableSuggestedPriceContainer;
        TextInputEditText editableSuggestedPrice;
        GroupStoresRecyclerListAdapter.PriceTextWatcher priceTextWatcher;
        TextInputEditText editableComments;
        GroupStoresRecyclerListAdapter.CommentsTextWatcher commentsTextWatcher;

        public GroupStoresViewHolder(View itemView, GroupStoresRecyclerListAdapter.PriceTextWatcher priceTextWatcher,
                GroupStoresRecyclerListAdapter.CommentsTextWatcher commentsTextWatcher) {
            super(itemView);
            groupStoreItemContainer = itemView.findViewById(R.id.hq_group_store_list_item_container);
            infoContainer = itemView.findViewById(R.id.info_container);
            showMore = itemView.findViewById(R.id.show_more);
            selectionIndicator = itemView.findViewById(R.id.selection_indicator);
            primaryText = itemView.findViewById(R.id.primary_text);
            secondaryText = itemView.findViewById(R.id.secondary_text);
            provisionGradeView = itemView.findViewById(R.id.provision_grade);
            hqInfoContainer = itemView.findViewById(R.id.hq_destination_info_view);
            suggestedBy = itemView.findViewById(R.id.suggested_by);
            suggestedValue = itemView.findViewById(R.id.suggested_value);
            hqComments = itemView.findViewById(R.id.hq_comments);
            hqEditableContainer = itemView.findViewById(R.id.hq_destination_editable_view);
            strategyBuyActionView = itemView.findViewById(R.id.buy_action);
            editableSuggestedPriceContainer = itemView.findViewById(R.id.editable_suggested_price_layout);
            editableSuggestedPrice = itemView.findViewById(R.id.editable_suggested_price);
            this.priceTextWatcher = priceTextWatcher;
            // The watchers stay attached; initEditableViews detaches them around its own setText
            // calls so filling the fields does not report an edit.
            editableSuggestedPrice.addTextChangedListener(priceTextWatcher);
            editableComments = itemView.findViewById(R.id.editable_comments);
            this.commentsTextWatcher = commentsTextWatcher;
            editableComments.addTextChangedListener(commentsTextWatcher);
        }
    }

    /**
     * Sorts the stores, shows the first maxItemsToShow of them as store rows, and may append one
     * last row that expands or collapses the list. suggestedPrice, comments and
     * selectedItemPosition are adapter-wide, so only the single selected row's editable fields
     * carry meaning at a time.
     */
    private class GroupStoresRecyclerListAdapter extends RecyclerView.Adapter<GroupStoresViewHolder> {

        private static final int DEFAULT_MAX_INITIAL_ITEMS = 5;

        private List<AppraisalSisterStore> sisterStoresDisplayListData;
        /**
         * -1 means no row is selected.
         */
        private int selectedItemPosition;
        private int maxItemsToShow;
        /**
         * Whole-currency value shared by the bind logic and both watchers; null when no price is
         * entered.
         */
        private Integer suggestedPrice;

        private CurrencyFormatter currencyFormatter;
        private NumberFormatter odometerFormatter;
        private String comments;
        private boolean showAll;
        private Context context;
        private boolean isHqAppraiser;
        private AppraisalHQData hqData;

        public GroupStoresRecyclerListAdapter(Context context, AppraisalHQData hqData, boolean isHqAppraiser) {
            super();
            selectedItemPosition = -1;
            currencyFormatter = CurrencyFormatter.getFormatter();
            odometerFormatter = new NumberFormatter();
            showAll = false;
            this.context = context;
            // A missing HQ data object is replaced by an empty one so selection and the watchers
            // always have an object to write into.
            this.hqData = hqData != null ? hqData : new AppraisalHQData();
            this.isHqAppraiser =  isHqAppraiser;
        }

        /**
         * Returns the smaller of the list size and 5, except that in reviewed status a list
         * containing the transfer store returns 1. For example 8 stores give 5, 3 stores give 3,
         * an empty list gives 0 and skips the loop, and a reviewed list holding the transfer store
         * gives 1.
         */
        private int getMaxInitialItemCount(List<AppraisalSisterStore> sisterStores, AppraisalHQData hqData) {
            int maxInitialItemCount = DEFAULT_MAX_INITIAL_ITEMS;
            if (sisterStores.size() <= DEFAULT_MAX_INITIAL_ITEMS) {
                maxInitialItemCount = sisterStores.size();
            }

            if (hqData != null && maxInitialItemCount != 0) {
                for (AppraisalSisterStore sisterStore : sisterStores) {
                    // Since loadData sorts the transfer store to the top, an initial count of 1
                    // shows exactly that store.
                    if (isReviewed() && sisterStore.getEntityId().equals(hqData.getTransferEntityId())) {
                        maxInitialItemCount = 1;
                        break;
                    }
                }
            }

            return maxInitialItemCount;
        }

        @Override
        public GroupStoresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(context).inflate(R.layout.hq_appraise_group_store_list_item, parent, false);
            return new GroupStoresViewHolder(rowView,
                    new PriceTextWatcher(rowView.findViewById(R.id.editable_suggested_price)),
                    new CommentsTextWatcher());
        }

        @Override
        public void onBindViewHolder(GroupStoresViewHolder holder, final int position) {
            // Holders are recycled, so any listener from an earlier bind is cleared before this
            // row decides whether it needs one.
            holder.groupStoreItemContainer.setOnClickListener(null);
            // Positions below both the list size and maxItemsToShow are store rows, and any
            // position at or past maxItemsToShow is the accordion row. With 8 stores collapsed,
            // positions 0 to 4 are stores and 5 is the accordion; expanded, 0 to 7 are stores and
            // 8 reads "show less".
            if (holder.getAdapterPosition() < sisterStoresDisplayListData.size()
                    && holder.getAdapterPosition() < maxItemsToShow) {
                AppraisalSisterStore store = sisterStoresDisplayListData.get(holder.getAdapterPosition());
                initBasicGroupStoreView(holder, store);
                boolean isTargetGroupStore = hqData != null &&
                        hqData.getTransferEntityId() != null &&
                        hqData.getTransferEntityId().equalsIgnoreCase(store.getEntityId());

                // Non-HQ users in reviewed status see the HQ decision drawn over the destination
                // store's row.
                if (isTargetGroupStore && isReviewed() && !isHqAppraiser) {
                    initTargetGroupStoreView(holder);
                }
                // For HQ appraisers the destination row becomes the selected one and seeds the
                // shared price and comments from the HQ data; intValue drops any fraction, so
                // 12345.9 becomes 12345.
                if (isHqAppraiser && (isPending() || isReviewed())) {
                    if (isTargetGroupStore) {
                        // updateSelectedDataModel moves the transfer id to a newly clicked store,
                        // so the row matched here follows the latest selection.
                        selectedItemPosition = holder.getAdapterPosition();
                        suggestedPrice = hqData.getSuggestedValue() != null ? hqData.getSuggestedValue().intValue() : null;
                        comments = hqData.getReviewedNotes();
                    }

                    // Every row's indicator and editable area are shown or hidden by comparing
                    // with the shared selected position, so only one row shows them.
                    boolean itemSelected = selectedItemPosition == holder.getAdapterPosition();
                    updateSelectionViewsVisibility(holder.groupStoreItemContainer, itemSelected);
                    if (itemSelected) {
                        initEditableViews(holder);
                    }
                }
            } else if (holder.getAdapterPosition() >= maxItemsToShow) {
                initAccordionButton(holder);
            }
        }

        /**
         * Every visibility is reset because a recycled holder may previously have been the
         * accordion row or the destination row.
         */
        private void initBasicGroupStoreView(GroupStoresViewHolder holder, AppraisalSisterStore groupStore) {
            holder.infoContainer.setVisibility(View.VISIBLE);
            holder.showMore.setVisibility(View.GONE);
            holder.hqInfoContainer.setVisibility(View.GONE);
            holder.selectionIndicator.setVisibility(View.GONE);
            holder.provisionGradeView.setVisibility(View.VISIBLE);
            holder.strategyBuyActionView.setVisibility(View.VISIBLE);
            holder.secondaryText.setVisibility(View.VISIBLE);

            // Rows respond to clicks only for HQ appraisers while the status is pending or
            // reviewed.
            boolean clickEnabled = isHqAppraiser
                    && (isReviewed() || isPending());
            holder.groupStoreItemContainer.setEnabled(clickEnabled);

            holder.primaryText.setText(groupStore.getEntityName());

            // Each missing value shows a dash; a day supply of 0 also shows a dash, and the
            // average list price is truncated to an integer before currency formatting.
            String avgValue = groupStore.getAverageListPrice() != null
                    ? currencyFormatter.format(groupStore.getAverageListPrice().intValue())
                    : getString(R.string.mdash),
                    avgDaySupply = groupStore.getDaySupply() != null && groupStore.getDaySupply() != 0
                            ? String.valueOf(groupStore.getDaySupply())
                            : getString(R.string.mdash),
                    avgOdometer = groupStore.getAverageOdometer() != null
                            ? odometerFormatter.format(groupStore.getAverageOdometer())
                            : getString(R.string.mdash);

            // The string resource takes the three values and is parsed as HTML so its markup
            // renders.
            holder.secondaryText.setText(Html.fromHtml(getString(R.string.hq_appraisal_group_store_values,
                    avgValue, avgDaySupply, avgOdometer)));
            holder.provisionGradeView.setProvisionGrade(groupStore.getTotalGrade());
            // A null or zero strategy action is passed as 0.
            holder.strategyBuyActionView.setBuyAction(groupStore.getStrategyAction() != null && groupStore.getStrategyAction() != 0
                    ? groupStore.getStrategyAction()
                    : 0);
            // A click does nothing if this row is already selected; otherwise it selects this row,
            // then redraws the previous row so its indicator and editable area are hidden.
            holder.groupStoreItemContainer.setOnClickListener(clickEnabled ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the holder may have been rebound
                    // since the listener was set.
                    int position = holder.getAdapterPosition();
                    if (selectedItemPosition != position) {
                        toggleSelection(v, position);
                        int prevSelectedItemPos = selectedItemPosition;
                        selectedItemPosition = position;
                        notifyItemChanged(prevSelectedItemPos);
                    }
                }
            } : null);
        }

        /**
         * Watchers are detached while text is filled in so the programmatic setText neither
         * reparses the price nor calls hqDataUpdate, then re-pointed at this view and position so
         * later edits report the right store.
         */
        private void initEditableViews(GroupStoresViewHolder holder) {
            holder.editableSuggestedPrice.removeTextChangedListener(holder.priceTextWatcher);
            holder.editableSuggestedPrice.setText(suggestedPrice != null
                    ? currencyFormatter.format(suggestedPrice)
                    : "");
            holder.editableSuggestedPrice.addTextChangedListener(holder.priceTextWatcher);
            holder.priceTextWatcher.updateView(holder.editableSuggestedPrice);
            holder.priceTextWatcher.updatePosition(holder.getAdapterPosition());
            holder.editableComments.removeTextChangedListener(holder.commentsTextWatcher);
            holder.editableComments.setText(comments);
            holder.editableComments.addTextChangedListener(holder.commentsTextWatcher);
            holder.commentsTextWatcher.updatePosition(holder.getAdapterPosition());
        }

        /**
         * The model and host are updated only when the clicked store differs from the current
         * transfer store; reselecting it only redraws views.
         */
        private void toggleSelection(View v, int position) {
            updateSelectionViewsVisibility(v, true);
            String entityId = sisterStoresDisplayListData.get(position).getEntityId();

            if (!entityId.equals(hqData.getTransferEntityId())) {
                updateSelectedDataModel(entityId);
            }
            notifyItemChanged(position);
        }

        private void updateSelectionViewsVisibility(View v, boolean selected) {
            v.findViewById(R.id.selection_indicator).setVisibility(selected ? View.VISIBLE : View.GONE);
            v.findViewById(R.id.hq_destination_editable_view).setVisibility(selected ? View.VISIBLE : View.GONE);
        }

        /**
         * Clears the stored id and name and records the new transfer entity, then tells the host,
         * carrying the current price and comments over to the new store.
         */
        private void updateSelectedDataModel(String entityId) {
            hqData.setId(null);
            hqData.setTransferEntityId(entityId);
            hqData.setTransferEntityName(null);

            callbacks.hqDataUpdate(suggestedPrice, comments, entityId);
        }

        /**
         * Shows the reviewer's name with a suggested or did-not-suggest phrase, the value only
         * when one exists, and the notes or a no-comment text. The title becomes the transfer
         * entity name, and the grade, buy action and summary line stay visible only when
         * AppraisalHelper allows requesting a sister store.
         */
        private void initTargetGroupStoreView(GroupStoresViewHolder holder) {
            boolean hasSuggestedValue = hqData.getSuggestedValue() != null;
            holder.hqInfoContainer.setVisibility(View.VISIBLE);
            holder.suggestedBy.setText(Html.fromHtml(getString(R.string.suggested_by,
                    hqData.getReviewedByName(),
                    getString(hasSuggestedValue ? R.string.suggested : R.string.did_not_suggest_a_value))));

            if (hasSuggestedValue) {
                holder.suggestedValue.setText(currencyFormatter.format(hqData.getSuggestedValue()));
            }
            holder.suggestedValue.setVisibility(hasSuggestedValue ? View.VISIBLE : View.GONE);

            holder.hqComments.setText(!TextUtils.isEmpty(hqData.getReviewedNotes())
                    ? hqData.getReviewedNotes()
                    : getString(R.string.no_comment));

            holder.selectionIndicator.setVisibility(View.VISIBLE);

            boolean canRequestSistorStore = AppraisalHelper.canRequestSisterStore(enrollment);
            holder.primaryText.setText(hqData.getTransferEntityName());
            holder.provisionGradeView.setVisibility(canRequestSistorStore ? View.VISIBLE : View.GONE);
            holder.strategyBuyActionView.setVisibility(canRequestSistorStore ? View.VISIBLE : View.GONE);
            holder.secondaryText.setVisibility(canRequestSistorStore ? View.VISIBLE : View.GONE);
        }

        /**
         * The label counts the hidden stores, so 8 stores with 5 shown read as 3 more; once
         * expanded it reads as show less.
         */
        private void initAccordionButton(final GroupStoresViewHolder holder) {
            holder.groupStoreItemContainer.setEnabled(true);
            holder.infoContainer.setVisibility(View.GONE);
            holder.showMore.setVisibility(View.VISIBLE);
            String expandCollapseLabel = !showAll
                    ? getString(R.string.show_x_more, "" + (sisterStoresDisplayListData.size() - maxItemsToShow))
                    : getString(R.string.show_less_text);
            holder.showMore.setText(expandCollapseLabel);
            holder.groupStoreItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling recomputes maxItemsToShow as the whole list or the initial count
                    // and redraws everything; collapsing also notifies the host.
                    showAll = !showAll;
                    if(!showAll) {
                        callbacks.onHqAccordionClick();
                    }
                    maxItemsToShow = showAll ? sisterStoresDisplayListData.size() : getMaxInitialItemCount(sisterStoresDisplayListData, hqData);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // This counts the visible store rows, plus one accordion row only when the initial
            // count hides some stores and showMore() holds. For example, 8 stores give 5+1 rows collapsed
            // and 8+1 expanded, where the extra row reads "show less".
            int count = maxItemsToShow;
            // A reviewed list holding the transfer store has an initial count of 1, so 4 stores
            // give 1+1 rows collapsed, while a single matching store gives just 1 row and no
            // accordion.
            if (sisterStoresDisplayListData.size() > getMaxInitialItemCount(sisterStoresDisplayListData, hqData)) {
                int expandButton = showMore() ? 1 : 0;
                count += expandButton;
            }
            return count;
        }

        /**
         * A null holder or list becomes an empty list. Sorting runs on the list itself before the
         * initial count is taken, and showAll starts true when everything already fits, as with 3
         * stores and an initial count of 3.
         */
        public void loadData(AppraisalSisterStores data) {
            sisterStoresDisplayListData = data != null && data.getSisterStores() != null
                    ? data.getSisterStores()
                    : new ArrayList<AppraisalSisterStore>();
            String transferEntityId = hqData != null ? hqData.getTransferEntityId() : null;
            Collections.sort(sisterStoresDisplayListData, new SisterStoreComparator(transferEntityId));
            maxItemsToShow = getMaxInitialItemCount(sisterStoresDisplayListData, hqData);
            showAll = maxItemsToShow >= sisterStoresDisplayListData.size();
            notifyDataSetChanged();
        }

        /**
         * Puts the destination store first, then stores with a nonzero strategy action in
         * descending action order, then those with a null or zero action. Actions 2, null, 5 and 0
         * sort as 5, 2, then null and 0 in their original order, since Collections.sort is stable
         * and treats them as equal.
         */
        private class SisterStoreComparator implements Comparator<AppraisalSisterStore> {
            String destinationStoreId;

            public SisterStoreComparator(String destinationStoreId) {
                this.destinationStoreId = destinationStoreId;
            }

            @Override
            public int compare(AppraisalSisterStore item, AppraisalSisterStore otherItem) {
                if (!TextUtils.isEmpty(destinationStoreId)) {
                    if (destinationStoreId.equals(item.getEntityId())) {
                        return -1;
                    } else if (destinationStoreId.equals(otherItem.getEntityId())) {
                        return 1;
                    }
                }

                return strategyCompareResult(item.getStrategyAction(), otherItem.getStrategyAction());
            }

            private int strategyCompareResult(Integer itemAction, Integer otherItemAction) {
                // A null or zero action counts as no action; two such items tie, one such item
                // sorts after any real action, and real actions compare in reverse so higher
                // values come first.
                return (itemAction == null || itemAction == 0) && (otherItemAction == null || otherItemAction == 0) ? 0 :
                        (itemAction == null || itemAction == 0) ? 1 :
                                (otherItemAction == null || otherItemAction == 0) ? -1 :
                                        Integer.compare(otherItemAction, itemAction);
            }
        }

        /**
         * Reformats the price field as currency on every edit, keeps the caret near where the user
         * typed, stores the value in the shared price and the HQ data, and reports it to the host.
         */
        private class PriceTextWatcher implements TextWatcher {
            private TextInputEditText suggestedPriceView;
            private int adapterPosition;
            private int selection;
            private int lengthBeforeFormat;

            public PriceTextWatcher(TextInputEditText suggestedPriceView) {
                this.suggestedPriceView = suggestedPriceView;
            }

            public void updateView(TextInputEditText suggestedPriceView) {
                this.suggestedPriceView = suggestedPriceView;
            }

            public void updatePosition(int position) {
                this.adapterPosition = position;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Captures the caret and the raw length before reformatting so afterTextChanged
                // can shift the caret.
                selection = suggestedPriceView.getSelectionStart();
                lengthBeforeFormat = s.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // Unparseable text gives null and clears the price; a parsed value is
                    // truncated to an integer.
                    Number suggestedPriceNumber = currencyFormatter.parse(editable.toString());
                    suggestedPrice = suggestedPriceNumber == null ? null : suggestedPriceNumber.intValue();
                } else {
                    suggestedPrice = null;
                }
                // Detached while the formatted text is written, otherwise setText would call this
                // method again.
                suggestedPriceView.removeTextChangedListener(this);
                String suggestedValueText = suggestedPrice != null
                        ? currencyFormatter.format(suggestedPrice)
                        : "";
                suggestedPriceView.setText(suggestedValueText);
                // If the formatted text grew and the character at the old length is not a comma,
                // the caret moves right by one; if it shrank, left by one. For example, 4 raw
                // characters becoming 5 formatted ones with no comma at index 4 moves the caret
                // one right. The result is then capped at the text length.
                selection = lengthBeforeFormat < suggestedValueText.length() && suggestedValueText.charAt(lengthBeforeFormat) != ','
                        ? selection + 1
                        : lengthBeforeFormat > suggestedValueText.length()
                        ? selection - 1
                        : selection;
                suggestedPriceView.setSelection(selection <= suggestedValueText.length() ? selection : suggestedValueText.length());
                hqData.setSuggestedValue(suggestedPrice != null ? suggestedPrice.doubleValue() : null);
                suggestedPriceView.addTextChangedListener(this);
                // The entity id comes from the position set in initEditableViews, which must still
                // index the list.
                callbacks.hqDataUpdate(suggestedPrice, comments, sisterStoresDisplayListData.get(adapterPosition).getEntityId());
            }
        }

        /**
         * Each comment edit is stored in the shared comments and the HQ data, then reported
         * together with the current price for the store at the watcher's position.
         */
        private class CommentsTextWatcher implements TextWatcher {
            private int position;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                comments = editable.toString();
                hqData.setReviewedNotes(comments);
                callbacks.hqDataUpdate(suggestedPrice, editable.toString(), sisterStoresDisplayListData.get(position).getEntityId());
            }

            public void updatePosition(int position) {
                this.position = position;
            }
        }
    }
}
