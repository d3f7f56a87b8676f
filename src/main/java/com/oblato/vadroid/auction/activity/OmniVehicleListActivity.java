/*
 * Hosts a vehicle search flow: it builds the search list from the launching intent, pushes a
 * filter screen on request, and hands applied filters back to the list before stepping back. A
 * chosen vehicle opens the appraisal editor or the add/remove buy-list screen under one shared
 * request code, and an OK result refreshes the list and then the single listing. Default filters
 * are the active profile's profile filters converted into search terms; the static helpers that
 * build them are public and can be called without an instance. The vehicle list is always found by
 * AuctionVehicleListFragmentBase.TAG, so that tag must match the one given to startFragment.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.AuctionListType;
import com.oblato.vadroid.auction.ListVehiclesUpdatedCallBack;
import com.oblato.vadroid.auction.fragment.AuctionVehicleListFragmentBase;
import com.oblato.vadroid.auction.fragment.OmniFilterFragment;
import com.oblato.vadroid.auction.fragment.OmniVehicleListFragment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.omni.ProfileFilter;
import com.oblato.vadroid.model.omni.SearchRequest;
import com.oblato.vadroid.model.omni.SearchTerm;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OmniVehicleListActivity extends AbstractOmniActivity
        implements OmniVehicleListFragment.Callbacks, OmniFilterFragment.Callbacks,
                    HasAndroidInjector {

    /**
     * Filled by Dagger member injection and returned from androidInjector for fragments hosted
     * here.
     */
    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * KEY_REQUEST carries the initial search request in the launch intent; KEY_VEHICLE is read
     * from the result extras in onActivityResult.
     */
    public static final String KEY_REQUEST = "vadroid:search_request";
    public static final String KEY_VEHICLE = "vadroid:vehicle";

    public OmniVehicleListActivity() {
        this(AppFactory.get().provideSessionApi());
    }

    public OmniVehicleListActivity(final SessionApi sessionApi) {
        super(sessionApi);
    }

    /**
     * Copies value, field and display value of each profile filter into a new SearchTerm, keeping
     * order: two filters give two terms. A null input gives null, not an empty list, while an
     * empty input gives an empty list.
     */
    private static ArrayList<SearchTerm> createTermListFromProfileFilters(final List<ProfileFilter> profileFilters) {
        ArrayList<SearchTerm> filterSearchTerms = null;

        if (profileFilters != null) {
            filterSearchTerms = new ArrayList<>();

            for (ProfileFilter profileFilter: profileFilters) {
                final SearchTerm searchTerm = new SearchTerm();
                searchTerm.setValue(profileFilter.getValue());
                searchTerm.setField(profileFilter.getField());
                searchTerm.setDisplayValue(profileFilter.getDisplayValue());
                filterSearchTerms.add(searchTerm);
            }
        }

        return filterSearchTerms;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Elevation is removed on each resume; onAuctionFilterSelected sets it again when the
        // filter screen opens.
        removeActionBarElevation();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    protected void createChildFragment() {
        startOmniVehicleListScreen();
    }
    /**
     * The keywords go under the plain key "keywords", which startOmniVehicleListScreen reads back.
     */
    public static Intent newIntent(final Context context, SearchRequest defaultRequest, String defaultKeywords) {
        Intent intent = new Intent(context, OmniVehicleListActivity.class);
        intent.putExtra(KEY_REQUEST, defaultRequest);
        intent.putExtra("keywords", defaultKeywords);
        return intent;
    }

    public static Intent newIntentForRequestedEntity(final Context context, SearchRequest defaultRequest, String defaultKeywords, String requestedEntity) {
        Intent intent = newIntent(context, defaultRequest, defaultKeywords);
        intent.putExtra("vadroid:requested_entity", requestedEntity);
        return intent;
    }

    private void startOmniVehicleListScreen() {
        final String profileId = sessionApi.getActiveSession().getContext().getProfile().getId();

        final Intent intent = getIntent();
        // The request may be absent. Only a request whose profile filters are null gets the
        // profile defaults; a list already set, even an empty one, is kept.
        final SearchRequest request = intent.getParcelableExtra(KEY_REQUEST);
        final String keywords = intent.getExtras().getString("keywords");
        if (request != null && request.getProfileFilters() == null)
        {
            request.setProfileFilters(createDefaultFilterSearchTerms());
        }
        OmniVehicleListFragment fragment = OmniVehicleListFragment.newInstance(request, profileId, keywords);
        // Registered under the base class TAG that every later lookup in this class uses.
        startFragment(fragment, AuctionVehicleListFragmentBase.TAG, false);
    }

    /**
     * Returns a new empty list on each call, so a caller can add terms without affecting another
     * request.
     */
    public static List<SearchTerm> defaultSearchTerms() {

        return new ArrayList<>();
    }

    private static SearchTerm createSearchTerm(String field, String value, String displayValue) {
        SearchTerm searchTerm = new SearchTerm();
        searchTerm.setField(field);
        searchTerm.setValue(value);
        searchTerm.setDisplayValue(displayValue);
        return searchTerm;
    }

    /**
     * Builds a request with no terms and the active profile's filters as search terms; those
     * filters are null when the session has no profile or the profile has no filters.
     */
    public static SearchRequest defaultRequest() {
        SearchRequest request = new SearchRequest();
        request.setTerms(OmniVehicleListActivity.defaultSearchTerms());
        request.setProfileFilters(createDefaultFilterSearchTerms());
        return request;
    }

    @Override
    public void onAuctionVehicleSelected(final AuctionListing auctionListing) {
        final OmniVehicleListFragment omniFragment = (OmniVehicleListFragment)
                getSupportFragmentManager().findFragmentByTag(AuctionVehicleListFragmentBase.TAG);
        // Hands the editor the adapter's current vehicles and the list fragment's current list
        // parameters, with list type VEHICLES.
        final Intent singleAppraisalIntent = SingleAppraisalEditorActivity.newIntent(this, auctionListing, getCurrentAuctionVehicleListFromAdapter(AuctionVehicleListFragmentBase.TAG), null, null, true, AuctionListType.VEHICLES, omniFragment.getAuctionListParameters());
        this.startActivityForResult(singleAppraisalIntent, AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST);
    }

    @Override
    public void onBuyListAdd(final AuctionListing auctionListing) {
        final Intent buyListIntent = AddRemoveBuyListActivity.newIntent(this, auctionListing);
        this.startActivityForResult(buyListIntent, AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST);
    }

    @Override
    public void onAuctionFilterSelected(SearchRequest currentSearchRequest, String keywords) {
        final String profileId = sessionApi.getActiveSession().getContext().getProfile().getId();
        // The saved filters are rebuilt from the session profile on each call, not taken from
        // currentSearchRequest.
        ArrayList<SearchTerm> savedFilters = createDefaultFilterSearchTerms();
        OmniFilterFragment filterFragment =
                OmniFilterFragment.newInstance(currentSearchRequest, profileId, savedFilters, keywords);
        startFragment(filterFragment, "OmniFilterFragment", true);
        // Raised for the filter screen; onResume removes it again.
        setActionBarElevation();
    }

    @Override
    public void onSaveSearchSuccess() {
        // no op for this implementation
    }

    /**
     * Replaces the changed listing inside the vehicle list fragment.
     */
    protected void onAuctionListingBuyListModified(final AuctionListing extra) {
        OmniVehicleListFragment fragment = (OmniVehicleListFragment)
                getSupportFragmentManager().findFragmentByTag(AuctionVehicleListFragmentBase.TAG);
        fragment.updateAuctionListing(extra);
    }

    private void notifyChildFragmentToUpdate(SearchRequest searchRequest, String keywords) {
        OmniVehicleListFragment fragment = (OmniVehicleListFragment)
                getSupportFragmentManager().findFragmentByTag(AuctionVehicleListFragmentBase.TAG);
        // The list fragment may not be found, in which case the filters are dropped.
        if (null != fragment) {
            fragment.onFiltersApplied(searchRequest, keywords);
        }
    }

    public static List<ProfileFilter> getDefaultProfileFilters() {
        // Static, so it reads the session through AppFactory rather than the instance's
        // sessionApi; it yields null when the context has no profile.
        final SessionContext sessionContext = AppFactory.get().provideSessionApi().getActiveSession().getContext();
        return sessionContext.getProfile() != null ? sessionContext.getProfile().getProfileFilters() : null;
    }

    public static ArrayList<SearchTerm> createDefaultFilterSearchTerms() {
        final List<ProfileFilter> profileFilters = getDefaultProfileFilters();
        return createTermListFromProfileFilters(profileFilters);
    }

    @Override
    public void onApplyFilters(SearchRequest searchRequest, String keywords) {
        notifyChildFragmentToUpdate(searchRequest, keywords);
        // After the list has the new filters, the back action leaves the filter screen.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aIntent) {

        if (aRequestCode == AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST && aResultCode == RESULT_OK) {

            // The whole list is updated from the result first, then the single listing if the
            // result carries a vehicle.
            updateWithNewList(aIntent);

            Bundle extras = aIntent.getExtras();
            AuctionListing updated = (AuctionListing) extras.get(KEY_VEHICLE);

            if (updated != null) {
                onAuctionListingBuyListModified(updated);
            }
        }
        super.onActivityResult(aRequestCode, aResultCode, aIntent);

    }

    @Override
    protected void updateWithNewList(Intent aIntent){

        // The cast requires the vehicle list fragment to implement ListVehiclesUpdatedCallBack;
        // the intent is passed on unchanged.
        final ListVehiclesUpdatedCallBack fragment = (ListVehiclesUpdatedCallBack) getSupportFragmentManager().findFragmentByTag(AuctionVehicleListFragmentBase.TAG);
        fragment.updateWithNewList(aIntent);
    }

}
