package com.oblato.vadroid.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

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
public abstract class SortableFilterAdapter<T extends IsSortable> extends FilterAdapter<T> implements MultiSelectDialog.Callbacks {



	/**
	 * Each Sort orientation gets its own view type, so a recycled row is only reused for a Sort of
	 * the same layout.
	 */
	@Override
	public int getItemViewType(int position) {
		final Filter<?> filter = getItem(position);

		if (filter instanceof Sort) {

			// The returned value is a FilterType ordinal, the same scheme getView receives as
			// filterType.
			return (((Sort) filter).isHorizontalOrientation() ? FilterType.SORT_HORIZONTAL : FilterType.SORT_VERTICAL).ordinal();

		} else {

			return super.getItemViewType(position);

		}

	}

	@Override
	public View getView(FilterType filterType, int position, View convertView, ViewGroup parent) {


		if (filterType == FilterType.SORT_HORIZONTAL || filterType == FilterType.SORT_VERTICAL) {

			return getSortView(position, convertView, parent, filterType == FilterType.SORT_HORIZONTAL);

		} else {

			return super.getView(filterType, position, convertView, parent);
		}
	}

	private void onSortColumnSelected(Sort sort, Integer column) {

		Integer prevColumn = sort.getColumn();
		// ObjectUtils.notEqual treats two nulls as equal. A selection that leaves the value
		// unchanged, such as a spinner repeating the current choice, sends no change notification.
		if (ObjectUtils.notEqual(column, prevColumn)) {

			sort.setColumn(column);
			notifyFilterChanged(sort, prevColumn, column);

		}
	}

	private void onSortDirectionSelected(Sort sort, SortDirection direction)  {

		SortDirection prevDirection = sort.getDirection();
		if (ObjectUtils.notEqual(direction, prevDirection)) {

			sort.setDirection(direction);
			notifyFilterChanged(sort, prevDirection, direction);

		}
	}

	private View getSortView(int position, View convertView, ViewGroup parent, boolean horizontalOrientation) {

		// A recycled convertView already carries the SortViewCollection tag set in createSortView.
		if (convertView == null) {
            convertView = createSortView(parent, horizontalOrientation);
		}

		Sort sort = (Sort) getItem(position);

        final SortViewCollection views = (SortViewCollection) convertView.getTag();

        // Values and labels are reset on every bind, because a recycled row may have shown another
        // Sort's columns.
        views.sortAdapter.setValues(sort.getValues(), sort.getLabels());

        // ArrayUtils.indexOf returns -1 when the current column is not among the values, for
        // example before any column has been set.
        views.sortColumn.setSelection(ArrayUtils.indexOf(sort.getValues(), sort.getColumn()), false);
        // Index 0 is DESC and 1 is ASC, matching dirAdapter's array order. A null direction
        // selects ASC.
        views.sortDirection.setSelection(sort.getDirection() == SortDirection.DESC ? 0 : 1);

		return convertView;
	}

    protected View createSortView(final ViewGroup parent, boolean horizontalOrientation) {

        Resources resources = parent.getContext().getResources();

        final int layout_id = (horizontalOrientation ? R.layout.horizontal_filter_header : R.layout.vertical_filter_header);
        final View convertView = LayoutInflater.from(parent.getContext()).inflate(layout_id, parent, false);

        final SortViewCollection views = new SortViewCollection();

        // The tag must be set before returning; getSortView reads it back unconditionally.
        convertView.setTag(views);

        views.sortColumn = (Spinner) convertView.findViewById(R.id.sort_column);
        views.sortDirection = (Spinner) convertView.findViewById(R.id.sort_direction);

        views.sortAdapter = new LabelValueSpinnerAdapter<Integer>(
                views.sortColumn,
                resources.getString(R.string.filter_sort_by),
                new String[]{},
                new Integer[]{}

        );

        views.dirAdapter = new LabelValueSpinnerAdapter<SortDirection>(
                views.sortDirection,
                resources.getString(R.string.filter_sort_order),
                new String[]{resources.getString(R.string.filter_sort_order_descending),
                        resources.getString(R.string.filter_sort_order_ascending)},
                new SortDirection[]{SortDirection.DESC, SortDirection.ASC}
        );

        views.sortColumn.setAdapter(views.sortAdapter);
        views.sortDirection.setAdapter(views.dirAdapter);

        views.sortColumn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parenta, View view, int position, long id) {
                // Ensure view currently on screen
                if (suppressEditing || !isAttachedToWindow(view)) return;

                // The row's position is looked up when the selection happens, not captured here,
                // because this view is rebound to other positions as the list recycles.
                Sort sort = (Sort) getItem(((AdapterView<?>)parent).getPositionForView(view));
                Integer column = views.sortAdapter.getItem(position);
                onSortColumnSelected(sort, column);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        views.sortDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parenta, View view, int position, long id) {
                // Ensure view currently on screen
                if (suppressEditing || !isAttachedToWindow(view)) return;

                Sort sort = (Sort) getItem(((AdapterView<?>) parent).getPositionForView(view));


                SortDirection direction = views.dirAdapter.getItem(position);
                // The bind shows a null direction as ASC; that shown value is not a user choice.
                if (sort.getDirection() == null && direction == SortDirection.ASC) return;
                onSortDirectionSelected(sort, direction);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        return convertView;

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

	@Override
	public boolean applyModelToListFilter(T model, Filter filter) {

		if (filter instanceof Sort) {

			Sort sort = (Sort) filter;
			final List<? extends IsSortColumn> columnList = model.getSortBy();

			// A model with no sort columns leaves the Sort filter's column and direction
			// unchanged.
			if (columnList == null || columnList.size() <= 0) return false;

			// Only the first sort column is shown. Any further entries are ignored.
			IsSortColumn sortColumn = columnList.get(0);
			sort.setDirection(sortColumn.getSortDirection());
            // The filter stores the column's ordinal, so the values passed to Sort must be those
            // ordinals for the selection lookup to find them.
            int ordinal = sortColumn.getColumn().ordinal();
            sort.setColumn(ordinal);

			return false;

		} else {

			return super.applyModelToListFilter(model, filter);

		}

	}

	@Override
	public void applyAdapterFilterToModel(T model, Filter<?> filter) {

		if (filter instanceof Sort) {

			Sort sort = (Sort) filter;

			// The direction is null until set from the model or the spinner, and it is passed on
			// as is.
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
    private static class SortViewCollection {

        public Spinner sortColumn;
        public Spinner sortDirection;
        public LabelValueSpinnerAdapter<Integer> sortAdapter;
        public LabelValueSpinnerAdapter<SortDirection> dirAdapter;

    }

	/**
	 * The selected column is held by the ListFilter value. The direction is held only here.
	 */
	public static class Sort extends ListFilter<Integer> {

		private SortDirection direction;

		/**
		 * The constructor always overwrites this default.
		 */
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
