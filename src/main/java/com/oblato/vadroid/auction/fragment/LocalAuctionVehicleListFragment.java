/*
 * Shows the vehicles of one auction occurrence and lane, fetched through the auction service with
 * the current filters. The selection, filters and session context come from the fragment arguments
 * or the saved state. Each fetch goes through getFilteredAuctionVehicles, whose callback pushes
 * the list into the shared view model and the adapter via updateAuctionContext. Filter, lane,
 * search and full-lane changes all end in a new fetch, and the resetPosition flag makes the next
 * result scroll the list to the top. The host activity must implement Callbacks. Fetches are
 * skipped until the service is bound, and onServiceConnected retries them.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment.AuctionSelection;
import com.oblato.vadroid.auction.service.AuctionService;
import com.oblato.vadroid.gen.auctions.AuctionSiteDC;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleList;
import com.oblato.vadroid.model.auctions.CustomAuctionLane;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.viewmodel.AuctionListingListViewModel;
import com.oblato.vadroid.viewmodel.LocalAuctionListingListViewModel;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class LocalAuctionVehicleListFragment extends AuctionVehicleListFragmentBase implements ServiceConnection {

    /**
     * These keys are used both in the arguments and in the saved instance state, so a restore
     * reads the same names that newInstance wrote.
     */
    private static final String KEY_CONTEXT = "vadroid:context";
    private static final String KEY_AUCTION_SELECTION = "vadroid:auction_selection";

    public static final String TAG = LocalAuctionVehicleListFragment.class.getCanonicalName();

    /**
     * Passed unchanged to every service request. It is read only from the arguments, because
     * onSaveInstanceState does not store it.
     */
    private SessionContext context;
    private AuctionVehicleFilters filters;
    /**
     * The last list the service returned. It stays null until the first successful result, and
     * getAuctionVehicleList wraps it.
     */
    private List<AuctionListing> vehicles;
    private AuctionSelection auctionSelection;
    /**
     * Non-null only while a request is outstanding. The result callback clears it, and
     * onViewCreated uses it to decide whether to show the refresh indicator.
     */
    private Cancelable auctionVehiclesRequest;
    /**
     * Set when filters or the full-lane view change. It is consumed once in updateAuctionContext
     * to scroll to the top when the new results arrive.
     */
    private boolean resetPosition = false;

    private Callbacks callbacks;

    /**
     * onAttach casts the host context to this interface, so a host that does not implement it
     * fails with a ClassCastException.
     */
    public interface Callbacks {
        public void onAuctionVehicleSelected(AuctionListingList vehicles, AuctionVehicleFilters filters, AuctionSelection selection, AuctionListing vehicle);
        public void onAuctionFilterSelected(AuctionVehicleFilters filters, AuctionVehicleFilters alternate);
        public void showAuctionDetails(AuctionSite selectedElement, AuctionSiteOccurrence occurrence);
        public void onFilterChanged(AuctionVehicleFilters auctionVehicleFilters);
    }

    public static LocalAuctionVehicleListFragment newInstance(SessionContext context, AuctionSelection auctionSelection, AuctionVehicleList vehicles, AuctionVehicleFilters filters) {
        // A null filter argument becomes a fresh, empty AuctionVehicleFilters, so onCreate never
        // reads null filters from a new instance.
        AuctionVehicleFilters auctionFilters = filters == null ? LocalAuctionVehicleListFragment.createDefaultFilters() : filters;

        LocalAuctionVehicleListFragment instance = new LocalAuctionVehicleListFragment();
        Bundle args = new Bundle();

        args.putParcelable(KEY_CONTEXT, context);
        // Stored compressed. updateAuctionContext later overwrites this same key with each new
        // result.
        args.putParcelable("vadroid:vehicle_list", ParcelableHelper.compress(vehicles));
        args.putParcelable(KEY_AUCTION_SELECTION, auctionSelection);
        args.putParcelable("vadroid:auction_filters", auctionFilters);
        instance.setArguments(args);

        return instance;
    }

    private static AuctionVehicleFilters createDefaultFilters() {
        return new AuctionVehicleFilters();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        // The fetch attempted in onCreate is skipped while the service is unbound. This retries it
        // once the service connects, but only when a view exists to show the result.
        if (getView() != null) {
            getFilteredAuctionVehicles(false);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.callbacks = (Callbacks) context;
    }

    @Override
    protected AuctionListingListViewModel provideModel() {
        // Scoped to the activity rather than the fragment, so the model outlives this fragment's
        // view.
        return ViewModelProviders.of(getActivity()).get(LocalAuctionListingListViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getArguments().getParcelable(KEY_CONTEXT);

        // Restore from the saved state if there is one, otherwise use the arguments.
        if (savedInstanceState != null) {
            this.auctionSelection = savedInstanceState.getParcelable(KEY_AUCTION_SELECTION);
            this.filters = savedInstanceState.getParcelable("vadroid:auction_filters");
        }
        else {
            this.auctionSelection = getArguments().getParcelable(KEY_AUCTION_SELECTION);
            this.filters = getArguments().getParcelable("vadroid:auction_filters");
        }

        setHasOptionsMenu(true);

        // This may do nothing if the service is not bound yet; onServiceConnected then starts the
        // fetch.
        getFilteredAuctionVehicles(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem fullLaneView = menu.findItem(R.id.full_lane_view);
        // MenuItem.findItem returns null when the id is absent, so this relies on the menu
        // inflated by the superclass containing full_lane_view.
        fullLaneView.setVisible(true);

        // Set the proper initial state.
        LocalAuctionListingListViewModel model = (LocalAuctionListingListViewModel) this.auctionListingListViewModel;
        // Keeps the model in step with the checkbox state the menu starts with.
        model.setShowFullLaneView(fullLaneView.isChecked());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // While the view is being recreated there may be an outstanding request
        // Wait for after the creation so we can safely execute an animation.
        if (this.auctionVehiclesRequest != null) {
            // Posting defers showRefresh until after the view has been laid out.
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Could of completed while waiting.
                    if (auctionVehiclesRequest != null) {
                        showRefresh();
                    }
                }
            });
        }
    }

    /** Inflates the banner header */
    @Override
    public void initView(ViewGroup parentView) {
        AuctionSiteDC siteDC = this.auctionSelection != null ? this.auctionSelection.getSite() : null;
        if (siteDC != null) {
            ListView list = (ListView) parentView.findViewById(R.id.auction_vehicle_list);

            // This header is added to the list and is scrolled with the list items.
            View viewHead = LayoutInflater.from(list.getContext()).inflate(R.layout.auction_header, list, false);
            TextView dateAndRegion = (TextView) viewHead.findViewById(R.id.auction_date_region);
            TextView auctionName = (TextView) viewHead.findViewById(R.id.auction_name);

            auctionName.setText(siteDC.getName());
            // The pattern yields the full weekday name, the abbreviated month and a two-digit day,
            // followed by " - ", the city, a comma and the region.
            dateAndRegion.setText(auctionSelection.getOccurence().getFormattedDateString("EEEE, MMM dd") + " - " + siteDC.getCity() + ", " + siteDC.getRegion());
            viewHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAuctionHeaderClick();
                }
            });
            // The header takes the first ListView position, which is why setSelectedVehicle adds
            // getHeaderViewsCount to adapter indices.
            list.addHeaderView(viewHead);
        }

        // Be sure to call this last
        super.initView(parentView);
    }

    @Override
    protected void onToggleFullLaneView(boolean show) {
        super.onToggleFullLaneView(show);
        // A copy is needed because setAuctionVehicleFilters compares against this.filters.
        // Mutating the stored object would make the two equal, and no fetch would start.
        AuctionVehicleFilters fullLaneFilters = ParcelableHelper.deepCopy(this.filters, AuctionVehicleFilters.CREATOR);

        fullLaneFilters.setShowFilteredVehicles(show);

        this.callbacks.onFilterChanged(fullLaneFilters);
        // Change the filters.
        setAuctionVehicleFilters(fullLaneFilters);
        int showFullLaneViewMessage = show ? R.string.full_lane_view_on : R.string.full_lane_view_off;
        Toast.makeText(getActivity(), showFullLaneViewMessage, Toast.LENGTH_SHORT).show();

        // Let the model and adapter know this has been toggled.
        ((LocalAuctionListingListViewModel) this.auctionListingListViewModel).setShowFullLaneView(show);
        // Read when the results of the fetch started by setAuctionVehicleFilters are applied,
        // moving the list back to the top.
        resetPosition = true;

    }

    /**
     * Called when the Auction Header is clicked
     */
    private void onAuctionHeaderClick() {
        // This only runs from the header, which initView adds only when the selection has a site,
        // so auctionSelection is non-null here.
        this.callbacks.showAuctionDetails(this.auctionSelection.getSite(), this.auctionSelection.getOccurence());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_AUCTION_SELECTION, this.auctionSelection);
        outState.putParcelable("vadroid:auction_filters", this.filters);
    }

    @Override
    public void onQuickSearchChanged(String query) {
        // The filter object is changed in place, which would defeat the equality check in
        // setAuctionVehicleFilters, so the fetch is triggered directly.
        this.getAuctionVehicleFilters().setQuickSearch(query);
        onFilterAuctionVehicles();
    }

    /** Called when a different lane is selected */
    public void onAuctionSelectionChanged(AuctionLane lane) {
        // The lane is only recorded on the selection; getAuctionVehicleFilters copies it onto the
        // filters when the refresh builds its request.
        auctionSelection.setLane(lane);

        // Clear the list and reload it for the new lane.
        getAdapter().setAuctionVehicleList(null);
        onRefresh();
    }

    public void onFilterAuctionVehicles() {
        // Filter changes always return the list to the top when the results arrive.
        this.resetPosition = true;
        getFilteredAuctionVehicles(false);
    }

    /**
     * Obtains the auction vehicles using the service.
     */
    private void getFilteredAuctionVehicles(boolean hardRefresh) {
        // Without a bound service there is nothing to call; onServiceConnected calls this again
        // later.
        if (getAuctionService() == null) {
            return;
        }

        if (this.auctionVehiclesRequest != null) {
            // The earlier request is cancelled so that overlapping filter changes do not leave it
            // running alongside the new one.
            this.auctionVehiclesRequest.cancel();
        }

        try {
            this.showRefresh();

            // hardRefresh is true only from onRefresh; filter-driven fetches pass false.
            // getAuctionVehicleFilters also applies the current selection to the filters here.
            this.auctionVehiclesRequest = getAuctionService().getAuctionVehicles(this.context, this.auctionSelection.getOccurence(), getAuctionVehicleFilters(), hardRefresh, new AuctionService.ServiceCallback() {
                @Override
                public void onResult(boolean ok, Object value) {
                    // Cleared first so the runnable posted in onViewCreated will not show the
                    // refresh indicator after the result is in.
                    auctionVehiclesRequest = null;

                    hideRefresh();

                    // On failure the indicator is hidden and the current list is left untouched.
                    if (ok) {
                        List<AuctionListing> vehicles = (List<AuctionListing>) value;
                        AuctionListingList auctionVehicles = AuctionVehicleList.fromVehicles(vehicles);
                        DebugUtils.trace("Got: %d", vehicles.size());

                        auctionListingListViewModel.setAuctionListingList(auctionVehicles);
                        updateAuctionContext(auctionVehicles, auctionSelection);
                    }
                }
            });

        } catch (RemoteException e) {
            Log.e(TAG, "Error searching auction vehicle list", e);
        }
    }

    private void updateAuctionContext(AuctionListingList auctionListingList, AuctionSelection selection) {
        this.auctionSelection = selection;
        // Keeping the latest list in the arguments means a recreated fragment's arguments hold the
        // most recent result rather than the one passed to newInstance.
        getArguments().putParcelable("vadroid:vehicle_list", ParcelableHelper.compress(auctionListingList));

        AuctionVehicleListAdapter adapter = getAdapter();

        if (adapter != null) {
            // The lane label is shown only when the lane's class is exactly CustomAuctionLane;
            // subclasses and a null lane give false.
            adapter.setShowLaneInLabel(selection.getLane() != null ? selection.getLane().getClass() == CustomAuctionLane.class : false);
            adapter.setAuctionVehicleList(auctionListingList);

            ListView listView = getListView();
            // If the adapter or list view is missing, the flag stays set and applies to the next
            // result instead.
            if (this.resetPosition && listView != null) {
                listView.setSelection(0); // Move to the top
                this.resetPosition = false;
            }
        }

        // The cache is updated even when no adapter exists yet, so getAuctionVehicleList reflects
        // the latest result.
        this.vehicles = auctionListingList.getVehiclesList();
    }

    /**
     * A changed selection alone starts no fetch. Only filters that differ by equals trigger
     * onAuctionVehicleFiltersChanged.
     */
    public void updateAuctionContext(AuctionVehicleFilters filters, AuctionSelection selection) {
        this.auctionSelection = selection;
        setAuctionVehicleFilters(filters);
    }

    /**
     * Linear search by id that returns null when nothing matches. A null id throws, because equals
     * is called on it.
     */
    private AuctionListing findAuctionVehicleById(AuctionListingList vehicles, String id) {
        for (AuctionListing vehicle : vehicles.getVehiclesList()) {
            if (id.equals(vehicle.getId())) {
                return vehicle;
            }
        }
        return null;
    }

    /** Returns the selected item or the first visible item if none is selected */
    private AuctionListing getSelectedItem(boolean visibleOrUnfilteredItems) {
        ListView listView = getListView();
        if (listView == null || this.adapter.getCount() == 0 || listView.getChildCount() == 0) {
            return null;
        }
        int firstVisibleItem = listView.getFirstVisiblePosition();
        int lastVisibleItem = listView.getLastVisiblePosition();
        AuctionListing selectedItem = null;

        // We have to decrement by one because the ListView may be scrolled
        int startPadding = (firstVisibleItem > 0 ? firstVisibleItem - 1 : 0);
        int lastItem = lastVisibleItem == this.adapter.getCount() && lastVisibleItem != 0 ? lastVisibleItem - 1 : lastVisibleItem;

        // Check the visible items for a selection first
        selectedItem = getItemInRange(startPadding, lastItem, visibleOrUnfilteredItems);

        // Check previous items
        if (selectedItem == null) {
            selectedItem = getItemInRange(startPadding, 0, visibleOrUnfilteredItems);
        }

        // Check past
        if (selectedItem == null) {
            selectedItem = getItemInRange(lastItem, this.adapter.getCount() - 1, visibleOrUnfilteredItems);
        }

        return selectedItem;

    }

    private AuctionListing getItemInRange(int start, int end, boolean visibleOrUnfilteredItems) {
        // The range is walked in either direction and includes both ends. For start 4 and end 0,
        // step is -1 and last is -1, so indices 4, 3, 2, 1 and 0 are visited. When start equals
        // end, exactly one item is checked.
        int step = start <= end ? 1 : -1;
        int last = end + step;
        for (int index = start; index != last; index += step) {
            Object object = this.adapter.getItem(index);
            if (object instanceof AuctionListing) {
                AuctionListing vehicle = (AuctionListing) object;
                // A vehicle must always be visible. When visibleOrUnfilteredItems is true, it must
                // also be unfiltered.
                if ((!vehicle.getIsFiltered() || !visibleOrUnfilteredItems) && vehicle.getIsVisible()) {
                    return vehicle;
                }
            }

        }

        return null;
    }

    private void setSelectedVehicle(AuctionListing vehicle) {
        if (vehicle == null) {
            return;
        }

        ListView listView = getListView();
        int itemCount = this.adapter.getCount();
        // A value of -1 means no equal item was found, and the list is not moved.
        int selectedPosition = -1;
        for (int index = 0; index < itemCount; index++) {
            Object object = this.adapter.getItem(index);
            if (ObjectUtils.equals(object, vehicle)) {
                selectedPosition = index;
                break;
            }
        }

        if (selectedPosition > -1) {
            // Adapter indices exclude header views, so the header count is added to reach the
            // ListView position.
            listView.setSelection(selectedPosition + listView.getHeaderViewsCount());
        }
    }

    @Override
    public AuctionVehicleListAdapter createAdapter(AuctionListingList vehicles) {
        // The lane-label flag uses the same exact-class CustomAuctionLane test as
        // updateAuctionContext.
        return new AuctionVehicleListAdapter(getActivity(), vehicles,
                this.auctionSelection.getLane() != null && this.auctionSelection.getLane().getClass() == CustomAuctionLane.class,
                true, this);
    }

    @Override
    public AuctionVehicleFilters getAuctionVehicleFilters() {
        // The filters are created lazily. The selection is applied on every call, so the returned
        // object is mutated each time, and auctionSelection must not be null.
        if (this.filters == null) {
            this.filters = new AuctionVehicleFilters();
        }

        // Apply our selection onto the filter since it may have changed since we stored it.
        this.auctionSelection.applyTo(this.filters);

        return filters;
    }

    /**
     * Changes the current auction vehicle filters
     *
     * @param auctionVehicleFilters The new filters
     */
    public void setAuctionVehicleFilters(AuctionVehicleFilters auctionVehicleFilters) {
        // Don't fire off a new filter request if they didn't change.
        if (!ObjectUtils.equals(this.filters, auctionVehicleFilters)) {
            this.filters = auctionVehicleFilters;
            onAuctionVehicleFiltersChanged(this.filters);
        }
    }

    @Override
    public AuctionListingList getAuctionVehicleList() {
        // This wraps the cached list, which is still null before the first successful fetch.
        return AuctionVehicleList.fromVehicles(this.vehicles);
    }

    @Override
    protected void onAuctionVehicleFiltersChanged(AuctionVehicleFilters filters) {
        super.onAuctionVehicleFiltersChanged(filters);

        // Get the auction vehicles based on these filters
        onFilterAuctionVehicles();
    }

    @Override
    protected void onToggleDisablePhotos(boolean disableImageLoad) {
        // This only delegates; no list reload happens here.
        super.onToggleDisablePhotos(disableImageLoad);
    }

    @Override
    public void onRefresh() {
        // Unlike filter changes, a user refresh asks the service for a hard refresh.
        getFilteredAuctionVehicles(true);
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListing vehicle) {
        // The filters passed here come from getAuctionVehicleFilters, so the current selection is
        // applied to them first.
        callbacks.onAuctionVehicleSelected(getAuctionVehicleList(), getAuctionVehicleFilters(), this.auctionSelection, vehicle);
    }

    @Override
    public void onAuctionFilterSelected() {
        // The stored filters are passed without the selection applied, and the alternate filters
        // are always null.
        callbacks.onAuctionFilterSelected(this.filters, null);
    }
}
