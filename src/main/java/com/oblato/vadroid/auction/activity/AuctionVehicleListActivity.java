/*
 * Shows the vehicles of one auction, either a local auction lane (when the intent carries an
 * AuctionSelection) or an online auction (when it carries an OnlineAuctionListItem), by hosting a
 * list fragment found by tag. The list fragments call back here to open a vehicle in the appraisal
 * editor, open the filter screen or show auction details. Filter changes are pushed into whichever
 * list fragment is present and saved through AuctionVehicleListStorage under the namespace from
 * the intent. Lane switches and appraisal results are written to the activity result, so the
 * caller can read the current selection. Saved state is held in the application object rather than
 * the system bundle.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.adapter.SpinnerAdapter;
import com.oblato.vadroid.app.FilterStorage;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.db.AuctionVehicleListStorage;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment.AuctionSelection;
import com.oblato.vadroid.auction.fragment.AuctionVehicleFilterFragment;
import com.oblato.vadroid.auction.fragment.AuctionVehicleListFragmentBase;
import com.oblato.vadroid.auction.fragment.LocalAuctionVehicleListFragment;
import com.oblato.vadroid.auction.fragment.RemoteAuctionVehicleListFragment;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleList;
import com.oblato.vadroid.model.auctions.OnlineAuctionListItem;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.VehicleHelper;

import java.util.ArrayList;

import org.apache.commons.lang3.ObjectUtils;

public class AuctionVehicleListActivity extends VaFragmentsWithNavActivity implements
        RemoteAuctionVehicleListFragment.Callbacks,
        LocalAuctionVehicleListFragment.Callbacks,
        AuctionVehicleFilterFragment.Callback {

    /**
     * Decides once per class load whether lanes are switched with an action bar spinner or shown
     * as a plain action bar title; the value is compared with 0.
     */
    private static boolean IS_STOCKWAVE = VaDroid.ClientType.CLIENT_TYPE == 0;

    /**
     * Request code that routes the appraisal editor's result back into onActivityResult.
     */
    private static final int REQ_OPEN_VEHICLE = 1;

    private static final String KEY_ONLINE_AUCTION = "vadroid:online_auction";
    private static final String KEY_CONTEXT = "vadroid:context";
    private static final String KEY_LANES = "vadroid:lanes";
    /**
     * Public because callers read the selection with this key from the result intent that
     * setResultSelection builds with the same string.
     */
    public static final String KEY_SELECTION = "vadroid:selection";
    private static final String KEY_VEHICLE_LIST = "vadroid:vehicle_list";

    private Spinner spinner;
    private ArrayList<AuctionLane> lanes;
    private ActionBar actionBar;
    private AuctionSelection selection;
    /**
     * Must be set up in onCreate before readFilter is called and is detached in onDestroy.
     */
    private AuctionVehicleListStorage filterStorage = new AuctionVehicleListStorage();

    /**
     * Builds the launch intent for a local auction; the non-null selection is what later makes
     * onCreate take the local path, and the lanes feed the spinner.
     */
    public static Intent newIntent(Context context, SessionContext sessionContext,
                                   AuctionSelection selection, final String filterNamespace, ArrayList<AuctionLane> lanes) {
        Intent i = new Intent(context, AuctionVehicleListActivity.class);
        i.putExtra(AuctionVehicleListActivity.KEY_CONTEXT, sessionContext);
        i.putExtra(AuctionVehicleListActivity.KEY_SELECTION, selection);
        i.putParcelableArrayListExtra(KEY_LANES, lanes);
        i.putExtra("vadroid:filter_namespace", filterNamespace);
        return i;
    }

    /**
     * Builds the launch intent for an online auction; with no selection extra, onCreate takes the
     * remote path.
     */
    public static Intent newIntent(Context context, OnlineAuctionListItem onlineAuction, final String filterNamespace) {
        Intent i = new Intent(context, AuctionVehicleListActivity.class);
        i.putExtra(AuctionVehicleListActivity.KEY_ONLINE_AUCTION, onlineAuction);
        i.putExtra("vadroid:filter_namespace", filterNamespace);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A non-null system bundle is swapped for the copy stashed by onSaveInstanceState, and the
        // stash is cleared so it is used only once; if no stash exists, the activity starts as if
        // fresh.
        if (savedInstanceState != null) {
            savedInstanceState = ((VaDroid) getApplication()).getVehicleListBundle();
            ((VaDroid) getApplication()).setVehicleListBundle(null);
        }
        // Must run after the swap so the fragment manager restores fragments from the stashed
        // state.
        super.onCreate(savedInstanceState);

        final String filterNamespace = getIntent().getStringExtra("vadroid:filter_namespace");
        // The namespace must be registered before readFilter below, which loads the filters kept
        // for it.
        filterStorage.onCreate(this, filterNamespace);

        Bundle data = getIntent().getExtras();

        AuctionVehicleFilters filter = filterStorage.readFilter();

        // On a fresh start the selection comes from the intent; after a restore it comes from the
        // state, so a lane switched with the spinner survives recreation.
        if (savedInstanceState == null) {
            selection = data.getParcelable(KEY_SELECTION);
        }
        else {
            selection = savedInstanceState.getParcelable(KEY_SELECTION);
        }

        // A selection means a local auction; without one the remote path is used.
        boolean localAuction = selection != null;
        LocalAuctionVehicleListFragment fragment;

        actionBar = getSupportActionBar();

        if (localAuction) {
            fragment = createFragment(filter);
            // Spinner clients pick the lane from a drop-down; other clients show the lane name as
            // the title.
            if (IS_STOCKWAVE) {
                initSpinner(fragment);
            } else {
                setActionBarTitle(VehicleHelper.getLane(this, selection.getLane(), true));
            }
        } else {

            OnlineAuctionListItem onlineAuction = data.getParcelable(KEY_ONLINE_AUCTION);
            if (onlineAuction != null) {
                // A new remote fragment is created only without restored state, because a restored
                // fragment manager already holds it under the same tag.
                if (savedInstanceState == null) {
                    RemoteAuctionVehicleListFragment remoteFragment;

                    remoteFragment = RemoteAuctionVehicleListFragment.newInstance(
                            onlineAuction,
                            filter);

                    startFragment(remoteFragment, AuctionVehicleListFragmentBase.TAG, false);
                }
                setTitle(onlineAuction.getName());
            } else {
                // Neither extra was supplied, so the title is cleared and no list fragment is
                // started.
                setTitle(null);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the storage attached in onCreate.
        filterStorage.onDetach();
    }

    /**
     * Replaces the backing store used for reading and saving filters.
     */
    void setFilterStorageList(FilterStorage<AuctionVehicleFilters> filterStorage) {
        this.filterStorage.setFilterStorage(filterStorage);
    }

    @Override
    protected String getAnalyticsTitle() {
        return "Auctions Lanes";
    }

    /**
     * Opens the editor for one listing with the current selection and filters; its result returns
     * under REQ_OPEN_VEHICLE.
     */
    private void startAppraisalScreen(AuctionListingList auctionListingList, AuctionVehicleFilters filter, AuctionSelection selection, AuctionListing auctionListing) {
        Intent intent = SingleAppraisalEditorActivity.newIntent(this, auctionListing, null , selection, filter);
        startActivityForResult(intent, REQ_OPEN_VEHICLE);
    }

    private void startAuctionFiltersScreen(final AuctionVehicleFilters currentFilters, final AuctionVehicleFilters defaultFilters) {
        AuctionVehicleFilterFragment filter = AuctionVehicleFilterFragment.newInstance(currentFilters, defaultFilters);

        // The final true argument is passed here only, for the filter screen, and false for both
        // list fragments.
        startFragment(filter, "AuctionVehicleFilterFragment", true);
    }

    private void startAuctionDetailsScreen(AuctionSite site, AuctionSiteOccurrence occurrence) {
        Intent i = AuctionDetailsActivity.createIntent(this, site, occurrence);
        startActivity(i);
    }

    @Override
    public void onAuctionFilterSelected(AuctionVehicleFilters currentFilters, AuctionVehicleFilters defaultFilters) {
        // The spinner is hidden while the filter screen is open; saveFilter shows it again.
        setSpinnerVisible(false);
        startAuctionFiltersScreen(currentFilters, defaultFilters);        
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListingList auctionListingList, AuctionSelection selection,
            AuctionListing auctionListing) {
        // Without filters the call goes to the four-argument overload with a null filter.
        onAuctionVehicleSelected(auctionListingList, null, selection, auctionListing);
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListingList auctionListingList, AuctionVehicleFilters filter,
            AuctionSelection selection, AuctionListing auctionListing) {
        startAppraisalScreen(auctionListingList, filter, selection, auctionListing);
    }

    @Override
    public void showAuctionDetails(AuctionSite site, AuctionSiteOccurrence occurrence) {
        startAuctionDetailsScreen(site, occurrence);        
    }

    @Override
    public void onFilterChanged(AuctionVehicleFilters filters) {
        // now we have a filter from this auction.. 
        filterStorage.saveFilters(filters);
    }

    @Override
    public void saveFilter(AuctionVehicleFilters filter) {
        // Filters are pushed to every list fragment currently present, local and remote, then
        // stored.
        LocalAuctionVehicleListFragment fragment = (LocalAuctionVehicleListFragment) getSupportFragmentManager().findFragmentByTag(
                LocalAuctionVehicleListFragment.TAG);

        if (fragment != null) {
            fragment.setAuctionVehicleFilters(filter);
            if (IS_STOCKWAVE) {
                // Restores the spinner hidden in onAuctionFilterSelected, or sets the lane title
                // again.
                setSpinnerVisible(true);
            } else {
                setActionBarTitle(VehicleHelper.getLane(this, selection.getLane(), true));
            }
        }

        RemoteAuctionVehicleListFragment fragment2 = (RemoteAuctionVehicleListFragment) getSupportFragmentManager()
                .findFragmentByTag(AuctionVehicleListFragmentBase.TAG);

        if (fragment2 != null) {
            fragment2.setAuctionVehicleFilters(filter);
        }
        
        // Persists the filters last, through the same path a fragment uses to report a change.
        onFilterChanged(filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_OPEN_VEHICLE:
                if (resultCode == RESULT_OK) {
                    AuctionVehicleList list = null;
                    // The returned vehicle list arrives compressed and is unpacked by
                    // ParcelableHelper before use.
                    if (data.getParcelableExtra("vadroid:auction_vehicle_list") != null) {
                        list = (AuctionVehicleList) ParcelableHelper.decompress(
                                data.getParcelableExtra("vadroid:auction_vehicle_list"));
                    }

                    AuctionSelection selection = data.getParcelableExtra("vadroid:auction_selection");
                    AuctionVehicleFilters filters = (AuctionVehicleFilters) data.getParcelableExtra("AbstractAppraisalEditor_FILTERS");

                    // The result is applied only when a selection came back together with a list
                    // or filters; otherwise nothing changes.
                    if ((list != null || filters != null) && selection != null) {
                        onAppraisalResult(list, filters, selection, data.getStringExtra("vadroid:auction_listing_id"));
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onAppraisalResult(AuctionVehicleList list, AuctionVehicleFilters filter, AuctionSelection auctionSelection, String auctionListingId) {
        LocalAuctionVehicleListFragment fragment = (LocalAuctionVehicleListFragment) getSupportFragmentManager().findFragmentByTag(
                LocalAuctionVehicleListFragment.TAG);

        if (fragment != null) {
            // The fragment's context is updated only when no list came back, using the returned
            // filters and selection.
            if (list == null) {
                fragment.updateAuctionContext(filter, auctionSelection);
            }

            // The returned selection replaces the field, so onSaveInstanceState and the spinner
            // listener use the lane the editor ended on.
            selection = auctionSelection;

            if (spinner != null && lanes != null) {
                // Moves the spinner to the returned lane, found by indexOf in the lanes list;
                // without a spinner the title is updated.
                spinner.setSelection(lanes.indexOf(auctionSelection.getLane()));
            } else {
                setActionBarTitle(VehicleHelper.getLane(this, selection.getLane(), true));
            }

            // Passes the selection on to whoever started this activity.
            setResultSelection(auctionSelection);
        }
    }

    private void setResultSelection(AuctionSelection auctionSelection) {
        Intent intent = new Intent();
        // Same key string as KEY_SELECTION.
        intent.putExtra("vadroid:selection", auctionSelection);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the selection that onCreate reads back when restoring.
        outState.putParcelable(KEY_SELECTION, selection);

        // The full state is copied into the application object and the system bundle is emptied,
        // so recreation depends on the application copy, which onCreate picks up.
        Bundle copy = new Bundle(outState);
        ((VaDroid) getApplication()).setVehicleListBundle(copy);

        outState.clear();
    }

    private void setSpinnerVisible(boolean visible) {
        // Does nothing when there is no spinner, as for non-spinner clients or an empty lane list;
        // the title shows exactly when the spinner is hidden.
        if (actionBar != null && spinner != null) {
            actionBar.setDisplayShowTitleEnabled(!visible);
            spinner.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void initSpinner(final LocalAuctionVehicleListFragment fragment) {
        Bundle data = getIntent().getExtras();

        if (data != null) {
            // Lanes come only from the launch intent, so they stay the same across recreation.
            lanes = data.getParcelableArrayList(KEY_LANES);
        }

        // With no lanes the spinner is never set up and spinner stays null, so later code falls
        // back to the title.
        if (lanes != null && !lanes.isEmpty()) {
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }

            spinner = findViewById(R.id.spinner);
            spinner.setVisibility(IS_STOCKWAVE ? View.VISIBLE : View.GONE);

            final SpinnerAdapter adapter = new SpinnerAdapter(AuctionVehicleListActivity.this, lanes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

            // Starts on the lane of the current selection, found by indexOf in the lanes list.
            int selectedItemPosition = lanes.indexOf(selection.getLane());
            spinner.setSelection(selectedItemPosition);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final AuctionLane lane = adapter.getItem(position);
                    // Lanes are compared by name, so choosing the lane already in selection does
                    // nothing; a real switch logs an event, updates the shared selection, reloads
                    // the fragment and records the result.
                    if (lane != null && ObjectUtils.notEqual(selection.getLane().getName(), lane.getName())) {
                        AnalyticsLogger.onEvent("switch_lane_in_auction");
                        selection.setLane(lane);
                        fragment.onAuctionSelectionChanged(lane);
                        setResultSelection(selection);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { /* do nothing */ }
            });
        }
    }

    /**
     * Reuses a fragment already held under the tag, for example after restore, and creates and
     * starts one only when none exists.
     */
    private LocalAuctionVehicleListFragment createFragment(AuctionVehicleFilters filter) {
        LocalAuctionVehicleListFragment fragment = (LocalAuctionVehicleListFragment) getSupportFragmentManager().findFragmentByTag(
                LocalAuctionVehicleListFragment.TAG);

        if (fragment == null) {
            Bundle data = getIntent().getExtras();

            // Without intent extras no fragment is created and null is returned.
            if (data != null) {
                SessionContext sessionContext = data.getParcelable(KEY_CONTEXT);
                AuctionVehicleList list = data.getParcelable(KEY_VEHICLE_LIST);

                fragment = LocalAuctionVehicleListFragment.newInstance(
                        sessionContext,
                        selection,
                        list,
                        filter);

                startFragment(fragment, LocalAuctionVehicleListFragment.TAG, false);
            }
        }

        return fragment;
    }
}
