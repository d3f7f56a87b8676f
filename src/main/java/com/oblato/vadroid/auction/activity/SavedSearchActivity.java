/*
 * Hosts a saved-search flow: it opens on the active profile's saved searches, and a tap pushes
 * either the search's results or its details. The results screen can open the shared filter
 * screen, the appraisal editor or the add/remove buy-list screen, and results coming back from the
 * last two update the listing in the results fragment. Default filters come from the static helper
 * on OmniVehicleListActivity. A successful save reloads the saved-search list, and every lookup
 * relies on the tag strings given to startFragment.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;

import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.AuctionListType;
import com.oblato.vadroid.auction.ListVehiclesUpdatedCallBack;
import com.oblato.vadroid.auction.fragment.OmniFilterFragment;
import com.oblato.vadroid.auction.fragment.OmniVehicleListFragment;
import com.oblato.vadroid.auction.fragment.SavedSearchDetailsFragment;
import com.oblato.vadroid.auction.fragment.SavedSearchListFragment;
import com.oblato.vadroid.auction.fragment.SavedSearchResultFragment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.omni.SavedSearchInfo;
import com.oblato.vadroid.model.omni.SearchRequest;
import com.oblato.vadroid.model.omni.SearchTerm;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;

import javax.inject.Inject;

public class SavedSearchActivity extends AbstractOmniActivity
        implements SavedSearchListFragment.Callbacks, OmniVehicleListFragment.Callbacks,
                    OmniFilterFragment.Callbacks, HasAndroidInjector {

    /**
     * Same key string as OmniVehicleListActivity.KEY_VEHICLE; it is read from result extras in
     * onActivityResult.
     */
    public static final String KEY_VEHICLE = "vadroid:vehicle";

    /**
     * Filled by Dagger member injection and returned from androidInjector for fragments hosted
     * here.
     */
    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;


    /**
     * The framework calls the no-argument form, which takes the session API from the app-wide
     * factory; the other form lets a caller supply it.
     */
    public SavedSearchActivity() {
        this(AppFactory.get().provideSessionApi());
    }

    public SavedSearchActivity(final SessionApi sessionApi) {
        super(sessionApi);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SavedSearchActivity.class);
    }

    @Override
    protected void createChildFragment() {
        startSavedSearchListFragment();
    }

    private void startSavedSearchListFragment() {
        final String profileId = sessionApi.getActiveSession().getContext().getProfile().getId();
        // Registered as "SavedSearchListFragment", which onSaveSearchSuccess looks up to reload
        // the list.
        startFragment(SavedSearchListFragment.newInstance(profileId), "SavedSearchListFragment", false);
    }

    @Override
    public void onSavedSearchClick(SavedSearchInfo selectedSearch) {
        final SavedSearchResultFragment omniFragment = SavedSearchResultFragment.newInstance(selectedSearch);
        // "SavedSearchResultFragment" is the tag looked up by onAuctionVehicleSelected,
        // onActivityResult, updateWithNewList and notifyChildFragmentToUpdate.
        startFragment(omniFragment, "SavedSearchResultFragment", true);
    }

    @Override
    public void onSavedSearchDetailsClick(SavedSearchInfo selectedSearch) {
        final SavedSearchDetailsFragment detailsFragment = SavedSearchDetailsFragment.newInstance(selectedSearch);
        startFragment(detailsFragment, "SavedSearchDetailsFragment", true);
    }

    @Override
    public void onAuctionVehicleSelected(final AuctionListing auctionListing) {
        final SavedSearchResultFragment result = (SavedSearchResultFragment)
                getSupportFragmentManager().findFragmentByTag("SavedSearchResultFragment");
        // Hands the editor the results adapter's current vehicles and the results fragment's list
        // parameters, with list type SAVED_SEARCHES.
        final Intent singleAppraisalIntent = SingleAppraisalEditorActivity.newIntent(this, auctionListing, getCurrentAuctionVehicleListFromAdapter("SavedSearchResultFragment"), null, null, true, AuctionListType.SAVED_SEARCHES, result.getAuctionListParameters());
        this.startActivityForResult(singleAppraisalIntent, AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST);
    }

    @Override
    public void onBuyListAdd(final AuctionListing auctionListing) {
        final Intent buyListIntent = AddRemoveBuyListActivity.newIntent(this, auctionListing);
        // Shares request code EDIT_BUY_LIST_REQUEST with the editor, so onActivityResult handles
        // both results alike.
        this.startActivityForResult(buyListIntent, AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST);
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aIntent) {

        // On an OK result with a vehicle extra, only the listing held by the results fragment is
        // updated; any other result goes straight to super.
        if (aRequestCode == AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST && aResultCode == RESULT_OK) {
            AuctionListing authListing = aIntent.getParcelableExtra(KEY_VEHICLE);

            if (authListing != null) {
                SavedSearchResultFragment fragment = (SavedSearchResultFragment)
                        getSupportFragmentManager().findFragmentByTag("SavedSearchResultFragment");
                if (null != fragment)
                    fragment.updateAuctionListing(authListing);
            }
        }
        // Runs for every result, handled or not, so the base class also sees it.
        super.onActivityResult(aRequestCode, aResultCode, aIntent);

    }

    @Override
    protected void updateWithNewList(Intent aIntent){

        // The cast requires the results fragment to implement ListVehiclesUpdatedCallBack; the
        // intent is passed on unchanged.
        final ListVehiclesUpdatedCallBack fragment = (ListVehiclesUpdatedCallBack) getSupportFragmentManager().findFragmentByTag("SavedSearchResultFragment");
        fragment.updateWithNewList(aIntent);
    }

    @Override
    public void onAuctionFilterSelected(SearchRequest currentSearchRequest, String keywords) {
        final String profileId = sessionApi.getActiveSession().getContext().getProfile().getId();
        // The saved filters are rebuilt from the active profile on each call, not taken from
        // currentSearchRequest.
        ArrayList<SearchTerm> savedFilters = OmniVehicleListActivity.createDefaultFilterSearchTerms();
        OmniFilterFragment filterFragment =
                OmniFilterFragment.newInstance(currentSearchRequest, profileId, savedFilters, keywords);
        startFragment(filterFragment, "OmniFilterFragment", true);
    }

    @Override
    public void onSaveSearchSuccess() {
        SavedSearchListFragment fragmentById =
                (SavedSearchListFragment) getSupportFragmentManager().findFragmentByTag("SavedSearchListFragment");

        // The list fragment may not be found by its tag, in which case no reload happens.
        if (fragmentById !=null) {
            fragmentById.loadSavedSearches();
        }
    }

    @Override
    public void onApplyFilters(SearchRequest searchRequest, String keywords) {
        // The filters go to the results fragment first, then the back action leaves the filter
        // screen.
        notifyChildFragmentToUpdate(searchRequest, keywords);
        onBackPressed();
    }

    private void notifyChildFragmentToUpdate(SearchRequest searchRequest, String keywords) {
        // The assignment compiles, so SavedSearchResultFragment is an OmniVehicleListFragment and
        // shares its onFiltersApplied handling.
        OmniVehicleListFragment fragment = (SavedSearchResultFragment)
                getSupportFragmentManager().findFragmentByTag("SavedSearchResultFragment");
        if (null != fragment) {
            fragment.onFiltersApplied(searchRequest, keywords);
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }
}
