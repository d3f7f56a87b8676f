/*
 * Runs a RecyclerView of filter and sort options as one flat list of Items: plain group-title
 * rows, section-header (PARENT) rows, and the checkable child rows that follow each header. The
 * constructor and updateList both call linkDuplicateFilters, which ties each profile-filter child
 * to the other section with the same field, so checking one copy updates the other. A child click
 * runs this chain in order: flip the check, clear siblings in single-value sections, sync the
 * linked copy, recompute the header summary, then report to Callbacks. The header summary
 * (otherInfo) holds either the checked child's title or a checked count.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.adapter.AbstractExpandableRecyclerListAdapter;
import com.oblato.vadroid.util.CollectionHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StockwaveFilterAdapter extends AbstractExpandableRecyclerListAdapter<StockwaveFilterAdapter.Item> {

    /**
     * PARENT rows are bound as parents, and CHILD rows are bound as children alongside the
     * CHILD_* types below.
     */
    public static final int GROUP = 0;
    /**
     * Child row types. All three use the same checkable row layout, but each is handled
     * differently when it is linked to another section or when its click is reported.
     */
    public static final int CHILD_SORT = 3;
    public static final int CHILD_PROFIT = 4;
    public static final int CHILD_PROFILE_FILTER = 5;
    /**
     * setCheckable disables a child whose shown otherInfo text is exactly this. setValues wraps
     * non-profile-filter counts in parentheses, so a count of "0" on those rows is displayed as
     * "(0)".
     */
    private static final String ZERO_RESULTS = "(0)";

    /**
     * Receives every enabled child click; processClickEvent calls it without a null check.
     */
    private Callbacks callbacks;

    public StockwaveFilterAdapter(List<Item> data, Callbacks callbacks) {
        super(data);
        // Runs after super(data) because linkDuplicateFilters sizes a list from this.data.
        linkDuplicateFilters(data);
        this.callbacks = callbacks;
    }

    @Override
    public void updateList(List<Item> data, boolean onInit) {
        super.updateList(data, onInit);
        // The links are stored on the Item objects themselves, so a replaced list has to be linked
        // again before it is bound.
        linkDuplicateFilters(this.data);
    }

    /**
     * A parent's kind is decided by its first child only. Profile-filter children are each matched
     * to every CHILD or CHILD_PROFIT parent with an equal field, and the parent's check state and
     * summary are then synced from them.
     */
    private void linkDuplicateFilters(List<Item> data) {
        // The first list collects every child of profile-filter sections. The second collects the
        // parent rows of CHILD and CHILD_PROFIT sections.
        List<StockwaveFilterAdapter.Item> allCorollaFilters = new ArrayList<>();
        List<StockwaveFilterAdapter.Item> corollaGoldStarAndProfitFilters = new ArrayList<>(this.data.size());
        for (Item<Item> item : data) {
            if (item.getType() == PARENT &&
                    !CollectionHelper.isEmpty(item.getChildList()) &&
                    item.getChildList().get(0).getType() == StockwaveFilterAdapter.CHILD_PROFILE_FILTER) {
                // Possible match
                allCorollaFilters.addAll(item.getChildList());
            } else if (item.getType() == PARENT &&
                    !CollectionHelper.isEmpty(item.getChildList()) &&
                    (item.getChildList().get(0).getType() == CHILD ||
                            item.getChildList().get(0).getType() == StockwaveFilterAdapter.CHILD_PROFIT)) {
                corollaGoldStarAndProfitFilters.add(item);
            }
        }

        // The links point in different directions: a profile child points to the matching parent
        // row, while the parent's children point back to the profile child. Example: a profile
        // child has value "X" and is checked, and a multi-value parent with the same field has
        // children "X" and "Y". The parent's "X" child links back and becomes checked; "Y" is left
        // unlinked. If the parent is single-value, every child links back, so several matching
        // profile children leave each child pointing at the last one processed.
        for (Item item : allCorollaFilters) {
            for (Item<Item> parentItem : corollaGoldStarAndProfitFilters) {
                if (parentItem.getField().equals(item.getField())) {
                    item.setSingleValue(parentItem.isSingleValue());
                    item.setDuplicateItem(parentItem);
                    if (parentItem.getChildList() != null) {
                        for (Item child : parentItem.getChildList()) {
                            boolean equalValues = child.getValue().equals(item.getValue());
                            if (equalValues || parentItem.isSingleValue()) {
                                child.setDuplicateItem(item);
                            }
                            if (equalValues) {
                                child.setChecked(item.isChecked());
                            }
                        }
                        updateParentOtherInfo(parentItem);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the group and CHILD_* types are built here. PARENT and CHILD rows come from the
        // base class.
        switch (viewType) {
            case StockwaveFilterAdapter.GROUP: {
                return createGroupViewHolder(inflater, viewGroup);
            }
            case StockwaveFilterAdapter.CHILD_SORT: {
                return createChildViewHolder(inflater, viewGroup);

            }
            case StockwaveFilterAdapter.CHILD_PROFIT: {
                return createChildViewHolder(inflater, viewGroup);
            }
            case StockwaveFilterAdapter.CHILD_PROFILE_FILTER: {
                return createChildViewHolder(inflater, viewGroup);
            }
        }

        return super.onCreateViewHolder(viewGroup, viewType);
    }

    /**
     * Group rows show only a title, bound to android.R.id.text1.
     */
    private RecyclerView.ViewHolder createGroupViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.list_group_header, viewGroup, false);
        return new GroupViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createParentViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.expandable_list_header, viewGroup, false);
        return new ParentViewHolder(view);

    }

    @Override
    protected RecyclerView.ViewHolder createChildViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.omni_simple_title_value_checkable_item, viewGroup, false);
        return new CheckBoxListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = data.get(position);

        // Rows whose type matches no case are left unbound.
        switch (item.getType()) {
            case StockwaveFilterAdapter.GROUP:
                bindGroupViewHolder(holder, position);
                break;
            // PARENT rows are the expandable section headers.
            case PARENT:
                bindParentViewHolder(holder, position);
                break;
            case CHILD:
            case StockwaveFilterAdapter.CHILD_SORT:
            case StockwaveFilterAdapter.CHILD_PROFIT:
            case StockwaveFilterAdapter.CHILD_PROFILE_FILTER:
                bindChildViewHolder(holder, position);
                break;
        }

    }

    private void bindGroupViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder titleViewHolder = (GroupViewHolder) holder;

        Item item = data.get(position);

        titleViewHolder.title.setText(item.getTitle());

    }

    @Override
    protected void bindParentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ParentViewHolder parentController = (ParentViewHolder) holder;
        Item item = data.get(position);
        parentController.sectionHeader.setText(item.getTitle());
        // The toggle icon follows the item's stored expanded state, not the holder's previous
        // state.
        parentController.expanded = item.isExpanded();
        parentController.otherInfo.setText(item.getOtherInfo());
        // The off-profile icon is recomputed on every bind, so a rebind after a child click
        // refreshes it.
        parentController.offProfileImageView.setVisibility(isOffProfile(position) ? View.VISIBLE : View.GONE);
        if (parentController.expanded) {
            parentController.expansionToggle.setImageResource(R.drawable.ic_expand_less);
        } else {
            parentController.expansionToggle.setImageResource(R.drawable.ic_expand_more);
        }
        parentController.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a layout pass the holder can report NO_POSITION. The click then uses the
                // position captured at bind time.
                int adapterPosition = parentController.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    adapterPosition = position;
                }
                toggleList(parentController, adapterPosition);
            }
        });
    }

    /**
     * A section is off-profile when its first child is a profile-filter row and its child count
     * differs from OmniFilterFragment.getCheckedCount for the section. For example, a count of 3
     * against 5 children shows the icon, and 5 against 5 hides it.
     */
    private boolean isOffProfile(int position) {
        Item<Item> item = getItem(position);
        return (!CollectionHelper.isEmpty(item.getChildList()) &&
                item.getChildList().get(0).getType() == CHILD_PROFILE_FILTER) &&
                item.getChildList().size() != OmniFilterFragment.getCheckedCount(item);
    }

    @Override
    protected void bindChildViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CheckBoxListItemHolder checkBoxHolder = (CheckBoxListItemHolder) holder;

        final Item item = data.get(position);

        // setCheckable must run after setValues, because it reads the otherInfo text that
        // setValues has just written.
        setValues(item, checkBoxHolder);
        setCheckable(checkBoxHolder);

        if (checkBoxHolder.parent.isEnabled()) {
            checkBoxHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike header clicks, a child click made while the position is unknown is
                    // dropped.
                    int adapterPosition = checkBoxHolder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The model copies the toggled checkbox. The callbacks fire last, so listeners
                    // see the state after siblings, linked copies and the header summary have all
                    // been updated.
                    checkBoxHolder.checkBox.setChecked(!checkBoxHolder.checkBox.isChecked());
                    item.setChecked(checkBoxHolder.checkBox.isChecked());
                    if (data.get(getParentPosition(adapterPosition)).isSingleValue()) {
                        deselectOthers(adapterPosition);
                    }
                    updateDuplicateFilters(item);
                    updateParentLayout(adapterPosition);
                    processClickEvent(item);
                }
            });
        }
    }

    private void setValues(Item item, CheckBoxListItemHolder checkBoxHolder) {
        checkBoxHolder.itemText.setText(item.getTitle());
        // Example: "12" is shown as "(12)" and "0" as "(0)". An empty value stays empty, and
        // profile-filter rows show their text as it is.
        boolean surround = !StringUtils.isEmpty(item.getOtherInfo()) && item.getType() != CHILD_PROFILE_FILTER;
        String otherInfo = surround ? ("(" + item.getOtherInfo() + ")") : item.getOtherInfo();
        checkBoxHolder.otherInfo.setText(otherInfo);
        checkBoxHolder.checkBox.setChecked(item.isChecked());
    }

    private void setCheckable(CheckBoxListItemHolder checkBoxListItemHolder) {
        // Recycled holders may have been disabled for an earlier row, so every other case enables
        // both views again.
        if (ZERO_RESULTS.equals(checkBoxListItemHolder.otherInfo.getText())) {
            checkBoxListItemHolder.parent.setEnabled(false);
            checkBoxListItemHolder.checkBox.setEnabled(false);
        } else {
            checkBoxListItemHolder.parent.setEnabled(true);
            checkBoxListItemHolder.checkBox.setEnabled(true);
        }
    }

    /**
     * Walks forward from the section header over consecutive child rows. It stops at the first
     * non-child row, so only the clicked row's own section is touched, and each row it unchecks is
     * redrawn.
     */
    private void deselectOthers(int position) {
        int parentPosition = getParentPosition(position);
        for (int i = parentPosition + 1; i < data.size() && isChildType(data.get(i)); i++) {
            if (i == position) {
                continue; // This is the one we just selected, skip it.
            }
            Item item = data.get(i);
            if (item.isChecked()) {
                item.setChecked(false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * For a profile-filter child, duplicateItem is the matched parent row. For any other child, it
     * is the linked profile child.
     */
    private void updateDuplicateFilters(Item<Item> item) {
        Item<Item> duplicateItem = item.getDuplicateItem();
        if (duplicateItem != null) {
            // Unchecking a ProfitObjectiveFixed or ProfitObjectivePct row is reverted in the
            // model. A CHILD_PROFIT click is first redirected to its linked profile child. That
            // profile child is then set checked, and so is each child in its linked section with
            // the same value. The method then returns, skipping the general sync below.
            if (("ProfitObjectiveFixed".equals(item.getField()) || "ProfitObjectivePct".equals(item.getField())) && !item.isChecked()) {

                if (item.getType() == StockwaveFilterAdapter.CHILD_PROFIT) {
                    item = duplicateItem;
                }

                item.setChecked(true);

                for (Item child : item.getDuplicateItem().getChildList()) {
                    if (child.getValue().equals(item.getValue())) {
                        child.setChecked(true);
                    }
                }
                return;
            }

            if (item.getType() == StockwaveFilterAdapter.CHILD_PROFILE_FILTER) {
                // Single-value case: the matching parent child takes the item's state, and the
                // header summary becomes the item's otherInfo, or empty when unchecking. Checking
                // also clears the other children, and if no child matched, the summary is emptied.
                if (item.isSingleValue()) {
                    boolean hit = false;
                    if (duplicateItem.getChildList() != null) {
                        for (Item child : duplicateItem.getChildList()) {
                            if (child.getValue().equals(item.getValue())) {
                                child.setChecked(item.isChecked());
                                duplicateItem.setOtherInfo(item.isChecked() ? item.getOtherInfo() : "");
                                hit = true;
                            } else if (item.isChecked()) {
                                child.setChecked(false);
                            }
                        }
                        if (!hit && item.isChecked()) {
                            duplicateItem.setOtherInfo("");
                        }
                    }
                } else {
                    // Multi-value case: the header summary must be empty or a decimal count,
                    // because it is parsed with Integer.parseInt. Example: with "2", checking a
                    // matching child gives "3"; with "1", unchecking gives "" instead of "0".
                    if (duplicateItem.getChildList() != null) {
                        int otherInfo = 0;
                        if (!TextUtils.isEmpty(duplicateItem.getOtherInfo())) {
                            otherInfo = Integer.parseInt(duplicateItem.getOtherInfo());
                        }
                        for (Item child : duplicateItem.getChildList()) {
                            if (child.getValue().equals(item.getValue())) {
                                child.setChecked(item.isChecked());
                                otherInfo = otherInfo + (item.isChecked() ? 1 : -1);
                                duplicateItem.setOtherInfo(otherInfo == 0 ? "" : String.valueOf(otherInfo));
                                return;
                            }
                        }
                    }
                }
            } else {
                // Example: a single-value parent with children A and B, both linked to a profile
                // child of value A. Checking B clears the profile copy of A, and checking A
                // mirrors its state onto that copy.
                if (item.getValue().equals(duplicateItem.getValue())) {
                    duplicateItem.setChecked(item.isChecked());
                } else {
                    if (duplicateItem.isSingleValue() && item.isChecked()) {
                        duplicateItem.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * deselectOthers relies on this to find where a section ends.
     */
    @Override
    protected boolean isChildType(Item item) {
        return item.getType() == CHILD ||
                item.getType() == StockwaveFilterAdapter.CHILD_SORT ||
                item.getType() == StockwaveFilterAdapter.CHILD_PROFIT ||
                item.getType() == StockwaveFilterAdapter.CHILD_PROFILE_FILTER;
    }

    /**
     * A sort row reports its value when checked and an empty string when unchecked. Every other
     * child type reports the whole data list.
     */
    private void processClickEvent(Item item) {
        if (item.getType() == StockwaveFilterAdapter.CHILD_SORT) {
            callbacks.onSortOptionClick(item.isChecked() ? item.getValue() : "");
        } else {
            callbacks.onFilterClick((List) data);
        }
    }

    /**
     * Only the header row is redrawn here. Sibling rows are redrawn by deselectOthers.
     */
    private void updateParentLayout(int position) {
        int parentPosition = getParentPosition(position);
        updateParentOtherInfo(getItem(parentPosition));
        notifyItemChanged(parentPosition);
    }

    /**
     * Single-value: the summary is the title of the first checked child, or empty if none is
     * checked, and an empty child list leaves it unchanged. Multi-value: the summary is the
     * checked count, for example "3", or empty for zero.
     */
    private static void updateParentOtherInfo(Item<Item> item) {
        if (item.isSingleValue()) {
            for (Item child : item.getChildList()) {
                if (child.isChecked()) {
                    item.setOtherInfo(child.getTitle());
                    return;
                }
                item.setOtherInfo("");
            }
        } else {
            int checkedCount = OmniFilterFragment.getCheckedCount(item);
            item.setOtherInfo(checkedCount == 0 ? "" : String.valueOf(checkedCount));
        }
    }

    public interface Callbacks {
        void onFilterClick(List<StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item>> stockwaveFilterData);

        void onSortOptionClick(String selectionField);
    }

    /**
     * The whole row (parent) is the click target. Its enabled state also decides whether a click
     * listener is attached.
     */
    private static class CheckBoxListItemHolder extends AbstractExpandableRecyclerListAdapter.ChildViewHolder {
        private View parent;
        private CheckBox checkBox;
        private TextView otherInfo;

        private CheckBoxListItemHolder(View itemView) {
            super(itemView);
            parent = itemView;
            checkBox = itemView.findViewById(R.id.item_check_box);
            otherInfo = itemView.findViewById(R.id.other_info);
        }
    }

    /**
     * Adds the summary text and the off-profile indicator to the base header holder.
     */
    private static class ParentViewHolder extends AbstractExpandableRecyclerListAdapter.ParentViewHolder {
        private TextView otherInfo;
        private ImageView offProfileImageView;

        private ParentViewHolder(final View itemView) {
            super(itemView);
            offProfileImageView = itemView.findViewById(R.id.off_profile_indicator);
            otherInfo = itemView.findViewById(R.id.other_info);
        }
    }

    private static class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public GroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }

    /**
     * field is the filter key that is compared between sections. value is the option that is
     * compared between linked children. duplicateItem holds the link set by linkDuplicateFilters.
     */
    public static class Item<T> extends AbstractExpandableRecyclerListAdapter.Item<T> {
        private String field;
        private String value;
        private boolean singleValue;
        private boolean checked;
        private String otherInfo;
        private Item duplicateItem;

        /**
         * Defaults to empty field, value and summary, unchecked and multi-value.
         */
        public Item(int type, String title) {
            this(type, title, "", "", "", false);
        }

        public Item(int type, String title, String field, String value, String otherInfo, boolean singleValue) {
            this(type, title, field, value, otherInfo, singleValue, false);
        }

        public Item(int type, String title, String field, String value, String otherInfo, boolean singleValue, boolean checked) {
            super(type, title);
            this.field = field;
            this.value = value;
            this.singleValue = singleValue;
            this.otherInfo = otherInfo;
            this.checked = checked;
        }

        public String getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSingleValue() {
            return singleValue;
        }

        public void setSingleValue(boolean singleValue) {
            this.singleValue = singleValue;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * This overloads equals(Object) rather than overriding it, so it applies only where an
         * Item-typed argument is passed directly. It compares the summary and value, then base
         * equality.
         */
        public boolean equals(Item item) {
            return otherInfo.equals(item.getOtherInfo()) &&
                    value.equals(item.getValue()) &&
                    super.equals(item);
        }

        public Item<Item> getDuplicateItem() {
            return duplicateItem;
        }

        public void setDuplicateItem(Item duplicateItem) {
            this.duplicateItem = duplicateItem;
        }
    }
}
