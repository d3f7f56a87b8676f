/*
 * Lists online auctions and, when one is picked, opens AuctionVehicleListActivity for it, passing
 * a filter namespace built from this activity's class. The list fragment is added only on a fresh
 * create, because after a state restore the fragment manager brings back the existing one.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.auction.db.AuctionVehicleListStorage;
import com.oblato.vadroid.auction.fragment.OnlineAuctionListFragment;
import com.oblato.vadroid.model.auctions.OnlineAuctionListItem;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;

public class OnlineAuctionListActivity extends VaFragmentsWithNavActivity
        implements OnlineAuctionListFragment.Callbacks {

    public static Intent createIntent(Context context) {
        return new Intent(context, OnlineAuctionListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startFragment(OnlineAuctionListFragment.newInstance(), null, false);
        }
    }

    @Override
    public void onAuctionSelected(SessionContext context, OnlineAuctionListItem listItem) {
        startActivity(AuctionVehicleListActivity.newIntent(
            this, listItem, AuctionVehicleListStorage.buildFilterNamespace(this.getClass())));
    }
}
