/*
 * Keeps parents and their children in one flat list that a RecyclerView shows. A parent is
 * expanded by splicing its child list into the list right after it, and collapsed by removing the
 * child-type rows that follow it. Each row's type field picks both the view type and the bind
 * method, and subclasses supply the binding and isChildType. toggleList handles a tap: it flips
 * the parent and, when opening one, closes the other expanded items. updateList swaps in a new
 * list and can carry one expansion across by similarity.
 */
package com.oblato.vadroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblato.vadroid.R;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Base adapter for an expandable RecyclerView list of parent and child items.
 * Use this class as a starting point for your own adapter.
 */
public abstract class AbstractExpandableRecyclerListAdapter<I extends AbstractExpandableRecyclerListAdapter.Item> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; they are also the values stored in Item.type.
     */
    public static final int PARENT = 1;
    public static final int CHILD = 2;

    /**
     * The flat list that is displayed. Expansion inserts rows into it and collapse removes them,
     * so it must be mutable. It is the caller's list itself, not a copy.
     */
    protected List<I> data;

    public AbstractExpandableRecyclerListAdapter(List<I> data) {
        this.data = data;
    }

    /**
     * Replaces the list and, unless preserveExpansion is set, expands the first item of the new list
     * that is similar to an expanded item of the old list
     * @param newList
     * @param preserveExpansion
     */
    public void updateList(final List<I> newList, boolean preserveExpansion) {
        List<I> oldList = this.data;
        this.data = newList;
        // Only the first expanded old item that has a similar item in the new list is carried
        // over, and the flag stops both loops. E.g. old [A expanded, B expanded] and new [B', A']
        // expands only A' at index 1.
        if(!preserveExpansion) {
            boolean expandedFlag = false;
            for(int outerIndex = 0; outerIndex < oldList.size() && !expandedFlag; outerIndex++) {
               Item item = oldList.get(outerIndex);
               if(item.expanded) {
                   for(int innerIndex = 0; innerIndex < data.size() && !expandedFlag; innerIndex ++) {
                       if(data.get(innerIndex).isSimilar(item)) {
                           expandChildren(innerIndex);
                           expandedFlag = true;
                       }
                   }
               }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder viewHolder = null;

        // Any viewType other than PARENT or CHILD leaves the holder null.
        switch(viewType) {
            case PARENT:
                viewHolder = createParentViewHolder(inflater, parent);
                break;
            case CHILD:
                viewHolder = createChildViewHolder(inflater, parent);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Both default holders inflate the same header layout; subclasses can override either factory
     * to use another layout.
     */
    protected RecyclerView.ViewHolder createParentViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.expandable_list_header, parent, false);
        return new ParentViewHolder(v);
    }

    protected RecyclerView.ViewHolder createChildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.expandable_list_header, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Item item = data.get(position);
        // Dispatch uses the row's type field, the same value getItemViewType reported when the
        // holder was created.
        switch (item.type) {

            case PARENT:
                bindParentViewHolder(holder, position);
                break;

            case CHILD:
                bindChildViewHolder(holder, position);
                break;

            default:
                break;
        }
    }

    protected abstract void bindParentViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void bindChildViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Gets the position of the PARENT at or just above the given position
     * @param position of list item
     */
    protected int getParentPosition(int position) {
        // Walks upward until it reaches a PARENT row; a position with no PARENT at or above it
        // reaches index -1 and throws.
        while(data.get(position).getType() != PARENT) {
            position--;
        }
        return position;
    }

    protected void toggleList(ParentViewHolder holder, int position) {
        Item item = data.get(position);
        // The model's expanded flag decides the direction, not the holder's; the holder flag and
        // the arrow icon are then set to match.
        if(item.expanded) {
            holder.expansionToggle.setImageResource(R.drawable.ic_expand_more);
            holder.expanded = false;
            collapseChildren(position);
        } else {
            holder.expansionToggle.setImageResource(R.drawable.ic_expand_less);
            holder.expanded = true;
            expandChildren(position);
            // Runs after the insert and closes every other expanded item. Each collapse removes
            // only rows below its own index, so the indices the loop has already passed stay
            // valid.
            collapseTheRest(item);
        }
    }

    protected void collapseTheRest(Item item) {
        for(int index = 0; index < data.size(); index++) {
            Item thisItem = data.get(index);
            // Uses the Item overload of equals, so an item with the same type, title and child
            // list as the opened one is also left open.
            if(!item.equals(thisItem) && thisItem.expanded) {
                collapseChildren(index);
            }
        }
    }

    protected void expandChildren (int position) {
        Item item = data.get(position);
        int insertAt = position + 1;
        // A null child list does nothing and leaves expanded unchanged; an empty list still marks
        // the item expanded.
        if(item.getChildList() != null) {
            int originalPosition = insertAt;
            Iterator iterator = item.getChildList().iterator();
            while(iterator.hasNext()) {
                data.add(insertAt++, (I) iterator.next());
            }
            // The count is the number of rows added: position 2 with three children inserts at 3,
            // 4 and 5, leaves insertAt at 6, and 6 - 2 - 1 = 3.
            notifyItemRangeInserted(originalPosition, insertAt - position - 1);
            item.expanded = true;
            notifyItemChanged(position);
        }
    }

    protected int collapseChildren(int position) {

        Item item = data.get(position);
        int offset = 0;
        // Removes each consecutive row below position that isChildType accepts, stopping at the
        // first non-child or at the end; the return value is that count.
        while(data.size() > position + 1 && isChildType(data.get(position + 1))) {
            data.remove(position + 1);
            offset++;
        }
        // Notifications are sent only if rows were removed, but the expanded flag is cleared
        // either way.
        if(offset != 0) {
            notifyItemRangeRemoved(position + 1, offset);
            notifyItemChanged(position);
        }
        item.expanded = false;
        return offset;
    }

    /**
     * Decides which rows directly below a parent are removed when it collapses.
     */
    protected abstract boolean isChildType(I item);

    protected I getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     *
     * This is a base list item for an Expandable RecyclerView adapter.
     * You can add additional fields and methods to this class as you like.
     */
    public static abstract class Item<T> {

        /**
         * Holds PARENT or CHILD and drives both the view type and the binding.
         */
        protected int type;
        protected String title;
        /**
         * Rows spliced in after this item when it expands; null means expandChildren leaves the
         * item as it is.
         */
        protected List<T> childItemList;
        /**
         * Set by expandChildren and cleared by collapseChildren; toggleList and updateList read
         * it.
         */
        protected boolean expanded;

        /**
         *
         * @param type
         * @param title of item
         */
        public Item(int type, String title) {
            this.type = type;
            this.title = title;
            this.expanded = false;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            // A type of 0 returns the title upper-cased; PARENT and CHILD titles are returned as
            // stored.
            return this.type == 0 ? title.toUpperCase() : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public List<T> getChildList() {
            return childItemList;
        }

        public void setChildItemList (List<T> list) {
            this.childItemList = list;
        }

        public boolean isSimilar(Item item) {
            // Matches on type and title only, ignoring children and expansion; the title must not
            // be null here.
            return type == item.type && title.equals(item.title);
        }

        public boolean equals(Item item) {
            // Adds a null-safe comparison of the child lists, so two items with null lists count
            // as equal. It takes an Item parameter, so it is chosen only when the argument's
            // static type is Item.
            return isSimilar(item) && ObjectUtils.equals(childItemList, item.getChildList());
        }
    }

    /***
     * This is the view holder class for the "parent" nodes in this expandable list recycler.
     */
    public static class ParentViewHolder extends RecyclerView.ViewHolder {

        public TextView sectionHeader;
        public LinearLayout layout;
        public ImageView expansionToggle;
        /**
         * Tracks the arrow state for this view; only toggleList sets it, apart from Item.expanded.
         */
        public boolean expanded;

        public ParentViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_parent);
            sectionHeader = (TextView) itemView.findViewById(R.id.section_header);
            expansionToggle = (ImageView) itemView.findViewById(R.id.list_expansion_toggle);
            expanded = false;
        }
    }

    /***
     * This is the view holder class for the "child" nodes in this expandable list recycler.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        public TextView itemText;

        public ChildViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item_title);
        }
    }
}
