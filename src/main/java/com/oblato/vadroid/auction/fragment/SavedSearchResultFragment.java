/*
 * Shows the vehicle results of one saved search, reusing the list screen of its superclass. The
 * factory puts the saved search in the fragment's arguments. On activity creation the fragment
 * points the activity-scoped model at the search's profile. The first time, it also builds the
 * request from the saved filters, seeds any keyword and refreshes. Paging then asks the model for
 * results by the saved search id.
 */
package com.oblato.vadroid.auction.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.gen.omni.FieldFilterDC;
import com.oblato.vadroid.model.omni.FieldFilter;
import com.oblato.vadroid.model.omni.SavedSearchInfo;
import com.oblato.vadroid.model.omni.SearchRequest;
import com.oblato.vadroid.viewmodel.OmniVehicleListViewModel;

import java.util.List;

import javax.inject.Inject;

public class SavedSearchResultFragment extends OmniVehicleListFragment implements Injectable{

	public static final String TAG = "SavedSearchResultFragment";
	private static final  String KEY_SAVED_SEARCH_ITEM = "vadroid:saved_search_item";
		
	private String savedSearchName;
	private String savedSearchId;
	
	@Inject
	public ViewModelProvider.Factory viewModelProvider;
	
	public static SavedSearchResultFragment newInstance(SavedSearchInfo savedSearchItem) {
		SavedSearchResultFragment listingFragment = new SavedSearchResultFragment();
		
		Bundle args = new Bundle();
		args.putParcelable(KEY_SAVED_SEARCH_ITEM, savedSearchItem);

		listingFragment.setArguments(args);
		
		return listingFragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		
		// Read before the superclass call: if the field already holds a model, the request is not
		// rebuilt and no refresh is started.
		boolean isViewModelNew = auctionListingListViewModel == null;
		
		// The activity-scoped model may still hold an earlier search's profile id. Cleared, so the
		// superclass seeding from this fragment's empty arguments asks no count; it is set again
		// below, before this search's own request.
		ViewModelProviders.of(getActivity(), viewModelProvider).get(OmniVehicleListViewModel.class).setProfileId(null);
		
		super.onActivityCreated(savedInstanceState);

		auctionListingListViewModel = ViewModelProviders.of(getActivity(), viewModelProvider).get(OmniVehicleListViewModel.class);
		
		// Requires creation through newInstance; without the saved search argument, the next line
		// throws a NullPointerException.
		SavedSearchInfo savedSearchItem = getArguments().getParcelable(KEY_SAVED_SEARCH_ITEM);
		
		savedSearchName = savedSearchItem.getName();
		savedSearchId = savedSearchItem.getId();
		
		((OmniVehicleListViewModel)auctionListingListViewModel).setProfileId(savedSearchItem.getProfileId());
		
		if(isViewModelNew) {
			// prepare search request
			SearchRequest searchRequest = OmniVehicleListActivity.defaultRequest();			
			// Profile filters and search filters are turned into separate term lists on the same
			// request.
			searchRequest.setProfileFilters(OmniFilterFragment.getSearchTerm(savedSearchItem.getProfileFilters()));
			searchRequest.setTerms(OmniFilterFragment.getSearchTerm(savedSearchItem.getSearchFilters()));
			
			((OmniVehicleListViewModel)auctionListingListViewModel).setSearchRequest(searchRequest);
			
			// check if keyword specified
			List<FieldFilter> searchFilters = savedSearchItem.getSearchFilters();
			if (searchFilters != null) {
				for(FieldFilterDC filter : searchFilters) {
					// Only the first Keyword filter counts, and only its first value is used; an
					// empty values list would throw here.
					if("Keyword".equals(filter.getField())) {				
						auctionListingListViewModel.setSearch(filter.getValues().get(0));		
						break;
					}
				}
			}
			
			onRefresh();
		}
	}
		
	@Override
	protected void fetchVehicles(int offset) {
		// Kept in the superclass field before the request is sent.
		lastOffset = offset;
		
		showNoSearchResult(false);

		OmniVehicleListViewModel viewModel = (OmniVehicleListViewModel) auctionListingListViewModel;
		// Each page is asked for by the saved search id, with the adapter's default page size and
		// the given offset.
		viewModel.getSearchResults(offset, PaginatedAuctionVehicleListAdapter.DEFAULT_PAGE_SIZE, savedSearchId);
		
	}
	
   @Override
    public String getTitleStr() {        
        return savedSearchName;
    }
   
   
   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
       super.onCreateOptionsMenu(menu, inflater);
       // The save action is hidden, since this list already shows a saved search.
       MenuItem item = menu.findItem(R.id.save_search);
       item.setVisible(false);
   }

   
    @Override
	public String getAnalyticsTitle() {
		return "Saved Search Result";
	}

}
