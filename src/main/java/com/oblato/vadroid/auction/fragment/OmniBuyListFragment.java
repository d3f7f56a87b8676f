/*
 * Shows the vehicles of a single buy list, with a sort spinner and a quick search box. The
 * fragment reads a BuyListInfo from its arguments and asks the activity-scoped
 * OmniBuyListViewModel to load that list's vehicles. It then observes both a loading-state
 * LiveData and the listing list. Each delivered list is copied into the view model's original
 * list, pushed into the adapter, and then filtered and sorted again to match the current search
 * and spinner. The untouched copy lets "most recent" restore the load order, and updateList
 * removes a vehicle from both the adapter and that copy.
 */
package com.oblato.vadroid.auction.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.StockwaveSortType;
import com.oblato.vadroid.auction.util.StockwaveListUtil;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.omni.BuyListInfo;
import com.oblato.vadroid.model.omni.BuyListVehicles;
import com.oblato.vadroid.model.omni.OmniAuctionListing;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.QuickSearch;
import com.oblato.vadroid.viewmodel.AuctionListingListViewModel;
import com.oblato.vadroid.viewmodel.OmniBuyListViewModel;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

public class OmniBuyListFragment extends AuctionVehicleListFragmentBase implements Injectable {
    public static final String TAG = "OmniBuyListFragment";
    /**
     * Used only as a suffix after the user id, so each signed-in user keeps a separate saved sort
     * choice.
     */
    public static final String KEY_LAST_SORTING_OPTION = "vadroid:key_last_buy_list_sorting_option";
    private static final String KEY_BUY_LIST_INFO = "vadroid:buy_list_info";

    /**
     * The info goes into the arguments bundle so it survives fragment recreation;
     * onActivityCreated reads it back from there.
     */
    public static OmniBuyListFragment newInstance(final BuyListInfo buyListInfo) {
        OmniBuyListFragment fragment = new OmniBuyListFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_BUY_LIST_INFO, buyListInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private String buyListId;
    private SessionContext sessionContext;
    private String buyListName;
    private OmniVehicleListCallback callbacks;
    private MenuItem searchItem;
    private Spinner sortSpinner;

    public OmniBuyListFragment() {
        // Pulls the session API from the app factory. The private constructor dereferences the
        // active session at once, so a session must exist when this fragment is created.
        this(AppFactory.get().provideSessionApi());
    }

    @SuppressLint("ValidFragment")
    private OmniBuyListFragment(final SessionApi sessionApi) {
        this.sessionContext = sessionApi.getActiveSession().getContext();
    }

    @Override
    protected AuctionListingListViewModel provideModel() {
        // Scoping to the activity rather than the fragment lets the loaded list, original copy and
        // search text outlive fragment recreation.
        return ViewModelProviders.of(this.getActivity(), viewModelFactory).get(OmniBuyListViewModel.class);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement OmniVehicleListCallback, or this cast throws
        // ClassCastException.
        this.callbacks = (OmniVehicleListCallback) context;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // The field is checked before calling super, so the check sees its value on entry. When it
        // was null, the list is cleared and a fresh load is started below; otherwise existing view
        // model data is reused.
        boolean firstTimeLoading = this.auctionListingListViewModel == null;
        super.onActivityCreated(savedInstanceState);

        BuyListInfo info = getArguments().getParcelable(KEY_BUY_LIST_INFO);

        // Without info, the id and name stay null, so the load request and the title both receive
        // null.
        if (info != null) {
            buyListId = info.getId();
            buyListName = info.getName();
        }

        if (firstTimeLoading) {
            auctionListingListViewModel.clearAuctionListingList();
            onRefresh();
        }

        setHasOptionsMenu(true);
        ((OmniBuyListViewModel) auctionListingListViewModel).getIsLoadingLiveData().observe(getViewLifecycleOwner(), refreshingObserver);
    }

    /**
     * A null Cancelable means no request is in flight and the spinner is hidden. Any non-null
     * value means a request is running.
     */
    private Observer<Cancelable> refreshingObserver = new Observer<Cancelable>() {
        @Override
        public void onChanged(@Nullable Cancelable isRefreshing) {
            if (isRefreshing == null) {
                hideRefresh();
            } else {
                showRefresh();
            }
        }
    };

    @Override
    protected Observer getAuctionListingListObserver() {
        return this.omniObserver;
    }

    private Observer omniObserver = new Observer<AuctionListingList>() {
        @Override
        public void onChanged(@Nullable AuctionListingList auctionListingList) {
            hideRefresh();

            if (auctionListingList != null && auctionListingList instanceof BuyListVehicles) {
                BuyListVehicles buyListVehicles = (BuyListVehicles) auctionListingList;

                // The original list keeps the items in load order so that "most recent" sorting
                // can restore them. An existing list is cleared and refilled in place instead of
                // being replaced.
                if (((OmniBuyListViewModel) auctionListingListViewModel).getOriginalList() == null) {
                    ((OmniBuyListViewModel) auctionListingListViewModel).setOriginalList(new ArrayList<>(buyListVehicles.getItems()));
                } else {
                    ((OmniBuyListViewModel) auctionListingListViewModel).getOriginalList().clear();
                    ((OmniBuyListViewModel) auctionListingListViewModel).getOriginalList().addAll(buyListVehicles.getItems());
                }

                // The first delivery builds the adapter and attaches it to the list view if the
                // view exists. Later deliveries only swap in the new data and notify.
                if (adapter == null) {
                    adapter = createAdapter(auctionListingList);
                    if(getView() != null) {
                        ((ListView) getView().findViewById(R.id.auction_vehicle_list)).setAdapter(adapter);
                    }
                } else {
                    updateVehicleList(auctionListingList);
                    adapter.notifyDataSetChanged();
                }

                // New data arrives unfiltered, so any stored search text is applied again.
                if (!TextUtils.isEmpty(auctionListingListViewModel.getSearch())) {
                    ((StockwaveVehicleListAdapter) adapter).setQuickSearch(auctionListingListViewModel.getSearch());
                }

                // The chosen sort is reapplied so freshly loaded items match the spinner.
                if (sortSpinner != null) {
                    sortList(sortSpinner.getSelectedItemPosition());
                }
            }

        }
    };

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.omni_buy_list_menu, menu);

        this.searchItem = menu.findItem(R.id.search);
        // The search box starts from the stored search text, and text changes come back through
        // onQuickSearchChanged.
        new QuickSearch(searchItem, R.id.searchbox, auctionListingListViewModel.getSearch()).addSearchListener(this);

        if (!showCarfax) {
            menu.removeItem(R.id.icon_key);
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // Keeps the search action view expanded only while a search string is stored, for example
        // after recreation with an active search.
        if (TextUtils.isEmpty(auctionListingListViewModel.getSearch())) {
            searchItem.collapseActionView();
        } else {
            searchItem.expandActionView();
        }
    }

    @Override
    protected View createFilterBarView(final ViewGroup parent) {
        View sortView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_layout, parent, false);
        sortView.findViewById(R.id.offers_sort_layout).setVisibility(View.VISIBLE);
        sortSpinner = sortView.findViewById(R.id.sort_spinner);

        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item);
        sortAdapter.addAll(StockwaveSortType.getListOfStrings(getActivity()));
        sortSpinner.setAdapter(sortAdapter);

        // Captured as final so the selection listener below can build the same per-user preference
        // key.
        final String userId = sessionContext.getUser().getId();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String saveKey = userId + KEY_LAST_SORTING_OPTION;
        String savedOption = preferences.getString(saveKey, "");
        // An empty or unknown saved string gives a negative position, so the code falls back to
        // the first entry.
        int position = StockwaveSortType.getPositionByString(getActivity(), savedOption);
        if (position >= 0) { //We have a saved order preference, go ahead and use it.
            // The selection is made before the listener is attached, and passing false turns off
            // the selection animation.
            sortSpinner.setSelection(position, false);
        } else {
            sortSpinner.setSelection(0, false);
        }

        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                String saveKey = userId + KEY_LAST_SORTING_OPTION;
                // The displayed label is stored rather than the index, and getPositionByString
                // maps it back to a position on the next visit.
                preferences.putString(saveKey, (String) sortSpinner.getSelectedItem()).apply();

                sortList(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        return sortView;
    }

    @Override
    public AuctionVehicleListAdapter createAdapter(AuctionListingList auctionVehicleList) {
        adapter = new StockwaveVehicleListAdapter(getActivity(), auctionVehicleList, true, true, this);
        ((StockwaveVehicleListAdapter) adapter).setQuickSearch(auctionListingListViewModel.getSearch());

        return adapter;
    }

    @Override
    public void onQuickSearchChanged(String newText) {
        if (adapter != null) {
            ((StockwaveVehicleListAdapter) adapter).filter(newText);
        }
    }

    private void sortList(int position) {
        if (adapter != null && adapter.getAuctionVehicleList() != null) {
            // The spinner position is used directly as an index into StockwaveSortType.values(),
            // so the spinner entries must keep the enum's order.
            StockwaveSortType sortType = StockwaveSortType.values()[position];

            BuyListVehicles buyListVehicles = (BuyListVehicles) adapter.getAuctionVehicleList();

            //Full refresh on "most recent" order.
            if (sortType == StockwaveSortType.MOST_RECENT) {
                buyListVehicles.getItems().clear();
                buyListVehicles.getItems().addAll(((OmniBuyListViewModel)auctionListingListViewModel).getOriginalList());
            } else {
                StockwaveListUtil.sort(buyListVehicles.getItems(), sortType);
            }

            // Hands the reordered list back so the adapter shows the new order.
            adapter.setAuctionVehicleList(buyListVehicles);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first means the screen never mixes old rows with the reply. The spinner stays
        // visible until the loading LiveData reports null or a list arrives.
        auctionListingListViewModel.clearAuctionListingList();
        showRefresh();

        ((OmniBuyListViewModel) auctionListingListViewModel).getOmniAuctionListing(buyListId);
    }

    @Override
    public void onBuyListAdd(AuctionListing auctionVehicle) {
        this.callbacks.onBuyListAdd(auctionVehicle);
    }

    @Override
    public String getTitleStr() {
        return buyListName;
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListing vehicle) {
        this.callbacks.onAuctionVehicleSelected(vehicle);
    }

    @Override
    public void onAuctionFilterSelected() {
    }

    /**
     * This screen has no filters, so null is returned.
     */
    @Override
    public AuctionVehicleFilters getAuctionVehicleFilters() {
        return null;
    }

    /**
     * Called after a vehicle's buy list membership changes. The vehicle is dropped only when the
     * given ids no longer include this list, so a later "most recent" reset does not bring it
     * back.
     */
    public void updateList(AuctionListing vehicle, Collection<String> buyListIds) {
        if (this.adapter != null && !buyListIds.contains(buyListId)) {
            ((StockwaveVehicleListAdapter) adapter).setVehicleToRemove(vehicle);

            if (((OmniBuyListViewModel)auctionListingListViewModel).getOriginalList() != null) {
                OmniAuctionListing toRemove = null;

                for (OmniAuctionListing v : ((OmniBuyListViewModel)auctionListingListViewModel).getOriginalList()) {
                    // Matches by id on the first hit only, since the original copy may hold
                    // different instances from the passed vehicle.
                    if (vehicle.getId().equals(v.getId())) {
                        toRemove = v;
                        break;
                    }
                }
                ((OmniBuyListViewModel)auctionListingListViewModel).getOriginalList().remove(toRemove);
            }
        }
    }

    @Override
    public String getAnalyticsTitle() {
        return "Buy List";
    }
}
