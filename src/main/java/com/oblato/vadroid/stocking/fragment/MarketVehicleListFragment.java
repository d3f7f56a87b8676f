/*
 * Shows a paged list of market vehicles for one recommendation, with a two-tab strip that turns
 * the onlyLikeMine filter on or off. The adapter, a ProgressListAdapter, calls back into
 * onFetchMoreItems for each page. The fragment builds that request from the recommendation id in
 * its arguments and the current flag. Tapping a row hands the vehicle to the hosting context
 * through Callbacks. The flag and any saved list are carried across recreation in the instance
 * state.
 */
package com.oblato.vadroid.stocking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.appraisal.CompSetListAdapter;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.ProgressListAdapter;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.auctions.MarketVehicle;
import com.oblato.vadroid.model.auctions.MarketVehicleList;
import com.oblato.vadroid.model.auctions.MarketVehicleRequest;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.stocking.net.StockingApi;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.view.TabStrip;
import com.oblato.vadroid.view.formatters.NumberFormatter;

import org.apache.commons.lang3.ObjectUtils;

public class MarketVehicleListFragment extends FragmentBase implements ProgressListAdapter.Callbacks<MarketVehicleList> {

    public static final String TAG = "MarketVehicleListFragment";

    private static final String KEY_ONLY_LIKE_MINE = "vadroid:only_like_mine";
    private static final String KEY_LIST = "vadroid:list";
    public static final String KEY_RECOMMENDATION_ID = "vadroid:recommendation_id";

    /**
     * Fixed page size that onFetchMoreItems sends with every request.
     */
    private static final int PAG_SIZE = 20;

    private Callbacks callbacks;
    private ListView listView;

    private StockingApi api;
    private MarketVehicleAdapter adapter;
    private MarketVehicleList list;
    private boolean onlyLikeMine;
    private String recommendationId;


    /**
     * Stores the recommendation id under KEY_RECOMMENDATION_ID, where onCreate reads it back, so
     * this factory is the way to create the fragment.
     */
    public static MarketVehicleListFragment newInstance(String recommendationId) {
        MarketVehicleListFragment fragment = new MarketVehicleListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString(KEY_RECOMMENDATION_ID, recommendationId);
        return fragment;
    }

    /**
     * The API and adapter are made once per fragment instance, so they outlive view recreation.
     * The filter starts on "like mine" unless onCreate restores a saved value.
     */
    public MarketVehicleListFragment() {
        api = AppFactory.get().provideStockingApi();
        adapter = new MarketVehicleAdapter();
        onlyLikeMine = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter needs its callbacks before any fetch so it can request pages through
        // onFetchMoreItems.
        adapter.setCallbacks(this);

        recommendationId = getArguments().getString(KEY_RECOMMENDATION_ID);

        // On recreation, restore the chosen tab and put the saved list back into the adapter.
        if (savedInstanceState != null) {
            onlyLikeMine = savedInstanceState.getBoolean(KEY_ONLY_LIKE_MINE);
            list = savedInstanceState.getParcelable(KEY_LIST);
            adapter.setList(list);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callbacks; otherwise this cast throws ClassCastException on
        // attach.
        callbacks = (Callbacks)context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ONLY_LIKE_MINE, onlyLikeMine);
        outState.putParcelable(KEY_LIST, list);
    }

    @Override
    public Cancelable onFetchMoreItems(ApiCallback<MarketVehicleList> apiCallback, int page, int pageSize) {
        MarketVehicleRequest request = new MarketVehicleRequest(recommendationId);
        request.setOnlyLikeMine(onlyLikeMine);
        return api.getMarketVehicleList(apiCallback, PAG_SIZE, page, request);
    }

    @Override
    public int getTitleResId() {
        return R.string.market;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_vehicle_list, container, false);
        listView = (ListView)view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarketVehicle item = adapter.getItem(position);

                // only vehicles with a detail uri can be opened
                if (item.getDetailUri() != null) {
                    callbacks.onOpenMarketVehicle(item);
                }
            }
        });

        TabStrip tabStrip = (TabStrip)view.findViewById(R.id.tab_strip);
        RadioButton overallTab = (RadioButton)view.findViewById(R.id.overall_tab);
        RadioButton likeMine = (RadioButton)view.findViewById(R.id.like_mine_tab);
        // The tab matching the current flag is checked before the listener is set, so restoring
        // state does not run onFilterChanged.
        likeMine.setChecked(onlyLikeMine);
        overallTab.setChecked(!onlyLikeMine);
        tabStrip.setOnTabChangeListener(new TabStrip.OnTabChangeListener() {
            @Override
            public void onTabChanged(TabStrip tabStrip, int checkedId) {
                // Any tab other than like_mine_tab, that is the overall tab, turns the filter off.
                onFilterChanged(checkedId == R.id.like_mine_tab);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach the adapter from the discarded ListView and cancel any fetch in flight, since the
        // adapter itself is kept for the next view.
        listView.setAdapter(null);
        adapter.cancel();
    }

    private void onFilterChanged(boolean onlyLikeMine) {
        // Re-selecting the active tab does nothing; only a real change of the flag triggers
        // adapter.refresh().
        if (onlyLikeMine != this.onlyLikeMine) {
            this.onlyLikeMine = onlyLikeMine;
            adapter.refresh();
        }
    }

    /**
     * The host activity implements this (see the cast in onAttach) to open a vehicle's detail.
     */
    public interface Callbacks {
        void onOpenMarketVehicle(MarketVehicle item);
    }

    public static class MarketVehicleAdapter extends ProgressListAdapter<MarketVehicleList, MarketVehicle> {

        private NumberFormatter number = new NumberFormatter();

        @Override
        protected View getContentView(int position, View convertView, ViewGroup parent) {
            // Inflate the shared radar comp-set cell once and cache its view lookups in the tag,
            // so recycled rows reuse them.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radar_compset_cell, parent, false);
                convertView.setTag(new CompSetListAdapter.RadarViewCollection(convertView));
            }
            MarketVehicle item = getItem(position);
            CompSetListAdapter.RadarViewCollection row = (CompSetListAdapter.RadarViewCollection)convertView.getTag();

            // The cell's pending-sale and rank fields have no counterpart in a market vehicle, so
            // they are hidden on every bind.
            row.getPendingSale().setVisibility(View.GONE);
            row.getVehicleTitle().setText(Html.fromHtml(VehicleHelper.formatVehicleTitle(item, parent.getContext())));
            row.getVin().setText(item.getVin());
            row.getOdometer().setText(number.format(item.getOdometer()));
            // The odometer field is hidden when the vehicle has no reading.
            row.getOdometer().setVisibility(item.getOdometer() == null ? View.GONE : View.VISIBLE);
            row.getRank().setVisibility(View.GONE);
            row.getVRank().setVisibility(View.GONE);
            row.getPrice().setText(NumberHelper.formatCurrency(item.getListPrice()));
            // ObjectUtils.toString turns a null day count into an empty string, so the label is
            // shown alone rather than "null".
            row.getAge().setText(ObjectUtils.toString(item.getDaysInInventory()) + parent.getContext().getString(R.string.age_label));
            // Distance is always formatted in miles.
            row.getDistance().setText(NumberHelper.formatOdometer(MileageUnit.MILES, item.getDistance()));

            return convertView;
        }
    }
}
