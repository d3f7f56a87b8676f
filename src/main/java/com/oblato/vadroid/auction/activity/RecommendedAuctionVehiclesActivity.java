/*
 * Shows the auction vehicles of one recommendation from one provider. newIntent packs the
 * recommendation ID and provider data as extras. On a fresh create, startFragment turns them into
 * AuctionVehicleFilters and opens a grouped, filtered vehicle list titled with the provider's
 * name. Tapping a vehicle opens the appraisal editor with just the listing, and sort requests get
 * no response.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.fragment.GroupedAuctionVehicleListAdapter;
import com.oblato.vadroid.auction.fragment.GroupedFilteredAuctionVehicleListFragment;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.stocking.RecommendationAuctionProviderTotal;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;

public class RecommendedAuctionVehiclesActivity extends VaFragmentsWithNavActivity
        implements GroupedFilteredAuctionVehicleListFragment.Callbacks {

    private static final String KEY_RECOMMENDATION_ID = "vadroid:recommendation_id";
    private static final String KEY_PROVIDER_DATA = "vadroid:provider_data";

    public static Intent newIntent(Context context, String recommendationId, RecommendationAuctionProviderTotal providerData) {
        Intent intent = new Intent(context, RecommendedAuctionVehiclesActivity.class);
        intent.putExtra(KEY_PROVIDER_DATA, providerData);
        intent.putExtra(KEY_RECOMMENDATION_ID, recommendationId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startFragment();
        }
    }

    /**
     * This no-arg overload reads the extras; the three-argument call inside goes to the inherited
     * startFragment. If either extra is missing, no fragment is added at all.
     */
    private void startFragment() {
        final Intent intent = getIntent();
        String recommendationId = intent.getStringExtra(KEY_RECOMMENDATION_ID);
        RecommendationAuctionProviderTotal providerData = intent.getParcelableExtra(KEY_PROVIDER_DATA);
        if (providerData != null && recommendationId != null) {
            AuctionVehicleFilters filters = new AuctionVehicleFilters();
            // Dislike suppression is left null, while onlyLikeMine is set to true along with the
            // recommendation and provider IDs.
            filters.setSuppressDislike(null);
            filters.setRecommendationId(recommendationId);
            filters.setProviderId(providerData.getProviderId());
            filters.setOnlyLikeMine(true);
            startFragment(GroupedFilteredAuctionVehicleListFragment.newInstance(null, filters, 1, providerData.getName(), false),
                    GroupedFilteredAuctionVehicleListFragment.TAG, false);
        }
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListing auctionListing) {
        // Started without a request code, so this activity gets no result back from the editor.
        startActivity(SingleAppraisalEditorActivity.newIntent(this, auctionListing, null, null, null));
    }

    @Override
    public void onStartAuctionVehicleSort(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria) {

    }

}
