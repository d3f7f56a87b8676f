/*
 * Lists auction vehicles across auctions for a search in one list fragment, with a filter screen
 * on top. A search is either a normal cross-auction search or a similar-vehicle search. The intent
 * carries the search's default filters and, optionally, preloaded listings. On first creation the
 * defaults are copied, merged with any stored filters, and handed to
 * `CrossAuctionVehicleListFragment`. Saving from the filter screen updates that fragment, writes
 * the filters to storage and returns them as this activity's result. `createSimilarVehicleFilters`
 * builds the default filters for a similar-vehicle search from one vehicle.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.db.AuctionVehicleListStorage;
import com.oblato.vadroid.auction.fragment.AuctionVehicleFilterFragment;
import com.oblato.vadroid.auction.fragment.CrossAuctionVehicleListFragment;
import com.oblato.vadroid.auction.fragment.GroupedAuctionVehicleListAdapter;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctions.AuctionVehicleColumn;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleSortColumn;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.ArrayList;

public class CrossAuctionVehicleListActivity extends VaFragmentsWithNavActivity implements
        CrossAuctionVehicleListFragment.Callbacks,
        AuctionVehicleFilterFragment.Callback {

    /**
     * Used as the intent extra for the default filters and as the result extra for the saved
     * filters.
     */
    public static final String KEY_AUCTION_FILTERS = "auction_filters";
    private static final String KEY_VEHICLE_LIST = "vehicle_list";

    protected AuctionVehicleListStorage filterStorage = new AuctionVehicleListStorage();

    /**
     * Shortcut for a normal, not similar-vehicle, search.
     */
    public static Intent newIntent(Context context, AuctionVehicleFilters filters, ArrayList<AuctionListing> list) {
        return newIntent(context, filters, list, false);
    }

    public static Intent newIntent(Context context, AuctionVehicleFilters filters,
                                   ArrayList<AuctionListing> list, boolean isSimilarVehicleSearch) {
        Intent i = new Intent(context, CrossAuctionVehicleListActivity.class);
        i.putExtra(KEY_AUCTION_FILTERS, filters);
        i.putExtra("search_similar_vehicles", isSimilarVehicleSearch);
        // The list is optional, and the fragment receives null when it is absent.
        if (list != null) {
            i.putExtra(KEY_VEHICLE_LIST, list);
        }
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isSimilarVehicleSearch = getIntent().getBooleanExtra("search_similar_vehicles", false);

        // The storage is bound to a fixed namespace only for normal searches; the similar-vehicle
        // flag skips the binding.
        if (!isSimilarVehicleSearch) {
            String filterNamespace = AuctionVehicleListStorage.buildFilterNamespace("CrossAuctionListController");
            filterStorage.onCreate(this, filterNamespace);
        }

        // Only on first creation; after recreation the fragment manager restores the list fragment
        // itself.
        if (savedInstanceState == null) {
            createAuctionVehicleFragment();
        }
    }

    private void createAuctionVehicleFragment() {

        AuctionVehicleFilters defaultFilters = getDefaultFilters();

        // A missing filters extra falls back to an empty filter set, so the steps below always
        // have defaults.
        if (defaultFilters == null) {
            defaultFilters = new AuctionVehicleFilters();
        }

        // Deep-copied so the active filters given to the fragment are a separate object from the
        // defaults read from the intent.
        AuctionVehicleFilters activeFilters = setupAuctionFilters(ParcelableHelper.deepCopy(defaultFilters, AuctionVehicleFilters.CREATOR));

        Bundle arguments = getIntent().getExtras();
        ArrayList<AuctionListing> vehicleList = arguments.getParcelableArrayList(KEY_VEHICLE_LIST);

        CrossAuctionVehicleListFragment savedInstance = CrossAuctionVehicleListFragment.newInstance(
                vehicleList,
                activeFilters,
                getString(R.string.auction_search));

        startFragment(savedInstance, CrossAuctionVehicleListFragment.TAG, false);
    }

    private AuctionVehicleFilters getDefaultFilters() {
        Bundle data = getIntent().getExtras();
        return data.getParcelable(KEY_AUCTION_FILTERS);
    }

    /**
     * Keeps the stored filter set but overwrites its search criteria with the defaults. The user's
     * other stored choices survive while make, model, years, distance, sort and the like follow
     * the current search. For example, a stored make of A with a default make of B yields B.
     * Cross-auction is forced on and showing filtered vehicles forced off. With nothing stored,
     * the defaults are returned unchanged.
     */
    protected AuctionVehicleFilters setupAuctionFilters(AuctionVehicleFilters defaultFilters) {
        AuctionVehicleFilters storedFilters = filterStorage.readFilter();

        // stored filters win, with the search criteria taken from the defaults
        if (storedFilters != null) {
            // first do the special cases for this list
            storedFilters.setCrossAuction(true);
            storedFilters.setShowFilteredVehicles(false);
            storedFilters.setSearchSimilar(defaultFilters.isSearchSimilar());
            storedFilters.setVehSegment(defaultFilters.getVehSegment());
            storedFilters.setMake(defaultFilters.getMake());
            storedFilters.setModel(defaultFilters.getModel());
            storedFilters.setSeries(defaultFilters.getSeries());
            storedFilters.setDriveTrain(defaultFilters.getDriveTrain());
            storedFilters.setMaxOdometer(defaultFilters.getMaxOdometer());
            storedFilters.setMinModelYear(defaultFilters.getMinModelYear());
            storedFilters.setMaxModelYear(defaultFilters.getMaxModelYear());
            storedFilters.setPostalCode(defaultFilters.getPostalCode());
            storedFilters.setMaxDistance(defaultFilters.getMaxDistance());
            storedFilters.setMinEcrGrade(defaultFilters.getMinEcrGrade());
            storedFilters.setShowAllAuctions(defaultFilters.getShowAllAuctions());
            storedFilters.setSortBy(defaultFilters.getSortBy());
            return storedFilters;
        }
        return defaultFilters;
    }

    /**
     * Builds filters for vehicles like the given one: same make and model, and only that one model
     * year, since min and max are both set to it.
     */
    public static AuctionVehicleFilters createSimilarVehicleFilters(Vehicle vehicle, String postalCode) {
        AuctionVehicleFilters filters = new AuctionVehicleFilters();
        filters.setCrossAuction(true);
        // limit to the vehicle's own model year
        filters.setMaxModelYear(vehicle.getModelYear());
        filters.setMinModelYear(vehicle.getModelYear());
        // default to same make/model
        filters.setMake(vehicle.getMake());
        filters.setModel(vehicle.getModel());
        // search around the given postal code
        filters.setPostalCode(postalCode);
        // default search distance
        filters.setMaxDistance(150);
        filters.setShowFilteredVehicles(false);
        filters.setPhysicalAuctionsUseDistance(true);
        filters.setOnlyLikeMine(true);
        // set the sort default
        ArrayList<AuctionVehicleSortColumn> sortColumns = new ArrayList<>(1);
        AuctionVehicleSortColumn sortCol = new AuctionVehicleSortColumn();
        sortCol.setColumn(AuctionVehicleColumn.RUN_NUMBER);
        sortCol.setSortDirection(SortDirection.ASC);
        sortColumns.add(sortCol);
        filters.setSortBy(sortColumns);
        filters.setSearchSimilar(true);
        return filters;
    }

    @Override
    public void onAuctionFilterSelected(AuctionVehicleFilters currentFilters) {
        startAuctionFiltersScreen(currentFilters);
    }

    private void startAuctionFiltersScreen(AuctionVehicleFilters currentFilters) {
        // The defaults are read again from the intent so the filter screen can compare the current
        // filters with the search's original criteria.
        AuctionVehicleFilters defaultFilters = getDefaultFilters();
        AuctionVehicleFilterFragment filter = AuctionVehicleFilterFragment.newInstance(currentFilters, defaultFilters);

        startFragment(filter, "AuctionVehicleFilterFragment", true);
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListing auctionListing) {
        startVehicleInformationScreen(auctionListing);
    }

    @Override
    public void onStartAuctionVehicleSort(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria) {

    }

    private void startVehicleInformationScreen(AuctionListing auctionListing) {


        // The similar-search flag is passed on, and the editor is started without a result, unlike
        // the single-auction list.
        final boolean isSimilarExternal = getIntent().getBooleanExtra("search_similar_vehicles", false);
        Intent intent = SingleAppraisalEditorActivity.newIntent(this, auctionListing, null , null, null, isSimilarExternal);

        startActivity(intent);
    }

    @Override
    public void saveFilter(AuctionVehicleFilters filter) {
        // A missing list fragment is skipped, but the filters are still stored and returned.
        CrossAuctionVehicleListFragment fragment = (CrossAuctionVehicleListFragment) getSupportFragmentManager().findFragmentByTag(
                CrossAuctionVehicleListFragment.TAG);

        if (fragment != null) {
            fragment.setAuctionVehicleFilters(filter);
        }

        filterStorage.saveFilters(filter);

        Intent intent = new Intent();
        // The caller receives the chosen filters under `KEY_AUCTION_FILTERS` once this activity
        // finishes.
        intent.putExtra(KEY_AUCTION_FILTERS, filter);
        setResult(RESULT_OK, intent);
    }

}
