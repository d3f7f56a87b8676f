/*
 * Shows a filterable, paged list of appraisals in a RecyclerView, fed by a view model whose
 * LiveData emits Resource<AppraisalList> updates. The active AppraisalFilters come from saved
 * state or the creation arguments. They change through the host (onFiltersApplied) or through a
 * quick search that a Handler delays by 750 ms. requestList(false) clears the view model's list
 * and asks again from scratch; requestList(true) asks again without clearing. The adapter adds a
 * footer row while the server reports more rows than are loaded, and binding that footer issues
 * the next request. The host activity must implement Callbacks, and the empty-state button also
 * requires it to be an AppraisalListActivity.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.model.RankType;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.gen.images.ImageDC;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.kbbico.KbbIcoHelper;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalColumn;
import com.oblato.vadroid.model.appraisals.AppraisalFilters;
import com.oblato.vadroid.model.appraisals.AppraisalList;
import com.oblato.vadroid.model.appraisals.AppraisalListItem;
import com.oblato.vadroid.model.appraisals.AppraisalSortColumn;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.util.CameraHelper;
import com.oblato.vadroid.util.DateHelper;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.QuickSearch;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.view.ImageDownloaderView;
import com.oblato.vadroid.view.ProvisionGradeView;
import com.oblato.vadroid.view.TextViewResizable;
import com.oblato.vadroid.viewmodel.AppraisalListViewModel;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements Injectable so that viewModelFactory is filled in by injection; that must happen
 * before onActivityCreated, which uses the factory.
 */
public class AppraisalListFragment extends FragmentBase implements Injectable {

    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.APPRAISAL_LIST_FRAGMENT";
    /**
     * The same key is used for the creation arguments and for the saved instance state, so
     * onCreate reads both with one name.
     */
    private static final String KEY_FILTERS = "filters";

    /**
     * These services are pulled from AppFactory when the fragment is constructed, not injected, so
     * they are available even before attachment.
     */
    private ImageApi imageApi = AppFactory.get().provideImageApi();

    private Permission perm = AppFactory.get().providePermission();
    private Enrollment enrollment = AppFactory.get().provideEnrollment();

    private AppraisalListViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    private RecyclerView listView;
    private View emptyStateView;

    /**
     * Declared above the adapter field on purpose: field initializers run in order, and the
     * adapter's own initializer reads this wrapper, so moving the adapter above it would read a
     * null reference.
     */
    FirebaseConfigWrapper firebaseConfigWrapper = FirebaseConfigWrapper.getInstance();

    private MenuItem searchItem;

    /**
     * Set in onAttach by casting the host; every navigation action (filter, open, create) goes
     * through it.
     */
    private Callbacks callbacks;

    /**
     * Pull-to-refresh always reloads from the first page, because requestList(false) clears the
     * view model's list first.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestList(false);
        }
    };

    /**
     * The filters sent with every list request. SearchHandler changes its search term in place,
     * and onSaveInstanceState persists it.
     */
    private AppraisalFilters filters;
    private Handler searchHandler;

    private Date appraisalSavedDate = null;

    /**
     * Created with the fragment rather than with its view, so loaded rows survive view recreation;
     * onActivityCreated relies on this to skip a reload when rows are already present.
     */
    private AppraisalListAdapter adapter = new AppraisalListAdapter();

    /**
     * A null filter is replaced by an empty AppraisalFilters, so onCreate always finds a non-null
     * value in the arguments.
     */
    public static AppraisalListFragment newInstance(AppraisalFilters appraisalFilter) {
        AppraisalListFragment fragment = new AppraisalListFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_FILTERS, appraisalFilter == null ? new AppraisalFilters() : appraisalFilter);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Appraisals";
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is read first so that filters edited during the session (applied filters,
        // quick search) win over the ones passed in at creation.
        if (savedInstanceState != null) {
            filters = savedInstanceState.getParcelable(KEY_FILTERS);
        }

        if (filters == null && getArguments() != null) {
            filters = getArguments().getParcelable(KEY_FILTERS);
        }

        // Only one handler is created per fragment instance, so pending quick-search messages keep
        // a single target.
        if (searchHandler == null) {
            searchHandler = new SearchHandler(this);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the list and any in-flight request belong to this fragment
        // and are released in onDestroy.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AppraisalListViewModel.class);

        Observer<Resource<AppraisalList>> listObserver = new Observer<Resource<AppraisalList>>() {
            @Override
            public void onChanged(Resource<AppraisalList> listResource) {
                // Only LOADING with no data shows the spinner and blanks the adapter; LOADING with
                // cached data and ERROR both just hide the spinner and keep whatever rows are
                // shown.
                switch (listResource.getStatus()) {
                    case LOADING:
                        if (listResource.getData() != null) {
                            // Prevent loading message from displaying if we already have data.
                            hideRefresh();
                        } else {
                            // Display the 'loading' message if we have no data yet.
                            showRefresh();
                            adapter.setAppraisalList(null);
                        }
                        break;

                    case SUCCESS:
                        hideRefresh();
                        adapter.setAppraisalList(listResource.getData());
                        // The empty state appears only when at least one filter counts and the
                        // result is empty. For example, zero active filters and zero items leaves
                        // it GONE, while two filters and zero items shows it with the
                        // clear-filters button.
                        boolean showEmptyState = filters.getFiltersNum(true) > 0
                                && (listResource.getData() == null
                                        || listResource.getData().getItems().size() == 0);
                        emptyStateView.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
                        break;

                    case ERROR:
                        hideRefresh();
                        break;
                }
            }
        };

        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.getAppraisalList().observe(this, listObserver);

        setHasOptionsMenu(true);

        // verify the list is loaded.
        if (adapter.getItemCount() == 0) {
            // Uses the no-clear variant; on first creation the adapter is empty (getItemCount is 0
            // while its list is null), so this starts the first load.
            requestList();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the view model's list and cancels any in-flight request, so a late response
        // cannot arrive after the fragment is gone.
        super.onDestroy();

        viewModel.clearList();
        viewModel.cancelAppraisalListRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.appraisal_list, container, false);
        listView = v.findViewById(R.id.recycler_list_view);

        // The action bar's shadow is removed and the same elevation is given to the filter bar, so
        // the shadow is drawn under the filter bar instead.
        removeActionBarElevation();
        View filterBar = v.findViewById(R.id.filterBarBar);
        Resources res = getResources();
        filterBar.setElevation(res.getDimension(R.dimen.action_bar_elevation));
        filterBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A deep copy is handed out so that edits made by the host do not touch this
                // fragment's filters; changes only take effect through onFiltersApplied, whose
                // equality check needs the two objects to be separate.
                callbacks.onFilterSelected(ParcelableHelper.deepCopy(filters, AppraisalFilters.CREATOR));
            }
        });
        initEmptyStateView(v);
        return v;
    }

    private void initEmptyStateView(View v) {
        emptyStateView = v.findViewById(R.id.filtered_empty_state_container);
        ImageView image = emptyStateView.findViewById(R.id.no_results_image);
        image.setImageResource(R.drawable.ic_empty_state_trunk);
        TextView noResultText = emptyStateView.findViewById(R.id.no_results_text);
        noResultText.setText(R.string.no_appraisal_results);
        Button noResultButton = emptyStateView.findViewById(R.id.no_results_button);
        noResultButton.setText(R.string.clear_filters);
        // Clearing sends null to the host's onFiltersChanged, which requires the host to be an
        // AppraisalListActivity, not just a Callbacks. The empty state is hidden right away,
        // without waiting for the next result.
        noResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppraisalListActivity) getActivity()).onFiltersChanged(null);
                emptyStateView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipe_recycler_refresh_layout);
        // The layout is given to the base class through setSwipeRefreshLayout, alongside the
        // listener that performs a full reload.
        refreshLayout.setOnRefreshListener(onRefreshListener);
        setSwipeRefreshLayout(refreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // The same adapter instance is reattached each time the view is created, so previously
        // loaded rows reappear without a request.
        listView.setAdapter(adapter);

        // Needs the view to exist, so the filter summary is refreshed here as well as whenever
        // filters change.
        updateFilterSummary();
    }

    /**
     * getItem returns null for a position at or beyond the loaded items, so no selection callback
     * is made in that case.
     */
    public void onListItemClick(int position) {
        AppraisalListItem appraisal = adapter != null ? adapter.getItem(position) : null;
        if (appraisal != null) {
            callbacks.onAppraisalSelected(appraisal);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.appraisal_list_menu, menu);
        searchItem = menu.findItem(R.id.search);
        int searchFieldId = R.id.searchbox;

        // Seeds the search box with the current term so a restored fragment shows the search that
        // is actually applied.
        String query = filters != null ? filters.getSearch() : null;
        QuickSearch quickSearch = new QuickSearch(searchItem, searchFieldId, query);
        quickSearch.addSearchListener(new QuickSearch.SearchListener() {
            @Override
            public void onSearch(String query) {
                onQuickSearch(query);
            }
        });

        // Without create permission the add item is removed, so showAddNewAppraisalDialog can only
        // be reached by users who hold that permission.
        if (!perm.hasPermission(perm.APPRAISAL_CREATE)) {
            menu.removeItem(R.id.add);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The refresh menu item does the same full reload as pull-to-refresh.
        if (id == R.id.refresh) {
            requestList(false);
            return true;
        } else if (id == R.id.search) {
            MenuItemCompat.expandActionView(searchItem);
            return true;
        } else if (id == R.id.add) {
            showAddNewAppraisalDialog();
            return true;
        }

        return false;
    }

    /**
     * Builds a create-appraisal chooser. The VIN-scan option is offered only when the device has a
     * rear-facing camera.
     */
    private void showAddNewAppraisalDialog() {
        Context context = getActivity();
        if (context != null) {
            final boolean hasRearCamera = CameraHelper.hasRearFacingCamera(context);
            CharSequence[] items;
            if (hasRearCamera) {
                items = new CharSequence[] {
                        context.getString(R.string.by_vin),
                        context.getString(R.string.by_kb),
                        context.getString(R.string.by_ymm)
                };
            } else {
                items = new CharSequence[] {
                        context.getString(R.string.by_kb),
                        context.getString(R.string.by_ymm)
                };
            }

            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Without a camera the list has no scan entry, so indexes are shifted to keep
                    // one switch. With a camera: 0 is scanner, 1 is keyboard, 2 is YMM. Without
                    // one: tapping the first entry gives 0+1=1, which is keyboard, and the second
                    // gives 2, which is YMM.
                    if (!hasRearCamera) {
                        which++;
                    }

                    switch (which) {
                        // Create by VIN.
                        case 0:
                            callbacks.onCreateAppraisalByVinScanner();
                            break;
                        case 1:
                            callbacks.onCreateAppraisalByVinKeyboard();
                            break;
                        default:
                            callbacks.onCreateAppraisalByYMM();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.create_appraisal);
            builder.setItems(items, clickListener);
            builder.show();
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.appraisals;
    }

    /**
     * Does nothing when the new filters equal the current ones, which avoids a redundant reload. A
     * null value becomes an empty AppraisalFilters, so this.filters stays non-null; then the
     * summary is updated and the list reloaded from the first page.
     */
    public void onFiltersApplied(AppraisalFilters filters) {
        if (!Objects.equals(filters, this.filters)) {
            if (filters == null) {
                this.filters = new AppraisalFilters();
            } else {
                this.filters = filters;
            }
            updateFilterSummary();
            requestList(false);
        }
    }

    private void updateFilterSummary() {
        final View view = getView();
        if (view != null) {
            // The count for the label is taken with getFiltersNum(false), while the empty-state
            // check uses getFiltersNum(true). With no filters object the count is 0, and the
            // plural resource is chosen from that number.
            int filterCount = filters != null ? filters.getFiltersNum(false) : 0;
            String filterLabel = getResources().getQuantityString(R.plurals.n_filters_applied, filterCount, filterCount);
            TextView filterText = view.findViewById(R.id.filterBarActiveFilters);
            filterText.setText(filterLabel);
        }
    }

    /**
     * Debounces typing: each call removes any pending search message and posts a new one 750 ms
     * later. For example, typing "a" then "ab" 300 ms apart produces a single search, for "ab",
     * 750 ms after the second keystroke.
     */
    public void onQuickSearch(String term) {
        searchHandler.removeMessages(R.id.msg_quick_search);
        Message msg = Message.obtain();
        msg.what = R.id.msg_quick_search;
        msg.obj = term;
        searchHandler.sendMessageDelayed(msg, 750);
    }

    /**
     * Public entry point for the host to force a full reload from the first page.
     */
    public void reloadList() {
        requestList(false);
    }

    private void requestList() {
        requestList(true);
    }

    /**
     * With nextPage false, the view model's list is cleared before the request so results start
     * over; with true, the request is made on top of the list it already holds.
     */
    private void requestList(boolean nextPage) {
        if (!nextPage) {
            viewModel.clearList();
        }

        viewModel.requestAppraisalList(filters);
    }

    /**
     * Copies the saved appraisal's fields onto an existing row in place. Without a vehicle it
     * returns before any field is set, leaving the row as it was. A null report card keeps the old
     * grade, a null image list keeps the old image, an empty list clears it, and otherwise the
     * first image is used.
     */
    private void updateAppraisalListItem(AppraisalListItem item, @NonNull Appraisal appraisal,
                                @Nullable ReportCard reportCard, @Nullable List<Image> imageList) {
        Vehicle vehicle = appraisal.getVehicle();
        if (vehicle == null) {
            return;
        }

        item.setId(appraisal.getId());
        item.setVin(vehicle.getVin());
        item.setVehicleTitle(vehicle.getVehicleTitle());
        item.setLastModifiedTime(appraisal.getLastModified());
        item.setLikeMineDaySupply(appraisal.getLikeMineDaySupply());
        item.setOdometer(vehicle.getOdometer());
        item.setOdometerUom(vehicle.getOdometerUom());
        item.setStatus(appraisal.getStatus());
        item.setAppraisedValue(appraisal.getValue());
        item.setDefaultCostToMarket(appraisal.getEffectiveCostToMarket());
        item.setDefaultPercentOfMarket(appraisal.getEffectivePercentOfMarket());
        item.setTagCount(AppraisalHelper.getTagCount(appraisal.getTags()));
        // When appraisalSavedDate is set, it overrides the modified time copied from the appraisal
        // just above.
        if (appraisalSavedDate != null) {
            item.setLastModifiedTime(appraisalSavedDate);
        }

        if (reportCard != null) {
            item.setProvisionGrade(reportCard.getTotalGrade());
        }

        if (imageList != null) {
            if (imageList.size() > 0) {
                item.setImage(imageList.get(0));
            } else {
                item.setImage(null);
            }
        }
    }

    /**
     * Patches a row in place after an appraisal is saved elsewhere, but only when the list has no
     * sort columns or its first sort column is MODIFIED descending. Any other sort returns without
     * changing the list.
     */
    public void onAppraisalSaved(@Nullable Appraisal appraisal, @Nullable ReportCard reportCard,
                                 @Nullable List<Image> imageList) {
        if (appraisal == null) {
            return;
        }

        // Verify we want all appraisal updates to be injected into the current list.
        // Should only do this if sorted by date modified desc.
        boolean okToUpd = false;
        List<AppraisalSortColumn> sortColumnList = filters.getSortBy();
        if (   sortColumnList == null
            || sortColumnList.size() <= 0) {
            okToUpd = true;
        } else {
            AppraisalSortColumn colData = sortColumnList.get(0);
            if (colData.getColumn() == AppraisalColumn.MODIFIED) {
                if (colData.getSortDirection() == SortDirection.DESC) {
                    okToUpd = true;
                }
            }
        }
        if (!okToUpd) {
            return;
        }

        // Returns if there is no list to patch yet, for example when the view is gone or nothing
        // has loaded.
        if (   adapter == null
            || listView == null
            || adapter.getList() == null) {
            return;
        }

        String appId = appraisal.getId();

        List<AppraisalListItem> listItems = adapter.getList().getItems();
        int itemCount = listItems.size();
        int firstVisible = 0;
        if (listView.getLayoutManager() != null) {
            // findFirstVisibleItemPosition can return -1 when no row is laid out; Math.max clamps
            // it to 0. The search starts at the first visible row, so with first visible 5 a
            // matching row at position 2 is not updated.
            firstVisible = Math.max(0, ((LinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition());
        }

        AppraisalListItem listItem;
        for (int i = firstVisible; i < itemCount; i++) {
            listItem = listItems.get(i);
            if (listItem.getId().equals(appId)) {
                // We found the appraisal we need to update.
                // NOTE: empty lists are ok, just use it and refresh.
                updateAppraisalListItem(listItem, appraisal, reportCard, imageList);
                // The whole list is redrawn rather than one position, and the loop stops at the
                // first id match.
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Binds loaded appraisals as normal rows plus at most one footer row, and uses that footer to
     * pull the next page as soon as it is bound.
     */
    private final class AppraisalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_NORMAL = 0;
        private static final int VIEW_TYPE_MORE = 1;

        private AppraisalList list;
        /**
         * The highest position animated so far; -1 means nothing has been animated yet.
         */
        private int lastDisplayedPosition = -1;
        /**
         * Read once when the adapter is constructed, so a config change after that has no effect
         * on this adapter.
         */
        boolean appraisalAnimation = firebaseConfigWrapper.getBoolean("appraisal_list_animation");

        public AppraisalListAdapter() {
        }

        /**
         * Sets the list that the adapter will use to supply and display
         * appraisal items.
         *
         * @param list null for no data.
         */
        void setAppraisalList(AppraisalList list) {
            this.list = list;
            // The animation mark is reset only when the list is cleared, so after a full reload
            // rows animate again from the top, while a replacement list keeps the mark and
            // animates only rows past it.
            if (list == null) {
                lastDisplayedPosition = -1;
            }
            notifyDataSetChanged();
        }

        private void setAnimation(View viewToAnimate, int position)
        {
            // Only rows beyond the furthest animated position slide in, so scrolling back up does
            // not replay the animation.
            if (position > lastDisplayedPosition) {
                Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.slide_in_left);
                viewToAnimate.startAnimation(animation);
                lastDisplayedPosition = position;
            }
        }

        public AppraisalList getList() {
            return list;
        }

        public AppraisalListItem getItem(int position) {
            // Bounds-checked so that the footer position, which equals the item count, yields null
            // instead of throwing.
            if (list != null && list.getItems() != null && list.getItems().size() > position) {
                return list.getItems().get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            int size = 0;
            if (list != null) {
                size = list.getItems().size();

                // Adds one footer slot while the server's total exceeds the loaded items. For
                // example, 25 loaded of 60 gives 26 rows; 60 of 60 gives exactly 60.
                if (list.getTotalRowCount() > size) {
                    size += 1;
                }
            }
            return size;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Resolves the theme's textAppearanceListRowLabelSmall to a style resource, then reads
         * that style's textColor; 0 is returned when either lookup is missing. Both TypedArrays
         * are recycled before returning.
         */
        private int getStyledItemColor(Context context) {
            int textAppearanceList = R.attr.textAppearanceListRowLabelSmall; // bottom labels
            Resources.Theme theme = context.getTheme();
            TypedArray arr = theme.obtainStyledAttributes(new int[]{textAppearanceList});
            int textSizeAttr = arr.getResourceId(0, 0);
            int[] textSizeAttrId = { android.R.attr.textColor };

            TypedArray a = theme.obtainStyledAttributes(textSizeAttr, textSizeAttrId);
            int size = a.getColor(0, 0);

            arr.recycle();
            a.recycle();
            return size;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            // The footer view type is inflated from the shared list_footer layout and holds no row
            // data.
            if (viewType == VIEW_TYPE_NORMAL) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.appraisal_list_cell_refresh, parent, false);
                holder = new AppraisalListItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_footer, parent, false);
                holder = new LoadingItemViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AppraisalListItemViewHolder) {
                onBindAppraisalListViewHolder((AppraisalListItemViewHolder) holder);
            } else {
                // Binding the footer is the paging trigger: when it scrolls into view, the next
                // page is requested without clearing. This happens on every bind of the footer,
                // not just the first.
                requestList();
                onBindLoadingViewHolder((LoadingItemViewHolder) holder);
            }
        }

        private void onBindAppraisalListViewHolder(AppraisalListItemViewHolder holder) {
            Context ctx = holder.view.getContext();

            holder.photo.setApi(imageApi);

            // The row is looked up by the holder's current adapter position, not by the position
            // passed to onBindViewHolder.
            AppraisalListItem item = getItem(holder.getAdapterPosition());

            if (item != null) {
                if (appraisalAnimation) {
                    setAnimation(holder.itemView, holder.getAdapterPosition());
                }

                boolean hasAppraise = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE);
                boolean hasPrice = enrollment.getEntitySettings().getBoolean(EntitySettings.APPRAISAL_SHOW_COMPLETED_APPRAISAL_VALUES_FOR_SALESPEOPLE);
                // The appraise feature always shows the price; otherwise the price shows only when
                // the entity setting is on and the appraisal is COMPLETED. For example, without
                // appraise access, with the setting on and status not completed, the price is
                // GONE.
                hasPrice = hasAppraise || (hasPrice && item.getStatus() == AppraisalStatus.COMPLETED);

                ImageDC data = item.getImage();
                // A stored image is rebuilt from its file name only; without one, setImageSet is
                // called, so a recycled holder does not keep the previous row's photo.
                if (data != null) {
                    Image image = new Image(data.getFileName(), "");
                    holder.photo.setImage(item.getId(), ImageType.APPRAISAL_IMAGE, image);
                } else {
                    holder.photo.setImageSet();
                }


                holder.title.setText(item.getVehicleTitle());
                holder.status.setImageDrawable(ContextCompat.getDrawable(ctx, AppraisalEditorFragment.getStatusDrawable(item.getStatus())));
                holder.takenIn.setVisibility(item.getIsTakenIn() ? View.VISIBLE : View.INVISIBLE);

                String price = NumberHelper.formatCurrency(item.getAppraisedValue());
                boolean empty = TextUtils.isEmpty(price);
                // If the currency formatter returns an empty string, the not-available text is
                // shown instead.
                holder.price.setText(empty ? getString(R.string.appraisal_na) : price);

                holder.price.setVisibility(hasPrice ? View.VISIBLE : View.GONE);

                boolean hasSalesperson = item.getSalespersonName() != null;
                holder.salesperson.setVisibility(hasSalesperson ? View.VISIBLE : View.GONE);
                if (hasSalesperson) {
                    String name = item.getSalespersonName() != null ? item.getSalespersonName() : "";
                    String salespersionInfo = VehicleHelper.formatVehicleDetails(ctx.getString(R.string.by), name);
                    holder.salesperson.setText(Html.fromHtml(salespersionInfo));
                }

                holder.lastModified.setText(getLastModifiedLabel(item));

                // KBB ICO
                int flagDisplay = View.GONE;
                // The KBB ICO flag needs both the helper's permission check and an offer on this
                // row; it is reset to GONE otherwise, because holders are reused.
                if (KbbIcoHelper.shouldAllowProvisionKbbIcoPoc() && item.getHasKbbIcoOffer()) {
                    flagDisplay = View.VISIBLE;
                }
                holder.kbbIcoFlag.setVisibility(flagDisplay);

                // These three metrics are shown only with appraise access, and their text is
                // filled in by bindHasAppraise under the same condition.
                holder.mds.setVisibility(hasAppraise ? View.VISIBLE : View.GONE);
                holder.ctm.setVisibility(hasAppraise ? View.VISIBLE : View.GONE);
                holder.ptm.setVisibility(hasAppraise ? View.VISIBLE : View.GONE);

                ProvisionGrade provisionGrade = item.getProvisionGrade();
                // A grade is shown only when the row has one and the enrollment has STOCKING2_0
                // access.
                if (provisionGrade != null && enrollment.hasAccess(Feature.STOCKING2_0)) {
                    holder.grade.setProvisionGrade(provisionGrade);
                    holder.grade.setVisibility(View.VISIBLE);
                } else {
                    holder.grade.setVisibility(View.GONE);
                }

                if (hasAppraise) {
                    bindHasAppraise(ctx, holder, item);
                }

                // Price color precedence: bumped rows use the bumped color first, then client type
                // 0 uses the theme-resolved label color, and all others use the list price color.
                if (item.getIsBumped()) {
                    holder.price.setTextColor(ContextCompat.getColor(ctx, R.color.appraisal_bumped));
                } else if (VaDroid.ClientType.CLIENT_TYPE == 0) {
                    holder.price.setTextColor(getStyledItemColor(ctx));
                } else {
                    holder.price.setTextColor(ContextCompat.getColor(ctx, R.color.vehicle_list_item_price));
                }

                // Missing odometer or VIN values fall back to placeholder strings rather than
                // empty text.
                holder.odometer.setText(item.getOdometer() != null ? NumberHelper.formatOdometer(item) : getString(R.string.missing_odometer));
                holder.vin.setText(item.getVin() != null ? item.getVin() : getResources().getString(R.string.appraisal_missing_vin));

                if (item.getDealerName() != null) {
                    holder.entity.setVisibility(View.VISIBLE);
                    holder.entity.setText(item.getDealerName());
                } else {
                    holder.entity.setVisibility(View.GONE);
                }

                int tagCount = item.getTagCount();
                // The tag badge is hidden when the count is below 1, but its text is always set.
                holder.tagCount.setVisibility(tagCount < 1 ? View.GONE : View.VISIBLE);
                holder.tagCount.setText(String.valueOf(tagCount));

                // For showing/hideValue recall indicator. Should not show for PPOS and only when the
                // enrollment feature is turned on.
                boolean isInsidePpos = (VaDroid.ClientType.CLIENT_TYPE == 0);
                boolean showRecallIcon = (   !isInsidePpos
                                          && enrollment.getEntitySettings().getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY)
                                          && item.getRecall());
                holder.recallIcon.setVisibility(showRecallIcon ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Fills the day-supply, cost-to-market and percent-of-market lines. The CTM label comes
         * from RankType.getCTM and the PTM label from RankType.get, so the two can differ.
         */
        private void bindHasAppraise(Context ctx, AppraisalListItemViewHolder holder, AppraisalListItem item) {
            RankType rankType = RankType.get(enrollment);
            RankType ctmType = RankType.getCTM(enrollment);
            // Masking with 0x00FFFFFF drops the alpha byte, leaving an RGB hex string for HTML
            // markup; for example, an opaque 0xFFD32F2F gives "d32f2f".
            String color = Integer.toHexString(ContextCompat.getColor(ctx, R.color.red) & 0x00FFFFFF);
            String na = ctx.getString(R.string.appraisal_na);

            if (item.getLikeMineDaySupply() == null) {
                String daySupply = VehicleHelper.formatVehicleDetails(ctx.getString(R.string.like_mine_ds), na);
                holder.mds.setText(Html.fromHtml(daySupply));
            } else {
                String daySupply = VehicleHelper.formatVehicleDetails(ctx.getString(R.string.like_mine_ds), item.getLikeMineDaySupply().toString());
                holder.mds.setText(Html.fromHtml(daySupply));
            }

            // A null percentage shows the not-available text but still goes through the same
            // formatter and color as a real value.
            String ctm = item.getDefaultCostToMarket() != null
                    ? NumberHelper.formatPercentage(item.getDefaultCostToMarket(), true)
                    : na;
            String ctmLabel = ctmType == RankType.RANK
                    ? ctx.getString(R.string.ctm_label)
                    : ctx.getString(R.string.adj_ctm_label);
            ctm = VehicleHelper.formatVehicleDetails(ctmLabel, ctm, color);
            holder.ctm.setText(Html.fromHtml(ctm));
            holder.ctm.requestLayout();

            String ptm = item.getDefaultPercentOfMarket() != null
                    ? NumberHelper.formatPercentage(item.getDefaultPercentOfMarket(), true)
                    : na;
            String ptmLabel = rankType == RankType.RANK
                    ? ctx.getString(R.string.ptm_label)
                    : ctx.getString(R.string.adj_ptm_label);
            ptm = VehicleHelper.formatVehicleDetails(ptmLabel, ptm, color);
            holder.ptm.setText(Html.fromHtml(ptm));
            holder.ptm.requestLayout();
        }

        private void onBindLoadingViewHolder(LoadingItemViewHolder holder) {
            // The footer is forced visible on every bind, since a recycled footer view may have
            // had a different visibility.
            holder.view.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = VIEW_TYPE_NORMAL;

            // The footer's position is exactly the loaded item count; with no list every position
            // is treated as footer, though getItemCount is 0 then.
            if (list == null || position == list.getItems().size()) {
                viewType = VIEW_TYPE_MORE;
            }

            return viewType;
        }

        /**
         * Returns null when there is no modified time, which leaves the label empty. Completed
         * rows use the enrollment's custom action label, and others use the last-modified prefix.
         * The label is joined to day_at built from the relative day and an "h:mm a" time, for
         * example a prefix followed by a relative day and "3:05 PM".
         */
        private String getLastModifiedLabel(AppraisalListItem item) {
            Date lastModified = item.getLastModifiedTime();
            if (lastModified == null)
                return null;

            String label;
            if (item.getStatus() == AppraisalStatus.COMPLETED) {
                label = enrollment.getCustomActionLabel(VaDroid.get(), AppraisalEditorFragment.ActionStringType.COMPLETED);
            } else {
                label = VaDroid.get().getString(R.string.last_modified_prefix);
            }

            String day = DateHelper.formatRelativeDate(requireContext(), lastModified);
            String relativeDay = day;
            String dayAt = DateHelper.formatDate(lastModified, "h:mm a");

            return label + " " + getString(R.string.day_at, relativeDay, dayAt);
        }
    }

    /**
     * Holds the footer view so the adapter can reset its visibility on bind.
     */
    private class LoadingItemViewHolder extends RecyclerView.ViewHolder {
        View view;

        LoadingItemViewHolder(View v) {
            super(v);
            view = v;
        }
    }

    /**
     * Caches every child view of a row once, in the constructor, and routes a tap on the whole row
     * to onListItemClick.
     */
    private class AppraisalListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        ImageDownloaderView photo;
        ImageView status;
        ProvisionGradeView grade;
        TextView price;
        TextView takenIn;
        TextView title;
        TextViewResizable vin;
        TextView entity;
        TextView salesperson;
        TextView odometer;
        TextView mds;
        TextView ctm;
        TextView ptm;
        TextView lastModified;
        TextView tagCount;
        TextView recallIcon;
        TextView kbbIcoFlag;

        AppraisalListItemViewHolder(View v) {
            super(v);
            this.view = v;

            v.setOnClickListener(this);

            this.photo = v.findViewById(R.id.appraisal_photo);

            this.status = v.findViewById(R.id.appraisal_status);
            this.grade = v.findViewById(R.id.provision_grade);
            this.price = v.findViewById(R.id.appraisal_price);
            this.takenIn = v.findViewById(R.id.appraisal_taken_in);
            this.title = v.findViewById(R.id.appraisal_vehicle_title);
            this.vin = v.findViewById(R.id.vin);
            this.entity = v.findViewById(R.id.entity);
            this.salesperson = v.findViewById(R.id.appraisal_salesperson);

            this.odometer = v.findViewById(R.id.odometer);
            this.mds = v.findViewById(R.id.appraisal_mds);
            this.ctm = v.findViewById(R.id.appraisal_ctm);
            this.ptm = v.findViewById(R.id.appraisal_ptm);
            this.lastModified = v.findViewById(R.id.last_modified_date);
            this.tagCount = v.findViewById(R.id.tag_count);
            this.recallIcon = v.findViewById(R.id.recall_icon);
            this.kbbIcoFlag = v.findViewById(R.id.kbb_ico_list_flag);
        }

        @Override
        public void onClick(View v) {
            // Uses the current adapter position so that taps map to the row's present position
            // after the list changes.
            onListItemClick(getAdapterPosition());
        }
    }

    /**
     * Static, so it keeps an explicit fragment reference instead of an implicit outer one. It is
     * created in onCreate, so it runs on that thread's Looper.
     */
    private static class SearchHandler extends Handler {
        AppraisalListFragment fragment;

        SearchHandler(AppraisalListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.msg_quick_search) {
                // A null or empty term becomes a null search, which removes the search. The term
                // is written into the fragment's filters in place, and the list is then reloaded
                // from the first page.
                String search = Objects.toString(msg.obj, "");
                if (TextUtils.isEmpty(search)) {
                    search = null;
                }
                fragment.filters.setSearch(search);
                fragment.requestList(false);
            }
        }
    }

    /**
     * Must be implemented by the host activity; onAttach casts the context to it and every user
     * action in the list is reported through these methods.
     */
    public interface Callbacks {
        void onFilterSelected(AppraisalFilters filters);
        void onAppraisalSelected(AppraisalListItem appraisal);
        void onCreateAppraisalByVinScanner();
        void onCreateAppraisalByVinKeyboard();
        void onCreateAppraisalByYMM();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the current filters, including any quick-search term, so onCreate restores them
        // in preference to the creation arguments.
        outState.putParcelable(KEY_FILTERS, filters);
    }
}
