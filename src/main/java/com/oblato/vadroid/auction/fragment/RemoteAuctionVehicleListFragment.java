/*
 * A list screen for one online auction that shows its vehicles through a paginated adapter, backed
 * by a view model shared across the activity. The auction and its initial filters arrive as
 * arguments and are pushed into the model the first time the activity is created. A refresh clears
 * the model, drops the adapter and fetches from index 0. The observer rebuilds the adapter when
 * the next data arrives, and later pages are fetched through the adapter's loadMoreVehicles hook.
 * The refresh indicator's state is mirrored into the model so it can be restored when the view is
 * recreated. Filter changes are stamped with the auction's provider id and trigger a reload only
 * when they differ from the model's current filters.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.gen.auctions.AuctionVehicleSortColumnDC;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctions.AuctionVehicleColumn;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleSortColumn;
import com.oblato.vadroid.model.auctions.OnlineAuctionListItem;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.viewmodel.AuctionListingListViewModel;
import com.oblato.vadroid.viewmodel.RemoteAuctionListingListViewModel;

import java.util.ArrayList;

public class RemoteAuctionVehicleListFragment extends AuctionVehicleListFragmentBase {
    private static final String KEY_ONLINE_AUCTION = "online_auction";
    /**
     * Filters used when none are passed in: a single sort on the recommended flag in descending
     * order. They are also handed to the host as the defaults for the filter screen.
     */
    private static final AuctionVehicleFilters DEFAULT_FILTERS = new AuctionVehicleFilters();

    static {
        ArrayList<AuctionVehicleSortColumn> sortBy = new ArrayList<>(1);
        AuctionVehicleSortColumn sortColumn = new AuctionVehicleSortColumn();
        sortColumn.setColumn(AuctionVehicleColumn.IS_RECOMMENDED);
        sortColumn.setSortDirection(SortDirection.DESC);
        sortBy.add(sortColumn);
        DEFAULT_FILTERS.setSortBy(sortBy);
    }

    private Callbacks callbacks;

    /**
     * A non-null list stops the spinner and builds the adapter only if none exists, so later pages
     * reuse the same adapter. A null list detaches the adapter.
     */
    private Observer remoteObserver = new Observer<AuctionListingList>() {
        @Override
        public void onChanged(AuctionListingList auctionListingList) {
            if (auctionListingList != null) {
                hideRefresh();
                if (RemoteAuctionVehicleListFragment.this.adapter == null) {
                    setListAdapter(createAdapter(auctionListingList));
                }
                updateVehicleList(auctionListingList);
            } else {
                setListAdapter(null);
            }
        }
    };

    /**
     * The filters may be null. onActivityCreated then falls back to a copy of the defaults.
     */
    public static RemoteAuctionVehicleListFragment newInstance(OnlineAuctionListItem onlineAuction,
                                                               AuctionVehicleFilters filters) {
        RemoteAuctionVehicleListFragment instance = new RemoteAuctionVehicleListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ONLINE_AUCTION, onlineAuction);
        bundle.putParcelable("vadroid:auction_filters", filters);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected AuctionListingListViewModel provideModel() {
        // Scoped to the activity, so the loaded listings and filters outlive this fragment's view.
        return ViewModelProviders.of(getActivity()).get(RemoteAuctionListingListViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callbacks, or this cast throws.
        this.callbacks = (RemoteAuctionVehicleListFragment.Callbacks) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Captured before super runs. The argument setup below happens only when no model was
        // assigned before this call.
        boolean isFirstCreate = auctionListingListViewModel == null;

        super.onActivityCreated(savedInstanceState);

        if (isFirstCreate) {
            OnlineAuctionListItem onlineAuctionListItem = getArguments().getParcelable(KEY_ONLINE_AUCTION);
            ((RemoteAuctionListingListViewModel) auctionListingListViewModel).setAuctionItem(onlineAuctionListItem);

            AuctionVehicleFilters filters = getArguments().getParcelable("vadroid:auction_filters");
            if (filters == null) {
                // A deep copy keeps setProviderId from changing the shared static defaults.
                filters = ParcelableHelper.deepCopy(DEFAULT_FILTERS, AuctionVehicleFilters.CREATOR);
            }
            filters.setProviderId(onlineAuctionListItem.getProviderId());
            auctionListingListViewModel.setFilters(filters);
            updateFilterDescription(filters);
        }

        this.setHasOptionsMenu(true);

        // Restores the spinner from the flag kept in the model rather than from view state.
        if (((RemoteAuctionListingListViewModel) auctionListingListViewModel).getShowRefresh()) {
            showRefresh();
        } else {
            hideRefresh();
        }
    }

    @Override
    protected Observer getAuctionListingListObserver() {
        return remoteObserver;
    }

    @Override
    public String getTitleStr() {
        return ((OnlineAuctionListItem) getArguments().getParcelable(KEY_ONLINE_AUCTION)).getName();
    }

    @Override
    public AuctionVehicleListAdapter createAdapter(AuctionListingList list) {
        if (list != null) {
            // The fragment itself is passed as the adapter's callbacks. The adapter's page
            // requests go back through fetchVehicles.
            return new PaginatedAuctionVehicleListAdapter(getActivity(), list, getActivity().getLayoutInflater(), this) {
                @Override
                void loadMoreVehicles(int startIndex) {
                    RemoteAuctionVehicleListFragment.this.fetchVehicles(startIndex);
                }
            };
        } else {
            return null;
        }
    }

    @Override
    public void onQuickSearchChanged(String quickSearchStr) {
        super.onQuickSearchChanged(quickSearchStr);
        // Any change to quick search reloads the list from the first row.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clearing the model and dropping the adapter before fetching makes the observer build a
        // fresh adapter for the new results.
        auctionListingListViewModel.clearAuctionListingList();
        setListAdapter(null);
        showRefresh();
        fetchVehicles(0);
    }

    @Override
    public void showRefresh() {
        ((RemoteAuctionListingListViewModel) auctionListingListViewModel).setShowRefresh(true);
        super.showRefresh();
    }

    @Override
    public void hideRefresh() {
        ((RemoteAuctionListingListViewModel) auctionListingListViewModel).setShowRefresh(false);
        super.hideRefresh();
    }

    /**
     * The field is updated even when no list view exists yet, so the observer's null check stays
     * accurate.
     */
    private void setListAdapter(AuctionVehicleListAdapter adapter) {
        this.adapter = adapter;
        ListView listView = getListView();
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListing vehicle) {
        // Only the selected vehicle is passed. The list and selection arguments are null here.
        this.callbacks.onAuctionVehicleSelected(null, null, vehicle);
    }

    @Override
    public void onAuctionFilterSelected() {
        this.callbacks.onAuctionFilterSelected(((RemoteAuctionListingListViewModel) auctionListingListViewModel).getFilters(),
                DEFAULT_FILTERS);
    }

    @Override
    protected void onAuctionVehicleFiltersChanged(AuctionVehicleFilters filters) {
        if (filters != null) {
            // The provider id is stamped on first, so the equality check below compares filters
            // that carry the same provider id.
            filters.setProviderId(((RemoteAuctionListingListViewModel) auctionListingListViewModel).getAuctionItem().getProviderId());
        }
        // Matching filters do nothing, which avoids clearing and refetching the list for no
        // change.
        if (!auctionListingListViewModel.getFilters().equals(filters)) {
            super.onAuctionVehicleFiltersChanged(filters);
            auctionListingListViewModel.setFilters(filters);
            onRefresh();
        }
    }

    /**
     * Fetches one page of the standard size starting at startIndex. Index 0 restarts the list.
     */
    private void fetchVehicles(int startIndex) {
        ((RemoteAuctionListingListViewModel) auctionListingListViewModel).fetchVehicles(startIndex,
                PaginatedAuctionVehicleListAdapter.DEFAULT_PAGE_SIZE);
    }


    public interface Callbacks {
        void onAuctionVehicleSelected(AuctionListingList vehicles, AuctionSelectionFragment.AuctionSelection selection, AuctionListing vehicle);

        void onAuctionFilterSelected(AuctionVehicleFilters filters, AuctionVehicleFilters defaultFilters);
    }

    /**
     * Public entry point that goes through the same provider-id stamping and change check as
     * internal filter changes.
     */
    public void setAuctionVehicleFilters(AuctionVehicleFilters filters) {
        onAuctionVehicleFiltersChanged(filters);
    }
}
