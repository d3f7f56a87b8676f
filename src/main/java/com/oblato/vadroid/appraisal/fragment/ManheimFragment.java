/*
 * Shows auction pricing for one vehicle inside a price guide list: an optional auction summary
 * table as the list header and a table of auction vehicles as the footer. The vehicle list adapter
 * is built in onCreate, then filled from saved state or fetched through the appraisal API with the
 * current guidebook configurator. The adapter reports back through onLoadFinished, which attaches
 * it to the footer table, so createCustomFooterView must have run first. The header is shown only
 * while the configurator counts as valid, and this is checked again after each recalculation.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.priceguides.GuidebookConfigurator;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.HasManheimData;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.view.VaTable;

import java.util.ArrayList;

public class ManheimFragment extends GuidebookFragment implements ManheimVehicleListAdapter.Callbacks{

    public static final String TAG = "ManheimFragment";
    public static final String ARG_VEHICLE = "arg_vehicle";
    public static final String ARG_SCROLL_TO_LIST = "arg_scroll_to_list";
    
    private AppraisalApi api;
    private ManheimVehicleListAdapter manheimVehicleListAdapter;
    private VaTable vehicleListTable;
    private AuctionSummaryAdapter auctionSummaryAdapter;

    private View headerView;

    /**
     * Builds the extra arguments that newInstance merges into the fragment's argument bundle.
     */
    public static Bundle prepareArgs(Vehicle vehicle, boolean scrollToList) {
        Bundle b = new Bundle(2);
        b.putParcelable(ARG_VEHICLE, vehicle);
        b.putBoolean(ARG_SCROLL_TO_LIST, scrollToList);
        return b;
    }

    public ManheimFragment() {
        super();
        // The API is taken from AppFactory when the fragment is constructed, before any lifecycle
        // callback can use it.
        api = AppFactory.get().provideAppraisalApi();
    }

    public static ManheimFragment newInstance(ArrayList<Message> intitialMessages, Bundle args) {
        ManheimFragment f = new ManheimFragment();
        Bundle b = PriceGuideFragment.createArgs(intitialMessages);
        // putAll runs after createArgs, so any key present in both bundles takes its value from
        // args.
        b.putAll(args);
        f.setArguments(b);
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Vehicle vehicle = getArguments().getParcelable(ARG_VEHICLE);
        // -1 is passed to the adapter when there is no vehicle or no odometer reading.
        int odometer = -1;
        if(vehicle != null && vehicle.getOdometer() != null) {
            odometer = vehicle.getOdometer().intValue();
        }
        manheimVehicleListAdapter = new ManheimVehicleListAdapter(getActivity(), odometer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // When load returns false, meaning nothing was restored from savedInstanceState, the list
        // is fetched from the network instead.
        if(!manheimVehicleListAdapter.load(savedInstanceState, this)) {
           loadManheimVehicleListFromNetwork();
        }
        return view;
    }

    private void loadManheimVehicleListFromNetwork() {
        // With no usable configurator the network call is skipped and onLoadFinished runs at once,
        // attaching the adapter with whatever it already holds.
        if (isValidConfigurator()) {
            try {
                manheimVehicleListAdapter.load(getConfigurator(), api, this);
            } catch (PriceGuideException e) {
                Log.e(TAG, "Unable to load vehicle list", e);
                toasty(R.string.unable_to_load_vehicle_list);
            }
        } else {
            onLoadFinished();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getArguments().getBoolean(ARG_SCROLL_TO_LIST)) {
            final ListView listView = this.getListView();
            if(listView != null && listView.getAdapter() != null) {
                // Selects the last position so the view lands at the end of the list; with 5
                // items, position 4 is selected.
                listView.setSelection(listView.getAdapter().getCount()-1);
            }
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter writes its state into outState, which load(savedInstanceState, this) reads
        // back in onCreateView.
        manheimVehicleListAdapter.unload(outState);
    }

    @Override
    public View createCustomHeaderView() {
        // Reset first so the method returns null, and no earlier header is kept, when the
        // enrollment lacks appraise access.
        headerView = null;
        if (enrollment.hasAccess(Feature.APPRAISAL_APPRAISE)) {
            final VaTable auctionSummaryTable = new VaTable(getActivity());
            // The cast requires the pricing data to implement HasManheimData.
            auctionSummaryAdapter = new AuctionSummaryAdapter(getActivity(),(HasManheimData)getPriceGuideContext().getPricingData());
            auctionSummaryTable.setAdapter(auctionSummaryAdapter);
            headerView = auctionSummaryTable;
        }
        updateHeaderVisibility();
        return headerView;
    }

    private void updateHeaderVisibility() {
        final boolean shouldBeVisible = isValidConfigurator();
        if(headerView != null) {
            headerView.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isValidConfigurator() {
        return getConfigurator() != null && 
                (getConfigurator().isValid() || getGuideType() == PriceGuideType.MANHEIM_CANADA);
    }

    @Override
    public void onRecalculate(PricingConfigurator.RecalculateEvent event) {
        super.onRecalculate(event);
        // A recalculation can change whether the configurator is valid, so the header visibility
        // is updated to match.
        updateHeaderVisibility();
    }

    @Override
    public View createCustomFooterView() {
        vehicleListTable = new VaTable(getActivity());
        // The dimension is returned in pixels as a float and truncated to an int for setPadding.
        int topMargin = (int) getResources().getDimension(R.dimen.mmr_table_top_margin);
        vehicleListTable.setPadding(0, topMargin, 0, 0);
        return vehicleListTable;
    }

    @Override
    void updateSummaryView(View view) {
        super.updateSummaryView(view);
        final HasManheimData pricingData = (HasManheimData) getPricingData();
        if (auctionSummaryAdapter != null) {
            auctionSummaryAdapter.setData(pricingData);
        }
        // Complete pricing data triggers a fresh fetch of the vehicle list; incomplete data clears
        // the list and refreshes the table.
        if(pricingData.getComplete()){
            loadManheimVehicleListFromNetwork();
        } else {
            manheimVehicleListAdapter.setList(null);
            manheimVehicleListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected GuidebookConfigurator getConfigurator() {
        PriceGuideManager priceGuides = getPriceGuides();
        // Returns null when there is no price guide manager, which makes isValidConfigurator
        // false.
        return (priceGuides != null) ? (GuidebookConfigurator) priceGuides.getConfigurator(getGuideType()) : null;
    }

    @Override
    public void onDestroyView() {
        // Called with null, so no state is written to a bundle here, and this runs before super
        // tears down the view.
        manheimVehicleListAdapter.unload(null);
        super.onDestroyView();
    }

    @Override
    public void onLoadFinished() {
        // Depends on vehicleListTable, which createCustomFooterView sets.
        vehicleListTable.setAdapter(manheimVehicleListAdapter);
    }
}
