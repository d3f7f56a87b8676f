/*
 * Hosts the stocking strategy screen and routes its taps to other screens. onCreate shows the
 * strategy fragment. When the fragment asks for data, the activity calls the stocking API and
 * hands the status and result back to the fragment it finds by tag. Header, active and sold taps
 * either open an in-app list or, depending on the build's client type, build a deep-link intent
 * for a separate app. That intent carries the search terms, predicate or inventory filters under
 * the public keys, and it is opened directly or replaced by that app's Play Store page.
 */
package com.oblato.vadroid.stocking.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SortedAuctionVehicleListActivity;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.activity.InventoryListActivity;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.inventory.InventoryFilters;
import com.oblato.vadroid.model.omni.SearchRequest;
import com.oblato.vadroid.model.omni.SearchTerm;
import com.oblato.vadroid.model.stocking.StockingStrategy;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;
import com.oblato.vadroid.stocking.fragment.StockingStrategyFragment;
import com.oblato.vadroid.stocking.net.StockingApi;
import com.oblato.vadroid.util.DeepLinkManager;
import com.oblato.vadroid.util.IntentUtils;

import java.util.ArrayList;

public class StockingStrategyActivity extends VaFragmentsWithNavActivity implements StockingStrategyFragment.Callbacks {

    /**
     * Keys under which the hand-off extras are stored; anything reading these intents must use the
     * same strings.
     */
    public static final String PREDICATE_KEY = "vadroid:predicate";
    public static final String STRATEGY_BUNDLE_KEY = "vadroid:strategy_bundle";
    public static final String INVENTORY_FILTERS_KEY = "vadroid:inventory_filters";
    public static final String STRATEGY_SEARCH_TERMS_KEY = "vadroid:strategy_search_terms_key";

    private StockingApi stockingApi;
    private static final String TAG = "StockingStrategy";

    /**
     * Instances created by the platform get the API from the app-wide factory; the second
     * constructor lets a caller supply a different StockingApi.
     */
    public StockingStrategyActivity() {
        this(AppFactory.get().provideStockingApi());
    }

    public StockingStrategyActivity(StockingApi stockingApi) {
        super();
        this.stockingApi = stockingApi;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, StockingStrategyActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The tag given here is the canonical class name, while fetchStrategyData finds the
            // fragment by StockingStrategyFragment.TAG.
            startFragment(StockingStrategyFragment.newInstance(), StockingStrategyFragment.class.getCanonicalName(), false);
        }
    }

    @Override
    public void fetchStrategyData() {

        // The response can arrive after the fragment is gone, so the lookup is done inside the
        // callback and a missing fragment simply drops the result.
        stockingApi.getStrategy(new ApiCallback<StockingStrategy>() {
            @Override
            public void onResponse(RequestStatus requestStatus, StockingStrategy strategy) {

                StockingStrategyFragment fragment = (StockingStrategyFragment) getSupportFragmentManager().findFragmentByTag(StockingStrategyFragment.TAG);
                if (fragment != null) {
                    fragment.updateStrategy(requestStatus, strategy);
                }
            }
        });
    }

    @Override
    public void onHeaderClick(ArrayList<SearchTerm> searchTerms) {

        // Client type 0 searches in this app; other client types hand off through a deep link.
        if (VaDroid.ClientType.CLIENT_TYPE == 0) {
            // Starts from the default search request and replaces its terms with the tapped
            // header's terms.
            SearchRequest omniRequest = OmniVehicleListActivity.defaultRequest();
            omniRequest.setTerms(searchTerms);
            // When the session has no active entity, an empty string is sent as the entity id.
            startActivity(OmniVehicleListActivity.newIntentForRequestedEntity(this,
                                                                              omniRequest,
                                                                              null,
                                                                              sessionApi.getActiveEntity() != null ? sessionApi.getActiveEntity().getId() : ""));
        } else {
            Intent stockwaveIntent = DeepLinkManager.getStrategyDeepLinkIntent(sessionApi, "stockwave://deeplink-a.example/stro/");
            // When no deep-link intent comes back, the tap opens nothing.
            if (stockwaveIntent != null) {
                Bundle bundle = new Bundle();
                // Terms are nested in a bundle under STRATEGY_BUNDLE_KEY rather than put as
                // top-level extras.
                bundle.putParcelableArrayList(STRATEGY_SEARCH_TERMS_KEY, searchTerms);
                stockwaveIntent.putExtra(STRATEGY_BUNDLE_KEY, bundle);
                startIntentOrPlayStore(stockwaveIntent, getString(R.string.stockwave_playstore_url));
            }
        }
    }

    @Override
    public void onHeaderClick(AuctionVehicleFilters filters) {
        startActivity(SortedAuctionVehicleListActivity.createIntent(this, getString(R.string.auction), filters));
    }

    @Override
    public void onActiveClick(String predicate) {

        // Here client type 1 stays in the app, unlike onHeaderClick where type 0 does; every other
        // type goes through the deep link.
        if (VaDroid.ClientType.CLIENT_TYPE == 1) {

            startActivity(InventoryListActivity.createIntent(this, getString(R.string.active_vehicles), predicate));
        } else {
            Intent provisionIntent = DeepLinkManager.getStrategyDeepLinkIntent(sessionApi, "provision://deeplink-b.example/strp/");
            if (provisionIntent != null) {
                // The predicate is a plain top-level extra, while the sold path wraps its filters
                // in a nested bundle.
                provisionIntent.putExtra(PREDICATE_KEY, predicate);
                startIntentOrPlayStore(provisionIntent, getString(R.string.provision_playstore_url));
            }
        }

    }

    @Override
    public void onSoldClick(InventoryFilters filters) {

        if (VaDroid.ClientType.CLIENT_TYPE == 1) {

            startActivity(InventoryListActivity.createIntent(this, getString(R.string.sold_vehicles), filters));
        } else {
            Intent provisionIntent = DeepLinkManager.getStrategyDeepLinkIntent(sessionApi, "provision://deeplink-b.example/strp/");
            if (provisionIntent != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(INVENTORY_FILTERS_KEY, filters);
                provisionIntent.putExtra(STRATEGY_BUNDLE_KEY, bundle);
                startIntentOrPlayStore(provisionIntent, getString(R.string.provision_playstore_url));
            }
        }
    }

    // Opens the target app if installed, otherwise its Play Store page.
    private void startIntentOrPlayStore(Intent intent, String playStoreUrl) {
        // Resolvability is checked first, because startActivity throws ActivityNotFoundException
        // when nothing can handle the intent.
        if (IntentUtils.isIntentAvailable(this, intent)) {
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
        }
    }

}
