/*
 * Shows a filter and sort editor for an appraisal list and writes every change straight into one
 * shared AppraisalFilters object. The filters come from saved state, then from arguments, else
 * start fresh; a header row holds the sort spinners and a FilterAdapter serves a fixed list of
 * prebuilt filter rows. Which rows exist depends on enrollment features and entity settings, and
 * the appraiser and salesperson lists are loaded through AppraisalApi. Each widget listener
 * mutates the current filters, and applyFilterValues pushes the filters back into the widgets.
 * When the fragment stops, the host's Callbacks receives the filters only if their hash differs
 * from the hash stored in newInstance.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.appraisals.AppraisalColumn;
import com.oblato.vadroid.model.appraisals.AppraisalFilters;
import com.oblato.vadroid.model.appraisals.AppraisalHQStatus;
import com.oblato.vadroid.model.appraisals.AppraisalSortColumn;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.UserFilterItem;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

public class AppraisalFiltersFragment extends FragmentBase {

    /**
     * Tag string a host can use to find this fragment in the fragment manager.
     */
    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.APPRAISAL_FILTERS_FRAGMENT";

    /**
     * Argument and saved-state key for the parcelled AppraisalFilters.
     */
    public static final String KEY_FILTERS = "filters";
    /**
     * Argument key for the hashCode of the filters passed to newInstance; onStop compares against
     * it to decide whether anything changed.
     */
    public static final String KEY_FILTER_HASH = "filters_hash";
    private Spinner sortDir;
    private Spinner sortColumn;
    private ListView filterList;
    /**
     * The one filters instance every listener writes into; replacing it, as setFilters and
     * onResetAllFilters do, redirects all later writes to the new object.
     */
    private AppraisalFilters filters;

    /**
     * Pending appraiser-list request, or null when none is running; the response callback clears
     * it and onDestroy cancels it if still set.
     */
    private Cancelable appraisersRequest;
    private Cancelable salespeopleRequest;
    /**
     * Host activity, obtained by casting the attach context.
     */
    private Callbacks callbacks;

    /**
     * Values for the sort column Spinner
     */
    private AppraisalColumn[] sortValues;
    /**
     * Values for the sort direction Spinner
     */
    private SortDirection[] sortDirValues;

    /**
     * Enrollment decides which optional filter rows and strategy choices appear.
     */
    private Enrollment enrollment = AppFactory.get().provideEnrollment();
    private AppraisalApi api = AppFactory.get().provideAppraisalApi();

    /**
     * Stays null until setupFilters finishes, so applyFilterValues skips it on the first pass.
     */
    private FilterAdapter adapter;

    /**
     * Builds the fragment with the filters to edit and their starting hash; filters must be
     * non-null because hashCode is called on them.
     */
    public static AppraisalFiltersFragment newInstance(AppraisalFilters filters) {
        AppraisalFiltersFragment fragment = new AppraisalFiltersFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_FILTERS, filters);
        // The hash is stored only here, so after the fragment is recreated onStop still compares
        // against the very first filters and reports a change made before recreation.
        args.putInt(KEY_FILTER_HASH, filters.hashCode());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement Callbacks or this cast throws ClassCastException.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments so edits survive recreation; without either, an empty
        // AppraisalFilters is used.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FILTERS)) {
            filters = savedInstanceState.getParcelable(KEY_FILTERS);
        } else if (getArguments().containsKey(KEY_FILTERS) && getArguments().getParcelable(KEY_FILTERS) != null) {
            filters = getArguments().getParcelable(KEY_FILTERS);
        } else {
            filters = new AppraisalFilters();
        }

        // Needed so onCreateOptionsMenu is called and the reset item appears.
        setHasOptionsMenu(true);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancels any user-list requests still pending from the adapter.
        if (appraisersRequest != null) {
            appraisersRequest.cancel();
        }
        if (salespeopleRequest != null) {
            salespeopleRequest.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the view is attached by the fragment manager.
        View root = inflater.inflate(R.layout.section_list, null);
        filterList = (ListView) root.findViewById(android.R.id.list);

        // Must run after onCreate has set filters, since the spinners and rows are initialised
        // from them.
        setupFilters();

        return root;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.filters_menu, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the reset item is handled here; other items return false so other handlers can take
        // them.
        if (item.getItemId() == R.id.reset) {
            onResetAllFilters();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts both sort spinners back on their first entry, which is MODIFIED and DESC in the arrays
     * built by setupFilters.
     */
    private void onResetAllFilters() {
        sortColumn.setSelection(0);
        sortDir.setSelection(0);

        // Preserve search value
        String searchValue = filters.getSearch();
        filters = new AppraisalFilters();
        filters.setSearch(searchValue);

        // Pushes the new filters into the spinners and radio groups so the screen matches the
        // reset values.
        applyFilterValues();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the edited filters, which onCreate prefers over the arguments on recreation.
        outState.putParcelable(KEY_FILTERS, filters);
    }

    /**
     * Pairs display labels with values at the same index; the labels and values arrays must be the
     * same length and order.
     */
    private static <T> LabelValueSpinnerAdapter<T> createSpinnerAdapter(Spinner spinner, String titleBar, String[] labels, T[] values) {
        return new LabelValueSpinnerAdapter<T>(spinner, titleBar, labels, values);
    }

    /**
     * Builds the sort header, wires both sort spinners to filters, shows the current filter
     * values, then creates and sets the row adapter.
     */
    private void setupFilters() {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and add Header for Sort fields
        View header = inflater.inflate(R.layout.horizontal_filter_header, filterList, false);
        // The header is added before setAdapter, which older ListView versions require.
        filterList.addHeaderView(header);

        sortColumn = (Spinner) header.findViewById(R.id.sort_column);
        sortDir = (Spinner) header.findViewById(R.id.sort_direction);

        sortColumn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the sort from both spinners, so a column change keeps the current
                // direction.
                filters.setSortBy(getSort());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                filters.setSortBy(Arrays.<AppraisalSortColumn>asList());
            }
        });

        // Labels line up index by index with sortValues below; reordering one array without the
        // other would sort by the wrong column.
        String[] sortLabels = {
                getString(R.string.appraisal_sort_modified),
                getString(R.string.appraised_value),
                getString(R.string.appraiser),
                getString(R.string.created),
                getString(R.string.make),
                getString(R.string.model),
                getString(R.string.year),
                getString(R.string.disposition),
                getString(R.string.salesperson),
                getString(R.string.status),
                getString(R.string.vin_number)
        };
        sortValues = new AppraisalColumn[] {
                AppraisalColumn.MODIFIED,
                AppraisalColumn.APPRAISED_VALUE,
                AppraisalColumn.APPRAISER,
                AppraisalColumn.CREATED,
                AppraisalColumn.MAKE,
                AppraisalColumn.MODEL,
                AppraisalColumn.YEAR,
                AppraisalColumn.RETAIL_WHOLESALE,
                AppraisalColumn.SALESPERSON,
                AppraisalColumn.STATUS,
                AppraisalColumn.VIN
        };

        // Each sort spinner gets its own listener, and both write the combined sort through
        // getSort.
        sortColumn.setAdapter(createSpinnerAdapter(sortColumn, getString(R.string.filter_sort_by), sortLabels, sortValues));

        sortDir.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filters.setSortBy(getSort());
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
                filters.setSortBy(null);
            }
        });

        String[] sortDirLabels = {
                getString(R.string.filter_sort_order_descending),
                getString(R.string.filter_sort_order_ascending)
        };
        // Index 0 is DESC to match the first label, so reset and a fresh spinner default to
        // descending.
        sortDirValues = new SortDirection[] {
                SortDirection.DESC,
                SortDirection.ASC
        };
        sortDir.setAdapter(createSpinnerAdapter(sortDir, getString(R.string.filter_sort_order), sortDirLabels, sortDirValues));

        // Runs while adapter is still null, so only the sort spinners are updated here; the rows
        // read filters when FilterAdapter builds them.
        applyFilterValues();

        adapter = new FilterAdapter();
        filterList.setAdapter(adapter);
    }

    /**
     * Reads both spinner positions and wraps them into a single sort entry; for example column
     * position 2 and direction position 1 give a list holding APPRAISER with ASC.
     */
    private List<AppraisalSortColumn> getSort() {
        AppraisalColumn column = sortValues[sortColumn.getSelectedItemPosition()];
        SortDirection direction = sortDirValues[sortDir.getSelectedItemPosition()];

        AppraisalSortColumn sort = new AppraisalSortColumn();
        sort.setColumn(column);
        sort.setSortDirection(direction);

        return column == null ? null : Collections.singletonList(sort);
    }

    /**
     * Mirrors only the first sort entry into the two sort spinners, then lets the adapter update
     * its rows if it exists.
     */
    private void applyFilterValues() {
        if (filters.getSortBy() != null && filters.getSortBy().size() > 0) {
            AppraisalSortColumn sort = filters.getSortBy().get(0);

            sortColumn.setSelection(CollectionHelper.indexOf(sortValues, sort.getColumn()));
            sortDir.setSelection(CollectionHelper.indexOf(sortDirValues, sort.getSortDirection()));
        }

        if (adapter != null) {
            adapter.applyFilterValues();
        }
    }

    /**
     * Replaces the edited filters from outside and refreshes every widget to show them; later
     * widget changes go into this new object.
     */
    public void setFilters(AppraisalFilters filters) {
        this.filters = filters;
        applyFilterValues();
    }

    @Override
    public void onStop() {
        // Reports the filters to the host only when their hash differs from the one saved in
        // newInstance; an unchanged filter set sends no callback.
        if (!ObjectUtils.equals(getArguments().getInt(KEY_FILTER_HASH), filters.hashCode())) {
            callbacks.onFiltersChanged(filters);
        }
        super.onStop();
    }

    @Override
    public String getAnalyticsTitle() {
        return "Refine";
    }

    @Override
    public int getTitleResId() {
        return R.string.refine;
    }

    public interface Callbacks {
        /**
         * Notification that the filters have been applied and changed.
         */
        void onFiltersChanged(AppraisalFilters appraisalFilters);
    }

    /**
     * Choices for the disposition spinner, each naming the exit-strategy list it writes into the
     * filters; ALL writes null, meaning no strategy restriction.
     */
    public enum StrategyFilters {
        ALL(null),
        RETAIL(Lists.newArrayList(ExitStrategyType.RETAIL)),
        WHOLESALE(Lists.newArrayList(ExitStrategyType.WHOLESALE)),
        SUBPRIME(Lists.newArrayList(ExitStrategyType.SPECIAL_FINANCE)),
        RETAIL_SUBPRIME(Lists.newArrayList(ExitStrategyType.RETAIL, ExitStrategyType.SPECIAL_FINANCE));

        private List<ExitStrategyType> strategies;

        StrategyFilters(List<ExitStrategyType> strategies) {
            this.strategies = strategies;
        }

        public List<ExitStrategyType> getStrategies() {
            return strategies;
        }

        /**
         * Returns the first constant, in declaration order, whose list
         * CollectionHelper.equalsWithoutOrder matches, or null if none does; a null result leaves
         * the disposition spinner where it is.
         */
        public static StrategyFilters findByStrategies(List<ExitStrategyType> strategies) {
            for (StrategyFilters filter : StrategyFilters.values()) {
                if (CollectionHelper.equalsWithoutOrder(strategies, filter.getStrategies())) {
                    return filter;
                }
            }

            return null;
        }
    }

    /**
     * Serves a fixed list of rows built once in the constructor; getView returns the stored row
     * for each position and ignores convertView, so each row keeps its own widgets and listeners.
     */
    private class FilterAdapter extends BaseAdapter {

        /**
         * Rows in display order: section headers and filter cells, added as each is created.
         */
        private List<View> views;

        /**
         * Spinner and radio-group fields stay null when their row is not created, which is why
         * applyFilterValues checks the optional ones.
         */
        private Spinner appraiserValueView;
        private Spinner salespersonValueView;
        private Spinner statusValueView;
        private Spinner strategyFilterValueView;
        private Spinner createdValueView;
        private Spinner modifiedValueView;
        private RadioGroup takenInValueView;
        private RadioGroup photosValueView;
        private Spinner sourceValueView;
        private Spinner hqStatusView;
        private RadioGroup appraisalsBumpedValueView;
        private RadioGroup recallStatusValueView;

        /**
         * Both stay null until the matching user list loads; until then the item listeners ignore
         * selections.
         */
        private String[] appraiserValues;
        private String[] salespersonValues;

        /**
         * Value arrays are index-aligned with the labels of their spinners; a null entry means no
         * filter on that field.
         */
        private Boolean[] statusValues;
        private StrategyFilters[] strategyFilterValues;
        private Integer[] createdValues;
        private Integer[] modifiedValues;
        private AppraisalSource[] sourceValues;
        private AppraisalHQStatus[] hqStatuses;

        public FilterAdapter() {
            initViews();
        }

        /**
         * Re-selects every row from the current filters, checking the rows that only exist for
         * some features or settings.
         */
        private void applyFilterValues() {
            if (appraiserValues != null) {
                updateSelection(appraiserValueView, appraiserValues, filters.getAppraiser());
            }
            if (salespersonValues != null) {
                updateSelection(salespersonValueView, salespersonValues, filters.getSalesperson());
            }
            if (statusValueView != null) { // status filter is not always created
                updateSelection(statusValueView, statusValues, filters.getCompleted());
            }
            // The disposition, created, modified, taken-in and photos rows are always built, so
            // these calls are not guarded.
            updateSelection(strategyFilterValueView, strategyFilterValues, StrategyFilters.findByStrategies(filters.getExitStrategyTypes()));
            updateSelection(createdValueView, createdValues, filters.getCreatedDaySpan());
            updateSelection(modifiedValueView, modifiedValues, filters.getLastModifiedDaySpan());
            if (sourceValueView != null) {
                updateSelection(sourceValueView, sourceValues, filters.getSource());
            }
            if (appraisalsBumpedValueView != null) {
                updateSelection(appraisalsBumpedValueView, filters.getBumped());
            }
            updateSelection(takenInValueView, filters.getTakenIn());
            updateSelection(photosValueView, filters.getHasImages());
            if (recallStatusValueView != null) {
                updateSelection(recallStatusValueView, filters.getRecall());
            }
            if (hqStatusView != null) {
                updateSelection(hqStatusView, hqStatuses, filters.getCentralized());
            }
        }

        /**
         * Turns a user list into index-aligned label and value arrays, with a "Show All" entry of
         * nulls at index 0; two users give arrays of length 3, and a null response gives just the
         * one entry.
         */
        private String[][] processResponse(List<UserFilterItem> response) {
            List<UserFilterItem> sourceItems = Lists.newArrayList();

            // Create "Show All" option
            sourceItems.add(0, new UserFilterItem(null, null));
            if (response != null) {
                sourceItems.addAll(response);
            }
            String[] labels = new String[sourceItems.size()];
            String[] values = new String[sourceItems.size()];
            for (int i = 0; i < sourceItems.size(); i++) {
                labels[i] = sourceItems.get(i).getText();
                values[i] = sourceItems.get(i).getValue();
            }

            // Row 0 holds the labels and row 1 the values.
            return new String[][] {labels, values};
        }

        @SuppressLint("CutPasteId")
        private void initViews() {
            // Access to appraising decides whether the salesperson, status and bumped rows show.
            boolean profileAppraise = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            views = new ArrayList<View>();

            initBasicSection(inflater, profileAppraise);
            initAdvancedSection(inflater, profileAppraise);
            initUncommonSection(inflater);
        }

        /**
         * Adds the basic header, the appraiser row, and the disposition row; salesperson needs
         * appraise access, and status shows unless the user lacks it and the entity setting is on.
         */
        private void initBasicSection(LayoutInflater inflater, boolean profileAppraise) {
            boolean customVisible = enrollment.getEntitySettings().getBoolean(EntitySettings.APPRAISAL_APPRAISAL_LIST_NOT_HAS_APPRAISE_SHOW_INCOMPLETE_ONLY);

            View sectionHeader = inflater.inflate(R.layout.filter_section_header, null);
            ((TextView) sectionHeader.findViewById(android.R.id.text1)).setText(R.string.filter_section_basic);
            views.add(sectionHeader);

            createAppraiserFilter(inflater);
            if (profileAppraise) {
                createSalespersonFilter(inflater);
            }

            if (profileAppraise || !customVisible) {
                createStatusFilter(inflater);
            }

            createDispositionFilter(inflater);
        }

        /**
         * Adds the appraiser spinner, starts loading the appraiser list, and shows a one-entry
         * placeholder until the list arrives.
         */
        private void createAppraiserFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_selection, null);
            views.add(cell);

            appraiserValueView = (Spinner) cell.findViewById(R.id.value_view);
            appraiserValueView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Before the list loads, appraiserValues is null, so choosing the placeholder
                    // does not overwrite the stored appraiser.
                    if (appraiserValues != null) {
                        filters.setAppraiser(appraiserValues[position]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    filters.setAppraiser(null);
                }
            });

            // Only one appraiser request runs at a time; a previous one is cancelled first.
            if (appraisersRequest != null) {
                appraisersRequest.cancel();
            }
            appraisersRequest = api.getAppraisers(new ApiCallback<List<UserFilterItem>>() {
                @Override
                public void onResponse(RequestStatus status, List<UserFilterItem> response) {
                    appraisersRequest = null;
                    // On any status other than SUCCESS the placeholder stays and appraiserValues
                    // remains null, so the row never changes the filter.
                    if (status.getApiStatus() == ApiStatus.SUCCESS) {
                        String[][] namesAndIds = processResponse(response);
                        String[] names = namesAndIds[0];
                        String[] ids = namesAndIds[1];

                        // Index 0 of ids is null, so choosing "Show All" clears the appraiser
                        // filter.
                        appraiserValues = ids;
                        ((LabelValueSpinnerAdapter<String>) appraiserValueView.getAdapter()).setValues(appraiserValues, names);
                        updateSelection(appraiserValueView, appraiserValues, filters.getAppraiser());
                    }
                }
            });

            // The placeholder uses one empty entry for both label and value.
            String[] emptyVals = new String[] {""};
            appraiserValueView.setAdapter(createSpinnerAdapter(appraiserValueView, getString(R.string.appraiser), emptyVals, emptyVals));
        }

        /**
         * Same flow as the appraiser row, driven by the salesperson list and the salesperson
         * filter field.
         */
        private void createSalespersonFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_selection, null);
            views.add(cell);

            salespersonValueView = (Spinner) cell.findViewById(R.id.value_view);
            salespersonValueView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores selections until the list has loaded, keeping the stored salesperson
                    // intact.
                    if (salespersonValues != null) {
                        filters.setSalesperson(salespersonValues[position]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    filters.setSalesperson(null);
                }
            });

            if (salespeopleRequest != null) {
                salespeopleRequest.cancel();
            }
            // The callback clears the field and on SUCCESS replaces the placeholder with the
            // loaded names and re-selects the stored salesperson.
            salespeopleRequest = api.getSalespeople(new ApiCallback<List<UserFilterItem>>() {
                @Override
                public void onResponse(RequestStatus status, List<UserFilterItem> response) {
                    salespeopleRequest = null;
                    if (status.getApiStatus() == ApiStatus.SUCCESS) {
                        String[][] namesAndIds = processResponse(response);
                        String[] names = namesAndIds[0];
                        String[] ids = namesAndIds[1];

                        salespersonValues = ids;
                        ((LabelValueSpinnerAdapter<String>) salespersonValueView.getAdapter()).setValues(salespersonValues, names);
                        updateSelection(salespersonValueView, salespersonValues, filters.getSalesperson());
                    }
                }
            });

            String[] emptyVals = new String[] {""};
            salespersonValueView.setAdapter(createSpinnerAdapter(salespersonValueView, getString(R.string.salesperson), emptyVals, emptyVals));
        }

        /**
         * Tri-state status spinner: null shows all, true completed only, false incomplete only.
         */
        private void createStatusFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_selection, null);
            views.add(cell);

            statusValueView = (Spinner) cell.findViewById(R.id.value_view);
            statusValueView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    filters.setCompleted(statusValues[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    filters.setCompleted(null);
                }
            });

            String[] statusLabels = {
                    getString(R.string.filters_show_all),
                    getString(R.string.completed),
                    getString(R.string.appraisal_status_incomplete)
            };
            statusValues = new Boolean[] {null, true, false};
            statusValueView.setAdapter(createSpinnerAdapter(statusValueView, getString(R.string.status), statusLabels, statusValues));
            updateSelection(statusValueView, statusValues, filters.getCompleted());
        }

        /**
         * Disposition spinner whose choices are StrategyFilters constants; a selection writes that
         * constant's strategy list into the filters.
         */
        private void createDispositionFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_selection, null);
            views.add(cell);

            strategyFilterValueView = (Spinner) cell.findViewById(R.id.value_view);
            strategyFilterValueView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    filters.setExitStrategyTypes(strategyFilterValues[position].getStrategies());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    filters.setExitStrategyTypes(null);
                }
            });

            // Labels come from a string-array resource whose order must match StrategyFilters
            // declaration order.
            String[] strategyFilterLabels = getActivity().getResources().getStringArray(R.array.appraisal_strategy_filter_labels);
            strategyFilterValues = getVisibleStrategyFilters();
            // Without subprime access both labels and values are cut to the first three, ALL,
            // RETAIL and WHOLESALE, so they stay aligned.
            if (!enrollment.hasAccess(Feature.SUBPRIME)) {
                strategyFilterLabels = ArrayUtils.subarray(strategyFilterLabels, 0, 3);
            }

            strategyFilterValueView.setAdapter(createSpinnerAdapter(strategyFilterValueView, getString(R.string.disposition), strategyFilterLabels, strategyFilterValues));
            // The stored strategy list is matched back to a constant before selecting it.
            updateSelection(strategyFilterValueView, strategyFilterValues, StrategyFilters.findByStrategies(filters.getExitStrategyTypes()));
        }

        /**
         * Adds the advanced header, the bumped row if the user can appraise or the entity setting
         * allows it, the taken-in and photos rows always, and the recall row only if recall is
         * enabled.
         */
        private void initAdvancedSection(LayoutInflater inflater, boolean profileAppraise) {
            boolean bumped = enrollment.getEntitySettings().getBoolean(EntitySettings.APPRAISAL_SHOW_COMPLETED_APPRAISAL_VALUES_FOR_SALESPEOPLE);
            boolean recall = enrollment.getEntitySettings().getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY);

            View sectionHeader = inflater.inflate(R.layout.filter_section_header, null);
            ((TextView) sectionHeader.findViewById(android.R.id.text1)).setText(R.string.filter_section_advanced);
            views.add(sectionHeader);

            if (profileAppraise || bumped) {
                createBumpedFilter(inflater);
            }
            createTakenInFilter(inflater);
            createPhotosFilter(inflater);
            if (recall) {
                createRecallStatusFilter(inflater);
            }
        }

        /**
         * Tri-state radio row for bumped appraisals; the checked button maps to true, false or
         * null through getTriStateValue.
         */
        private void createBumpedFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_tristate, null);
            views.add(cell);

            FloatingLabelLayout labelLayout = (FloatingLabelLayout) cell.findViewById(R.id.floating_label_layout);
            labelLayout.setHintText(getString(R.string.appraisal_filters_appraisals_bumped));

            appraisalsBumpedValueView = (RadioGroup) cell.findViewById(R.id.value_view);
            appraisalsBumpedValueView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    filters.setBumped(getTriStateValue(checkedId));
                }
            });
            updateSelection(appraisalsBumpedValueView, filters.getBumped());
        }

        /**
         * Tri-state radio row for the taken-in filter.
         */
        private void createTakenInFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_tristate, null);
            views.add(cell);

            FloatingLabelLayout labelLayout = (FloatingLabelLayout) cell.findViewById(R.id.floating_label_layout);
            labelLayout.setHintText(getString(R.string.taken_in));

            takenInValueView = (RadioGroup) cell.findViewById(R.id.value_view);
            takenInValueView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    filters.setTakenIn(getTriStateValue(checkedId));
                }
            });
            updateSelection(takenInValueView, filters.getTakenIn());
        }

        /**
         * Tri-state radio row for whether an appraisal has images.
         */
        private void createPhotosFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_tristate, null);
            views.add(cell);

            FloatingLabelLayout labelLayout = (FloatingLabelLayout) cell.findViewById(R.id.floating_label_layout);
            labelLayout.setHintText(getString(R.string.photos));

            photosValueView = (RadioGroup) cell.findViewById(R.id.value_view);
            photosValueView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    filters.setHasImages(getTriStateValue(checkedId));
                }
            });
            updateSelection(photosValueView, filters.getHasImages());
        }

        /**
         * Tri-state radio row for recall status, with the negative and positive buttons relabelled
         * as no recall and open recall.
         */
        private void createRecallStatusFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_tristate, null);
            views.add(cell);

            RadioButton noButton = (RadioButton) cell.findViewById(R.id.tristate_negative);
            noButton.setText(R.string.filter_no_recall);
            RadioButton yesButton = (RadioButton) cell.findViewById(R.id.tristate_positive);
            yesButton.setText(R.string.filter_open_recall);
            FloatingLabelLayout labelLayout = (FloatingLabelLayout) cell.findViewById(R.id.floating_label_layout);
            labelLayout.setHintText(getString(R.string.recall_status));

            recallStatusValueView = (RadioGroup) cell.findViewById(R.id.value_view);
            recallStatusValueView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    filters.setRecall(getTriStateValue(checkedId));
                }
            });
            updateSelection(recallStatusValueView, filters.getRecall());
        }

        /**
         * Adds the other-section header, the created and modified rows always, then the purchase
         * row with lease-return access and the HQ row with centralized-appraising access.
         */
        private void initUncommonSection(LayoutInflater inflater) {
            boolean leaseReturn = enrollment.hasAccess(Feature.APPRAISAL_ALLOW_LEASE_RETURNS);
            boolean centralized = enrollment.hasAccess(Feature.APPRAISAL_CENTRALIZED_APPRAISING);

            View sectionHeader = inflater.inflate(R.layout.filter_section_header, null);
            ((TextView) sectionHeader.findViewById(android.R.id.text1)).setText(R.string.filter_section_other);
            views.add(sectionHeader);

            createCreatedFilter(inflater);
            createModifiedFilter(inflater);
            if (leaseReturn) {
                createPurchaseFilter(inflater);
            }
            if (centralized) {
                createHqAppraisingFilter(inflater);
            }
        }

        /**
         * Spinner for the last-modified day span.
         */
        private void createModifiedFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_selection, null);
            views.add(cell);

            modifiedValueView = (Spinner) cell.findViewById(R.id.value_view);
            modifiedValueView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    filters.setLastModifiedDaySpan(modifiedValues[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    filters.setLastModifiedDaySpan(null);
                }
            });

            String[] modifiedLabels = {
                    getString(R.string.filters_show_all),
                    getString(R.string.filters_past_day),
                    getString(R.string.filters_past_seven_days),
                    getString(R.string.filters_past_fourteen_days),
                    getString(R.string.filters_past_thirty_days),
                    getString(R.string.filters_past_sixty_days),
                    getString(R.string.filters_past_ninety_days)
            };
            // Day spans aligned with the labels: null shows all, and position 3, for example,
            // stores 14.
            modifiedValues = new Integer[] {null, 1, 7, 14, 30, 60, 90};
            modifiedValueView.setAdapter(createSpinnerAdapter(modifiedValueView, getString(R.string.appraisal_filters_modified), modifiedLabels, modifiedValues));
            updateSelection(modifiedValueView, modifiedValues, filters.getLastModifiedDaySpan());
        }

        /**
         * Spinner for the created day span, using the same spans and labels as the modified row.
         */
        private void createCreatedFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_selection, null);
            views.add(cell);

            createdValueView = (Spinner) cell.findViewById(R.id.value_view);
            createdValueView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    filters.setCreatedDaySpan(createdValues[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    filters.setCreatedDaySpan(null);
                }
            });

            String[] createdLabels = {
                    getString(R.string.filters_show_all),
                    getString(R.string.filters_past_day),
                    getString(R.string.filters_past_seven_days),
                    getString(R.string.filters_past_fourteen_days),
                    getString(R.string.filters_past_thirty_days),
                    getString(R.string.filters_past_sixty_days),
                    getString(R.string.filters_past_ninety_days)
            };
            createdValues = new Integer[] {null, 1, 7, 14, 30, 60, 90};
            createdValueView.setAdapter(createSpinnerAdapter(createdValueView, getString(R.string.created), createdLabels, createdValues));
            updateSelection(createdValueView, createdValues, filters.getCreatedDaySpan());
        }

        /**
         * Spinner that filters by where the appraisal came from; the lease-return label is read
         * from entity settings and falls back to a string resource when that is null.
         */
        private void createPurchaseFilter(LayoutInflater inflater) {
            String leaseName = enrollment.getEntitySettings().getString(146);
            if (leaseName == null) {
                leaseName = getString(R.string.filters_show_lease_return);
            }

            View cell = inflater.inflate(R.layout.filter_cell_selection, null);
            views.add(cell);

            sourceValueView = (Spinner) cell.findViewById(R.id.value_view);
            sourceValueView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    filters.setSource(sourceValues[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    filters.setSource(null);
                }
            });

            String[] sourceLabels = {
                    getString(R.string.filters_show_all),
                    getString(R.string.filters_show_appraisals),
                    leaseName
            };
            // Null shows all; the other two restrict to one AppraisalSource.
            sourceValues = new AppraisalSource[] {
                    null, AppraisalSource.APPRAISAL, AppraisalSource.LEASE_RETURN
            };
            sourceValueView.setAdapter(createSpinnerAdapter(sourceValueView, getString(R.string.purchase), sourceLabels, sourceValues));
            updateSelection(sourceValueView, sourceValues, filters.getSource());
        }

        /**
         * Spinner for the HQ review state; null applies no filter, while ANY is a separate value
         * sent as a filter.
         */
        private void createHqAppraisingFilter(LayoutInflater inflater) {
            View cell = inflater.inflate(R.layout.filter_cell_selection, null);
            views.add(cell);

            hqStatusView = (Spinner) cell.findViewById(R.id.value_view);
            hqStatusView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    filters.setCentralized(hqStatuses[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    filters.setCentralized(null);
                }
            });

            String[] hqStatusLabels = {
                    getString(R.string.filters_show_all),
                    getString(R.string.any_hq_status),
                    getString(R.string.hq_pending),
                    getString(R.string.hq_reviewed),
                    getString(R.string.accepted),
                    getString(R.string.rejected)
            };
            hqStatuses = new AppraisalHQStatus[] {null, AppraisalHQStatus.ANY,
                    AppraisalHQStatus.HQ_PENDING, AppraisalHQStatus.HQ_REVIEWED, AppraisalHQStatus.HQ_ACCEPTED, AppraisalHQStatus.HQ_REJECTED};
            hqStatusView.setAdapter(createSpinnerAdapter(hqStatusView, getString(R.string.hq_appraising), hqStatusLabels, hqStatuses));
            updateSelection(hqStatusView, hqStatuses, filters.getCentralized());
        }

        /**
         * Lists the disposition choices this user may pick: all constants with subprime access,
         * otherwise only the first three.
         */
        private StrategyFilters[] getVisibleStrategyFilters() {
            boolean subprime = enrollment.hasAccess(Feature.SUBPRIME);
            StrategyFilters[] visibleFilters = StrategyFilters.values();
            if (!subprime) {
                visibleFilters = ArrayUtils.subarray(visibleFilters, 0, 3);
            }
            return visibleFilters;
        }

        /**
         * Maps a checked radio id to the filter value: negative gives false, positive true, any
         * other id, including the middle button or -1 when nothing is checked, gives null.
         */
        private Boolean getTriStateValue(int checkedId) {
            if (checkedId == R.id.tristate_negative) {
                return false;
            } else if (checkedId == R.id.tristate_positive) {
                return true;
            } else {
                return null;
            }
        }

        /**
         * Checks the radio child matching the value by position: false picks child 0, null child
         * 1, true child 2; a null group is skipped.
         */
        private void updateSelection(RadioGroup triState, Boolean value) {
            if (triState == null) {
                return;
            }

            RadioButton buttonToCheck = (RadioButton) triState.getChildAt(value == null ? 1 : value ? 2 : 0);
            buttonToCheck.setChecked(true);
        }

        /**
         * Selects the first index whose value equals the target, comparing nulls safely; if
         * nothing matches, the spinner keeps its current selection.
         */
        private <T> void updateSelection(Spinner spinner, T[] values, T targetValue) {
            if (spinner == null || values == null) {
                return;
            }
            for (int i = 0; i < values.length; i++) {
                T value = values[i];
                if (ObjectUtils.equals(value, targetValue)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            // One list position per prebuilt row; the sort header is added to the ListView
            // separately and is not counted here.
            return views.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no data items; the widgets write to filters directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Returns the same prebuilt row every time, which keeps each widget's state and
            // listener bound to its row.
            return views.get(position);
        }
    }
}
