/*
 * Shows auction listings from a view model in a ListView, using an adapter that subclasses build,
 * with pull-to-refresh, an empty state, a filter bar chosen from the arguments, and an options
 * menu for search, refresh, photo toggling, full-lane view and an icon key. Each change to the
 * model's list LiveData goes through updateVehicleList, which either shows the empty state or
 * hands the list to the adapter. The lifecycle order matters: onCreate reads the arguments,
 * onCreateView inflates the views, and onActivityCreated gets the model before initView builds the
 * adapter, restores the scroll position and may post a refresh. The fragment binds to
 * AuctionService while attached and saves favourite dispositions through that binder, while also
 * updating each listing locally. Static helpers render hero cards and run labels, and a nested
 * downloader serves list photos from a bitmap cache before fetching scaled images.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvino.vehiclekit.util.VkLog;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.activity.IconKeyActivity;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.auction.ListVehiclesUpdatedCallBack;
import com.oblato.vadroid.auction.images.RunListImageCache;
import com.oblato.vadroid.auction.model.AuctionListParameters;
import com.oblato.vadroid.auction.service.AuctionService;
import com.oblato.vadroid.auction.service.IAuctionSiteBinder;
import com.oblato.vadroid.databinding.VehiclePhotoCardHeroLayoutBinding;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.activity.ActivityBase;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.ListVehicleWrapper;
import com.oblato.vadroid.model.auctions.AuctionVehicle;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.stocking.AuctionFavorite;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.net.Authenticator;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.util.CrashlyticsHelper;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.QuickSearch;
import com.oblato.vadroid.view.ImprovedImageDownloaderView;
import com.oblato.vadroid.view.TabStrip;
import com.oblato.vadroid.viewmodel.AuctionListingListViewModel;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Also acts as the service connection for AuctionService, as the adapter's callback target, as the
 * quick-search listener and as the receiver of replacement lists, so one instance links all of
 * these to the same view model.
 */
public abstract class AuctionVehicleListFragmentBase extends FragmentBase
    implements AuctionVehicleListAdapter.Callbacks, ServiceConnection, QuickSearch.SearchListener, ListVehiclesUpdatedCallBack
{
    public static final String TAG = AuctionVehicleListFragmentBase.class.getCanonicalName();

    protected static final String KEY_VEHICLE_LIST = "vadroid:vehicle_list";
    protected static final String KEY_VEHICLE_FILTERS = "vadroid:auction_filters";
    protected static final String KEY_AUTO_REFRESH = "vadroid:auto_refresh";
    protected static final String KEY_FILTER_VIEW_TYPE = "vadroid:filter_view_type";
    protected static final String KEY_HIDE_REFRESH = "vadroid:hide_refresh";

    /**
     * These values are matched in initView's switch on the KEY_FILTER_VIEW_TYPE argument; a
     * missing or unknown value falls back to the full filter bar.
     */
    public static final int FILTER_VIEW_TYPE_FILTER = 0;
    public static final int FILTER_VIEW_TYPE_SIMPLE_FILTER = 1;
    public static final int FILTER_VIEW_TYPE_NONE = 2;

    private AppSettings prefs = AppFactory.get().provideAppSettings();
    /**
     * Stays null until onServiceConnected runs after the bind that onAttach starts.
     */
    private IAuctionSiteBinder auctionService = null;
    protected AuctionVehicleListAdapter adapter;

    private boolean shouldHideRefresh;
    private boolean autoRefresh;
    protected AuctionListingListViewModel auctionListingListViewModel;

    private View noResultLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View emptyStateView;
    private View rootView;
    private TextView emptyStateText;
    private Button emptyStateButton;
    private QuickSearch quickSearchMenu;
    private Authenticator authenticator = AppFactory.get().provideAuthenticator();
    protected AuctionListParameters auctionListParameters;

    protected boolean showCarfax;

    /**
     * showCarfax is true only when both entity settings read here are true; onCreateOptionsMenu
     * uses it to keep or remove the icon key item.
     */
    public AuctionVehicleListFragmentBase() {
        Enrollment.Settings enrollment = AppFactory.get().provideEnrollment().getEntitySettings();
        this.showCarfax = enrollment.getBoolean(207) && enrollment.getBoolean(610);
    }

    public AuctionVehicleFilters getAuctionVehicleFilters() {
        return auctionListingListViewModel != null ? auctionListingListViewModel.getFilters() : null;
    }

    public void onQuickSearchChanged(String query) {
        if (auctionListingListViewModel != null) {
            auctionListingListViewModel.setQuickSearch(query);
        }
    }

    public abstract void onRefresh();
    protected abstract AuctionListingListViewModel provideModel();

    /**
     * A null list is ignored, so the views keep their current state. When the list is empty, or
     * the model reports that every vehicle is filtered, the empty state replaces the list and the
     * adapter keeps its previous data.
     */
    protected void updateVehicleList(AuctionListingList auctionListingList) {

        if (auctionListingList == null) {
            return;
        }

        if (auctionListingList.getVehiclesList().isEmpty() || (auctionListingListViewModel.isAllVehicleFiltered(auctionListingList))) {
            swipeRefreshLayout.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
            return;
        }

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
        adapter.setAuctionVehicleList(auctionListingList);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AuctionVehicleListFragmentBase.this.onRefresh();
        }
    };

    /**
     * Updates are dropped with a log entry while the adapter is null; this happens for changes
     * that arrive before initView has created it.
     */
    private Observer baseObserver = new Observer<AuctionListingList>() {
        @Override
        public void onChanged(AuctionListingList auctionListingList) {
            if (adapter != null) {
                updateVehicleList(auctionListingList);
            } else {
                VkLog.Companion.e(TAG, "auctionListingListViewModel : on changed, adapter is null!");
            }
        }
    };

    /**
     * Subclasses may return a different observer; onActivityCreated registers whichever one this
     * returns.
     */
    protected Observer getAuctionListingListObserver() {
        return baseObserver;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The field is still null only on the first call for this instance, so the model's stored
        // list is cleared just once and a view that is rebuilt later keeps the list it already
        // has.
        boolean firstTime = (auctionListingListViewModel == null);
        auctionListingListViewModel = provideModel();
        if (firstTime) {
            auctionListingListViewModel.clearAuctionListingList();
        }
        // The model must be set before initView, because initView reads its current list, scroll
        // position and loading state.
        reObserve(auctionListingListViewModel.getAuctionListingList(), this, getAuctionListingListObserver());
        initView((ViewGroup)rootView);

        // Added last, so any custom no-result view sits above the list and filter bar that
        // initView has already placed.
        noResultLayout = createNoResultView((ViewGroup)rootView);
        if (null != noResultLayout) {
            ((ViewGroup) rootView).addView(noResultLayout);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.auction_vehicle_listing, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        emptyStateView = rootView.findViewById(R.id.filtered_empty_state_container);

        ImageView icon = (ImageView)emptyStateView.findViewById(R.id.no_results_image);
        icon.setImageResource(R.drawable.ic_empty_state_trunk);

        emptyStateText = (TextView) emptyStateView.findViewById(R.id.no_results_text);
        emptyStateText.setText(R.string.no_results_found);

        emptyStateButton = (Button) emptyStateView.findViewById(R.id.no_results_button);
        emptyStateButton.setText(R.string.update_filters);
        // Hidden at first; updateFilterDescription shows it only once the filters have at least
        // one user filter.
        emptyStateButton.setVisibility(View.GONE);

        emptyStateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionVehicleListFragmentBase.this.onAuctionFilterSelected();
            }
        });

        // When refresh is hidden, no listener is attached here, and initView also disables the
        // layout.
        if (!shouldHideRefresh) {
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        }

        setSwipeRefreshLayout(swipeRefreshLayout);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; both flags default to false when their keys are absent.
        autoRefresh = getArguments().getBoolean(KEY_AUTO_REFRESH);
        shouldHideRefresh = getArguments().getBoolean(KEY_HIDE_REFRESH);
    }

    protected void initView(ViewGroup rootView) {

        ListView listView = (ListView) rootView.findViewById(R.id.auction_vehicle_list);
        listView.setFastScrollEnabled(true);

        // When the adapter survives from an earlier view, a refresh runs only if auto-refresh is
        // on. When a new adapter is built, a refresh runs whenever no starting list was found,
        // which is always the case with auto-refresh on, because then no list is looked up at all.
        boolean refresh = (adapter != null) && autoRefresh;
        if (adapter == null) {

            AuctionListingList auctionVehicleList = null;

            if (!autoRefresh) {
                // A list already held by the model is preferred. Otherwise the compressed list
                // from the arguments, or null when that key is absent, is decoded and stored in
                // the model so the model and the adapter begin from the same data.
                if (auctionListingListViewModel != null && auctionListingListViewModel.getAuctionListingList().getValue() != null) {
                    // Check if the model has a list first.
                    auctionVehicleList = auctionListingListViewModel.getAuctionListingList().getValue();
                } else {
                    if (getArguments().containsKey(KEY_VEHICLE_LIST)) {
                        Parcelable encodedList = getArguments().getParcelable(KEY_VEHICLE_LIST);
                        auctionVehicleList = (AuctionListingList) ParcelableHelper.decompress(encodedList);
                    }

                    auctionListingListViewModel.setAuctionListingList(auctionVehicleList);
                }
            }

            adapter = createAdapter(auctionVehicleList);
            refresh = (auctionVehicleList == null);
        }

        listView.setAdapter(adapter);

        // Example: an argument of 1 builds the like-mine / overall tab strip, 2 shows no bar, and
        // 0, a missing key or any other number builds the summary bar.
        int defaultFilterView = getArguments().getInt(KEY_FILTER_VIEW_TYPE, FILTER_VIEW_TYPE_FILTER);
        View filterBar = null;
        switch (defaultFilterView){
            case FILTER_VIEW_TYPE_SIMPLE_FILTER:
                filterBar = createSimpleFilterView(rootView);
                break;
            case FILTER_VIEW_TYPE_NONE:
                break;
            case FILTER_VIEW_TYPE_FILTER:
            default:
                filterBar = createFilterBarView(rootView);
                break;
        }

        if (filterBar != null) {
            // Index 0 places the bar above the list. The action bar elevation removed here is
            // restored in onDestroyView.
            rootView.addView(filterBar, 0);
            if (getActivity() != null && getActivity() instanceof ActivityBase){
                ((ActivityBase)getActivity()).removeActionBarElevation();;
            }
        }

        if (refresh) {
            // Posted, so the refresh starts after the current layout pass instead of inside view
            // setup.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    AuctionVehicleListFragmentBase.this.startRefresh();
                }
            });
        }

        if( shouldHideRefresh ) {
            swipeRefreshLayout.setEnabled(false);
        }

        if( auctionListingListViewModel != null ) {
            // Restores the scroll position that onSaveInstanceState stored in the model; a model
            // that is still loading shows the refresh spinner again.
            listView.setSelectionFromTop( auctionListingListViewModel.getFirstVisiblePosition(), auctionListingListViewModel.getListPaddingTop() );
            if ( auctionListingListViewModel.isAuctionListLoading( )) {
                showRefresh();
            }
        }
    }

    protected ListView getListView() {
        return getView() != null ? (ListView)getView().findViewById(R.id.auction_vehicle_list) : null;
    }

    protected View createNoResultView(ViewGroup container) {
        //override for custom views
        return null;
    }

    protected View createSimpleFilterView(ViewGroup rootView){

        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        View filterBar = inflater.inflate(R.layout.tabbed_vehicle_filter, rootView, false);

        TabStrip tabStrip = (TabStrip)filterBar.findViewById(R.id.tab_strip);
        // Requires non-null filters; a null like-mine flag is treated as false, which selects the
        // overall tab.
        Boolean favorites = this.getAuctionVehicleFilters().getOnlyLikeMine();
        favorites = (favorites == null) ? Boolean.FALSE : favorites;

        ((RadioButton)tabStrip.findViewById(R.id.like_mine_tab)).setChecked(favorites);
        ((RadioButton)tabStrip.findViewById(R.id.overall_tab)).setChecked(!favorites);
        tabStrip.setOnTabChangeListener(new TabStrip.OnTabChangeListener() {
            @Override
            public void onTabChanged(TabStrip tabStrip, int selectedTabId) {
                AuctionVehicleFilters filters = AuctionVehicleListFragmentBase.this.getAuctionVehicleFilters();
                // The flag is changed on the model's filters object in place before subscribers
                // are notified.
                filters.setOnlyLikeMine(selectedTabId == R.id.like_mine_tab);
                AuctionVehicleListFragmentBase.this.onAuctionVehicleFiltersChanged(filters);
            }
        });

        return tabStrip;
    }

    protected View createFilterBarView(ViewGroup rootView){

        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        View filterBar = inflater.inflate(R.layout.filter_summary_bar, rootView, false);
        filterBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionVehicleListFragmentBase.this.onAuctionFilterSelected();
            }
        });

        AuctionVehicleFilters filters = this.getAuctionVehicleFilters();
        // Without filters, the bar keeps its layout's default text.
        if(filters != null) {
            this.updateFilterDescription(filters, filterBar);
        }

        return filterBar;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ListView listView = getListView();
        if (listView != null) {
            auctionListingListViewModel.setFirstVisiblePosition(listView.getFirstVisiblePosition());
            View v = listView.getChildAt(0);
            // Stores the offset of the first child from the list's top padding. Example: a child
            // top of 12 with a padding of 8 stores 4, which initView later passes to
            // setSelectionFromTop.
            int listPaddingTop = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
            auctionListingListViewModel.setListPaddingTop(listPaddingTop);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.auction_list_menu, menu);
        if (!showCarfax) {
            menu.removeItem(R.id.icon_key);
        }

        MenuItem searchBox = menu.findItem(R.id.search);
        // The search box starts from the model's saved search text, and this fragment receives
        // onSearch calls from it until onDestroy removes the listener.
        quickSearchMenu = new QuickSearch(searchBox, R.id.searchbox, auctionListingListViewModel.getSearch());
        quickSearchMenu.addSearchListener(this);

        MenuItem disablePhotosItem = menu.findItem(R.id.disable_photos);
        disablePhotosItem.setChecked(prefs.getDisableListPhotos());

        MenuItem fullLaneItem = menu.findItem(R.id.full_lane_view);
        AuctionVehicleFilters filters = this.getAuctionVehicleFilters();
        // Checked only when filters exist and ask for filtered vehicles to be shown.
        fullLaneItem.setChecked((filters != null) && filters.getShowFilteredVehicles());

        MenuItem refreshItem = menu.findItem(R.id.refresh);

        if( shouldHideRefresh ) {
            refreshItem.setVisible(false);
        }
    }
    @Override
    public void onSearch(String query) {
        // Null-safe comparison, so repeating the same query, or null after null, changes nothing.
        if (!ObjectUtils.equals(auctionListingListViewModel.getSearch(), query)){
            auctionListingListViewModel.setSearch(query);
            onQuickSearchChanged(query);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && getActivity() instanceof ActivityBase){
            ((ActivityBase)getActivity()).setActionBarElevation();
        }
    }

    @Override
    public void onDestroy() {
        if (quickSearchMenu != null) {
            quickSearchMenu.removeSearchListener(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            startRefresh();
            return true;
        } else if (item.getItemId() == R.id.disable_photos) {
            onToggleDisablePhotos(item);
            return true;
        } else if (item.getItemId() == R.id.full_lane_view) {
            onToggleFullLaneView(item);
            return true;
        } else if (item.getItemId() == R.id.icon_key) {
            startActivity(new Intent(getActivity(), IconKeyActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The menu item's checked state is flipped by hand, and the new value is saved to preferences,
     * applied to the list and logged as an analytics event.
     */
    private void onToggleDisablePhotos(MenuItem item) {
        boolean disable = !item.isChecked();
        item.setChecked(disable);
        prefs.setDisableListPhotos(disable);
        onToggleDisablePhotos(disable);
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.Vehicles, "Disable photos", disable ? "true" : "false");
    }

    protected void onToggleDisablePhotos(boolean disable) {
        ListView listView = getListView();
        // Builds a new adapter from the model's current list, and only when both a list view and
        // an adapter already exist; the toast shows either way.
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter = createAdapter(auctionListingListViewModel.getAuctionListingList().getValue()));
        }

        int resId = disable ? R.string.disable_photos_on : R.string.disable_photos_off;
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Flips the checked state of the item, then passes the new value to the overridable hook.
     */
    private void onToggleFullLaneView(MenuItem item) {
        boolean fullLaneView = !item.isChecked();
        item.setChecked(fullLaneView);
        onToggleFullLaneView(fullLaneView);
    }

    protected void onToggleFullLaneView(boolean fullLaneView) {
        // override in subclass for full lane view
    }

    public void onAuctionFilterSelected() {
        // override in subclass for auction filters
    }

    protected void onAuctionVehicleFiltersChanged(AuctionVehicleFilters auctionVehicleFilters) {
        this.updateFilterDescription(auctionVehicleFilters);
    }

    protected void updateFilterDescription(AuctionVehicleFilters filters){
        this.updateFilterDescription(filters, this.getView());
    }

    /**
     * The count text is set only when the given view contains the active-filters label; null
     * filters count as zero. Example: three user filters give the plural string for 3 and make the
     * empty-state button visible.
     */
    protected void updateFilterDescription(AuctionVehicleFilters filters, View filterSummaryBar){
        if(filterSummaryBar != null && filterSummaryBar.findViewById(R.id.filterBarActiveFilters) != null){
            int count = (filters != null) ? filters.getUserFiltersCount() : 0;
            String text = getResources().getQuantityString(R.plurals.n_filters_applied, count, count);
            ((TextView)filterSummaryBar.findViewById(R.id.filterBarActiveFilters)).setText(text);
        }
        if (emptyStateButton != null && filters != null) {
            emptyStateButton.setVisibility(filters.getUserFiltersCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // BIND_AUTO_CREATE starts the service if needed; onDetach makes the matching unbind, so
        // each attach has exactly one bind.
        activity.bindService(new Intent(activity, AuctionService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unbindService(this);
    }

    @Override
    public abstract void onAuctionVehicleSelected(AuctionListing auctionVehicle);

    @Override
    public void onBuyListAdd(AuctionListing auctionVehicle) {
        // override in subclass for buy list features
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast to IAuctionSiteBinder, so the service must return that type from its
        // bind.
        auctionService = (IAuctionSiteBinder) iBinder;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // no-op
    }

    private void startRefresh(){
        showRefresh();
        onRefresh();
    }


    @Override
    public boolean onFavoriteDispositionChanged(AuctionListing auctionVehicle, AuctionFavoriteDisposition isFavorite) {
        saveFavoriteDisposition(auctionVehicle, isFavorite);
        return updateFavoriteDisposition(auctionVehicle, isFavorite);
    }

    private void saveFavoriteDisposition(AuctionListing auctionVehicle, AuctionFavoriteDisposition isFavorite) {
        try {
            AuctionFavorite favorite = new AuctionFavorite(auctionVehicle.getId(), isFavorite);
            SessionContext ctx = authenticator.getSession().getContext();
            // The result arrives in FavoriteCallback, which reports a failure with a toast; a
            // RemoteException from this call is swallowed without telling the user.
            auctionService.setVehicleFavoriteDisposition(ctx, favorite, new FavoriteCallback());
        } catch (RemoteException e) {
            // do not notify user, ignore.
        }
    }

    protected boolean updateFavoriteDisposition(AuctionListing auctionVehicle, AuctionFavoriteDisposition isFavorite) {
        // Marks the listing as favourited by the active user whatever the disposition is.
        auctionVehicle.setIsFavorite(isFavorite);
        auctionVehicle.setFavoritedBy(AppFactory.get().provideSessionApi().getActiveUser().getId());

        boolean filter = false;
        AuctionVehicleFilters filters = this.getAuctionVehicleFilters();
        if(auctionVehicle instanceof AuctionVehicle) {
            Boolean trueObj = Boolean.TRUE;
            // Only AuctionVehicle listings are checked, and a null flag counts as off. Example:
            // with only-favorites on, setting DISLIKE or any other non-LIKE value filters the
            // vehicle, while LIKE does not.
            filter = (trueObj == filters.getSuppressDislike() && isFavorite == AuctionFavoriteDisposition.DISLIKE)
                    || (trueObj == filters.getOnlyMyFavorites() && isFavorite != AuctionFavoriteDisposition.LIKE)
                    || (trueObj == filters.getOnlyFavorites() && isFavorite != AuctionFavoriteDisposition.LIKE);
        }
        if (filter) {
            // With filtered vehicles hidden, the listing is removed from the model's list;
            // otherwise it stays, marked as filtered, and the adapter redraws it.
            if (!filters.getShowFilteredVehicles()) {
                auctionListingListViewModel.getAuctionListingList().getValue().removeVehicle(auctionVehicle);
            } else {
                auctionVehicle.setIsFiltered(true);
                adapter.notifyDataSetChanged();
            }
        }
        return filter;
    }

    protected AuctionVehicleListAdapter getAdapter() {
        return this.adapter;
    }

    public abstract AuctionVehicleListAdapter createAdapter(AuctionListingList auctionListingList);

    public AuctionListingList getAuctionVehicleList(){
        return auctionListingListViewModel != null ? auctionListingListViewModel.getAuctionListingList().getValue() : null;
    }

    /**
     * Reuses the binding of a recycled row when one is given, else inflates a new one.
     * executePendingBindings applies the new wrapper at once, so the returned view already shows
     * this vehicle.
     */
    public static View getPreviewForVehicleNewHeroCard(Context context, ViewGroup parent, View convertView, AuctionListing vehicle, boolean appendLane, boolean showPhoto) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ListVehicleWrapper wrapper = new ListVehicleWrapper(vehicle);
        wrapper.setAppendLane(appendLane);
        wrapper.setInstanceOfAuctionVehicle(vehicle instanceof AuctionVehicle);
        wrapper.setShowPhoto(showPhoto);

        VehiclePhotoCardHeroLayoutBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.vehicle_photo_card_hero_layout, parent, false);
        } else {
            binding = (VehiclePhotoCardHeroLayoutBinding) DataBindingUtil.getBinding(convertView);
        }

        binding.setWrapper(wrapper);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public static String getRunLabel(AuctionListing vehicle, Context context, boolean showLane){
        String runLabel;
        if (showLane){
            // A missing lane is shown with the unknown label instead.
            String lane = vehicle.getLane() != null ? vehicle.getLane() : context.getString(R.string.unknown);
            runLabel = context.getString(R.string.lane_run_label, lane, vehicle.getRunNumber());
        } else {
            runLabel = context.getString(R.string.run_label, vehicle.getRunNumber());
        }
        return runLabel;
    }

    public IAuctionSiteBinder getAuctionService(){
        return auctionService;
    }

    protected void showNoSearchResult(boolean show) {
        // Does nothing unless a subclass supplied a view from createNoResultView; the list and the
        // no-result view are shown in turn.
        if (null != noResultLayout) {
            if (show) {
                noResultLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);

            }

            else {
                noResultLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public AuctionListParameters getAuctionListParameters() {
        return auctionListParameters;
    }

    @Override
    public void updateWithNewList(Intent intent) {
        if( intent != null ) {
            // A missing index gives -1, which skips the scroll below.
            int auctionVehicleIndex = intent.getIntExtra("vadroid:current_vehicle_index", -1);
            Parcelable encodedList = intent.getParcelableExtra("vadroid:auction_vehicle_list");

            if (encodedList != null) {
                AuctionListingList list = (AuctionListingList) ParcelableHelper.decompress(encodedList);

                // initiate Model, so it holds new list always
                auctionListingListViewModel.setAuctionListingList(list);

                if( auctionVehicleIndex >= 0 ) {
                    final int vehicleIndex = auctionVehicleIndex;
                    // Posted, so the scroll runs after the current pass has handled the new list;
                    // the list position passed is twice the vehicle index.
                    getListView().post(new Runnable() {
                        @Override
                        public void run() {
                        // scroll to the row of the current vehicle
                        getListView().setSelection(vehicleIndex * 2);
                        }
                    });
                }

            }
        }
    }

    /**
     * Static and shows its toast through the application context, so it does not depend on the
     * fragment when the service's result arrives.
     */
    public static class FavoriteCallback extends AuctionService.ServiceCallback {
        @Override
        public void onResult(boolean success, Object result) {
            if (!success) {
                Toast err = Toast.makeText(VaDroid.get(), R.string.error_setting_favorite_state, Toast.LENGTH_LONG);
                err.show();
            }
        }
    }

    public static class AuctionImageDownloader implements ImprovedImageDownloaderView.ImageDownloader {

        /**
         * Of these constants, the width bounds and aspect ratio are used to size requested images.
         */
        private static final int BYTES_PER_PIXEL = 4;
        private static final int MAX_WIDTH = 800;
        private static final float IMAGE_ASPECT_RATIO = 0.75f;
        private static final int MIN_WIDTH = 200;
        private static final int OPTIMAL_CACHED_ITEMS_COUNT = 7;

        private ImageApi api;
        private int imageWidth;
        private int imageHeight;
        private RunListImageCache cache;
        private Handler handler;

        public AuctionImageDownloader(ImageApi api, RunListImageCache cache) {
            this.api = api;
            this.cache = cache;
            this.handler = new Handler();

            // Width is derived from the cache size and clamped to 200..800, and height is three
            // quarters of the width. Example: maxSize 1000 gives sqrt(1024000/21) ≈ 220.8, so 220
            // × 165; maxSize 20000 gives about 987, which is clamped to 800 × 600.
            this.imageWidth = (int)(Math.sqrt(cache.maxSize() * 1024 / 21.0f));
            this.imageWidth = Math.min(MAX_WIDTH, this.imageWidth);
            this.imageWidth = Math.max(MIN_WIDTH, this.imageWidth);
            this.imageHeight = (int) (this.imageWidth * IMAGE_ASPECT_RATIO);
        }

        @Override
        public Cancelable download(final String imageUrl, ApiCallback<Bitmap> callback) {

            Bitmap cachedImage = cache.get(imageUrl);
            // A cache hit is still delivered through the handler, so the callback always runs
            // later instead of inside this call; null is returned because there is nothing to
            // cancel.
            if (cachedImage != null) {
                final ApiCallback photoCallback = callback;
                final Bitmap cachedImageFinal = cachedImage;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        photoCallback.onResponse(new RequestStatus(ApiStatus.SUCCESS), cachedImageFinal);
                    }
                });
                return null;
            }

            final ApiCallback finalCallback = callback;
            ApiCallback<Bitmap> internalCallback = callback;
            if (cache != null) {
                // Wraps the caller's callback so successful bitmaps are stored under their URL
                // before being passed on; failures are passed on without being cached.
                internalCallback = new ApiCallback<Bitmap>() {
                    @Override
                    public void onResponse(final RequestStatus requestStatus, final Bitmap bitmap) {
                        if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                            cache.put(imageUrl, bitmap);
                        }
                        finalCallback.onResponse(requestStatus, bitmap);
                    }
                };
            }
            return api.getScaledImage(internalCallback, imageUrl, imageWidth, imageHeight);
        }
    }

    /**
     * Finds the listing by id in the model's current list. Not finding it means the adapter and
     * the model are out of step, and the caller gets false.
     */
    protected boolean isSelectionValid(AuctionListing currentVehicle) {
        if (getVehicleIndex(getAuctionVehicleList().getVehiclesList(), currentVehicle) < 0) {
            Log.e(TAG, "adapter position is mismatched, rebuild the adapter!");
            return false;
        }
        return true;
    }

    protected void rebuildTheAdapter() {
        ListView listView = getListView();
        if (listView == null) {
            Log.e(TAG, "rebuildTheAdapter : listView is null");
            return;
        }
        // The first visible row and its pixel offset are captured before the adapter is replaced,
        // and setSelectionFromTop runs last so that offset decides the final scroll position.
        showRefresh();
        int index = getListView().getFirstVisiblePosition();
        View v = listView.getChildCount() > 0? listView.getChildAt(0) : null;
        int top = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
        int selectedItemPosition = listView.getSelectedItemPosition();
        listView.setAdapter(adapter = createAdapter(auctionListingListViewModel.getAuctionListingList().getValue()));
        listView.setSelection(selectedItemPosition);
        listView.setSelectionFromTop( index, top );
    }

    /**
     * Linear search by id that returns the first match, so with duplicate ids the earliest index
     * wins; an empty list returns -1.
     */
    private int getVehicleIndex(List<AuctionListing> vehicles, AuctionListing vehicleAtAuction) {
        for (int vehicleIndex = 0; vehicleIndex < vehicles.size(); ++vehicleIndex) {
            String idString = vehicles.get(vehicleIndex).getId();
            // Logs diagnostic details when the target listing is null, before the comparison runs.
            if (vehicleAtAuction == null) {
                debugCrashInfo(vehicles, vehicleAtAuction);
            }
            if (idString.equals(vehicleAtAuction.getId())) {
                return vehicleIndex;
            }
        }
        return -1;
    }

    private void debugCrashInfo(List<AuctionListing> vehicles, AuctionListing vehicleAtAuction) {

        try {
            StringBuilder sb = new StringBuilder();
            // Starts as an empty string so the first listing with a lane writes a lane header. A
            // new header is written each time the lane changes between neighbours. Example: lanes
            // A, A, B with runs 1, 2, 3 give "Lane: A - 1, 2, " then "Lane: B - 3, ".
            String lane = "";
            if (vehicleAtAuction != null) {
                sb.append("Vehicle id: " + vehicleAtAuction.getId() + ", auctionSite: " + vehicleAtAuction.getAuctionName() + ", Lane: " + vehicleAtAuction.getLane() + ", Run: " + vehicleAtAuction.getRunNumber());
            } else {
                sb.append("VehicleAtAuction is NULL");
            }
            if (!CollectionHelper.isEmpty(vehicles)) {
                for (AuctionListing auctionListing : vehicles) {
                    if (!StringUtils.equals(auctionListing.getLane(),lane)) {
                        lane = auctionListing.getLane();
                        sb.append("\nLane: " + lane + " - ");
                    }
                    sb.append(auctionListing.getRunNumber() + ", ");
                }
            }
            sb.append("\n");
            CrashlyticsHelper.log("WARN", "AVLFB.getVehicleIndex", sb.toString());
        } catch (Exception e) {
            CrashlyticsHelper.logException(e);
        }
    }

}
