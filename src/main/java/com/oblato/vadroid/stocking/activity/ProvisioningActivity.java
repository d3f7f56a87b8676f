/*
 * Hosts the stocking menu fragment and turns each menu choice into a launch of another screen. The
 * menu is added only on a fresh create. Each callback builds an intent and starts its target
 * activity. The shopping list picks its title from client type and feature access, and
 * recommendations get a filter key scoped to this class, the active user and the active entity.
 */
package com.oblato.vadroid.stocking.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.auction.activity.AuctionSelectionActivity;
import com.oblato.vadroid.auction.activity.OnlineAuctionListActivity;
import com.oblato.vadroid.auction.activity.SortedAuctionVehicleListActivity;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.stocking.fragment.StockingMenuFragment;

public class ProvisioningActivity extends VaFragmentsWithNavActivity implements StockingMenuFragment.Callback {

    public static Intent createIntent(Context context) {
        return new Intent(context, ProvisioningActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the framework restores the existing fragment, so adding it again here
        // would stack a second menu.
        if (savedInstanceState == null) {
            startFragment(StockingMenuFragment.newInstance(), StockingMenuFragment.TAG, false);
        }
    }

    @Override
    public void onShoppingListSelected() {
        int titleRes = R.string.favorites;
        // Any nonzero client type counts as dealer, and only then can STOCKING2_0 access switch
        // the title from favorites to shopping list.
        boolean isDealerType = VaDroid.ClientType.CLIENT_TYPE != 0;

        if(isDealerType) {
            boolean isAutoPortal = AppFactory.get().provideEnrollment().hasAccess(Feature.STOCKING2_0);
            if(isAutoPortal)
                titleRes = R.string.shopping_list;

        }

        // Show from default location
        String location = SortedAuctionVehicleListActivity.getDefaultShoppingListFilterLocation(sessionApi);
        startActivity(SortedAuctionVehicleListActivity.createIntent(this, getString(titleRes), location));
    }

    @Override
    public void onRecommendationsSelected() {
        startActivity(RecommendationListActivity.newIntent(this, getFilterNamespace()));
    }

    protected String getFilterNamespace() {
        SessionApi api = AppFactory.get().provideSessionApi();
        // Parts are joined with colons, for example "ProvisioningActivity:12:7". getClass gives
        // the runtime class, so a subclass gets its own namespace.
        return getClass().getSimpleName()+":"+
                api.getActiveUser().getId()+":"+
                api.getActiveEntity().getId();
    }

    @Override
    public void onStrategySelected() {
        startActivity(StockingStrategyActivity.newIntent(ProvisioningActivity.this));
    }

    @Override
    public void onOnlineAuctionSelected() {
        startActivity(OnlineAuctionListActivity.createIntent(this));
    }

    @Override
    public void onRegionalAuctionSelected() {
        startActivity(AuctionSelectionActivity.createIntent(this));
    }
}
