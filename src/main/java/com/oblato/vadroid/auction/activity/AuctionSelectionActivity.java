/*
 * Hosts the auction selection fragment and opens the vehicle list for a chosen auction, expecting
 * a lane choice back. A successful result is pushed into the selection fragment, which is found by
 * its tag. The activity also serves the fragment's request for fine location permission.
 */
package com.oblato.vadroid.auction.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.db.AuctionVehicleListStorage;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment.AuctionSelection;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;

import java.util.ArrayList;

public class AuctionSelectionActivity extends VaFragmentsWithNavActivity implements AuctionSelectionFragment.Callbacks {

    /**
     * Marks the vehicle-list result so onActivityResult can tell it apart; every other code goes
     * to super.
     */
    public static final int REQ_LANE_SELECTION = 1493;

    public static Intent createIntent(Context context) {
        return new Intent(context, AuctionSelectionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startFragment(AuctionSelectionFragment.newInstance(),AuctionSelectionFragment.TAG,false);
        }
    }

    @Override
    public void onAuctionSelected(SessionContext sessionContext, AuctionSelection auctionSelection, ArrayList<AuctionLane> auctionLaneList) {
        // Passes the session context, the selection, the lanes and a filter namespace built from
        // this activity's class to the vehicle list screen.
        startActivityForResult(AuctionVehicleListActivity.newIntent(this,sessionContext, auctionSelection, AuctionVehicleListStorage.buildFilterNamespace(getClass()),auctionLaneList),REQ_LANE_SELECTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK changes the lane, so a cancelled result leaves the fragment's selection
        // as it was; this branch does not call super.
        if (requestCode==REQ_LANE_SELECTION) {
            if (resultCode == RESULT_OK) {
                changeSelectedLane(data);
            }
        } else {
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void changeSelectedLane(Intent data) {
        // If no fragment is under the tag, the returned selection is dropped.
        AuctionSelectionFragment auctionSelectionFragment = (AuctionSelectionFragment) getSupportFragmentManager().findFragmentByTag(AuctionSelectionFragment.TAG);
        if (auctionSelectionFragment!=null) {
            auctionSelectionFragment.setLaneSelection((AuctionSelection) data.getParcelableExtra("vadroid:selection"));
        }
    }

    @Override
    public void requestLocationPermission(Runnable callOnGranted) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        runOrRequestPermission(callOnGranted,
                permission,
                getString(R.string.location_permission_msg, getString(R.string.app_name)),
                8);
    }
}
