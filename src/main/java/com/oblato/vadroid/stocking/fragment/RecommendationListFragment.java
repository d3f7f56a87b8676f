/*
 * Shows a paged, filterable list of vehicle recommendations and reports taps on rows and on the
 * filter bar to the host context, which must implement Callbacks. The current
 * RecommendationFilters drive each page request: onFetchMoreItems passes them to StockingApi, and
 * a changed quick-search query or a call to setFilters updates them and makes the adapter refresh.
 * Filters come from saved instance state first and otherwise from the arguments set by
 * newInstance, and onSaveInstanceState writes back both the loaded list and the filters. The
 * adapter is created with the fragment and outlives its view, so onDestroyView only detaches it
 * and cancels its work.
 */
package com.oblato.vadroid.stocking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.gen.stocking.RecommendationAuctionDataSummaryDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.ProgressListAdapter;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.stocking.RecommendationFilters;
import com.oblato.vadroid.model.stocking.RecommendationList;
import com.oblato.vadroid.model.stocking.RecommendationListItem;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.stocking.StockingHelper;
import com.oblato.vadroid.stocking.StockingViewCollection;
import com.oblato.vadroid.stocking.net.StockingApi;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.QuickSearch;
import com.oblato.vadroid.util.VehicleHelper;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

public class RecommendationListFragment extends FragmentBase implements
        AdapterView.OnItemClickListener, ProgressListAdapter.Callbacks<RecommendationList>,
        QuickSearch.SearchListener {
    /**
     * Number of rows asked for in each page request to the API.
     */
    private static final int PAGE_SIZE = 20;

    private static final String KEY_RECOMMENDATIONS = "vadroid:recommendations";
    private static final String KEY_FILTERS = "vadroid:filters";

    public static final String TAG = RecommendationListFragment.class.getSimpleName();

    private StockingApi api = AppFactory.get().provideStockingApi();

    private RecommendationListAdapter adapter = new RecommendationListAdapter();
    /**
     * Null means no filters have been chosen: onSearchChanged creates an instance on demand, and
     * updateFilterView shows the all-segments label for null.
     */
    private RecommendationFilters filters = null;
    private ListView list;
    private Callbacks callbacks;

    /**
     * Last quick-search query seen, used to ignore repeated search events and to prefill the
     * search box when the options menu is built.
     */
    private String search;

    public interface Callbacks {
        void onRecommendationSelected(RecommendationListItem recommendation);

        void onFiltersSelected(RecommendationFilters currentFilterSelection);
    }

    /**
     * Binds each RecommendationListItem into a recommendation_cell row and inflates a new row only
     * when the list has no recycled convertView to reuse.
     */
    private static class RecommendationListAdapter extends
            ProgressListAdapter<RecommendationList, RecommendationListItem> {
        @Override
        protected View getContentView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.recommendation_cell,
                        parent, false);
            }
            final RecommendationListItem item = getItem(position);

            // ValueStrings
            final String formatVehicleTitle = VehicleHelper.formatVehicleTitle(item,
                    parent.getContext());
            ((TextView) convertView.findViewById(R.id.rec_ymm)).setText(Html
                    .fromHtml(formatVehicleTitle));

            // Both stay null when the item has no auction data or no totals, and are then passed
            // as null to formatVehicleDetails.
            String market = null, auction = null;
            if (item.getAuctionData() != null && item.getAuctionData().getTotals() != null) {
                final RecommendationAuctionDataSummaryDC totals = item.getAuctionData().getTotals();
                market = StockingHelper.formatAuctionData(totals.getMarket());
                auction = StockingHelper.formatAuctionData(totals.getAuction());
            }
            final String formattedMarket = VehicleHelper.formatVehicleDetails(
                    context.getString(R.string.market), market);
            ((TextView) convertView.findViewById(R.id.rec_market)).setText(Html
                    .fromHtml(formattedMarket));
            final String formattedAuction = VehicleHelper.formatVehicleDetails(
                    context.getString(R.string.auctions),
                    auction);
            ((TextView) convertView.findViewById(R.id.rec_auctions)).setText(Html
                    .fromHtml(formattedAuction));
            final String formattedAverages = item.getMarketAverage();
            ((TextView) convertView.findViewById(R.id.rec_market_averages))
                    .setText(formattedAverages);

            // Report Card
            StockingViewCollection stockingViewCollection = StockingViewCollection
                    .fromRecommendationCell(convertView);
            // Report card values are pushed into the cell's views through the
            // StockingViewCollection built from this row.
            stockingViewCollection.apply(item.getReportCard());

            return convertView;
        }
    }

    public static RecommendationListFragment newInstance(RecommendationFilters filters) {
        RecommendationListFragment f = new RecommendationListFragment();
        Bundle args = new Bundle();
        // Filters go into the arguments only when non-null, so onCreate reads null from the
        // arguments otherwise.
        if (filters != null) {
            args.putParcelable(KEY_FILTERS, filters);
        }
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callbacks; any other context fails here with a
        // ClassCastException.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the previously loaded rows go back into the adapter, and the search text
        // is rebuilt from the quick search stored in the saved filters.
        if (savedInstanceState != null) {
            adapter.setList((RecommendationList) savedInstanceState
                    .getParcelable(KEY_RECOMMENDATIONS));
            filters = (RecommendationFilters) savedInstanceState.getParcelable(KEY_FILTERS);
            search = filters != null ? filters.getQuickSearch() : null;

        }
        // The arguments are read only when nothing was restored, so filters changed after creation
        // take precedence over the ones passed to newInstance.
        if (filters == null) {
            filters = (RecommendationFilters) getArguments().getParcelable(KEY_FILTERS);
        }

        // Registers this fragment as the adapter's source of pages through onFetchMoreItems.
        adapter.setCallbacks(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setVisible(true);
        // The search box starts with the current query, and this fragment receives later queries
        // through onSearch.
        QuickSearch quickSearch = new QuickSearch(searchItem, R.id.searchbox, search);
        quickSearch.addSearchListener(this);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSearch(String query) {
        // Repeated queries, including two nulls in a row, are ignored, so the list reloads only
        // when the text actually changes.
        if (!ObjectUtils.equals(search, query)) {
            search = query;
            onSearchChanged(query);
        }
    }

    private void onSearchChanged(String query) {
        if (filters == null) {
            filters = new RecommendationFilters();
        }

        // The second check skips the refresh when the filters already carry this query, for
        // example after setFilters supplied them.
        if (ObjectUtils.notEqual(filters.getQuickSearch(), query)) {
            filters.setQuickSearch(query);
            adapter.refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the loaded list and the filters under the keys onCreate reads them back from.
        outState.putParcelable(KEY_RECOMMENDATIONS, adapter.getList());
        outState.putParcelable(KEY_FILTERS, filters);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filtered_list, container, false);

        list = (ListView) rootView.findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        // Elevation is removed while the list is shown and set again when the filter bar is
        // tapped.
        removeActionBarElevation();

        rootView.findViewById(R.id.filterBarBar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a deep copy, so the filter screen edits its own object and this fragment's
                // filters change only when setFilters is called with the result; null is passed
                // when no filters exist.
                RecommendationFilters filterSelection = (filters != null) ? ParcelableHelper.deepCopy(filters, RecommendationFilters.CREATOR) : null;
                callbacks.onFiltersSelected(filterSelection);
                setActionBarElevation();
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs only after the view exists, because updateFilterView reads its label from
        // getView().
        updateFilterView();
    }

    /**
     * Builds the filter bar label. A vehicle type wins: its string is found in
     * VehicleTypesKeysArray and the entry at the same index of VehicleTypesValuesArray is shown.
     * Otherwise a non-zero segment indexes VehicleSegmentsArray directly, e.g. segment 3 shows
     * element 3, while null filters or a null or zero segment show all_vehicle_segments.
     */
    private void updateFilterView() {
        String fromAppliedFilter;
        if (filters == null || filters.getVehicleType() == null) {
            if (filters != null && filters.getVehicleSegment() != null
                    && filters.getVehicleSegment() != 0) {
                fromAppliedFilter = getResources().getStringArray(R.array.VehicleSegmentsArray)[(int) filters.getVehicleSegment()];
            } else {
                fromAppliedFilter = getResources().getString(R.string.all_vehicle_segments);
            }
        } else {
            int index = ArrayUtils
                    .indexOf(getResources().getStringArray(R.array.VehicleTypesKeysArray), filters
                            .getVehicleType().toString());
            fromAppliedFilter = getResources().getStringArray(R.array.VehicleTypesValuesArray)[index];
        }

        TextView activeFilters = ((TextView) getView().findViewById(R.id.filterBarActiveFilters));
        activeFilters.setText(fromAppliedFilter);
    }

    /**
     * Filters are compared with equals through ObjectUtils, so equal filters cause no reload; the
     * label is refreshed here only when a view exists, otherwise onViewCreated sets it later.
     */
    public void setFilters(RecommendationFilters filters) {
        if (ObjectUtils.notEqual(filters, this.filters)) {
            this.filters = filters;
            adapter.refresh();
            if (getView() != null) {
                updateFilterView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (list != null) {
            list.setAdapter(null);
        }
        // Cancels the adapter's pending work when the view goes away; the adapter itself is kept
        // for the next view.
        adapter.cancel();
    }

    @Override
    public Cancelable onFetchMoreItems(ApiCallback<RecommendationList> callback, int start,
                                       int fetchSize) {
        // Asks for PAGE_SIZE rows from the start offset with the current filters; the returned
        // Cancelable lets the adapter stop the request.
        return api.getRecommendationList(callback, PAGE_SIZE, start, filters);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecommendationListItem item = adapter.getItem(position);
        // A null item at the tapped position produces no callback.
        if (item != null) {
            callbacks.onRecommendationSelected(item);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.recommendations;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Recommendations";
    }
}
