/*
 * Edits the filter and sort settings for a recommendation list and reports each change to the host
 * through Callbacks.applyFilters. The fragment owns one RecommendationFilters object, taken from
 * saved state or arguments, and every handler mutates it in place before passing it on.
 * RecommendationFilterAdapter shows two rows: a single spinner that picks either a vehicle type or
 * a segment, and a row with a sort column spinner and a sort direction spinner. Spinner selections
 * come back through onItemSelected, which routes them by view id to the handlers. The menu's reset
 * replaces the object, keeping only the quick search text.
 */
package com.oblato.vadroid.stocking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.oblato.vadroid.R;
import com.oblato.vadroid.gen.stocking.RecommendationFiltersDC;
import com.oblato.vadroid.gen.stocking.RecommendationSortColumnDC;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.stocking.RecommendationColumn;
import com.oblato.vadroid.model.stocking.RecommendationFilters;
import com.oblato.vadroid.model.stocking.RecommendationSortColumn;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

public class RecommendationFilterFragment extends FragmentBase {
    private static final String KEY_FILTERS = "vadroid:filters";

    public static final String TAG = RecommendationFilterFragment.class.getCanonicalName();
    private RecommendationFilters filters;
    private Callbacks callbacks;
    private RecommendationFilterAdapter adapter;

    /**
     * The filters go in the arguments; onCreate falls back to them only when there is no saved
     * state.
     */
    public static RecommendationFilterFragment newInstance(RecommendationFilters filters) {
        RecommendationFilterFragment fragment = new RecommendationFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_FILTERS, filters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callbacks, or this cast throws ClassCastException.
        callbacks = (Callbacks)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Saved state wins over arguments, so edits made before recreation are not lost.
        if (savedInstanceState != null) {
            filters = savedInstanceState.getParcelable(KEY_FILTERS);
        }
        else {
            filters = getArguments().getParcelable(KEY_FILTERS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_FILTERS, filters);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.filters_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reset) {
            onResetAllFilters();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getTitleResId() {
        return R.string.refine;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Refine";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.section_list, container, false);
        ListView list = (ListView)view.findViewById(android.R.id.list);
        // The adapter is kept across view recreation; it reads the fragment's current filters on
        // each getView.
        if (adapter == null) {
            adapter = new RecommendationFilterAdapter();
        }
        list.setAdapter(adapter);
        return view;
    }

    /**
     * Clears everything but quick search, then redraws the rows and notifies the host. With null
     * filters nothing happens and the host is not told.
     */
    public void onResetAllFilters() {

        // The old object is held in a local so its quick search text can still be copied after the
        // field is replaced.
        final RecommendationFiltersDC filters = this.filters;

        if (filters == null) {
            return;
        }

        // remove all filters except search string
        this.filters = new RecommendationFilters();
        this.filters.setQuickSearch(filters.getQuickSearch());

        // reinitialize the ui
        adapter.notifyDataSetChanged();

        // notify clients
        callbacks.applyFilters(this.filters);
    }

    /**
     * Receives the value behind the picked spinner entry: an Integer segment (0 meaning All) or a
     * Character vehicle type. Only one of the two is set and the other stays null, so picking a
     * type clears any segment filter and vice versa. For example, picking segment 3 gives segment
     * 3 and type null, and picking All clears both. The host is notified even when nothing
     * changed.
     */
    private void onFilterSelected(Object item) {
        Integer segment = null;
        Character type = null;
        if (item instanceof Integer) {
            segment = (Integer)item;
            if (segment == 0) {
                segment = null;     // zero means All, null disables the segment filter
            }
        } else if (item instanceof Character) {
            type = (Character)item;
        }

        ensureFiltersNotNull();

        if (ObjectUtils.notEqual(segment, filters.getVehicleSegment())) {
            filters.setVehicleSegment(segment);
        }
        if (ObjectUtils.notEqual(type, filters.getVehicleType())) {
            filters.setVehicleType(type);
        }
        callbacks.applyFilters(filters);
    }

    /**
     * Only the first sort entry is touched. If the result equals the default, the list is dropped
     * to null so no explicit sort is sent. applyFilters runs whether or not anything changed.
     */
    private void onSortDirectionSelected(SortDirection sortDirection) {

        ensureFiltersNotNull();

        //Only update the sort column if the sort direction has changed
        List<RecommendationSortColumn> sortBy = filters.getSortBy();
        // With no sort entries the old direction counts as null, so any picked direction differs.
        // For example, with no sort set and the default direction picked, an entry is created,
        // found equal to the default, and removed again.
        SortDirection oldSortDirection =
                (sortBy == null || sortBy.size() <= 0) ? null : sortBy.get(0).getSortDirection();
        if (ObjectUtils.notEqual(sortDirection, oldSortDirection)) {

            RecommendationSortColumnDC sortColumn = getOrCreateSortColumn();
            sortColumn.setSortDirection(sortDirection);

            // if sort column = matchScore, sort direction = descending,
            // then clear out sort by since this is the default sort
            if (ObjectUtils.equals(sortColumn, RecommendationSortColumn.getDefaultFilter())) {
                filters.setSortBy(null);
            }
        }

        callbacks.applyFilters(filters);
    }

    /**
     * Same flow as onSortDirectionSelected but for the column; the direction of an existing first
     * entry is kept.
     */
    protected void onSortColumnSelected(RecommendationColumn column) {

        ensureFiltersNotNull();

        //Only update the sort column if the column has changed
        List<RecommendationSortColumn> sortBy = filters.getSortBy();
        RecommendationColumn oldColumn =
                (sortBy == null || sortBy.size() <= 0) ? null : sortBy.get(0).getColumn();
        if (ObjectUtils.notEqual(oldColumn, column)) {

            RecommendationSortColumnDC sortColumn = getOrCreateSortColumn();
            sortColumn.setColumn(column);

            // if sort column = matchScore, sort direction = descending,
            // then clear out sort by since this is the default sort
            if (ObjectUtils.equals(sortColumn, RecommendationSortColumn.getDefaultFilter())) {
                filters.setSortBy(null);
            }
        }

        callbacks.applyFilters(filters);
    }

    /** If the dc has no existing sort column assigned, returns a new sort column with the default
     * direction. Otherwise, returns the existing sort column.
     *
     */
    private RecommendationSortColumn getOrCreateSortColumn() {

        ensureFiltersNotNull();

        RecommendationSortColumn sortColumn = null;
        List<RecommendationSortColumn> sortBy = filters.getSortBy();

        // A missing list is created and stored on filters first, so changes to the returned entry
        // are already part of filters. An empty list then gets the default entry added. Either way
        // the list ends with at least one entry, and only the first is returned.
        if (sortBy == null) {
            sortBy = new ArrayList<>(1);
            filters.setSortBy(sortBy);
        } else if (sortBy.size() > 0) {
            sortColumn = sortBy.get(0);
        }

        if (sortBy.isEmpty()) {
            sortColumn = RecommendationSortColumn.getDefaultFilter();
            sortBy.add(sortColumn);
        }
        return sortColumn;
    }

    /**
     * Lets every handler run even when no filters were passed in.
     */
    private void ensureFiltersNotNull() {
        if (filters == null) {
            filters = new RecommendationFilters();
        }
    }

    public interface Callbacks {
        void applyFilters(RecommendationFilters filters);
    }

    /**
     * A fixed two-row adapter that is also the item-selected listener for all three spinners it
     * creates.
     */
    public class RecommendationFilterAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {

        /**
         * Row ids returned by getItemId and stored as view tags: 101 for the filter row at
         * position 0, 102 for the sort row at position 1.
         */
        private static final int FILTER_FIELD_ID = 101;
        private static final int SORT_FIELD_ID = 102;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // getItemViewType gives the two rows separate types, so a recycled convertView always
            // comes from the same kind of row.
            if (getItemId(position) == FILTER_FIELD_ID) {
                return getFilterByView(convertView, parent);
            }
            return getSortByView(convertView, parent);
        }

        private View getFilterByView(View convertView, ViewGroup parent) {

            // Labels and values are split into parallel arrays, so spinner index i maps to
            // values[i].
            List<Pair<Object,String>> filters = getFilteredValues();

            String[] labels = new String[filters.size()];
            Object[] values = new Object[filters.size()];
            for (int i = 0; i < labels.length; i++) {
                Pair pair = filters.get(i);
                values[i] = pair.first;
                labels[i] = (String)pair.second;
            }
            Runnable assignListener = null;
            Spinner spinner;
            // On a new row the listener is registered in a posted Runnable, after the setSelection
            // below, so the initial programmatic selection is not reported back as a user choice.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_cell_selection, parent, false);

                spinner = (Spinner)convertView.findViewById(R.id.value_view);
                SpinnerAdapter adapter = createSpinnerAdapter(spinner, getString(R.string.filter_filter_by), labels, values);
                spinner.setAdapter(adapter);
                final Spinner finalSpinner = spinner;
                assignListener = new Runnable() {
                    @Override
                    public void run() {
                        //assign spinner listener after initial setup
                        finalSpinner.setOnItemSelectedListener(RecommendationFilterAdapter.this);
                    }
                };
            } else {
                // A recycled row keeps its spinner adapter and only gets fresh labels and values.
                spinner = (Spinner)convertView.findViewById(R.id.value_view);
                LabelValueSpinnerAdapter adapter = (LabelValueSpinnerAdapter)spinner.getAdapter();
                adapter.setValues(values, labels);
            }
            // The selection mirrors the current filters: a vehicle type wins over a segment, and
            // with neither the first entry, All, is shown.
            int index = 0;
            RecommendationFilters currentFilters = RecommendationFilterFragment.this.filters;
            Character type = currentFilters == null ? null : currentFilters.getVehicleType();
            if (type != null) {
                index = ArrayUtils.indexOf(values, type);
            } else {
                Integer segment = currentFilters == null ? null : currentFilters.getVehicleSegment();
                if (segment != null) {
                    index = ArrayUtils.indexOf(values, segment);
                }
            }
            spinner.setSelection(index);
            if (assignListener != null) {
                spinner.post(assignListener);
            }
            convertView.setTag(FILTER_FIELD_ID);

            return convertView;
        }

        private List<Pair<Object, String>> getFilteredValues() {
            // Type labels and keys are read as parallel arrays; the first character of each key
            // becomes the type value.
            String[] typeValues = getResources().getStringArray(R.array.VehicleTypesValuesArray);
            String[] typeKeys = getResources().getStringArray(R.array.VehicleTypesKeysArray);
            String[] segmentValues = getResources().getStringArray(R.array.VehicleSegmentsArray);

            // The list starts with an All entry valued Integer 0, which onFilterSelected maps back
            // to no filter, followed by the types and then the segments.
            List<Pair<Object,String>> filters = new ArrayList<>(typeKeys.length + segmentValues.length);

            // add an "All" item, to disable these filters
            filters.add(new Pair<Object,String>(0, getString(R.string.all)));

            for (int i = 0; i < typeValues.length; i++) {
                Character key = typeKeys[i].charAt(0);
                filters.add(new Pair<Object,String>(key, typeValues[i]));

            }

            // Segments follow the display-order array, and each number is both the value and the
            // index of its label. For example, an order of {3, 1} adds segmentValues[3] with value
            // 3, then segmentValues[1] with value 1.
            int[] segmentOrder = getResources().getIntArray(R.array.VehicleSegmentDisplayOrder);
            for (int i : segmentOrder) {
                filters.add(new Pair<Object,String>(i, segmentValues[i]));
            }
            return filters;
        }

        private View getSortByView(View convertView, ViewGroup parent) {

            Runnable assignListener = null;
            Spinner sortSpinner;
            Spinner directionSpinner;

            // Both spinners are set up once per new row. Their values are the enum constants, so
            // each label array must list them in the same order as values().
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_filter_header, parent, false);

                sortSpinner = (Spinner)convertView.findViewById(R.id.sort_column);
                SpinnerAdapter adapter = createSpinnerAdapter(sortSpinner, getString(R.string.sort_by_label),
                        getResources().getStringArray(R.array.recommendationSortColumns), RecommendationColumn.values());
                sortSpinner.setAdapter(adapter);

                directionSpinner = (Spinner)convertView.findViewById(R.id.sort_direction);
                directionSpinner.setAdapter(createSpinnerAdapter(
                        directionSpinner, getString(R.string.filter_sort_order),
                        getResources().getStringArray(R.array.sortOrder), SortDirection.values()));
                final Spinner finalSortSpinner = sortSpinner;
                final Spinner finalDirectionSpinner = directionSpinner;
                // One posted Runnable registers this adapter on both spinners after their initial
                // selection has been applied.
                assignListener = new Runnable() {
                    @Override
                    public void run() {

                        //assign spinner listener after initial setup
                        finalSortSpinner.setOnItemSelectedListener(RecommendationFilterAdapter.this);
                        finalDirectionSpinner.setOnItemSelectedListener(RecommendationFilterAdapter.this);
                    }
                };
            } else {
                sortSpinner = (Spinner)convertView.findViewById(R.id.sort_column);
                directionSpinner = (Spinner)convertView.findViewById(R.id.sort_direction);
            }

            RecommendationSortColumnDC sortColumn = null;
            // The first sort entry drives both spinners. With none, the default is shown, which
            // also covers sortBy being cleared after the default was picked.
            List<RecommendationSortColumn> sortBy = filters == null ? null : filters.getSortBy();
            if (sortBy != null && sortBy.size() > 0) {
                sortColumn = sortBy.get(0);
            } else {
                sortColumn = RecommendationSortColumn.getDefaultFilter();
            }
            int columnIndex = ArrayUtils.indexOf(RecommendationColumn.values(), sortColumn.getColumn());
            int directionIndex = ArrayUtils.indexOf(SortDirection.values(), sortColumn.getSortDirection());

            sortSpinner.setSelection(columnIndex);
            directionSpinner.setSelection(directionIndex);
            if(assignListener != null) {
                sortSpinner.post(assignListener);
            }
            convertView.setTag(SORT_FIELD_ID);

            return convertView;
        }

        private SpinnerAdapter createSpinnerAdapter(Spinner sortSpinner, String label, String[] labels, Object[] values) {
            return new LabelValueSpinnerAdapter(sortSpinner, label, labels, values);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Spinners are told apart by view id. The sort casts rely on each spinner's selected
            // item being one of the enum constants passed in getSortByView.
            int viewId = parent.getId();
            if (viewId == R.id.sort_direction) {
                onSortDirectionSelected((SortDirection)parent.getSelectedItem());
            } else if (viewId == R.id.sort_column) {
                onSortColumnSelected((RecommendationColumn)parent.getSelectedItem());
            } else if (viewId == R.id.value_view) {
                onFilterSelected(parent.getAdapter().getItem(position));
            }
        }

        @Override public void onNothingSelected(AdapterView<?> parent) { }

        /**
         * Always two rows; getItem returns null because getView reads state from the fragment
         * rather than from items.
         */
        @Override public int getCount() { return 2; }
        @Override public int getViewTypeCount() { return 2; }
        @Override public Object getItem(int position) { return null; }
        @Override public int getItemViewType(int position) { return position == 1 ? 1 : 0; }
        @Override public long getItemId(int position){ return position == 0 ? FILTER_FIELD_ID : SORT_FIELD_ID; }
    }
}
