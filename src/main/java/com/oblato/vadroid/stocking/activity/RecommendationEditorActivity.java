/*
 * Hosts the recommendation editor and routes its fragments' callbacks to further fragments or
 * activities. The intent carries either a recommendation list item or a recent item. The editor
 * fragment built from it is registered under the tag RecommendationEditorFragment, which the later
 * lookups for book results, cost changes and saving depend on. Price guide screens are started for
 * a result, and when both result bundles come back they are handed to that fragment. The
 * competitive set screen reads pricing data from an activity-scoped view model that is filled just
 * before its fragment starts.
 */
package com.oblato.vadroid.stocking.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.activity.AbstractEditorActivity;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.fragment.AppraisalCostLineItemsListFragment;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment;
import com.oblato.vadroid.appraisal.fragment.ExitStrategyFragment;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.auction.activity.RecommendedAuctionVehiclesActivity;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.auctions.MarketVehicle;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.competitivesets.FullCompetitiveSetVehicle;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.stocking.Recommendation;
import com.oblato.vadroid.model.stocking.RecommendationAuctionProviderTotal;
import com.oblato.vadroid.model.stocking.RecommendationListItem;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.stocking.fragment.MarketVehicleListFragment;
import com.oblato.vadroid.stocking.fragment.RecommendationEditorFragment;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment;
import com.oblato.vadroid.viewmodel.RadarCompetitiveSetViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;

public class RecommendationEditorActivity extends AbstractEditorActivity implements
        RecommendationEditorFragment.Callbacks,
        AppraisalCostLineItemsListFragment.Callbacks,
        MarketVehicleListFragment.Callbacks,
        CompetitiveSetListFragment.Callbacks, HasAndroidInjector {

    /**
     * These extra keys decide which newInstance overload builds the editor fragment; when both
     * extras are present, the recommendation key wins.
     */
    private static final String KEY_RECOMMENDATION = "vadroid:recommendation";
    public static final String KEY_RECENT_ITEM = "vadroid:recent_item";
    /**
     * Request code that onActivityResult matches to recognise the price guide result.
     */
    private static final int REQ_CONFIGURE_BOOK = 1;

    private RadarCompetitiveSetViewModel viewModel;

    /**
     * Both fields are public and are not assigned in this class; viewModelFactory must already be
     * set when onCreate reaches the view model lookup, and androidInjector returns
     * dispatchingAndroidInjector as it is.
     */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;
    public ViewModelProvider.Factory viewModelFactory;

    public static Intent newIntent(Context context, RecommendationListItem recommendation) {
        Intent i = new Intent(context, RecommendationEditorActivity.class);
        i.putExtra(KEY_RECOMMENDATION, recommendation);
        return i;
    }

    public static Intent newIntent(Context context, RecentItemListItem recentItem) {
        Intent i = new Intent(context, RecommendationEditorActivity.class);
        i.putExtra(KEY_RECENT_ITEM, recentItem);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start builds the editor fragment; after recreation the fragment manager
        // restores it under its tag.
        if (savedInstanceState == null) {
            startRecommendationEditorFragment(getIntent());
        }
        // The view model is scoped to this activity, so any fragment that asks the activity for
        // the same class shares the instance that startRadarCompetitiveSet fills.
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(RadarCompetitiveSetViewModel.class);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    private void startRecommendationEditorFragment(Intent intent) {
        RecommendationEditorFragment f = null;
        RecommendationListItem recommendation = intent.getParcelableExtra(KEY_RECOMMENDATION);
        RecentItemListItem recentItem = intent.getParcelableExtra(KEY_RECENT_ITEM);

        // If neither extra is present, no fragment is started here.
        if(recommendation != null) {
            f = RecommendationEditorFragment.newInstance(recommendation);
        } else if(recentItem != null){
            f = RecommendationEditorFragment.newInstance(recentItem);
        }

        if (f != null) {
            startFragment(f, "RecommendationEditorFragment", false);
        }
    }

    private void onBookResult(Bundle bookValues, Bundle pricingData) {
        // Finds the fragment by the tag used in startRecommendationEditorFragment; if it is not
        // found, the book values are dropped.
        RecommendationEditorFragment f = (RecommendationEditorFragment) getSupportFragmentManager().findFragmentByTag("RecommendationEditorFragment");

        if (f != null) {
            f.setBookValues(bookValues, pricingData);
        }
    }

    @Override
    public void onDiscard() {
        finish();
    }

    @Override
    public void onMarketSelected(String marketId) {
        // Market, report card, exit strategy, cost and competitive set screens are all started
        // with true, unlike the editor itself, which is started with false.
        final MarketVehicleListFragment f = MarketVehicleListFragment.newInstance(marketId);
        startFragment(f, "MarketVehicleListFragment", true);
    }

    @Override
    public void onAuctionProviderSelected(String marketId, RecommendationAuctionProviderTotal auctionProviderTotal) {
        startActivity(RecommendedAuctionVehiclesActivity.newIntent(this, marketId, auctionProviderTotal));
    }

    @Override
    public void onOpenReportCard(Recommendation recommendation) {
        StockingReportCardFragment f = StockingReportCardFragment.newInstance(recommendation);
        startFragment(f, "StockingReportCardFragment", true);
    }

    @Override
    public void onShowExitStrategy(Appraisal appraisal, AppraisalRankingContext appraisalRankingContext) {
        startFragment(ExitStrategyFragment.newInstance(appraisalRankingContext), "com.oblato.vadroid.appraisal.fragment.EXIT_STRATEGY", true);
    }

    /**
     * The guide click handlers differ only in the market parameters they pass: the one that
     * receives saved market parameters forwards them, and the others pass null.
     */
    @Override
    public void onGuideBookClick(PriceGuideHelper.PriceGuideData pricingData, ArrayList<Message> bookMessages) {
        startPriceGuideController(pricingData, bookMessages, null);
    }

    @Override
    public void onRadarGuideClick(PriceGuideHelper.PriceGuideData pricingData, ArrayList<Message> bookMessages) {
        startPriceGuideController(pricingData, bookMessages, null);
    }

    @Override
    public void onShowCompetitiveSet(PriceGuideHelper.PriceGuideData pricingData) {
        startRadarCompetitiveSet(pricingData);
    }

    @Override
    public void onShowVehicleDetails(FullCompetitiveSetVehicle vehicle) {
        startActivity(WebViewActivity.newIntent(this, vehicle.getDetailUri(), true, "Competitive Set Listing"));
    }

    @Override
    public void onManheimGuideClick(PriceGuideHelper.PriceGuideData pricingData, ArrayList<Message> bookMessages, Bundle savedMarketParams) {
        startPriceGuideController(pricingData, bookMessages, savedMarketParams);
    }

    @Override
    public void onAuctionGuideClick(PriceGuideHelper.PriceGuideData pricingData, ArrayList<Message> bookMessages) {
        startPriceGuideController(pricingData, bookMessages, null);
    }

    @Override
    public void onShowRetailListing(Vehicle vehicle, SessionContext sessionContext) {

    }

    @Override
    public void onEditAppraisalCosts(AppraisalExitStrategy exitStrategy, AppraisalCostType costType) {
        AppraisalCostLineItemsListFragment f = AppraisalCostLineItemsListFragment.newInstance(exitStrategy, costType);
        // Cost edits come back through onCostItemsChanged, which passes them to the editor
        // fragment.
        startFragment(f, "com.oblato.vadroid.cost.fragment.ReconCostsListFragment", true);
    }

    @Override
    public void onCostItemsChanged(AppraisalExitStrategy exitStrategy, AppraisalCostType costType) {
        // Passes the changed exit strategy and cost type to the editor fragment found by tag;
        // nothing happens if that fragment is not attached.
        RecommendationEditorFragment f = (RecommendationEditorFragment) getSupportFragmentManager().findFragmentByTag("RecommendationEditorFragment");
        if (f != null) {
            f.onCostItemsChanged(exitStrategy, costType);
        }
    }

    private void startPriceGuideController(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> bookMessages, Bundle marketParams) {
        // The price guide intent always gets the fixed string APPRAISALS_SETTINGS, and its result
        // is tied to REQ_CONFIGURE_BOOK.
        startActivityForResult(PriceGuideActivity.createViewGuideIntent(this, "APPRAISALS_SETTINGS", priceGuideData, bookMessages, marketParams), REQ_CONFIGURE_BOOK);
    }

    public void startRadarCompetitiveSet(PriceGuideHelper.PriceGuideData pricingData) {
        // The pricing data goes into the shared view model first, because the fragment receives
        // only a view model type and not the data itself.
        viewModel.setPriceGuideData(pricingData);
        CompetitiveSetListFragment f = CompetitiveSetListFragment.newInstance(CompetitiveSetListFragment.ViewModelType.RADAR_COMPETITIVE_SET);
        startFragment(f, "CompetitiveSetListFragment", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the book request is used, and both bundles must be present; if
        // either is missing, nothing changes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CONFIGURE_BOOK) {
                Bundle bookValues = data.getBundleExtra("vadroid:book_values");
                Bundle priceData = data.getBundleExtra("vadroid:pricing_data");

                if (bookValues != null && priceData != null) {
                    onBookResult(bookValues, priceData);
                }
            }
        }
    }

    @Override
    protected void save(Runnable completionCallback) {
        final RecommendationEditorFragment f = (RecommendationEditorFragment) getSupportFragmentManager().findFragmentByTag("RecommendationEditorFragment");
        if (f != null) {
            f.save();
        }
    }

    @Override
    public void onOpenMarketVehicle(MarketVehicle marketVehicle) {
        // Market vehicles open in the same web view activity as competitive set vehicles, but with
        // false as the flag instead of true.
        startActivity(WebViewActivity.newIntent(this, marketVehicle.getDetailUri(), false, "Recommendation Market Vehicle Details"));
    }

    @Override
    public void continueFinishing() {
        finish();
    }

    @Override
    public void onAuthenticationRequired() {
        // Authentication failures reported by the fragments end in the base class's logout
        // handling.
        super.onLogout();
    }

    @Override
    public void onManageBuyListClick(VehicleAtAuction vehicle) {
    }

    @Override
    public void onSWFinancialsModified(Financials displayItem) {
    }

    @Override
    public void onSWGoToAuction(String auctionId) {
    }

}
