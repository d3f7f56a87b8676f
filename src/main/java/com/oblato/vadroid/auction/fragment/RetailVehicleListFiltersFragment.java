/*
 * Shows a screen of search filters for active-market vehicle listings and hands the edited request
 * back to the host activity, which must implement Callbacks. newInstance stores the session
 * context and the request in the arguments. onCreateView reads them, or the saved state, and
 * builds an adapter: its filter rows map through FilterColumn ordinals onto request getters and
 * setters, and its sort rows map through ActiveMarketVehicleColumn ordinals. It then loads the
 * request into that adapter. The menu's reset item restores defaults but keeps the web site. The
 * adapter's filters are saved with the instance state and reported through onApplyFilters when the
 * fragment is destroyed.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.adapter.FilterAdapter;
import com.oblato.vadroid.adapter.SortableFilterAdapter;
import com.oblato.vadroid.gen.auctiongenius.ActiveMarketVehicleSortColumnDC;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleColumn;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleRequest;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleSortColumn;
import com.oblato.vadroid.model.auctiongenius.WebSite;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.util.NumberHelper;

import java.util.ArrayList;

import org.apache.commons.lang3.ObjectUtils;

public class RetailVehicleListFiltersFragment extends FragmentBase {
    public final static String TAG = "RetailVehicleListFiltersFragment";
    private static final String KEY_FILTERS = "vadroid:filters";
    private static final String KEY_CONTEXT = "vadroid:context";
    private FilterAdapter<ActiveMarketVehicleRequest> adapter;
    private ActiveMarketVehicleRequest filters;
    private Callbacks callbacks;
    private ListView list;
    private SessionContext context;

    public static RetailVehicleListFiltersFragment newInstance(SessionContext context, ActiveMarketVehicleRequest filters) {
        final RetailVehicleListFiltersFragment instance = new RetailVehicleListFiltersFragment();

        // The bundle is attached before it is filled; this works because the fragment keeps a
        // reference to this same Bundle, so the later puts are seen through getArguments.
        final Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        bundle.putParcelable(KEY_CONTEXT, context);
        bundle.putParcelable(KEY_FILTERS, filters);

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callbacks; any other host fails here with a ClassCastException.
        this.callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the reset item never appears.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filters_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.reset) {
            onResetFilters();
            return true;
        }
        // Returning false lets other handlers process menu items this fragment does not own.
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new SortableFilterAdapter<ActiveMarketVehicleRequest>() {
            @Override
            protected ActiveMarketVehicleRequest newFilters() {
                return new ActiveMarketVehicleRequest();
            }

            @Override
            protected void setFilterValue(ActiveMarketVehicleRequest filters, int column, Object value) {
                // The column is a FilterColumn ordinal, so reordering that enum remaps rows to
                // different request fields.
                switch (FilterColumn.values()[column]) {
                    case DISTANCE:
                        filters.setDistance((Integer) value);
                        break;
                    case POSTAL_CODE:
                        filters.setPostalCode((String) value);
                        break;
                    case MIN_MODEL_YEAR:
                        // Model years are edited as text; tryParseInteger turns the text back into
                        // the request's Integer.
                        filters.setMinModelYear(NumberHelper.tryParseInteger((String) value));
                        break;
                    case MAX_MODEL_YEAR:
                        filters.setMaxModelYear(NumberHelper.tryParseInteger((String) value));
                        break;
                    case QUICK_SEARCH:
                        filters.setQuickSearch((String) value);
                        break;
                    case SHOW_ALL_TRIMS:
                        filters.setShowAllTrims((Boolean) value);
                        break;
                }
            }

            @Override
            protected Object getFilterValue(ActiveMarketVehicleRequest filters, int column) {
                switch (FilterColumn.values()[column]) {
                    case DISTANCE:
                        return filters.getDistance();
                    case POSTAL_CODE:
                        return filters.getPostalCode();
                    case MIN_MODEL_YEAR:
                        // ObjectUtils.toString gives an empty string for a null year, so the text
                        // row shows blank rather than null.
                        return ObjectUtils.toString(filters.getMinModelYear());
                    case MAX_MODEL_YEAR:
                        return ObjectUtils.toString(filters.getMaxModelYear());
                    case QUICK_SEARCH:
                        return filters.getQuickSearch();
                    case SHOW_ALL_TRIMS:
                        return filters.getShowAllTrims();
                }
                return null;
            }

            @Override
            protected boolean onFilterChanged(FilterAdapter.Filter<?> filter, Object oldValue, Object newValue) {
                return super.onFilterChanged(filter, oldValue, newValue);
            }

            @Override
            protected void addSortColumn(ActiveMarketVehicleRequest filters, Integer column, SortDirection sortDirection) {
                // The sort list is created on first use, so later columns append to it in the
                // order the adapter adds them.
                if (filters.getSortBy() == null) {
                    filters.setSortBy(new ArrayList<>());
                }
                ActiveMarketVehicleSortColumn sortColumn = new ActiveMarketVehicleSortColumn();

                // Sort rows use ActiveMarketVehicleColumn ordinals, an index space separate from
                // FilterColumn, so that enum's order also matters.
                sortColumn.setColumn(ActiveMarketVehicleColumn.values()[column]);
                sortColumn.setSortDirection(sortDirection);

                filters.getSortBy().add(sortColumn);
            }
        };

        // Saved state wins over the arguments, so edits made before a configuration change survive
        // it.
        final Bundle instance = savedInstanceState != null ? savedInstanceState : getArguments();
        filters = instance.getParcelable(KEY_FILTERS);
        context = instance.getParcelable(KEY_CONTEXT);

        String postalCode = null;
        // The postal code default comes from the session entity's address when both exist;
        // otherwise it stays null.
        if (context.getEntity() != null && context.getEntity().getAddress() != null) {
            postalCode = context.getEntity().getAddress().getPostalCode();
        }
        Integer bookModelYear = null;
        // Both year limits default to bookModelYear, so the range starts as a single year; with no
        // vehicle, both are blank.
        if (filters.getVehicle() != null) {
            bookModelYear = filters.getVehicle().getModelYear();
        }
        adapter.setFilters(Lists.newArrayList(

                new SortableFilterAdapter.Sort(getString(R.string.filter_sort_by), new Integer[] {ActiveMarketVehicleColumn.DISTANCE.ordinal(),
                        ActiveMarketVehicleColumn.LIST_PRICE.ordinal(),
                        ActiveMarketVehicleColumn.ODOMETER.ordinal(),
                        ActiveMarketVehicleColumn.MODEL_YEAR.ordinal()}
                        , new String[] {getString(R.string.distance),
                        getString(R.string.list_price),
                        getString(R.string.odometer),
                        getString(R.string.year)}, true),
                new FilterAdapter.ListFilter<Integer>(Integer.class,
                        FilterColumn.DISTANCE.ordinal(),
                        getString(R.string.distance),
                        new Integer[]{10, 20, 30, 40, 50, 75, 100, 150, 250, 500, 750, 1000}),

                new FilterAdapter.Filter<String>(String.class,
                        FilterColumn.POSTAL_CODE.ordinal(),
                        getString(R.string.postal_code), postalCode),
                new FilterAdapter.NumberStringFilter(FilterColumn.MIN_MODEL_YEAR.ordinal(),
                        getString(R.string.min_model_year), ObjectUtils.toString(bookModelYear)),
                new FilterAdapter.NumberStringFilter(FilterColumn.MAX_MODEL_YEAR.ordinal(),
                        getString(R.string.max_model_year), ObjectUtils.toString(bookModelYear)),
                new FilterAdapter.Filter<Boolean>(Boolean.class,
                        FilterColumn.SHOW_ALL_TRIMS.ordinal(),
                        getString(R.string.all_trims))));

        // Pushes the restored request's values into the rows just defined, so setFilters has to
        // run before this call.
        adapter.applyFilters(filters);

        final LinearLayout root = (LinearLayout) inflater.inflate(R.layout.vehilce_filters_list_fragment, container, false);
        list = root.findViewById(android.R.id.list);
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter drops the list's observer on it, since the adapter field outlives
        // the view.
        list.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving the screen is what applies the filters: the adapter's current rows become a new
        // request that is sent to the host.
        callbacks.onApplyFilters(adapter.createFilters());
    }

    private void onResetFilters() {
        // The web site is read before resetToDefaults and set again after it, so it keeps its
        // current value whatever the reset does to it.
        final WebSite webSite = filters.getWebSite();
        filters.resetToDefaults(context);
        filters.setWebSite(webSite);
        // Re-applying makes the visible rows show the reset values.
        adapter.applyFilters(filters);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the adapter's current rows rather than the filters field, so edits not yet applied
        // are kept.
        outState.putParcelable(KEY_FILTERS, adapter.createFilters());
        outState.putParcelable(KEY_CONTEXT, context);
    }

    @Override
    public int getTitleResId() {
        return R.string.refine;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Refine";
    }

    /**
     * Each constant's ordinal is the column id of one filter row and the key of the adapter's
     * switches, so adding or moving constants changes that mapping.
     */
    private enum FilterColumn {
        DISTANCE,
        POSTAL_CODE,
        MIN_MODEL_YEAR,
        MAX_MODEL_YEAR,
        QUICK_SEARCH,
        SHOW_ALL_TRIMS
    }

    /**
     * Implemented by the host activity; onDestroy calls it with the edited request.
     */
    public interface Callbacks {
        void onApplyFilters(ActiveMarketVehicleRequest filters);
    }
}
