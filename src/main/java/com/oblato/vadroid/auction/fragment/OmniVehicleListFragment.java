/*
 * Shows a paged list of vehicle search results. The search request, query text, profile id and
 * result count live in an activity-scoped OmniVehicleListViewModel, so they outlast this
 * fragment's view. The arguments seed that view model only when the fragment finds it unset; after
 * that, onFiltersApplied, onQuickSearchChanged and the save-search dialog change it. Every reload
 * runs through onRefresh or fetchVehicles, which ask the view model for a page, and
 * onListingChanged builds or updates the adapter from the listing it publishes. A result count of
 * -1 means unknown and keeps the count label hidden.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.model.AuctionListParameters;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.omni.OmniSearchResult;
import com.oblato.vadroid.model.omni.SavedSearchResults;
import com.oblato.vadroid.model.omni.SearchRequest;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.view.formatters.NumberFormatter;
import com.oblato.vadroid.viewmodel.AuctionListingListViewModel;
import com.oblato.vadroid.viewmodel.OmniVehicleListViewModel;

import org.apache.commons.lang3.StringUtils;

import javax.inject.Inject;

public class OmniVehicleListFragment extends AuctionVehicleListFragmentBase implements Injectable {
    /**
     * Argument keys written by newInstance and read back in onActivityCreated when the view model
     * is first seeded.
     */
    private final static String KEY_SEARCH_REQUEST = "vadroid:search_request";
    private final static String KEY_PROFILE_ID = "vadroid:profile_id";
    private final static String KEY_VEHICLE_QUERY = "vadroid:vehicle_search";

    /**
     * Held per instance. Each onAttach replaces it with the host this fragment is attached to.
     */
    private Callbacks callbacks;

    /**
     * Set by injection and used by provideModel to build the view model, so it must be in place
     * before provideModel runs.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Offset of the most recent page request; onAuctionVehicleSelected fetches this page again
     * when a tapped listing is not valid.
     */
    protected int lastOffset = 0;
    private TextView resultsCount;
    private TextView refineCount;
    private TextView noResultTextView;
    /**
     * Name typed into the save-search dialog, kept between openings so the text can be restored;
     * cleared on cancel, on the negative button or when the view model reports a saved name.
     */
    private String newSavedSearchName;

    /**
     * Bundles the values that onActivityCreated copies into a view model that has not been
     * assigned yet; a null vehicleSearch is stored as is.
     */
    public static OmniVehicleListFragment newInstance(SearchRequest searchRequest, String profileId, String vehicleSearch)
    {
        final OmniVehicleListFragment fragment = new OmniVehicleListFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SEARCH_REQUEST, searchRequest);
        args.putString(KEY_PROFILE_ID, profileId);
        args.putString(KEY_VEHICLE_QUERY, vehicleSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AuctionListingListViewModel provideModel() {
        // Scoped to the activity rather than the fragment; the casts throughout this class assume
        // the model field holds the OmniVehicleListViewModel returned here.
        return ViewModelProviders.of(getActivity(), viewModelFactory).get(OmniVehicleListViewModel.class);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must implement Callbacks; any other context makes this cast throw
        // ClassCastException.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Read before super.onActivityCreated runs, so it is true only when no view model had been
        // assigned yet; a model that was already assigned keeps its own request and query, and the
        // arguments are not applied again.
        boolean isNewAuctionListingListViewModel = ((OmniVehicleListViewModel) auctionListingListViewModel) == null;

        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        if(isNewAuctionListingListViewModel) {
            // Clears any listing left in the shared view model before seeding it, so results from
            // an earlier search are not shown.
            auctionListingListViewModel.clearAuctionListingList();
            ((OmniVehicleListViewModel) auctionListingListViewModel).setSearchRequest((SearchRequest) getArguments().getParcelable(OmniVehicleListFragment.KEY_SEARCH_REQUEST));
            auctionListingListViewModel.setSearch(getArguments().getString(OmniVehicleListFragment.KEY_VEHICLE_QUERY));
            ((OmniVehicleListViewModel) auctionListingListViewModel).setProfileId(getArguments().getString(OmniVehicleListFragment.KEY_PROFILE_ID));
        }

        // Also covers a null request passed to newInstance, replacing it with
        // OmniVehicleListActivity.defaultRequest().
        if(((OmniVehicleListViewModel) auctionListingListViewModel).getSearchRequest() == null)
            ((OmniVehicleListViewModel) auctionListingListViewModel).setSearchRequest(OmniVehicleListActivity.defaultRequest());

        subscribeUi();
    }

    @Override
    protected Observer getAuctionListingListObserver() {
        return omniSearchResultObserver;
    }

    /**
     * Observes the saved-search name and the filter count with this fragment as owner; listing
     * results use the observer handed out by getAuctionListingListObserver instead.
     */
    private void subscribeUi() {
        reObserve(((OmniVehicleListViewModel) auctionListingListViewModel).getNewSavedSearchName(), this, omniNewSavedSearchObserver);
        reObserve(((OmniVehicleListViewModel) auctionListingListViewModel).getFilterCount(), this, omniFilterCountObserver);
    }

    private void onListingChanged(AuctionListingList auctionListingList) {
        // Only these two result types are shown. For example, an OmniSearchResult with a total row
        // count of 37 builds or updates the adapter and stores 37 as the count; any other type,
        // including null, clears the adapter.
        if (auctionListingList instanceof OmniSearchResult || auctionListingList instanceof SavedSearchResults) {
            hideRefresh();
            // The first result creates the adapter, and later results go through updateVehicleList
            // on the existing one.
            if(adapter == null)
                setListAdapter(createAdapter(auctionListingList));
            else
                updateVehicleList(auctionListingList);
            ((OmniVehicleListViewModel) auctionListingListViewModel).setNumResults(auctionListingList.getTotalRowCount());
            resultsCount.setVisibility(View.VISIBLE);
        } else { // Something wrong.
            setListAdapter(null);
        }

        // Runs in both branches, so the count label and the empty-result message follow the stored
        // count even after the adapter was cleared.
        setResultText();
        checkNoSearchResult();
    }

    /**
     * The ListView may not exist yet; the adapter field is set either way.
     */
    private void setListAdapter(AuctionVehicleListAdapter adapter) {
        this.adapter = adapter;
        ListView listView = getListView();
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called before super so that a zero count already held by the shared view model shows the
        // message; the message text is set only if createNoResultView has already run.
        checkNoSearchResult();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when the menu has no save_search item, so this line relies on the
        // inflated menu containing it.
        menu.findItem(R.id.save_search).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_search) {
            showSaveSearchDialog(R.string.save_search_title, R.string.save_search_message);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the save in the view model and shows a progress dialog, which
     * omniNewSavedSearchObserver dismisses when the view model publishes a name.
     */
    private void saveSearch(String name) {
        ((OmniVehicleListViewModel) auctionListingListViewModel).saveNewSavedSearch(name);
        showProgressDialog(R.string.saving_search, null, false);
    }

    @Override
    protected View createFilterBarView(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.omni_refine_summary_bar, parent, false);
        // A tap anywhere on the bar opens the filter screen with a copy of the current request.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAuctionFilterSelected();
            }
        });

        resultsCount = (TextView) view.findViewById(R.id.results);
        refineCount = (TextView) view.findViewById(R.id.refine);
        setResultText();
        // Hidden while the count is -1, which means no result has arrived yet for the current
        // request.
        if(((OmniVehicleListViewModel) auctionListingListViewModel).getNumResults() == -1) resultsCount.setVisibility(View.GONE);
        return view;
    }

    private void setResultText() {
        // Also runs while the count is -1; the label is then hidden by createFilterBarView or
        // onRefresh, so that text is not seen.
        resultsCount.setText(String.format(getResources().getString(R.string.num_results), NumberFormatter.getDefaultFormatter().format(Integer.valueOf(((OmniVehicleListViewModel) auctionListingListViewModel).getNumResults()))));
    }

    private void setRefineText(Integer filterCount) {
        // The count is inserted first and the whole string is then parsed as HTML, so markup in
        // refine_count styles the number.
        refineCount.setText(Html.fromHtml(String.format(getResources().getString(R.string.refine_count), String.valueOf(filterCount))));
    }

    @Override
    protected View createNoResultView(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.auction_vehicle_no_result, parent, false);
        noResultTextView = (TextView) view.findViewById(R.id.no_search_result);
        return view;
    }

    /**
     * Takes the filter screen's result: it stores the new request and query, resets the count to
     * -1 (unknown) and reloads from offset 0 through onRefresh.
     */
    public void onFiltersApplied(SearchRequest searchRequest, String searchQuery) {
        ((OmniVehicleListViewModel) auctionListingListViewModel).setSearchRequest(searchRequest);
        auctionListingListViewModel.setSearch(searchQuery);
        ((OmniVehicleListViewModel) auctionListingListViewModel).setNumResults(-1);
        onRefresh();
    }

    @Override
    public void onQuickSearchChanged(String query) {
        auctionListingListViewModel.setSearch(query);
        onRefresh();
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListing auctionListing) {
        // When the tapped listing fails isSelectionValid, the host is not told; the adapter is
        // rebuilt and the page at lastOffset is fetched again.
        if (isSelectionValid(auctionListing)) {
            callbacks.onAuctionVehicleSelected(auctionListing);
        } else {
            rebuildTheAdapter();
            fetchVehicles(lastOffset); // Force to reload
        }
    }

    @Override
    public void onAuctionFilterSelected() {
        // The host receives a ParcelableHelper.deepCopy result rather than the view model's own
        // request object, so the view model's request is replaced only through onFiltersApplied.
        SearchRequest searchRequest = ParcelableHelper.deepCopy(((OmniVehicleListViewModel) auctionListingListViewModel).getSearchRequest(), SearchRequest.CREATOR);
        callbacks.onAuctionFilterSelected(searchRequest, auctionListingListViewModel.getSearch());
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.vehicles);
    }

    @Override
    public AuctionVehicleListAdapter createAdapter(AuctionListingList searchResults) {
        // Returns null for null results. The paginated adapter's loadMoreVehicles goes through
        // fetchVehicles, so lastOffset tracks the latest page requested.
        return searchResults == null
                ? null : new PaginatedAuctionVehicleListAdapter(getActivity(), searchResults, getActivity().getLayoutInflater(), true, this) {
            @Override
            void loadMoreVehicles(int offset) {
                fetchVehicles(offset);
            }
        };
    }

    /**
     * Requests DEFAULT_PAGE_SIZE listings starting at offset and returns nothing; results reach
     * the fragment through the observed listing data. The no-result view is hidden while the
     * request is pending.
     */
    protected void fetchVehicles(int offset) {
        lastOffset = offset;
        showNoSearchResult(false);
        ((OmniVehicleListViewModel) auctionListingListViewModel).getSearchResults(offset, PaginatedAuctionVehicleListAdapter.DEFAULT_PAGE_SIZE, null);
    }

    @Override
    public AuctionListParameters getAuctionListParameters() {
        // Created once, then refilled from the view model on each call, so callers get the current
        // profile id, request and query.
        if (auctionListParameters == null) {
            auctionListParameters = new AuctionListParameters();
        }

        auctionListParameters.setProfileId(((OmniVehicleListViewModel) auctionListingListViewModel).getProfileId());
        auctionListParameters.setRequest(((OmniVehicleListViewModel) auctionListingListViewModel).getSearchRequest());
        auctionListParameters.setSearch(auctionListingListViewModel.getSearch());
        return auctionListParameters;
    }

    @Override
    public void onBuyListAdd(AuctionListing auctionListing) {
        callbacks.onBuyListAdd(auctionListing);
    }

    public void updateAuctionListing(AuctionListing auctionListing) {
        // Ignored until the first result has created an adapter.
        if(adapter != null)
            adapter.updateVehicleInList(auctionListing);
    }

    @Override
    public void onRefresh() {
        // Clears the old listing before the first page of the new search is fetched. The count
        // label stays hidden until onListingChanged shows it again.
        auctionListingListViewModel.clearAuctionListingList();
        showRefresh();
        resultsCount.setVisibility(View.GONE);
        fetchVehicles(0);
    }

    private void checkNoSearchResult() {
        // Shows the message only for a known zero count with a non-null query; a count of -1 or a
        // null query leaves the view as it is, and this method never hides the message.
        if(auctionListingListViewModel != null && auctionListingListViewModel.getSearch() != null && ((OmniVehicleListViewModel) auctionListingListViewModel).getNumResults() == 0) {
            showNoSearchResult(true);
        }
    }

    @Override
    protected void showNoSearchResult(boolean visibility) {
        // The message embeds the current query and is parsed as HTML; the text is updated only
        // when the message is being shown and the text view exists.
        if(visibility && noResultTextView != null) {
            noResultTextView.setText(Html.fromHtml(String.format(getResources().getString(R.string.no_search_result), auctionListingListViewModel.getSearch())));
        }
        super.showNoSearchResult(visibility);
    }

    /**
     * Implemented by the host activity. Filter selection receives a copy of the request plus the
     * query, and onSaveSearchSuccess follows a saved name being published.
     */
    public interface Callbacks extends OmniVehicleListCallback {
        void onAuctionFilterSelected(SearchRequest searchRequest, String search);
        void onSaveSearchSuccess();
    }

    private Observer omniSearchResultObserver = new Observer<AuctionListingList>() {
        @Override
        public void onChanged(AuctionListingList auctionListingList) {
            onListingChanged(auctionListingList);
        }
    };

    private Observer omniNewSavedSearchObserver = new Observer<String>() {
        @Override
        public void onChanged(String name) {
            // Dismisses the progress dialog on any change, including null; only a non-null name
            // counts as saved, clearing the pending name and telling the host.
            OmniVehicleListFragment.this.dismissProgressDialog();
            if(name != null) {
                newSavedSearchName = null;
                callbacks.onSaveSearchSuccess();
            }
        }
    };

    private Observer omniFilterCountObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer count) {
            // A null count leaves the refine label unchanged.
            if(count != null)
                setRefineText(count);
        }
    };

    /**
     * Confirmation dialog for saving a search.
     */
    private void showSaveSearchDialog(final int titleResId, final int messageResId) {
        // If a save publishes no name, the pending name stays set and is shown again the next time
        // this dialog opens.
        TextInputDialog textInputDialog = new TextInputDialog(getActivity(), titleResId, Integer.valueOf(messageResId)) {
            private Button saveButton;

            @Override
            protected void writeValue(String name) {
                // Empty names start no save.
                if(StringUtils.isNotEmpty(name)) {
                    newSavedSearchName = name;
                    saveSearch(name);
                }
            }

            @Override
            public void onShow(DialogInterface dialog) {
                super.onShow(dialog);
                // The positive button can be read only once the AlertDialog is shown; it starts
                // enabled only when a non-empty pending name is restored.
                if(dialog instanceof AlertDialog) {
                    saveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    saveButton.setEnabled(StringUtils.isNotEmpty(newSavedSearchName));
                }
            }

            @Override
            protected void initInput(final EditText editText) {
                super.initInput(editText);
                // Caps the name at 40 characters.
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(40)
                });
                // Restores the pending name with the cursor at its end.
                if (newSavedSearchName != null) {
                    editText.setText(newSavedSearchName);
                    editText.setSelection(newSavedSearchName.length());
                }

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // saveButton stays null until onShow runs; afterwards the button is
                        // enabled only while the field holds text.
                        if(saveButton != null) {
                            saveButton.setEnabled(StringUtils.isNotEmpty(s));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit is stored, so reopening the dialog restores the text unless it
                        // was cancelled or declined.
                        newSavedSearchName = s.toString();
                    }
                });
            }

            @Override
            protected Integer getPositiveButtonString() {
                return R.string.save;
            }

            @Override
            protected void onNegativeSelected() {
                newSavedSearchName = null;
            }
        };

        // Cancelling the dialog clears the pending name, as the negative button does.
        textInputDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                newSavedSearchName = null;
            }
        });
        textInputDialog.show();
    }

    @Override
    public String getAnalyticsTitle() {
        return "Vehicles";
    }

    @Override
    public AuctionVehicleFilters getAuctionVehicleFilters() {
        return null;
    }
}
