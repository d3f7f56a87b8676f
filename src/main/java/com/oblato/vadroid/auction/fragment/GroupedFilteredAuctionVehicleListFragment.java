/*
 * Shows auction listings grouped and sorted in a ListView, fed by a view model shared across the
 * host activity. Sort criteria, initial filters, filter view type, title and refresh flags live in
 * the fragment's arguments, and sort changes are written back there. Each list emitted by the view
 * model creates the adapter on first arrival and updates it afterwards, then reapplies any active
 * search text. Changed filters are stored in the view model and trigger a reload. The host
 * activity must implement Callbacks, since onAttach casts the context to it.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.viewmodel.AuctionListingListViewModel;
import com.oblato.vadroid.viewmodel.GroupedFilteredAuctionVehicleListViewModel;

import org.apache.commons.lang3.ObjectUtils;

public class GroupedFilteredAuctionVehicleListFragment extends AuctionVehicleListFragmentBase {
    public static final String TAG = GroupedFilteredAuctionVehicleListFragment.class.getCanonicalName();
    /**
     * Compared with the stored filter view type; only this value lets the sort summary show in the
     * filter bar.
     */
    public static final int FILTER_VIEW_TYPE_SORT = 3;
    private static final String KEY_SORT_CRITERIA = "sort_criteria";
    private static final String KEY_TITLE = "title";
    private Callbacks callbacks;
    /**
     * Raw-typed observer that forwards every emission to onListingChanged; the base class gets it
     * through getAuctionListingListObserver.
     */
    private androidx.lifecycle.Observer groupedObserver = new androidx.lifecycle.Observer<AuctionListingList> (){

        @Override
        public void onChanged(AuctionListingList data) {
            onListingChanged(data);
        }
    };

    /**
     * Must be implemented by the host activity: onAttach casts the context and throws
     * ClassCastException otherwise.
     */
    public interface Callbacks {
        void onAuctionVehicleSelected(AuctionListing auctionVehicle);

        void onStartAuctionVehicleSort(GroupedAuctionVehicleListAdapter.SortCriteria existingCriteria);
    }

    // factory method
    public static GroupedFilteredAuctionVehicleListFragment newInstance(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria, AuctionVehicleFilters filters, int filterViewType, String title, boolean showRefresh) {
        GroupedFilteredAuctionVehicleListFragment fragment = new GroupedFilteredAuctionVehicleListFragment();
        // Passes removeRefresh as false, so fragments built here always store hide_refresh as
        // false.
        fragment.setArguments(createArgs(sortCriteria, filters, filterViewType, title, showRefresh, false));
        return fragment;
    }

    /**
     * Null sortCriteria or filters leave their keys absent, so later getParcelable reads return
     * null; auto_refresh is stored only when true, while the title is stored even when null.
     */
    static Bundle createArgs(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria, AuctionVehicleFilters filters, int filterViewType, String title, boolean showRefreshOnPull, boolean removeRefresh) {
        Bundle args = new Bundle();
        if (sortCriteria != null) {
            args.putParcelable(KEY_SORT_CRITERIA, sortCriteria);
        }
        if (filters != null) {
            args.putParcelable("vadroid:auction_filters", filters);
        }
        args.putInt("vadroid:filter_view_type", filterViewType);

        if (showRefreshOnPull) args.putBoolean("vadroid:auto_refresh", true);
        args.putBoolean("vadroid:hide_refresh", removeRefresh);
        args.putString(KEY_TITLE, title);
        return args;
    }
    
    @Override
    protected AuctionListingListViewModel provideModel() {
        // Scoped to the activity, so every fragment of this type in one activity shares the same
        // filters, search and listing data.
        return ViewModelProviders.of(getActivity()).get(GroupedFilteredAuctionVehicleListViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AuctionVehicleFilters filters = null;
        // Argument filters are read only while the model field is still unset, so a repeat call
        // keeps whatever filters the model already holds.
        if(auctionListingListViewModel == null){
            filters = getArguments().getParcelable("vadroid:auction_filters");
        }
        super.onActivityCreated(savedInstanceState);
        if(filters!= null){
            auctionListingListViewModel.setFilters(filters);
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected androidx.lifecycle.Observer getAuctionListingListObserver() {
        return groupedObserver;
    }

    protected void onListingChanged(AuctionListingList freshAuctionVehicleList) {
        // A null list, such as one emitted after a clear, leaves the refresh indicator showing.
        if (freshAuctionVehicleList != null) {
            hideRefresh();
        }

        if (adapter == null) {
            adapter = createAdapter(freshAuctionVehicleList);
            // Without a view the adapter is still created but is not set on the ListView here.
            if (getView() != null) {
                ListView listView = (ListView) getView().findViewById(R.id.auction_vehicle_list);
                listView.setAdapter(adapter);
            }
        } else {
            updateVehicleList(freshAuctionVehicleList);
            adapter.notifyDataSetChanged();
        }

        // A non-empty query from the view model is run again so the new data stays filtered by it.
        if (auctionListingListViewModel.getSearch() != null && auctionListingListViewModel.getSearch().length() > 0) {
            ((GroupedAuctionVehicleListAdapter)adapter).getFilter().filter(auctionListingListViewModel.getSearch());
        }
    }

    @Override
    public void initView(ViewGroup view) {
        super.initView(view);
        // The sort summary appears only for FILTER_VIEW_TYPE_SORT with criteria set. A missing
        // view type reads as FILTER_VIEW_TYPE_FILTER, which hides it.
        boolean isFilterBarSortCriteriaVisible = getSortCriteria() != null && getArguments().getInt("vadroid:filter_view_type", FILTER_VIEW_TYPE_FILTER) == FILTER_VIEW_TYPE_SORT;
        // Shared with updateSortCriteria, which uses the same visibility rule.
        if (isFilterBarSortCriteriaVisible) {
            updateSortDescription(getSortCriteria(), view);
        }
    }

    @Override
    public void onAuctionFilterSelected() {
        GroupedAuctionVehicleListAdapter.SortCriteria existingCriteria = getSortCriteria();

        // Does nothing without criteria; the host gets a copy, so its edits reach the arguments
        // only through updateSortCriteria.
        if (existingCriteria != null) {
            callbacks.onStartAuctionVehicleSort(new GroupedAuctionVehicleListAdapter.SortCriteria(existingCriteria));
        }
    }

    @Override
    public AuctionVehicleFilters getAuctionVehicleFilters() {
        AuctionVehicleFilters filters = null;
        if (auctionListingListViewModel.getFilters() != null) {
            // A deep copy lets callers edit the result without touching the model, so the equals
            // check in onAuctionVehicleFiltersChanged can detect a change. Without model filters,
            // the argument filters and then a new empty instance are used, so the result is never
            // null.
            filters = ParcelableHelper.deepCopy(auctionListingListViewModel.getFilters(), AuctionVehicleFilters.CREATOR);
        } else {
            filters = (AuctionVehicleFilters)getArguments().getParcelable("vadroid:auction_filters");
        }

        if (filters == null) {
            filters = new AuctionVehicleFilters();
        }
        return filters;
    }

    @Override
    public void onAuctionVehicleFiltersChanged(AuctionVehicleFilters filters) {
        onAuctionVehicleFiltersChanged(filters, true);
    }

    public void onAuctionVehicleFiltersChanged(AuctionVehicleFilters filters, boolean doRefreshCall) {
        // Equal filters neither replace the model's filters nor reload; filters must be non-null
        // here.
        if(!filters.equals(auctionListingListViewModel.getFilters())) {
            auctionListingListViewModel.setFilters(filters);
            if (doRefreshCall) {
                onRefresh();
            }
        }
    }

    protected GroupedAuctionVehicleListAdapter.SortCriteria getSortCriteria() {
        return getArguments().getParcelable(KEY_SORT_CRITERIA);
    }

    public void updateSortCriteria(GroupedAuctionVehicleListAdapter.SortCriteria newSortCriteria) {
        // ObjectUtils.equals treats two nulls as equal, so clearing criteria that are already null
        // is a no-op.
        if (!ObjectUtils.equals(getSortCriteria(), newSortCriteria)) {
            setSortCriteria(newSortCriteria);
            if (adapter != null) {
                ((GroupedAuctionVehicleListAdapter) adapter).setSort(newSortCriteria);
            }
            boolean isFilterBarSortCriteriaVisible = newSortCriteria != null && getArguments().getInt("vadroid:filter_view_type", FILTER_VIEW_TYPE_FILTER) == FILTER_VIEW_TYPE_SORT;
            if (isFilterBarSortCriteriaVisible) updateSortDescription(newSortCriteria, getView());
        }
    }

    void setSortCriteria(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria) {
        // A copy is stored, so later changes to the caller's object do not alter the saved
        // criteria.
        getArguments().putParcelable(KEY_SORT_CRITERIA, new GroupedAuctionVehicleListAdapter.SortCriteria(sortCriteria));
    }

    protected void updateSortDescription(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria, View view) {

        if (view != null) {
            int numberOfSelectedFilters = 0;
            if(sortCriteria!= null){
                // The count selects the plural form, for example 2 yields the form for two filters
                // applied.
                numberOfSelectedFilters = sortCriteria.getFilterCount();
            }
            String filterText = getResources().getQuantityString(R.plurals.n_filters_applied,numberOfSelectedFilters, numberOfSelectedFilters);
            TextView filterTextView = view.findViewById(R.id.filterBarActiveFilters);
            filterTextView.setText(filterText);
        }
    }

    @Override
    public String getTitleStr() {
        return getArguments().getString(KEY_TITLE);
    }

    @Override
    public String getAnalyticsTitle() {
        return getArguments().getString(KEY_TITLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (Callbacks) context;
    }

    @Override
    public AuctionVehicleListAdapter createAdapter(AuctionListingList vehicles) {
        // The adapter starts with the current sort criteria from the arguments and the view
        // model's search text.
        GroupedAuctionVehicleListAdapter groupedAdapter = new GroupedAuctionVehicleListAdapter(getActivity(), vehicles, getSortCriteria(), true, GroupedFilteredAuctionVehicleListFragment.this);
        groupedAdapter.setSearch(auctionListingListViewModel.getSearch());
        return groupedAdapter;
    }

    @Override
    public void onQuickSearchChanged(String query) {
        // Before the adapter exists the query is neither stored nor applied here.
        if (adapter != null) {
            ((GroupedAuctionVehicleListAdapter) adapter).setSearch(query);
            ((GroupedAuctionVehicleListAdapter) adapter).getFilter().filter(query);
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the indicator shown before loading; onListingChanged hides the
        // indicator once a non-null list arrives.
        auctionListingListViewModel.clearAuctionListingList();
        showRefresh();
        ((GroupedFilteredAuctionVehicleListViewModel) auctionListingListViewModel).loadAuctionVehicles();
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListing auctionListing) {
        // Selection is handed straight to the host activity.
        callbacks.onAuctionVehicleSelected(auctionListing);
    }
}
