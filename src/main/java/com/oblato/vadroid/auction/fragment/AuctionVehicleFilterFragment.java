/*
 * Builds the screen that edits vehicle filters for auction listings. onCreateView picks a starting
 * AuctionVehicleFilters from saved state, the arguments or a deep copy of the defaults. It then
 * assembles headings and filter rows whose presence depends on cross-auction mode, search-similar
 * mode, an enrollment feature and entity settings. The nested adapter maps each row to a field of
 * AuctionVehicleFilters through the FilterField ordinal. Drive-train and vehicle-condition options
 * are fetched into static caches shared by all instances, and instances that open during a pending
 * fetch wait in static lists. On view teardown the edited values, merged with the config's
 * non-editable fields, go to the host activity's Callback.saveFilter.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.adapter.FilterRecyclerAdapter;
import com.oblato.vadroid.adapter.FilterRecyclerAdapter.DecimalStringFilter;
import com.oblato.vadroid.adapter.FilterRecyclerAdapter.Filter;
import com.oblato.vadroid.adapter.FilterRecyclerAdapter.Heading;
import com.oblato.vadroid.adapter.FilterRecyclerAdapter.ListFilter;
import com.oblato.vadroid.adapter.FilterRecyclerAdapter.MultiSelectFilter;
import com.oblato.vadroid.adapter.FilterRecyclerAdapter.NumberStringFilter;
import com.oblato.vadroid.adapter.SortableFilterRecyclerAdapter;
import com.oblato.vadroid.adapter.SortableFilterRecyclerAdapter.Sort;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.auction.util.AuctionFilterUtil;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.activity.ActivityBase;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctions.AuctionConditionCategory;
import com.oblato.vadroid.model.auctions.AuctionVehicleColumn;
import com.oblato.vadroid.model.auctions.AuctionVehicleCondition;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleSortColumn;
import com.oblato.vadroid.model.auctions.CarfaxV2PillarDetailItems;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.vehicle.DriveTrainType;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Fragment whose host must implement Callback, because onAttach casts the attaching context to it
 * without a check and onDestroyView reports the final filters through it.
 */
public class AuctionVehicleFilterFragment extends FragmentBase {
    public static final String TAG = "AuctionVehicleFilterFragment";
    /**
     * Bundle keys for the arguments written by newInstance. KEY_FILTER_CONFIG is also the
     * saved-state key, and onCreateView checks saved state first, so edits made before a
     * recreation win over the original argument.
     */
    protected static final String KEY_DEFAULT_FILTER_CONFIG = "key:filter_default_config";
    protected static final String KEY_FILTER_CONFIG = "key:filter_config";
    /**
     * Handle of the pending drive-train request, shared by every instance. Non-null means a fetch
     * is in flight, so updateDriveTrains only enqueues the caller instead of issuing a second
     * request.
     */
    private static Cancelable driveTrainRequest;
    /**
     * Sorted drive-train types kept after the first successful fetch; while non-null, onCreateView
     * fills the drive-train row from it without a network call.
     */
    private static List<DriveTrainType> driveTrains;
    /**
     * Conditions grouped into lists keyed by AuctionConditionCategory ordinal, filled by
     * sortAuctionVehicleConditions. It stays null until the first successful fetch, which is how
     * onCreateView decides whether to request them.
     */
    private static SparseArray<ArrayList<AuctionVehicleCondition>> auctionVehicleConditionsMap;
    /**
     * Instances waiting for the drive-train response. updateDriveTrains adds to it, a successful
     * response notifies and clears it, and onDestroyView removes the instance so a destroyed view
     * is not updated later.
     */
    private static List<AuctionVehicleFilterFragment> driveTrainCallbacks = Lists.newArrayList();
    /**
     * Handle of the pending condition request; same single-flight rule as driveTrainRequest.
     */
    private static Cancelable auctionVehicleConditionRequest;
    /**
     * Instances waiting for the condition response, managed like driveTrainCallbacks.
     */
    private static List<AuctionVehicleFilterFragment> auctionConditionCallbacks = Lists.newArrayList();
    /**
     * Host activity, set in onAttach; receives the merged filters in onDestroyView.
     */
    private Callback callback;
    private AuctionApi auctionApi;
    private FilterRecyclerAdapter<AuctionVehicleFilters> adapter;
    /**
     * Kept as a field because its labels and values are replaced in place once the drive-train
     * list arrives, after the row has already been added to the adapter.
     */
    private ListFilter<String> driveTrainFilter;
    /**
     * Working config. Besides seeding the rows, it supplies the fields with no row (auction date,
     * site, lane, cross-auction flag, quick search, filtered-vehicle flag) that
     * createAuctionVehicleFilters copies into every freshly built filter object.
     */
    private AuctionVehicleFilters filterConfig;
    /**
     * Target of Reset. It also decides whether newFilters starts from a copy, and its
     * search-similar flag shapes the row layout.
     */
    private AuctionVehicleFilters defaultFilterConfig;
    /**
     * One condition multi-select wrapper per category, keyed by getOrder. The loop in onCreateView
     * reads keys 0 to size-1, so the keys must run consecutively from zero.
     */
    private SparseArray<AuctionConditionFilterRecyclerWrapper> auctionVehicleConditionFiltersMap;

    /**
     * Callbacks shared by every condition multi-select row. Labels come from the condition's
     * display name.
     */
    private MultiSelectFilter.Callbacks<AuctionVehicleCondition> auctionVehicleConditionCallbacks =
            new MultiSelectFilter.Callbacks<AuctionVehicleCondition>() {
                @Override
                public String getLabel(AuctionVehicleCondition value) {
                    return value.getDisplayName();
                }

                // Refreshes all rows when the selection dialog closes so the row shows the new
                // choice. The null check covers a dialog outliving the view, since the adapter is
                // only created in onCreateView.
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            };

    /**
     * Public no-argument constructor, as the framework needs to recreate fragments; the API comes
     * from AppFactory, not from arguments.
     */
    public AuctionVehicleFilterFragment() {
        auctionApi = AppFactory.get().provideAuctionApi();
    }

    /**
     * A null config or default config is simply left out of the bundle. onCreateView then falls
     * back to an empty AuctionVehicleFilters for the default and a deep copy of the default for
     * the working config.
     */
    public static AuctionVehicleFilterFragment newInstance(AuctionVehicleFilters config, AuctionVehicleFilters defaultConfig) {
        AuctionVehicleFilterFragment fragment = new AuctionVehicleFilterFragment();

        Bundle args = new Bundle();
        if (config != null) {
            args.putParcelable(KEY_FILTER_CONFIG, config);

        }
        if (defaultConfig != null) {
            args.putParcelable(KEY_DEFAULT_FILTER_CONFIG, defaultConfig);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the reset item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the rows' current values, merged with the no-row fields, under the key
        // onCreateView reads first. This relies on adapter having been created in onCreateView.
        outState.putParcelable(KEY_FILTER_CONFIG, createAuctionVehicleFilters(adapter.createFilters()));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.filters_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the reset item is handled; returning false for any other item leaves it to other
        // handlers.
        int id = item.getItemId();

        if (id == R.id.reset) {
            onResetAllFilters();
            return true;
        }

        return false;
    }

    /**
     * Mutates and returns the object it is given. The filters built from the rows lack the context
     * fields, so they are copied from filterConfig. Quick search is copied only when non-null, so
     * a value already present in filters (for example one carried by a cross-auction copy from
     * newFilters) is not overwritten with null. AuctionFilterUtil.setNullsToFalse then normalizes
     * the result.
     */
    private AuctionVehicleFilters createAuctionVehicleFilters(AuctionVehicleFilters filters) {

        filters.setAuctionDate(filterConfig.getAuctionDate());
        filters.setAuctionSiteId(filterConfig.getAuctionSiteId());
        filters.setLane(filterConfig.getLane());
        filters.setCrossAuction(filterConfig.isCrossAuction());
        String quickSearch = filterConfig.getQuickSearch();
        if (quickSearch != null) {
            filters.setQuickSearch(quickSearch);
        }

        filters.setShowFilteredVehicles(filterConfig.getShowFilteredVehicles());
        AuctionFilterUtil.setNullsToFalse(filters);

        return filters;
    }


    /**
     * The deep copy keeps defaultFilterConfig itself from being mutated by
     * createAuctionVehicleFilters or by later edits. filterConfig is still the old config when
     * createAuctionVehicleFilters runs, so auction date, site, lane and quick search are carried
     * from the current screen, not taken from the defaults.
     */
    private void onResetAllFilters() {
        AuctionVehicleFilters filters = ParcelableHelper.deepCopy(defaultFilterConfig,
                AuctionVehicleFilters.CREATOR);

        filterConfig = createAuctionVehicleFilters(filters);
        // Pushes the reset values into every row so the list redraws with them.
        adapter.applyFilters(filterConfig);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callback.
        callback = (Callback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_layout, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_list);
        // Raises the action bar elevation while this screen is shown; onDestroyView removes it
        // again.
        if (getActivity() != null && getActivity() instanceof ActivityBase) {
            ((ActivityBase) getActivity()).setActionBarElevation();
        }

        // Arguments are set by newInstance; a missing default becomes an empty filter object so
        // later reads never see null.
        defaultFilterConfig = getArguments().getParcelable(KEY_DEFAULT_FILTER_CONFIG);
        if (defaultFilterConfig == null) {
            defaultFilterConfig = new AuctionVehicleFilters();
        }

        // Precedence of the starting config: saved state, then the argument config, then a deep
        // copy of the defaults, so editing never touches defaultFilterConfig.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FILTER_CONFIG)) {
            filterConfig = savedInstanceState.getParcelable(KEY_FILTER_CONFIG);
        } else if (getArguments().containsKey(KEY_FILTER_CONFIG)) {
            filterConfig = getArguments().getParcelable(KEY_FILTER_CONFIG);
        } else {
            filterConfig = ParcelableHelper.deepCopy(defaultFilterConfig,
                    AuctionVehicleFilters.CREATOR);
        }

        // The adapter must exist before onDriveTrainsUpdated or onAuctionConditionsUpdated run,
        // because both notify it.
        adapter = new AuctionVehicleFilterAdapter();

        // Starts with a single null option, the no-selection choice, so the row is usable before
        // drive trains load; onDriveTrainsUpdated later replaces both arrays.
        driveTrainFilter = new ListFilter<String>(String.class, FilterField.DRIVE_TRAIN.ordinal(),
                getString(R.string.drive_train), new String[]{null});

        // First instance with an empty cache triggers a fetch; otherwise the cached list fills the
        // row right away.
        if (driveTrains == null) {
            updateDriveTrains();
        } else {
            onDriveTrainsUpdated();
        }
        // The wrappers must exist before onAuctionConditionsUpdated, which writes option values
        // into them.
        auctionVehicleConditionFiltersMap = createAuctionVehicleConditionFilters();
        if (auctionVehicleConditionsMap == null) {
            updateAuctionConditions();
        } else {
            onAuctionConditionsUpdated();

        }

        Enrollment enrollment = AppFactory.get().provideEnrollment();
        // Bid-target and provisioning sections need both the STOCKING2_0 feature and a non-zero
        // client type.
        boolean hasStocking2 = enrollment.hasAccess(Feature.STOCKING2_0) && VaDroid.ClientType.CLIENT_TYPE != 0;
        boolean isCrossAuction = filterConfig.isCrossAuction();
        // Sort and distance rows make sense only for API-backed listings, which here means
        // cross-auction or a provider id is set.
        boolean useApi = isCrossAuction || filterConfig.getProviderId() != null;
        boolean isSearchSimilar = defaultFilterConfig.isSearchSimilar();
        Enrollment.Settings entitySettings = auctionApi.getEnrollment().getEntitySettings();
        // Two boolean entity settings read by numeric key; both must be true for the detail-item
        // sections below to appear.
        boolean showCarfax = entitySettings.getBoolean(207);
        boolean showCarfaxDetailItems = entitySettings.getBoolean(610);

        // Order of insertion is the display order of the list.
        List<Filter> items = new ArrayList<>();

        // Example: cross-auction and not search-similar gives a sort row only, with no General
        // heading and no distance row. A provider id without cross-auction adds both.
        if (useApi && !isSearchSimilar) {
            items.add(getSortField());
            if (!isCrossAuction) {
                items.add(new Heading(getString(R.string.general)));
                // Leading null is the no-limit choice; the chosen Integer reaches setMaxDistance
                // unchanged.
                items.add(new ListFilter<>(Integer.class, FilterField.MAX_DISTANCE.ordinal(),
                        getString(R.string.max_distance),
                        new Integer[]{null, 10, 50, 100, 200, 300, 500, 1000}));
            }
        }

        // Vehicle section is hidden only for cross-auction without search-similar, the same case
        // that drops odometer and min ECR below.
        if (!(isCrossAuction && !isSearchSimilar)) {
            items.add(new Heading(getString(R.string.vehicle)));
            items.add(driveTrainFilter);
        }

        items.add(new Heading(getString(R.string.favorites)));
        // Favorites checkboxes; onFilterChanged and isFilterEnabled couple these four rows
        // together.
        items.add(new Filter<>(Boolean.class, FilterField.ONLY_FAVORITES.ordinal(),
                getString(R.string.only_favorites)));
        items.add(new Filter<>(Boolean.class, FilterField.ONLY_MY_FAVORITES.ordinal(),
                getString(R.string.only_favorited_by_me)));
        items.add(new Filter<>(Boolean.class, FilterField.HIDE_EXPIRED.ordinal(),
                getString(R.string.hide_expired)));
        items.add(new Filter<>(Boolean.class, FilterField.HIDE_DISLIKE.ordinal(),
                getString(R.string.hide_dislike)));

        if (hasStocking2) {
            items.add(new Heading(getString(R.string.bid_target)));
            // Bid limits are free-text number rows; setFilterValue parses their text and
            // getFilterValue turns the stored numbers back to text.
            items.add(new NumberStringFilter(FilterField.MIN_BID_LIMIT.ordinal(),
                    getString(R.string.min_bid_target)));
            items.add(new NumberStringFilter(FilterField.MAX_BID_LIMIT.ordinal(),
                    getString(R.string.max_bid_target)));
            items.add(new Filter<>(Boolean.class,
                    FilterField.EXCLUDE_HIGH_BID.ordinal(), getString(R.string.exclude_high_bid)));
        }

        items.add(new Heading(getString(R.string.mileage)));
        // Miles-per-year is kept in every mode, unlike max odometer below.
        items.add(new NumberStringFilter(FilterField.MAX_MILES_PER_YEAR.ordinal(),
                getString(R.string.max_miles_per_year)));

        if (!isCrossAuction || isSearchSimilar) {
            items.add(new NumberStringFilter(FilterField.MAX_ODOMETER.ordinal(),
                    getString(R.string.max_odometer)));
        }

        if (hasStocking2) {
            items.add(new Heading(getString(R.string.provisioning)));
            items.add(new Filter<>(Boolean.class, FilterField.ONLY_RECOMMENDED.ordinal(),
                    getString(R.string.only_recommended)));
            // Value and label arrays run in parallel, 14 entries each, so index 3 pairs A_MINUS
            // with "A-". The leading null pair is the no-minimum choice.
            items.add(new ListFilter<>(ProvisionGrade.class, FilterField.MIN_STOCKING_GRADE.ordinal(),
                    getString(R.string.min_grade), new ProvisionGrade[]{
                    null, ProvisionGrade.A_PLUS, ProvisionGrade.A_REG, ProvisionGrade.A_MINUS,
                    ProvisionGrade.B_PLUS, ProvisionGrade.B_REG, ProvisionGrade.B_MINUS,
                    ProvisionGrade.C_PLUS, ProvisionGrade.C_REG, ProvisionGrade.C_MINUS,
                    ProvisionGrade.D_PLUS, ProvisionGrade.D_REG, ProvisionGrade.D_MINUS,
                    ProvisionGrade.F_REG
            }, new String[]{
                    null, "A+", "A", "A-",
                    "B+", "B", "B-",
                    "C+", "C", "C-",
                    "D+", "D", "D-",
                    "F"
            }));
            items.add(new Filter<>(Boolean.class, FilterField.ONLY_POSITIVE_BUYACTION.ordinal(),
                    getString(R.string.only_positive_action)));
        }

        items.add(new Heading(getString(R.string.condition_report)));
        if (!isCrossAuction || isSearchSimilar) {
            // Without this row, clearMinEcrGrade finds no filter for the column and only clears
            // the stored value.
            items.add(new DecimalStringFilter(FilterField.MIN_ECR_GRADE.ordinal(), getString(R.string.min_ecr_grade)));
        }
        // Shown in every mode; checking it disables and clears the min ECR row.
        items.add(new Filter<>(Boolean.class, FilterField.NO_CR_GRADE.ordinal(), getString(R.string.no_cr_grade)));

        // Each detail-item checkbox maps to one entry of the CarfaxV2PillarDetailItems list in
        // setFilterValue and getCarfaxFilterValue.
        if (showCarfax && showCarfaxDetailItems) {
            items.add(new Heading(getString(R.string.carfax_accidents_header)));
            items.add(new Filter<>(Boolean.class, FilterField.NO_ACCIDENT_NO_DAMAGE.ordinal(), getString(R.string.carfax_no_accident_no_damage)));
            items.add(new Filter<>(Boolean.class, FilterField.ACCIDENT_DAMAGE.ordinal(), getString(R.string.carfax_accident_damage)));
            items.add(new Filter<>(Boolean.class, FilterField.MAJOR_DAMAGE.ordinal(), getString(R.string.carfax_major_damage)));
            items.add(new Filter<>(Boolean.class, FilterField.MINOR_DAMAGE.ordinal(), getString(R.string.carfax_minor_damage)));
            items.add(new Filter<>(Boolean.class, FilterField.ACCIDENT_NO_DAMAGE.ordinal(), getString(R.string.carfax_accident_no_damage)));

            items.add(new Heading(getString(R.string.carfax_service_records_header)));
            items.add(new Filter<>(Boolean.class, FilterField.SERVICE_RECORDS.ordinal(), getString(R.string.carfax_service_records)));
            items.add(new Filter<>(Boolean.class, FilterField.REGULAR_OIL_CHANGES.ordinal(), getString(R.string.carfax_regular_oil_changes)));

            items.add(new Heading(getString(R.string.carfax_num_owners_header)));
            items.add(new Filter<>(Boolean.class, FilterField.ONE_OWNER.ordinal(), getString(R.string.carfax_one_owner)));
            items.add(new Filter<>(Boolean.class, FilterField.TWO_OWNERS.ordinal(), getString(R.string.carfax_two_owners)));
            items.add(new Filter<>(Boolean.class, FilterField.THREE_OWNERS.ordinal(), getString(R.string.carfax_three_owners)));

            items.add(new Heading(getString(R.string.carfax_vehicle_use_header)));
            items.add(new Filter<>(Boolean.class, FilterField.RENTAL.ordinal(), getString(R.string.carfax_rental)));
            items.add(new Filter<>(Boolean.class, FilterField.NON_PROFIT.ordinal(), getString(R.string.carfax_nonprofit)));
            items.add(new Filter<>(Boolean.class, FilterField.CORPORATE.ordinal(), getString(R.string.carfax_corporate)));
            items.add(new Filter<>(Boolean.class, FilterField.PERSONAL.ordinal(), getString(R.string.carfax_personal)));
            items.add(new Filter<>(Boolean.class, FilterField.GOVERNMENT.ordinal(), getString(R.string.carfax_government)));
            items.add(new Filter<>(Boolean.class, FilterField.LEASE.ordinal(), getString(R.string.carfax_lease)));
            items.add(new Filter<>(Boolean.class, FilterField.TAXI.ordinal(), getString(R.string.carfax_taxi)));
            items.add(new Filter<>(Boolean.class, FilterField.COMMERCIAL.ordinal(), getString(R.string.carfax_commercial)));
            items.add(new Filter<>(Boolean.class, FilterField.MULTIPLE.ordinal(), getString(R.string.carfax_multiple)));
        }

        // The condition heading is the last item passed to setFilters; the condition rows are
        // appended after it with addFilter, in key order 0, 1, 2 and so on.
        items.add(new Heading(getString(R.string.vehicle_condition)));
        adapter.setFilters(items);
        final int numConditionFilters = auctionVehicleConditionFiltersMap.size();
        for (int i = 0; i < numConditionFilters; i++) {
            adapter.addFilter(auctionVehicleConditionFiltersMap.get(i).filter);
        }

        // Applied after every row exists so each one, condition rows included, gets its value from
        // filterConfig.
        adapter.applyFilters(filterConfig);

        recyclerView.setAdapter(adapter);
        FragmentActivity activity = getActivity();
        recyclerView.setLayoutManager(
                new LinearLayoutManager(activity));

        return view;
    }

    /**
     * Builds the sort row as parallel arrays of AuctionVehicleColumn ordinals and labels of equal
     * length; addSortColumn turns the chosen ordinal back into a column. Non-cross-auction
     * listings get six columns.
     */
    private Sort getSortField() {
        if (!filterConfig.isCrossAuction()) {
            return new Sort(getString(R.string.filter_sort_by),
                    new Integer[]{AuctionVehicleColumn.IS_RECOMMENDED.ordinal(),
                            AuctionVehicleColumn.VEHICLE_TITLE.ordinal(),
                            AuctionVehicleColumn.DISTANCE.ordinal(),
                            AuctionVehicleColumn.TOTAL_GRADE.ordinal(),
                            AuctionVehicleColumn.ASK_PRICE.ordinal(),
                            AuctionVehicleColumn.AUCTION_DATE.ordinal()},
                    new String[]{getString(R.string.recommended), getString(R.string.make_model), getString(R.string.distance),
                            getString(R.string.stocking_grade), getString(R.string.bid_target), getString(R.string.auction_date)},
                    true);
        } else {
            // Cross-auction without stocking access (client type 0 or no STOCKING2_0) offers only
            // make/model and run; with access, five columns including recommended, grade and lane
            // run.
            if (VaDroid.ClientType.CLIENT_TYPE == 0 || !AppFactory.get().provideEnrollment().hasAccess(Feature.STOCKING2_0)) {
                return new Sort(getString(R.string.filter_sort_by),
                        new Integer[]{AuctionVehicleColumn.VEHICLE_TITLE.ordinal(),
                                AuctionVehicleColumn.RUN.ordinal()},
                        new String[]{getString(R.string.make_model),
                                getString(R.string.run)},
                        true);

            } else {
                return new Sort(getString(R.string.filter_sort_by),
                        new Integer[]{AuctionVehicleColumn.IS_RECOMMENDED.ordinal(),
                                AuctionVehicleColumn.VEHICLE_TITLE.ordinal(),
                                AuctionVehicleColumn.TOTAL_GRADE.ordinal(),
                                AuctionVehicleColumn.RUN_NUMBER.ordinal(),
                                AuctionVehicleColumn.RUN.ordinal()},
                        new String[]{getString(R.string.recommended), getString(R.string.make_model), getString(R.string.stocking_grade), getString(R.string.lane_run),
                                getString(R.string.run)},
                        true);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reports the final filters whenever the view goes away, merged with the no-row fields
        // like onSaveInstanceState does.
        callback.saveFilter(createAuctionVehicleFilters(adapter.createFilters()));
        if (getActivity() != null) {
            ((ActivityBase) getActivity()).removeActionBarElevation();
        }
        // Leaving the waiting lists keeps a later response from calling back into this instance
        // after its view is gone.
        driveTrainCallbacks.remove(this);
        auctionConditionCallbacks.remove(this);
    }

    /**
     * Rebuilds both arrays with a leading null so the no-selection choice stays at index 0,
     * followed by the cached types in sorted order. The (String) cast makes newArrayList build a
     * one-element list holding null instead of treating null as the varargs array.
     */
    private void onDriveTrainsUpdated() {
        List<String> labels = Lists.newArrayList((String) null);
        List<String> values = Lists.newArrayList((String) null);
        for (DriveTrainType dt : driveTrains) {
            labels.add(dt.getName().getDisplay());
            values.add(dt.getName().getValue());
        }

        // Labels and values stay index-aligned, display text against the value stored by
        // setDriveTrain.
        driveTrainFilter.setLabels(labels.toArray(new String[labels.size()]));
        driveTrainFilter.setValues(values.toArray(new String[values.size()]));
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list and leaves the input unchanged; null input gives null, which keeps
     * driveTrains null so the next view fetches again. Entries with a null item, name or display
     * are dropped, and the rest are sorted by display text, so displays "FWD", null, "AWD" give
     * "AWD", "FWD".
     */
    public static ArrayList<DriveTrainType> sortDriveTrains(List<DriveTrainType> driveTrains) {
        if (driveTrains == null) {
            return null;
        }

        ArrayList<DriveTrainType> newDriveTrains = Lists.newArrayList();

        for (DriveTrainType driveTrain : driveTrains) {
            if (driveTrain == null || driveTrain.getName() == null || driveTrain.getName().getDisplay() == null) {
                continue;
            }
            newDriveTrains.add(driveTrain);
        }
        Collections.sort(newDriveTrains, new Comparator<DriveTrainType>() {
            @Override
            public int compare(DriveTrainType o1, DriveTrainType o2) {
                return ObjectUtils.compare(o1.getName().getDisplay(),
                        o2.getName().getDisplay());
            }
        });

        return newDriveTrains;
    }

    /**
     * Enqueues this instance first, then issues a request only if none is pending, so several
     * views opened together share one network call.
     */
    private void updateDriveTrains() {
        driveTrainCallbacks.add(this);

        if (driveTrainRequest == null) {
            driveTrainRequest = auctionApi.getPossibleDriveTrainAttr(new ApiCallback<List<DriveTrainType>>() {
                @Override
                public void onResponse(@NonNull RequestStatus status, @Nullable List<DriveTrainType> response) {
                    // Cleared before the status check so a failed call does not block the next
                    // attempt. On failure the waiting list is kept, and a later updateDriveTrains
                    // call issues a new request that also notifies earlier waiters.
                    driveTrainRequest = null;
                    if (status.getApiStatus() == ApiStatus.SUCCESS) {
                        driveTrains = sortDriveTrains(response);

                        for (AuctionVehicleFilterFragment callback : driveTrainCallbacks) {
                            callback.onDriveTrainsUpdated();
                        }
                        // Re-applies filterConfig on the adapter of the instance that issued the
                        // request, so its drive-train row can show the saved selection now that
                        // the option exists.
                        adapter.applyFilters(filterConfig);


                        driveTrainCallbacks.clear();
                    }
                }
            });
        }
    }

    /**
     * Does nothing before the first fetch (map null) or before the view exists (adapter null).
     * Lists are read by category ordinal, as sortAuctionVehicleConditions stores them, but written
     * into the wrapper keyed by getOrder of the first element's category, so the ordinal order and
     * the display order may differ.
     */
    private void onAuctionConditionsUpdated() {
        if (auctionVehicleConditionsMap == null || adapter == null) {
            return;
        }

        AuctionConditionCategory[] auctionConditionCategories = AuctionConditionCategory.values();

        for (int i = 0; i < auctionConditionCategories.length; i++) {
            ArrayList<AuctionVehicleCondition> auctionVehicleConditions = auctionVehicleConditionsMap.get(i);
            // Categories with no conditions in the response keep their wrapper's existing values.
            if (auctionVehicleConditions != null && auctionVehicleConditions.size() > 0) {
                int key = AuctionConditionFilterWrapper.getOrder(auctionVehicleConditions.get(0).getCategory());
                auctionVehicleConditionFiltersMap.get(key).filter.setValues(auctionVehicleConditions.toArray(new AuctionVehicleCondition[auctionVehicleConditions.size()]));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * One wrapper per category, each keyed by getOrder and sharing
     * auctionVehicleConditionCallbacks; with unique getOrder values the map holds exactly one
     * wrapper per category.
     */
    private SparseArray<AuctionConditionFilterRecyclerWrapper> createAuctionVehicleConditionFilters() {

        AuctionConditionCategory[] auctionConditionCategories = AuctionConditionCategory.values();
        int num = auctionConditionCategories.length;
        SparseArray<AuctionConditionFilterRecyclerWrapper> auctionConditionFilters = new SparseArray<>(num);

        for (AuctionConditionCategory category : auctionConditionCategories) {
            int key = AuctionConditionFilterRecyclerWrapper.getOrder(category);
            AuctionConditionFilterRecyclerWrapper filter = new AuctionConditionFilterRecyclerWrapper(getResources(), category, key, auctionVehicleConditionCallbacks);
            auctionConditionFilters.put(key, filter);
        }

        return auctionConditionFilters;
    }

    /**
     * Groups conditions by category ordinal, keeping response order within each group. Example:
     * categories with ordinals 0, 2, 0 give key 0 holding the first and third, key 2 holding the
     * second. A null list leaves dest untouched.
     */
    private void sortAuctionVehicleConditions(List<AuctionVehicleCondition> conditions, SparseArray<ArrayList<AuctionVehicleCondition>> dest) {
        if (conditions == null) {
            return;
        }

        for (AuctionVehicleCondition condition : conditions) {
            int key = condition.getCategory().ordinal();
            ArrayList<AuctionVehicleCondition> list = dest.get(key);
            if (list == null) {
                list = new ArrayList<AuctionVehicleCondition>();
                dest.put(key, list);
            }

            list.add(condition);

        }
    }

    /**
     * Same single-flight pattern as updateDriveTrains, with the same retry-on-next-call behavior
     * after a failure.
     */
    private void updateAuctionConditions() {
        auctionConditionCallbacks.add(this);

        if (auctionVehicleConditionRequest == null) {
            auctionVehicleConditionRequest = auctionApi.getAuctionConditions(new ApiCallback<List<AuctionVehicleCondition>>() {
                @Override
                public void onResponse(@NonNull RequestStatus status, @Nullable List<AuctionVehicleCondition> response) {
                    auctionVehicleConditionRequest = null;
                    if (status.getApiStatus() == ApiStatus.SUCCESS) {

                        // The existing SparseArray is cleared and reused instead of replaced, so
                        // there is never a window where the cache is null after the first success.
                        if (auctionVehicleConditionsMap == null) {
                            auctionVehicleConditionsMap = new SparseArray<ArrayList<AuctionVehicleCondition>>(AuctionConditionCategory.values().length);
                        } else {
                            auctionVehicleConditionsMap.clear();
                        }
                        sortAuctionVehicleConditions(response, auctionVehicleConditionsMap);
                        // Each waiting instance fills its own condition rows and re-applies its
                        // own config, so saved condition selections show once the options exist.
                        for (AuctionVehicleFilterFragment fragment : auctionConditionCallbacks) {
                            fragment.onAuctionConditionsUpdated();
                            fragment.adapter.applyFilters(fragment.filterConfig);
                        }
                        auctionConditionCallbacks.clear();
                    }
                }
            });
        }
    }

    @Override
    public String getAnalyticsTitle() {
        // Fixed analytics name, independent of the localized title from getTitleResId.
        return "Refine";
    }

    @Override
    public int getTitleResId() {
        return R.string.refine;
    }

    /**
     * Must be implemented by the host activity; saveFilter receives the merged filters each time
     * the view is destroyed.
     */
    public interface Callback {
        void saveFilter(AuctionVehicleFilters filter);
    }

    /**
     * Each constant's ordinal is the column id given to a row and decoded again with
     * values()[column], so the row list and setFilterValue/getFilterValue stay consistent whatever
     * the order; a column outside this range throws ArrayIndexOutOfBoundsException when decoded.
     */
    enum FilterField {
        MAX_DISTANCE,
        ONLY_RECOMMENDED,
        DRIVE_TRAIN,
        ONLY_FAVORITES,
        ONLY_MY_FAVORITES,
        HIDE_EXPIRED,
        HIDE_DISLIKE,
        MIN_BID_LIMIT,
        MAX_BID_LIMIT,
        EXCLUDE_HIGH_BID,
        MAX_MILES_PER_YEAR,
        MIN_STOCKING_GRADE,
        MIN_ECR_GRADE,
        ONLY_POSITIVE_BUYACTION,
        CONDITION_FILTERS,
        MAX_ODOMETER,
        NO_CR_GRADE,
        NO_ACCIDENT_NO_DAMAGE,
        ACCIDENT_DAMAGE,
        MAJOR_DAMAGE,
        MINOR_DAMAGE,
        ACCIDENT_NO_DAMAGE,
        ONE_OWNER,
        TWO_OWNERS,
        THREE_OWNERS,
        SERVICE_RECORDS,
        REGULAR_OIL_CHANGES,
        RENTAL,
        NON_PROFIT,
        CORPORATE,
        PERSONAL,
        GOVERNMENT,
        LEASE,
        TAXI,
        COMMERCIAL,
        MULTIPLE
    }

    /**
     * Binds the generic filter rows to AuctionVehicleFilters: it decides row enablement, couples
     * related checkboxes, and converts between row values and filter fields in both directions.
     */
    private class AuctionVehicleFilterAdapter extends SortableFilterRecyclerAdapter<AuctionVehicleFilters> {

        /**
         * Reacts only to Boolean changes on FilterField rows with a non-null old value; returning
         * true asks for a full rebuild because other rows were changed too. Example: checking
         * "only favorited by me" sets Only Favorites and Hide Dislike to true, while unchecking
         * Only Favorites clears Only Favorited by Me and then Hide Dislike.
         */
        @Override
        protected boolean onFilterChanged(final Filter<?> filter, @Nullable Object oldValue, @Nullable Object newValue) {

            // Sort rows carry an AuctionVehicleColumn ordinal, not a FilterField one, so decoding
            // them here would pick an unrelated field.
            FilterField column = !(filter instanceof Sort) ? FilterField.values()[filter.getColumn()] : null;
            if (oldValue != null && column != null && newValue instanceof Boolean) {
                Boolean booleanNewValue = (Boolean) newValue;

                //"Only Favorites" will be automatically checked if "Only Favorited by Me" is checked
                if (column == FilterField.ONLY_FAVORITES || column == FilterField.ONLY_MY_FAVORITES) {
                    Filter<Boolean> onlyFavorites = getFilterByColumn(FilterField.ONLY_FAVORITES.ordinal());
                    Filter<Boolean> onlyMyFavorites = getFilterByColumn(FilterField.ONLY_MY_FAVORITES.ordinal());
                    Filter<Boolean> hideDislike = getFilterByColumn(FilterField.HIDE_DISLIKE.ordinal());

                    if ((column == FilterField.ONLY_MY_FAVORITES) && (Boolean.TRUE == newValue)) {
                        onlyFavorites.setValue(Boolean.TRUE);
                    }

                    //"Only Favorited by Me" will automatically become unchecked if "Only Favorites" is unchecked
                    if ((column == FilterField.ONLY_FAVORITES) && (Boolean.TRUE != newValue)) {
                        onlyMyFavorites.setValue(Boolean.FALSE);
                    }

                    //"Hide Disliked" to checked if "Only Favorites" or "Only Favorited by me" are checked
                    //and unchecked if they are both unchecked.
                    if (onlyFavorites.getValue() == Boolean.TRUE || onlyMyFavorites.getValue() == Boolean.TRUE) {
                        // Hide Dislike is forced on only by a check. Unchecking one favorites box
                        // while the other stays checked leaves Hide Dislike as it was.
                        if (Boolean.TRUE == booleanNewValue) {
                            hideDislike.setValue(Boolean.TRUE);
                        }
                    } else {
                        hideDislike.setValue(Boolean.FALSE);
                    }

                    //we've implicitly set other filter values here - make sure full filter rebuild occurs
                    return true;
                }
                //"No CR Grade"
                else if (column == FilterField.NO_CR_GRADE) {
                    //when "No CR Grade" filter is SELECTED, "Min ECR" filter is disabled and cleared (automatically removed from results).
                    //when "No CR Grade filter is DESELECTED, "Min ECR" filter is re-enabled.
                    return true;
                }
            }

            return false;
        }

        @Override
        protected boolean isFilterEnabled(Filter filter) {
            int column = filter.getColumn();
            FilterField field = FilterField.values()[column];

            if (field == FilterField.HIDE_DISLIKE) {
                Filter<Boolean> onlyFavorites = getFilterByColumn(FilterField.ONLY_FAVORITES.ordinal());
                Filter<Boolean> onlyMyFavorites = getFilterByColumn(FilterField.ONLY_MY_FAVORITES.ordinal());
                return !((onlyFavorites.getValue() == Boolean.TRUE) || (onlyMyFavorites.getValue() == Boolean.TRUE));
            } else if (field == FilterField.MIN_ECR_GRADE) {
                Filter<Boolean> noCrGrade = getFilterByColumn(FilterField.NO_CR_GRADE.ordinal());
                return noCrGrade.getValue() != Boolean.TRUE;
            }

            return true;
        }

        @Override
        protected AuctionVehicleFilters newFilters() {
            if (defaultFilterConfig.isCrossAuction()) {
                return ParcelableHelper.deepCopy(defaultFilterConfig,
                        AuctionVehicleFilters.CREATOR);
            } else {
                return new AuctionVehicleFilters();
            }
        }

        @Override
        protected void setFilterValue(AuctionVehicleFilters filters, int filterTypeOrdinal, Object value) {
            FilterField filterType = FilterField.values()[filterTypeOrdinal];
            switch (filterType) {
                case MIN_STOCKING_GRADE:
                    filters.setMinStockingGrade((ProvisionGrade) value);
                    break;
                case MAX_MILES_PER_YEAR:
                    filters.setMaxMilesPerYear(NumberHelper.tryParseInteger((String) value));
                    break;
                case ONLY_POSITIVE_BUYACTION:
                    filters.setOnlyPositiveAction((Boolean) value);
                    break;
                case DRIVE_TRAIN:
                    filters.setDriveTrain((String) value);
                    break;
                case MAX_DISTANCE:
                    filters.setMaxDistance((Integer) value);
                    break;
                case ONLY_RECOMMENDED:
                    filters.setOnlyRecommended((Boolean) value);
                    break;
                case ONLY_FAVORITES:
                    filters.setOnlyFavorites((Boolean) value);
                    break;
                case ONLY_MY_FAVORITES:
                    filters.setOnlyMyFavorites((Boolean) value);
                    break;
                case HIDE_EXPIRED:
                    filters.setHideExpiredFavorites((Boolean) value);
                    break;
                case HIDE_DISLIKE:
                    filters.setSuppressDislike((Boolean) value);
                    break;
                case MIN_BID_LIMIT:
                    filters.setMinBidLimit(NumberHelper.tryParseInteger((String) value));
                    break;
                case MAX_BID_LIMIT:
                    filters.setMaxBidLimit(NumberHelper.tryParseInteger((String) value));
                    break;
                case EXCLUDE_HIGH_BID:
                    filters.setBidHigherThanLimit((Boolean) value);
                    break;
                case MAX_ODOMETER:
                    filters.setMaxOdometer(NumberHelper.tryParseInteger((String) value));
                    break;
                case MIN_ECR_GRADE:
                    filters.setMinEcrGrade(NumberHelper.tryParseDouble((String) value));
                    break;
                case NO_CR_GRADE:
                    //if "No CR Grade" filter is selected, any existing "Min ECR" value is cleared and removed from result set
                    if (Boolean.TRUE.equals(value)) {
                        clearMinEcrGrade(filters);
                        filters.setNoEcrGrade(Boolean.TRUE);
                    } else {
                        filters.setNoEcrGrade(null);
                    }
                    break;
                case CONDITION_FILTERS:
                    // Merges into the existing list instead of replacing it, skipping nulls and
                    // duplicates. Example: an existing list [3] and a value [3, 5, null] give [3,
                    // 5].
                    List<Integer> filterList = filters.getConditionFilters();
                    if (filterList == null) {
                        filterList = new ArrayList<Integer>();
                        filters.setConditionFilters(filterList);
                    }

                    ArrayList<Integer> newValues = (ArrayList<Integer>) value;
                    if (newValues != null) {
                        for (Object object : newValues) {
                            if (object == null) {
                                continue;
                            }

                            Integer newValue = (Integer) object;
                            if (newValue != null && !filterList.contains(newValue)) {
                                filterList.add(newValue);
                            }
                        }
                    }
                    break;
                case NO_ACCIDENT_NO_DAMAGE:
                case ACCIDENT_DAMAGE:
                case MAJOR_DAMAGE:
                case MINOR_DAMAGE:
                case ACCIDENT_NO_DAMAGE:
                case SERVICE_RECORDS:
                case REGULAR_OIL_CHANGES:
                case ONE_OWNER:
                case TWO_OWNERS:
                case THREE_OWNERS:
                case RENTAL:
                case NON_PROFIT:
                case CORPORATE:
                case PERSONAL:
                case GOVERNMENT:
                case LEASE:
                case TAXI:
                case COMMERCIAL:
                case MULTIPLE:
                    // All detail-item checkboxes share one list on the filter object, so each
                    // change edits that list rather than a field of its own.
                    Boolean newValue = (Boolean) value;
                    List<CarfaxV2PillarDetailItems> filterList2 = getCarfaxFilterList(filters, filterType, newValue);
                    filters.setCarfaxFilters(filterList2);
                    break;
            }
        }

        //adds to the current list of carfax filters, instead of replacing its values
        private List<CarfaxV2PillarDetailItems> getCarfaxFilterList(AuctionVehicleFilters filters, FilterField field, Boolean newValue) {
            CarfaxV2PillarDetailItems filterItem = null;
            List<CarfaxV2PillarDetailItems> filterList = filters.getCarfaxFilters();

            if (filterList == null) {
                if (newValue != null && newValue) {
                    filterList = new ArrayList<CarfaxV2PillarDetailItems>();
                }
                //if not adding a value, no need to instantiate the list if it's null
                else return null;
            }

            //if an item is being added or removed
            if (newValue != null) {
                switch (field) {
                    case NO_ACCIDENT_NO_DAMAGE:
                        filterItem = CarfaxV2PillarDetailItems.NO_ACCIDENT_DAMAGE;
                        break;
                    case ACCIDENT_DAMAGE:
                        filterItem = CarfaxV2PillarDetailItems.ACCIDENT_DAMAGE;
                        break;
                    case MAJOR_DAMAGE:
                        filterItem = CarfaxV2PillarDetailItems.MAJOR_DAMAGE;
                        break;
                    case MINOR_DAMAGE:
                        filterItem = CarfaxV2PillarDetailItems.MINOR_DAMAGE;
                        break;
                    case ACCIDENT_NO_DAMAGE:
                        filterItem = CarfaxV2PillarDetailItems.ACCIDENT_NO_DAMAGE;
                        break;
                    case SERVICE_RECORDS:
                        filterItem = CarfaxV2PillarDetailItems.SERVICE_RECORDS;
                        break;
                    case REGULAR_OIL_CHANGES:
                        filterItem = CarfaxV2PillarDetailItems.REGULAR_OIL_CHANGES;
                        break;
                    case ONE_OWNER:
                        filterItem = CarfaxV2PillarDetailItems.OWNER1;
                        break;
                    case TWO_OWNERS:
                        filterItem = CarfaxV2PillarDetailItems.OWNER2;
                        break;
                    case THREE_OWNERS:
                        filterItem = CarfaxV2PillarDetailItems.OWNER3;
                        break;
                    case RENTAL:
                        filterItem = CarfaxV2PillarDetailItems.RENTAL_USE;
                        break;
                    case NON_PROFIT:
                        filterItem = CarfaxV2PillarDetailItems.NON_PROFIT_USE;
                        break;
                    case CORPORATE:
                        filterItem = CarfaxV2PillarDetailItems.CORPORATE_USE;
                        break;
                    case PERSONAL:
                        filterItem = CarfaxV2PillarDetailItems.PERSONAL_USE;
                        break;
                    case GOVERNMENT:
                        filterItem = CarfaxV2PillarDetailItems.GOVERNMENT_USE;
                        break;
                    case LEASE:
                        filterItem = CarfaxV2PillarDetailItems.LEASE_USE;
                        break;
                    case TAXI:
                        filterItem = CarfaxV2PillarDetailItems.TAXI_USE;
                        break;
                    case COMMERCIAL:
                        filterItem = CarfaxV2PillarDetailItems.COMMERCIAL_USE;
                        break;
                    case MULTIPLE:
                        filterItem = CarfaxV2PillarDetailItems.MULTIPLE_USE;
                        break;
                }

                // Unboxing is safe here because the enclosing check excludes null.
                if (newValue) {
                    filterList.add(filterItem);
                } else {
                    filterList.remove(filterItem);
                }
            }

            //if the filter list is now empty, return it as null
            return filterList.size() == 0 ? null : filterList;
        }

        /**
         * Clears both the stored value and the visible row; the null check covers layouts that
         * leave out the min ECR row.
         */
        private void clearMinEcrGrade(AuctionVehicleFilters filters) {
            filters.setMinEcrGrade(null);

            Filter minEcrFilter = getFilterByColumn(FilterField.MIN_ECR_GRADE.ordinal());
            // Set to empty text because it is a text row, matching what getFilterValue shows for
            // an unset grade.
            if (minEcrFilter != null) minEcrFilter.setValue("");
        }

        @Override
        protected Object getFilterValue(AuctionVehicleFilters filters, int filterTypeOrdinal) {
            FilterField filterType = FilterField.values()[filterTypeOrdinal];
            switch (filterType) {
                case MIN_STOCKING_GRADE:
                    return filters.getMinStockingGrade();
                case MAX_MILES_PER_YEAR:
                    return ObjectUtils.toString(filters.getMaxMilesPerYear());
                case ONLY_POSITIVE_BUYACTION:
                    return filters.getOnlyPositiveAction();
                case DRIVE_TRAIN:
                    return filters.getDriveTrain();
                case MAX_DISTANCE:
                    return filters.getMaxDistance();
                case ONLY_RECOMMENDED:
                    return filters.getOnlyRecommended();
                case ONLY_FAVORITES:
                    return filters.getOnlyFavorites();
                case ONLY_MY_FAVORITES:
                    return filters.getOnlyMyFavorites();
                case HIDE_EXPIRED:
                    return filters.getHideExpiredFavorites();
                case HIDE_DISLIKE:
                    return filters.getSuppressDislike();
                case MIN_BID_LIMIT:
                    return ObjectUtils.toString(filters.getMinBidLimit());
                case MAX_BID_LIMIT:
                    return ObjectUtils.toString(filters.getMaxBidLimit());
                case EXCLUDE_HIGH_BID:
                    return filters.getBidHigherThanLimit();
                case MAX_ODOMETER:
                    return ObjectUtils.toString(filters.getMaxOdometer());
                case MIN_ECR_GRADE:
                    return ObjectUtils.toString(filters.getMinEcrGrade());
                case NO_CR_GRADE:
                    return filters.getNoEcrGrade();
                case CONDITION_FILTERS:
                    return filters.getConditionFilters();
                case NO_ACCIDENT_NO_DAMAGE:
                case ACCIDENT_DAMAGE:
                case MAJOR_DAMAGE:
                case MINOR_DAMAGE:
                case ACCIDENT_NO_DAMAGE:
                case SERVICE_RECORDS:
                case REGULAR_OIL_CHANGES:
                case ONE_OWNER:
                case TWO_OWNERS:
                case THREE_OWNERS:
                case RENTAL:
                case NON_PROFIT:
                case CORPORATE:
                case PERSONAL:
                case GOVERNMENT:
                case LEASE:
                case TAXI:
                case COMMERCIAL:
                case MULTIPLE:
                    return getCarfaxFilterValue(filters, filterType);
            }
            return null;
        }

        /**
         * Returns null when no list exists, leaving every detail-item checkbox unset; otherwise a
         * Boolean saying whether the matching item is in the list.
         */
        private Object getCarfaxFilterValue(AuctionVehicleFilters filters, FilterField field) {
            List<CarfaxV2PillarDetailItems> filterList = filters.getCarfaxFilters();
            if (filterList == null) return null;

            switch (field) {
                case NO_ACCIDENT_NO_DAMAGE:
                    return filterList.contains(CarfaxV2PillarDetailItems.NO_ACCIDENT_DAMAGE);
                case ACCIDENT_DAMAGE:
                    return filterList.contains(CarfaxV2PillarDetailItems.ACCIDENT_DAMAGE);
                case MAJOR_DAMAGE:
                    return filterList.contains(CarfaxV2PillarDetailItems.MAJOR_DAMAGE);
                case MINOR_DAMAGE:
                    return filterList.contains(CarfaxV2PillarDetailItems.MINOR_DAMAGE);
                case ACCIDENT_NO_DAMAGE:
                    return filterList.contains(CarfaxV2PillarDetailItems.ACCIDENT_NO_DAMAGE);
                case SERVICE_RECORDS:
                    return filterList.contains(CarfaxV2PillarDetailItems.SERVICE_RECORDS);
                case REGULAR_OIL_CHANGES:
                    return filterList.contains(CarfaxV2PillarDetailItems.REGULAR_OIL_CHANGES);
                case ONE_OWNER:
                    return filterList.contains(CarfaxV2PillarDetailItems.OWNER1);
                case TWO_OWNERS:
                    return filterList.contains(CarfaxV2PillarDetailItems.OWNER2);
                case THREE_OWNERS:
                    return filterList.contains(CarfaxV2PillarDetailItems.OWNER3);
                case RENTAL:
                    return filterList.contains(CarfaxV2PillarDetailItems.RENTAL_USE);
                case NON_PROFIT:
                    return filterList.contains(CarfaxV2PillarDetailItems.NON_PROFIT_USE);
                case CORPORATE:
                    return filterList.contains(CarfaxV2PillarDetailItems.CORPORATE_USE);
                case PERSONAL:
                    return filterList.contains(CarfaxV2PillarDetailItems.PERSONAL_USE);
                case GOVERNMENT:
                    return filterList.contains(CarfaxV2PillarDetailItems.GOVERNMENT_USE);
                case LEASE:
                    return filterList.contains(CarfaxV2PillarDetailItems.LEASE_USE);
                case TAXI:
                    return filterList.contains(CarfaxV2PillarDetailItems.TAXI_USE);
                case COMMERCIAL:
                    return filterList.contains(CarfaxV2PillarDetailItems.COMMERCIAL_USE);
                case MULTIPLE:
                    return filterList.contains(CarfaxV2PillarDetailItems.MULTIPLE_USE);
            }

            return null;
        }

        @Override
        protected void addSortColumn(AuctionVehicleFilters filters, Integer column, SortDirection
                sortDirection) {
            if (column >= 0) {
                filters.setSortBy(new ArrayList<>());
                AuctionVehicleSortColumn sortableColumn = new AuctionVehicleSortColumn();
                sortableColumn.setColumn(AuctionVehicleColumn.values()[column]);
                sortableColumn.setSortDirection(sortDirection);
                filters.getSortBy().add(sortableColumn);
            }
        }
    }
}
