/*
 * Shows a vehicle inventory list fetched over the network, with search, pull/menu refresh and item
 * selection. newInstance stores a title and an optional filter in the arguments; onCreateView
 * attaches the adapter and, if it holds no items, posts a first load. loadList copies the current
 * search term into the filter and calls inventoryApi.getVehicleList with this fragment as
 * callback, and onResponse fills the existing adapter or installs a new one. The hosting context
 * must implement Callbacks, and scroll position plus search term survive recreation through
 * onSaveInstanceState.
 */
package com.oblato.vadroid.inventory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.inventory.InventoryFilters;
import com.oblato.vadroid.model.inventory.InventoryList;
import com.oblato.vadroid.model.inventory.InventoryVehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.QuickSearch;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Browse through and select from a list of entities of type {@link InventoryVehicle}.
 *
 * @see InventoryRefreshableListFragment
 */
public class NetworkInventoryListFragment extends InventoryRefreshableListFragment implements ReloadableListFragment, ApiCallback<InventoryList>, AdapterView.OnItemClickListener {
    public static final String TAG = NetworkInventoryListFragment.class.getCanonicalName();

    /**
     * These two keys hold the scroll position; onCreateView removes them when a fresh load is
     * started, so an old position is not applied to a new list.
     */
    private static final String KEY_LIST_VISIBLE_INDEX = "list_visible_index";
    private static final String KEY_LIST_TOP_ITEM_OFFSET = "list_top_item_offset";
    private static final String KEY_SEARCH_TERM = "search";
    private static final String KEY_VEHICLE_FILTER = "vehicle_filter";
    private static final String KEY_TITLE = "title";

    /**
     * Fetched once per fragment instance; imageApi and enrollment are handed to every adapter this
     * fragment builds.
     */
    private ImageApi imageApi = AppFactory.get().provideImageApi();
    private Enrollment enrollment = AppFactory.get().provideEnrollment();
    private InventoryApi inventoryApi = AppFactory.get().provideInventoryApi();

    /**
     * Current search term.
     */
    private String search;

    /**
     * The view.
     */
    private ListView list;

    /**
     * The backing dataset.
     */
    private NetworkInventoryListAdapter adapter;

    /**
     * The active vehicle list network call.
     */
    private Cancelable networkCall;

    /**
     * Set in onAttach and cleared in onDetach, so onItemClick must check it for null.
     */
    private Callbacks callbacks;

    /**
     * filter may be null; loadList then falls back to a default InventoryFilters.
     */
    public static NetworkInventoryListFragment newInstance(String title, InventoryFilters filter) {
        NetworkInventoryListFragment fragment = new NetworkInventoryListFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_VEHICLE_FILTER, filter);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so the framework calls onCreateOptionsMenu, which installs the search field.
        setHasOptionsMenu(true);

        // Starts with no list, so getCount returns 0, which onCreateView reads as nothing loaded
        // yet.
        adapter = new NetworkInventoryListAdapter(null);
        if (savedInstanceState != null) {
            // onCreateView sets this back to null whenever the adapter is still empty.
            search = savedInstanceState.getString(KEY_SEARCH_TERM);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callbacks.
        callbacks = (NetworkInventoryListFragment.Callbacks)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unhooks the adapter from the dying ListView; the adapter stays in its field and is
        // attached to the next view.
        list.setAdapter(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inventory_list, container, false);
        initSwipeRefreshLayout(view);
        list = (ListView) view.findViewById(android.R.id.list);
        list.setOnItemClickListener(this);
        list.setAdapter(adapter);

        // An empty adapter means a new list must be fetched; otherwise the loaded data is kept and
        // only the scroll position is restored.
        if (adapter.getCount() == 0) {
            search = null;

            //Nothing loaded yet, fetch the list once the view is ready
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers the load until the view is attached; loadList calls
                    // showRefresh again, which is harmless.
                    showRefresh();
                    loadList();
                }
            });

            //When loading a new list, make sure to reset the fragment state
            if (savedInstanceState != null) {
                savedInstanceState.remove(KEY_LIST_VISIBLE_INDEX);
                savedInstanceState.remove(KEY_LIST_TOP_ITEM_OFFSET);
            }
        } else if (savedInstanceState != null) {
            //If a list was already loaded in a prior lifecycle, honor the state to restore the list to prior state.
            int visibleIndex = savedInstanceState.getInt(KEY_LIST_VISIBLE_INDEX);
            int topItemOffset = savedInstanceState.getInt(KEY_LIST_TOP_ITEM_OFFSET);
            list.setSelectionFromTop(visibleIndex, topItemOffset);
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //May have not been attached to the activity yet.
        if (callbacks == null) {
            Log.e(TAG, "Callback/controller on fragment is null!!!");
            return;
        }

        // Without the RADAR_GAUGE_PAGE feature the click is silently ignored.
        if (enrollment.hasAccess(Feature.RADAR_GAUGE_PAGE)) {
            callbacks.onInventoryItemClicked((InventoryVehicle) parent.getItemAtPosition(position));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        //Show the search field
        inflater.inflate(R.menu.inventory_list_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setVisible(true);
        // Seeds the search box with the current term so it reappears after recreation.
        QuickSearch quickSearch = new QuickSearch(searchItem, R.id.searchbox, search);
        quickSearch.addSearchListener(new QuickSearch.SearchListener() {
            @Override
            public void onSearch(String query) {
                // Null-safe comparison; repeating the same query, including null after null, does
                // not trigger a reload.
                if (!ObjectUtils.equals(search, query)) {
                    search = query;
                    // Passing true drops the adapter, so the search results arrive in a fresh
                    // adapter.
                    updateDisplayedDataset(true);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            onRefresh();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitleStr() {
        Bundle args = getArguments();
        // Requires arguments, i.e. creation through newInstance; getArguments would otherwise be
        // null.
        return args.getString(KEY_TITLE);
    }

    @Override
    public void updateDisplayedDataset(boolean useCached) {
        // With the adapter null, onResponse builds a new adapter and sets it on the list.
        if (useCached) {
            //Drop the current adapter so a new one is created for the next response
            adapter = null;
        }

        // onResponse touches list, so a load only starts once a view exists.
        if (getView() != null) {
            loadList();
        }
    }

    @Override
    public void updateDisplayedDataset() {
        updateDisplayedDataset(false);
    }

    @Override
    protected void onRefresh() {
        loadList();
    }

    private void loadList() {
        //Cancel any inflight requests
        if (networkCall != null) {
            // Only the most recent request is tracked in networkCall, so the previous one is
            // cancelled before starting another.
            networkCall.cancel();
        }

        Bundle args = getArguments();
        InventoryFilters filter = args.getParcelable(KEY_VEHICLE_FILTER);
        // Each load reapplies the current search term, possibly null, to the filter.
        if (filter == null) {
            filter = new InventoryFilters();
        }
        filter.setSearch(search);

        showRefresh();
        networkCall = inventoryApi.getVehicleList(this, filter, null, null);
    }

    @Override
    public void onResponse(RequestStatus status, InventoryList response) {
        // The request has finished, so there is nothing left to cancel.
        networkCall = null;
        hideRefresh();
        // On failure the refresh indicator is still hidden and the displayed list is left as it
        // was.
        if (status.getApiStatus() == ApiStatus.SUCCESS) {
            if (adapter != null) {
                adapter.setInventoryList(response);
            } else {
                adapter = new NetworkInventoryListAdapter(response);
                list.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //If there's no main view yet, nothing to preserve
        if (getView() != null && list != null) {
            // The first child's top edge gives the pixel offset; e.g. first visible position 12
            // with child top -40 is restored as setSelectionFromTop(12, -40), and an empty list
            // stores 0.
            View child = list.getChildAt(0);
            outState.putInt(KEY_LIST_VISIBLE_INDEX, list.getFirstVisiblePosition());
            outState.putInt(KEY_LIST_TOP_ITEM_OFFSET, (child != null) ? child.getTop() : 0);
        }

        // Saved even without a view, so the term outlives a destroyed view.
        outState.putString(KEY_SEARCH_TERM, search);
    }

    public interface Callbacks {
        void onInventoryItemClicked(InventoryVehicle vehicle);
    }

    /**
     * Inner class: it reads enrollment, imageApi and getActivity from the enclosing fragment.
     */
    public class NetworkInventoryListAdapter extends InventoryListAdapterBase {

        private InventoryList inventoryList;

        public NetworkInventoryListAdapter(InventoryList inventoryList) {
            super(getActivity(), enrollment, imageApi);
            this.inventoryList = inventoryList;
        }

        public void setInventoryList(InventoryList inventoryList) {
            this.inventoryList = inventoryList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero items, the state onCreateView checks before loading.
            return inventoryList == null ? 0 : inventoryList.getItems().size();
        }

        @Override
        public InventoryVehicle getItem(int position) {
            // Positions come from the ListView and stay within getCount, so inventoryList is
            // non-null here.
            return (InventoryVehicle) inventoryList.getItems().get(position);
        }
    }
}
