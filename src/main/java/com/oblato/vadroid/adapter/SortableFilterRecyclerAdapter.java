/*
 * Adds sort rows to a RecyclerView filter list, each showing a column spinner and a direction
 * spinner for one Sort filter. getItemViewType gives Sort filters one of two sort view types, and
 * onCreateViewHolder and onBindViewHolder use that type to build and fill a SortViewHolder; other
 * filters go to the superclass. Spinner listeners write the user's choice into the Sort and call
 * notifyFilterChanged, but return early while suppressEditing is set during binding.
 * applyModelToListFilter copies the model's first sort column into a Sort, and
 * applyAdapterFilterToModel hands the Sort's column and direction to the subclass's addSortColumn.
 */
package com.oblato.vadroid.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.IsSortColumn;
import com.oblato.vadroid.model.IsSortable;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import com.oblato.vadroid.view.MultiSelectDialog;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

/**
 * A FilterAdapter with sortable List such as columns. Concrete FilterAdapters
 * should support sorting by extending this class, and adding Sort filters to
 * the adapter.
 * Subclasses implement addSortColumn to apply a selected sort column and
 * direction to the data model.
 */
public abstract class SortableFilterRecyclerAdapter<T extends IsSortable> extends FilterRecyclerAdapter<T> implements MultiSelectDialog.Callbacks {

    /**
     * Returns an ordinal of FilterType, which onCreateViewHolder and onBindViewHolder turn back
     * into a FilterType through FilterType.values(), so every view type used here must be a valid
     * FilterType ordinal.
     */
    @Override
    public int getItemViewType(int position) {

        final FilterRecyclerAdapter.Filter<?> filter = getItem(position);

        if (filter instanceof Sort) {

            return (((Sort) filter).isHorizontalOrientation() ? FilterType.SORT_HORIZONTAL : FilterType.SORT_VERTICAL).ordinal();

        } else {

            return super.getItemViewType(position);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FilterType filterType = FilterType.values()[viewType];

        if (filterType == FilterType.SORT_HORIZONTAL || filterType == FilterType.SORT_VERTICAL) {

            return createSortViewHolder(inflater, filterType, parent);

        } else {

            return super.onCreateViewHolder(parent, viewType);
        }
    }

    private SortViewHolder createSortViewHolder(LayoutInflater inflater, FilterType filterType, ViewGroup parent) {

        Resources resources = parent.getContext().getResources();

        // The layout is chosen by orientation, and both layouts must contain sort_column,
        // sort_direction and material_list_divider, because the SortViewHolder constructor looks
        // up those ids.
        final int layout_id = (filterType == FilterType.SORT_HORIZONTAL ? R.layout.horizontal_filter_header_with_divider:
                R.layout.vertical_filter_header_with_divider);
        final View sortView = inflater.inflate(layout_id, parent, false);

        final SortViewHolder sortViewHolder = new SortViewHolder(sortView);

        // The column adapter starts with no entries; configureSortViewHolder fills it with the
        // Sort's values and labels on every bind, so one holder can serve different Sort filters.
        sortViewHolder.sortAdapter = new LabelValueSpinnerAdapter<Integer>(
                sortViewHolder.sortColumn,
                resources.getString(R.string.filter_sort_by),
                new String[]{},
                new Integer[]{}

        );

        // Descending is at index 0 and ascending at index 1; configureSortViewHolder selects by
        // these indexes, so changing the order here means changing it there too.
        sortViewHolder.dirAdapter = new LabelValueSpinnerAdapter<SortDirection>(
                sortViewHolder.sortDirection,
                resources.getString(R.string.filter_sort_order),
                new String[]{resources.getString(R.string.filter_sort_order_descending),
                        resources.getString(R.string.filter_sort_order_ascending)},
                new SortDirection[]{SortDirection.DESC, SortDirection.ASC}
        );

        sortViewHolder.sortColumn.setAdapter(sortViewHolder.sortAdapter);
        sortViewHolder.sortDirection.setAdapter(sortViewHolder.dirAdapter);

        sortViewHolder.sortColumn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentSpinner, View view, int position, long id) {
                // Ensure view currently on screen
                if (suppressEditing || !isAttachedToWindow(view)) return;

                // The adapter position is looked up from sortView when the selection happens
                // rather than saved when the holder is created, because a recycled holder can be
                // rebound to a different position.
                Sort sort = (Sort) getItem(recyclerView.getLayoutManager().getPosition(sortView));
                Integer column = sortViewHolder.sortAdapter.getItem(position);
                onSortColumnSelected(sort, column);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentSpinner) {
            }

        });

        sortViewHolder.sortDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentSpinner, View view, int position, long id) {
                // Ensure view currently on screen
                if (suppressEditing || !isAttachedToWindow(view)) return;

                Sort sort = (Sort) getItem(recyclerView.getLayoutManager().getPosition(sortView));
                SortDirection direction = sortViewHolder.dirAdapter.getItem(position);
                // The bind shows a null direction as ASC; that shown value is not a user choice.
                if (sort.getDirection() == null && direction == SortDirection.ASC) return;
                onSortDirectionSelected(sort, direction);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        return sortViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // A divider is shown only when a next item exists and is a HEADING. With 5 items, position 4
      // fails 4 < 4, so getItemViewType(5) is never called.
      final boolean showDivider = position < getItemCount() - 1 && FilterType.HEADING.ordinal() == getItemViewType(position + 1);
      final FilterType filterType = FilterType.values()[holder.getItemViewType()];

        if (filterType == FilterType.SORT_HORIZONTAL || filterType == FilterType.SORT_VERTICAL) {

            // While the flag is true, both spinner listeners return early, so the setSelection
            // calls made while binding are not taken as user edits.
            suppressEditing = true;

            configureSortViewHolder((SortViewHolder) holder, position, showDivider);

            suppressEditing = false;

        } else {

            super.onBindViewHolder(holder, position);
        }
    }

    private void configureSortViewHolder(SortViewHolder holder, int position, boolean showDivider) {
        Sort sort = (Sort) getItem(position);

        holder.sortAdapter.setValues(sort.getValues(), sort.getLabels());

        // The stored column value is looked up in the Sort's values to get the spinner position.
        // With values {3, 7, 9} and column 7, position 1 is selected.
        holder.sortColumn.setSelection(ArrayUtils.indexOf(sort.getValues(), sort.getColumn()), false);
        // Only DESC selects index 0; ASC and a null direction both select index 1, which is why
        // the direction listener ignores ASC while the Sort's direction is null.
        holder.sortDirection.setSelection(sort.getDirection() == SortDirection.DESC ? 0 : 1);
        holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses a null-safe comparison, so picking the current column again, or null when the column is
     * already null, changes nothing and sends no notification.
     */
    private void onSortColumnSelected(Sort sort, Integer column)  {
        Integer prevColumn = sort.getColumn();
        if (ObjectUtils.notEqual(column, prevColumn)) {
            sort.setColumn(column);
            notifyFilterChanged(sort, prevColumn, column);
        }
    }

    /**
     * Works like onSortColumnSelected, and its notification passes both the old and the new
     * direction, either of which may be null.
     */
    private void onSortDirectionSelected(Sort sort, SortDirection direction)  {
        SortDirection prevDirection = sort.getDirection();
        if (ObjectUtils.notEqual(direction, prevDirection)) {
            sort.setDirection(direction);
            notifyFilterChanged(sort, prevDirection, direction);
        }
    }

    /**
     * Test if the view passed in is attached to the window. The parent chain is walked upward;
     * reaching a parent that is not a View (such as the window's view root) means the view is
     * attached, while reaching a null parent means it is not.
     *
     * @param view Test view, whose parent chain is traversed upward
     * @return true if view is attached to the window, false otherwise
     */
    private boolean isAttachedToWindow(View view) {

        if (view == null) return false;

        try {

            while ((view = (View) view.getParent()) != null);
            return false;

        } catch (ClassCastException e) {

            return true;

        }
    }

    /**
     * Only the first entry of the model's sort list is used; later entries are ignored. A null or
     * empty list leaves the Sort unchanged, and both branches that handle a Sort return false.
     */
    @Override
    public boolean applyModelToListFilter(T model, FilterRecyclerAdapter.Filter filter) {

        if (filter instanceof Sort) {

            Sort sort = (Sort) filter;
            final List<? extends IsSortColumn> columnList = model.getSortBy();

            if (columnList == null || columnList.size() <= 0) return false;

            IsSortColumn sortColumn = columnList.get(0);
            sort.setDirection(sortColumn.getSortDirection());
            // The column is stored as its ordinal, so the Sort's values must be these ordinals for
            // the lookup in configureSortViewHolder to find the matching spinner position.
            sort.setColumn(sortColumn.getColumn().ordinal());

            return false;

        } else {

            return super.applyModelToListFilter(model, filter);

        }

    }

    /**
     * The Sort's column and direction go to addSortColumn as they stand and may be null if nothing
     * has set them.
     */
    @Override
    public void applyAdapterFilterToModel(T model, FilterRecyclerAdapter.Filter<?> filter) {

        if (filter instanceof Sort) {

            Sort sort = (Sort) filter;

            addSortColumn(model, sort.getColumn(), sort.getDirection());

        }  else {

            super.applyAdapterFilterToModel(model, filter);

        }

    }

    /**
     * Add a sort column
     * @param model The model to be updated by the view adapter
     * @param sortColumn The column position
     * @param sortDirection The direction of sort
     */
    protected abstract void addSortColumn(T model, Integer sortColumn, SortDirection sortDirection);

    // Handy store of a collection of sort view attributes, to be used for referencing individual
    // columns from each of the vertical or horizontal filter view layouts.
    private static class SortViewHolder extends RecyclerView.ViewHolder {

        private Spinner sortColumn;
        private Spinner sortDirection;
        private LabelValueSpinnerAdapter<Integer> sortAdapter;
        private LabelValueSpinnerAdapter<SortDirection> dirAdapter;
        /**
         * Set to VISIBLE or GONE on each bind, depending on whether the next item is a heading.
         */
        private View divider;

        /**
         * Only looks up the child views; the two spinner adapters are created and assigned
         * afterwards in createSortViewHolder.
         */
        private SortViewHolder(View view) {
            super(view);

            sortColumn = (Spinner) view.findViewById(R.id.sort_column);
            sortDirection = (Spinner) view.findViewById(R.id.sort_direction);
            divider = view.findViewById(R.id.material_list_divider);
        }
    }

    /**
     * A list filter whose values are column numbers and whose labels are their display names. It
     * also keeps a sort direction, which stays null until set, and an orientation flag that picks
     * the horizontal or vertical sort view type.
     */
    public static class Sort extends FilterRecyclerAdapter.ListFilter<Integer> {

        private SortDirection direction;
        private boolean horizontalOrientation = true;

        public Sort(String label, Integer[] values, String[] displayValues, boolean horizontalOrientation) {
            super(Integer.class, -1, label, values, displayValues);

            this.horizontalOrientation = horizontalOrientation;

        }

        public SortDirection getDirection() {
            return direction;
        }

        public void setDirection(SortDirection direction) {
            this.direction = direction;
        }

        public boolean isHorizontalOrientation() {
            return horizontalOrientation;
        }

    }

}
