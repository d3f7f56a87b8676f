/*
 * Shows one profile's saved searches in a swipe-to-refresh list, lets the user narrow it with a
 * quick-search text, and lets them delete an entry with an undo snackbar. onViewCreated either
 * restores the list from saved state or calls loadSavedSearches, whose callback copies the server
 * response into savedSearches; bindList then hands that list to the RecyclerListAdapter. The
 * adapter keeps the full list in cacheList and the shown rows in displayList, and it reapplies its
 * last filter text whenever the list is replaced. A deleted row disappears at once, but the server
 * delete is only sent when the snackbar closes without its undo action, and a failed delete puts
 * the row back. The host context must implement Callbacks, which receives row taps and the
 * "details" menu action.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.gen.omni.SavedSearchInfoDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.omni.FieldFilter;
import com.oblato.vadroid.model.omni.SavedSearchInfo;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.QuickSearch;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class SavedSearchListFragment extends FragmentBase implements QuickSearch.SearchListener {
    /**
     * Bundle keys for the fragment argument and for the state kept across recreation.
     */
    private static final String KEY_PROFILE_ID = "vadroid:profile_id";

    private static final String KEY_SAVED_SEARCH_LIST = "vadroid:saved_search_list";
    private static final String KEY_SEARCH_CONSTRAINT = "vadroid:search_constraint";

    public static final String TAG = "SavedSearchListFragment";

    protected String search;
    private MenuItem searchItem;
    private Callbacks callbacks;
    private String profileId;
    private RecyclerView recyclerView;
    private ArrayList<SavedSearchInfo> savedSearches;
    private RecyclerListAdapter adapter;
    private Snackbar undoSnackbar;
    private Snackbar.Callback snackbarCallback;
    private OmniApi omniApi =  AppFactory.get().provideOmniApi();
    private SessionApi sessionApi = AppFactory.get().provideSessionApi();

    private Cancelable savedSearchListRequest;

    public SavedSearchListFragment() {
    }

    /**
     * The profile id travels in the arguments so onCreate can read it back after the system
     * recreates the fragment.
     */
    public static SavedSearchListFragment newInstance(String profileId) {
        SavedSearchListFragment fragment = new SavedSearchListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PROFILE_ID, profileId);
        fragment.setArguments(args);
        return fragment;
    }

    //==============================================================================================
    // Fragment overrides
    //==============================================================================================

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement Callbacks, otherwise this cast throws ClassCastException.
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        profileId = args.getString(KEY_PROFILE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swipe_refresh_recycle_list, container, false);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_recycler_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        setSwipeRefreshLayout(swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null bundle also occurs when this same instance gets a new view, for example on return
        // from the back stack, with its fields still set. The existing adapter is reattached so
        // the old rows show while the list reloads.
        if (savedInstanceState == null) {
            if (savedSearches != null && adapter != null) {
                recyclerView.setAdapter(adapter);
            }
            loadSavedSearches();
        } else {
            // After recreation the saved list is reused instead of requesting it again. If no list
            // was saved, it is loaded here.
            search = savedInstanceState.getString(KEY_SEARCH_CONSTRAINT);
            if (savedInstanceState.get(KEY_SAVED_SEARCH_LIST) != null){
                savedSearches = savedInstanceState.getParcelableArrayList(KEY_SAVED_SEARCH_LIST);
                bindList();
            } else {
                loadSavedSearches();
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        searchItem = menu.findItem(R.id.search);
        new QuickSearch(searchItem, R.id.searchbox, search)
                .addSearchListener(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Keeps the search box open after recreation whenever a search text is still active.
        if (search == null) {
            searchItem.collapseActionView();
        } else {
            searchItem.expandActionView();
        }
    }

    /**
     * Shows the refresh indicator and starts the request. On success the response is copied into
     * an ArrayList so it can later be stored with putParcelableArrayList. On failure or a null
     * body the current list is left as it is, but the indicator is still hidden.
     */
    public void loadSavedSearches(){

        showRefresh();

        savedSearchListRequest = omniApi.getSavedSearchInfo(new ApiCallback<List<SavedSearchInfo>>() {
            @Override
            public void onResponse(RequestStatus status, List<SavedSearchInfo> response) {

                hideRefresh();

                if (status.getApiStatus() == ApiStatus.SUCCESS && response != null) {
                    savedSearches = new ArrayList<>(response);
                    bindList();
                }

                // The handle is cleared once the response arrives so that onDestroy only cancels a
                // request still in flight.
                savedSearchListRequest = null;
            }
        }, profileId);

    }

    /**
     * Creates the adapter on first use and pushes savedSearches into it. The adapter then holds
     * this same ArrayList as cacheList, so its removals and inserts also change what
     * onSaveInstanceState stores.
     */
    private void bindList(){

        if (adapter == null) {
            adapter = new RecyclerListAdapter(R.menu.saved_search_actions);
            recyclerView.setAdapter(adapter);
        }

        adapter.updateList(savedSearches);

        // A newly created adapter has no filter text of its own, so a restored or typed search is
        // reapplied here.
        if (search != null) {
            adapter.getFilter().filter(search);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null values are stored. A missing list key makes onViewCreated load from the
        // server again.
        if (savedSearches != null) {
            outState.putParcelableArrayList(KEY_SAVED_SEARCH_LIST, savedSearches);
        }
        if (search != null) {
            outState.putString(KEY_SEARCH_CONSTRAINT, search);
        }
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.saved_searches);
    }

    @Override
    public void onSearch(String searchStr) {
        // ObjectUtils.equals is null-safe, so repeating the same text, or null after null, does
        // not filter the list again.
        if (!ObjectUtils.equals(search, searchStr)) {
            search = searchStr;
            onQuickSearchChanged(searchStr);
        }
    }

    @Override
    public String getAnalyticsTitle() {
        return "Saved Searches";
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh while an undo is pending cancels that delete. The dismiss callback is
            // removed first so that dismissing does not send the server delete, and the row is
            // restored before the reload.
            if (undoSnackbar != null && undoSnackbar.isShown()) {
                undoSnackbar.removeCallback(snackbarCallback);
                undoSnackbar.dismiss();
                undoSavedSearchDelete();
            }
            loadSavedSearches();
        }
    };

    public void onQuickSearchChanged(String constraint) {
        if (adapter != null) {
            adapter.getFilter().filter(constraint);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a list request still in flight so that its callback does not touch this fragment
        // after it is destroyed.
        if (savedSearchListRequest != null) {
            savedSearchListRequest.cancel();
            savedSearchListRequest = null;
        }
        super.onDestroy();
    }

    //==============================================================================================
    // RecyclerListAdapter
    //==============================================================================================
    private final class RecyclerListAdapter extends RecyclerView.Adapter<ListViewHolder> implements
                                                               Filterable{
        /**
         * onBindViewHolder shows only two criteria lines. With this value the first line holds two
         * filters and the second holds three (see buildCriteriaStringList).
         */
        private static final int MAX_CRITERIA_COUNT_PER_LINE = 3;
        private Filter filter;
        /**
         * displayList holds the rows shown. With no filter text it is the same object as
         * cacheList. After any filtering it is a separate list.
         */
        List<SavedSearchInfo> displayList;
        List<SavedSearchInfo> cacheList;
        Permission permission;
        /**
         * Last filter text seen by filterSearches; updateList reuses it when new data arrives.
         */
        String constraint;
        int toolBarMenuResId;
        Context context;


        public RecyclerListAdapter(int toolBarMenuResId) {
            this.permission = new Permission(sessionApi);
            this.context = getActivity();
            this.toolBarMenuResId = toolBarMenuResId;
            this.displayList = new ArrayList<SavedSearchInfo>();
            this.cacheList = new ArrayList<SavedSearchInfo>();
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.saved_search, viewGroup, false);
            Toolbar tb = (Toolbar) v.findViewById(R.id.overflow);
            // Each row has its own overflow toolbar, so the action menu is inflated once per
            // created holder.
            tb.inflateMenu(toolBarMenuResId);
            return new ListViewHolder(v);
        }

        /**
         * Replaces the full list and derives the shown rows from it. Example: with constraint
         * "ford" and five cached searches, two of them named with "ford", only those two are
         * shown.
         */
        public void updateList(List<SavedSearchInfo> newCacheList){
            cacheList = newCacheList;
            displayList = constraint != null ? filterSearches(constraint) : cacheList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ListViewHolder holder, int i) {
            SavedSearchInfoDC searchInfoDC = displayList.get(i);

            holder.searchName.setText(searchInfoDC.getName() != null ? searchInfoDC.getName() : "" );
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row is bound,
                    // because deletes and undos shift rows without rebinding every holder.
                    callbacks.onSavedSearchClick(displayList.get(holder.getAdapterPosition()));
                }
            });

            if (holder.overflow != null) {
                // Deleting is allowed for the search's creator or an admin
                boolean isSelfOwnedSearch = omniApi.getSession().getContext().getUser().getFullName().equals(searchInfoDC.getCreatedBy()) | permission.hasPermission(permission.ADMIN);
                holder.overflow.getMenu().findItem(R.id.delete).setVisible(isSelfOwnedSearch);
                holder.overflow.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return onListItemMenuClick(item, holder.getAdapterPosition());
                    }
                });
            }

            // The count label is hidden when there are no new vehicles, so a reused holder does
            // not show a stale count.
            boolean hasNewVehicles = searchInfoDC.getNewVehicleCount() > 0;
            holder.vehicleCount.setVisibility(hasNewVehicles ? View.VISIBLE : View.GONE);

            if (hasNewVehicles) {
                String vehicleCount = context.getString(R.string.lower_case_new, String.valueOf(searchInfoDC.getNewVehicleCount()));
                holder.vehicleCount.setText(vehicleCount);
            }

            // Only the first two built lines are shown. Each filter shows just the first of its
            // values.
            List<String> criteriaStrings = buildCriteriaStringList(searchInfoDC.getProfileFilters());
            boolean hasFilters = criteriaStrings.size() > 0;

            if (hasFilters) {
                holder.criteria1.setVisibility(View.VISIBLE);
                holder.criteria1.setText(Html.fromHtml(criteriaStrings.get(0)));

                if (criteriaStrings.size() > 1) {
                    holder.criteria2.setVisibility(View.VISIBLE);
                    holder.criteria2.setText(Html.fromHtml(criteriaStrings.get(1)));
                } else {
                    holder.criteria2.setVisibility(View.GONE);
                }

            } else {
                holder.criteria1.setVisibility(View.GONE);
                holder.criteria2.setVisibility(View.GONE);
            }
        }

        // Keeps searches whose name contains every space-separated token of the search text
        private ArrayList<SavedSearchInfo> filterSearches(String searchText) {
            constraint = searchText;
            ArrayList<SavedSearchInfo> filteredSearches = new ArrayList<>(2);
            String[] searchTokens = searchText != null ? searchText.split(" +") : new String[0];

            for (int i = 0; i < cacheList.size(); ++i) {
                SavedSearchInfo search = cacheList.get(i);
                boolean allTokensMatched = true;

                // An empty text splits into one empty token, and since every word contains "", all
                // rows match.
                if (searchTokens.length > 0) {
                    String[] nameTokens = (search.getName() != null ? search.getName() : "").toLowerCase().split(" ");

                    allTokensMatched = false;

                    for (String token : searchTokens) {
                        allTokensMatched = false;
                        for (String nameToken : nameTokens) {
                            if (nameToken.contains(token)) {
                                allTokensMatched = true;
                                break;
                            }
                        }

                        if (!allTokensMatched) {
                            break;
                        }
                    }
                }

                if (allTokensMatched) {
                    filteredSearches.add(search);
                }
            }

            return filteredSearches;
        }

        /**
         * The counter starts at 1 and a line is closed whenever it reaches a multiple of 3. The
         * value after the last filter on a line, and after the last filter overall, ends with a
         * plain closing tag. The others get a grey "|" separator. Example with two filters A and
         * B: A gets a separator, B closes, the counter reaches 3 and a single line "A: a | B: b"
         * is produced. A filter with null values contributes only its name and ": ".
         */
        private List<String> buildCriteriaStringList(List<FieldFilter> fieldFilters) {
            List<String> stringList = new ArrayList<>();

            int currentCriteriaCount = 1;
            StringBuilder currentCriteriaStringBuilder = new StringBuilder();

            for (FieldFilter fieldFilter : fieldFilters) {
                currentCriteriaStringBuilder.append(fieldFilter.getName()).append(": ");
                currentCriteriaStringBuilder.append(fieldFilter.getValues() != null ? "<font color='#818A98'>" + fieldFilter.getValues().get(0) +
                                    (currentCriteriaCount == fieldFilters.size() || ((currentCriteriaCount + 1) % MAX_CRITERIA_COUNT_PER_LINE == 0) ? " </font>" : "</font> <font color='#565D67'>| </font>") : "");

                ++currentCriteriaCount;

                if (currentCriteriaCount % MAX_CRITERIA_COUNT_PER_LINE == 0) {
                    stringList.add(currentCriteriaStringBuilder.toString());
                    currentCriteriaStringBuilder.setLength(0);
                }
            }

            // Adds the unfinished last line. A line that has just been closed is not added twice,
            // and an empty list of filters yields an empty result.
            if (currentCriteriaCount % MAX_CRITERIA_COUNT_PER_LINE != 0 && !"".equals(currentCriteriaStringBuilder.toString())) {
                stringList.add(currentCriteriaStringBuilder.toString());
            }

            return  stringList;
        }

        @Override
        public int getItemCount() {
            return displayList.size();
        }

        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new SavedSearchFilter();
            }

            return filter;
        }

        public SavedSearchInfo getItem(int position) {
            return displayList.get(position);
        }

        /**
         * Removes itemCount rows starting at position from both lists and returns the last one
         * removed, or null if the range runs past the end. Example: position 2 with count 1 on
         * five rows removes the third row and returns it. The loop condition is equivalent to
         * remaining > 0.
         */
        public SavedSearchInfo removeItems(int position, int itemCount) {

            SavedSearchInfo backupItem = null;
            if (position+itemCount>displayList.size()) {
                return null;
            }
            for (int remaining = itemCount; position + remaining > position; remaining--) {
                backupItem = displayList.remove(position);
                cacheList.remove(backupItem);
            }

            notifyItemRangeRemoved(position, itemCount);

            return backupItem;
        }

        /**
         * While filtered, displayList and cacheList are different objects. The item is then placed
         * in cacheList just before the cached item now shown at that position, or at the end.
         * Without a filter, adding to displayList also adds to cacheList.
         */
        public void insertItem(int position, SavedSearchInfo itemToReset){
            if (displayList != cacheList) {
                int cachePosition = position < displayList.size() ? cacheList.indexOf(displayList.get(position)) : cacheList.size();
                cacheList.add(cachePosition, itemToReset);
            }
            displayList.add(position, itemToReset);
            // Rebuilds displayList from the cache, so under a filter the shown rows are filtered
            // again and the restored item appears only if it matches.
            updateList(cacheList);
        }

        private class SavedSearchFilter  extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence filterSequence) {
                FilterResults filter = new FilterResults();
                filter.values = filterSearches(filterSequence != null ? filterSequence.toString().toLowerCase() : null);
                return filter;
            }

            @Override
            protected void publishResults(CharSequence filterSequence, FilterResults results) {
                // Runs on the main thread and swaps in the filtered rows.
                displayList = (List<SavedSearchInfo>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    //==============================================================================================
    // ListViewHolder
    //==============================================================================================
    private static class ListViewHolder extends RecyclerView.ViewHolder {
        View parent;
        TextView searchName;
        TextView vehicleCount;
        TextView criteria1;
        TextView criteria2;
        /**
         * Bound to the row's overflow toolbar. onBindViewHolder skips the menu setup when this is
         * null.
         */
        Toolbar overflow;


        public ListViewHolder(View v) {
            super(v);
            parent = v.findViewById(R.id.parent);
            searchName = (TextView)v.findViewById(R.id.search_name);
            vehicleCount = (TextView)v.findViewById(R.id.new_vehicle_count);
            criteria1 = (TextView)v.findViewById(R.id.criteria1);
            criteria2 = (TextView)v.findViewById(R.id.criteria2);
            overflow = (Toolbar)v.findViewById(R.id.overflow);
        }
    }

    //==============================================================================================
    // Snackbar Undo
    //==============================================================================================

    private SavedSearchInfo removedItem;
    /**
     * The last deleted item and its row position, used by undo. A later delete overwrites them.
     */
    private int removedItemPosition;
    public void onDeleteClick(int listItemPosition){

        // Dismissing a still-visible earlier snackbar fires its callback with a non-action event,
        // which sends that earlier delete to the server before the new deletion is recorded.
        if (undoSnackbar != null && undoSnackbar.isShown()) {
            undoSnackbar.dismiss();
        }
        removedItemPosition = listItemPosition;
        removedItem = adapter.removeItems(listItemPosition, 1);
        showUndoSnackBar(removedItem.getId());
    }

    private void showUndoSnackBar(final String removedItemId){
        // Copies taken here keep this snackbar tied to its own item, so a failed server delete
        // restores the right row even after another deletion has overwritten the fields.
        final SavedSearchInfo deletedItem = removedItem;
        final int deletedItemPosition = removedItemPosition;
        undoSnackbar = Snackbar.make(getView(), getString(R.string.item_deleted), Snackbar.LENGTH_LONG);
        undoSnackbar.setAction(getString(R.string.undo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoSavedSearchDelete();
            }
        });

        snackbarCallback = new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // The deletion is only sent to the server if the user did not tap "undo"
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION){
                    omniApi.deleteSavedSearch(new ApiCallback<Void>(){
                                                         @Override
                                                         public void onResponse(RequestStatus status, Void response) {
                                                             if (ApiStatus.SUCCESS != status.getApiStatus()) {
                                                                 // The position is clamped to the current row count,
                                                                 // because the list may have shrunk while the request
                                                                 // was running.
                                                                 adapter.insertItem(Math.min(deletedItemPosition, adapter.getItemCount()), deletedItem);
                                                             }
                                                         }
                                                     }, removedItemId);
                }
            }
        };
        undoSnackbar.addCallback(snackbarCallback);
        undoSnackbar.show();
    }

    private void undoSavedSearchDelete(){
        // Puts the most recently deleted item back at its old position through insertItem.
        adapter.insertItem(removedItemPosition, removedItem);
    }

    /**
     * Returns true only for the two handled actions, telling the toolbar that the click was
     * consumed.
     */
    private boolean onListItemMenuClick(MenuItem item, int position) {
        boolean result = false;

        switch (item.getItemId()) {
            case R.id.details:
                callbacks.onSavedSearchDetailsClick(adapter.getItem(position));
                result = true;
                break;
            case R.id.delete:
                onDeleteClick(position);
                result = true;
                break;
            default:
                break;
        }

        return result;
    }

    //==============================================================================================
    // Callbacks interface
    //==============================================================================================

    public interface Callbacks {
        /**
         * Receives the tapped row's item. The details variant is reached through the row's
         * overflow menu.
         */
        void onSavedSearchClick(SavedSearchInfo searchInfo);
        void onSavedSearchDetailsClick(SavedSearchInfo searchInfo);
    }

}
