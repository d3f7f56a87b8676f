/*
 * Hosts the buy-list editor for one auction listing. newIntent packs the listing, and onCreate
 * starts the fragment with the session profile id. save delegates to that fragment, and the
 * fragment's updateAuctionListing callback sets the result handed back to the caller.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.activity.AbstractEditorActivity;
import com.oblato.vadroid.auction.fragment.AddRemoveBuyListFragment;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.omni.BuyListInfo;
import com.oblato.vadroid.model.omni.OmniAuctionListing;

import java.util.ArrayList;

public class AddRemoveBuyListActivity extends AbstractEditorActivity implements AddRemoveBuyListFragment.Callbacks {

    protected static final String KEY_ADD_VEHICLE = "omni:add_vehicle_to_buy_list";
    public static final String KEY_SELECTED_IDS = "vadroid:selected_ids";
    /**
     * Callers pass this to startActivityForResult, and AbstractOmniActivity matches on it to
     * receive the edited list.
     */
    public static final int EDIT_BUY_LIST_REQUEST = 8008;

    public static Intent newIntent(Context callingContext, AuctionListing vehicleToAdd) {
        Intent intent = new Intent(callingContext, AddRemoveBuyListActivity.class);
        intent.putExtra(KEY_ADD_VEHICLE, vehicleToAdd);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // A missing listing becomes an empty OmniAuctionListing, so the fragment always gets
            // one; getExtras() assumes the intent carries extras, which newIntent ensures.
            AuctionListing vehicleToAdd = (AuctionListing) getIntent().getExtras().get(KEY_ADD_VEHICLE);
            startFragment(AddRemoveBuyListFragment.newInstance(sessionApi.getActiveSession().getContext().getProfile().getId(), vehicleToAdd != null ? vehicleToAdd : new OmniAuctionListing()), "ListOfBuyListFragment", false);
        }
    }

    @Override
    protected void save(Runnable onSuccess) {
        // Found by the tag used in onCreate; if the fragment is absent, onSuccess never runs.
        AddRemoveBuyListFragment fragment = (AddRemoveBuyListFragment) getSupportFragmentManager().findFragmentByTag("ListOfBuyListFragment");
        if (fragment != null) {
            fragment.dispatchAddRemoveBuyListOps(onSuccess);
        }
    }

    @Override
    public void onBuyListClick(BuyListInfo buyListInfo) {
    }

    @Override
    public void updateAuctionListing(AuctionListing auctionListing, ArrayList<String> selectedIds) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("vadroid:vehicle", auctionListing);
        resultIntent.putStringArrayListExtra(KEY_SELECTED_IDS, selectedIds);
        // This only sets the result and does not finish, so a later call replaces the earlier
        // result.
        setResult(RESULT_OK, resultIntent);
    }
}
