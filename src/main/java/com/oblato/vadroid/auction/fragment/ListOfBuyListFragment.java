/*
 * Shows the buy lists of one profile in a swipe-to-refresh RecyclerView, fetched through OmniApi,
 * with text search, a show-hidden toggle, a create dialog and multi-select delete. A load goes
 * from loadBuyLists to omniApi.getBuyListInfo, back into onResponse, then bindList, which hands
 * the list to RecyclerListAdapter and reapplies the search and hidden filters. The search text,
 * the name typed in the create dialog and the unfiltered list are written to the saved-instance
 * bundle, and onCreateView reads them back to rebuild the screen without a network call. The host
 * activity must implement Callbacks and be an AppCompatActivity, since onAttach and the long-press
 * handler cast it.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.omni.BuyListInfoDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.omni.BuyListInfo;
import com.oblato.vadroid.model.omni.NewBuyList;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.util.DateHelper;
import com.oblato.vadroid.util.QuickSearch;
import com.oblato.vadroid.util.RecyclerItemClickListener;
import com.oblato.vadroid.util.RecyclerViewDeleteContextualActionListener;
import com.oblato.vadroid.util.SelectableRecyclerViewAdapter;
import com.oblato.vadroid.view.TextInputDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The fragment itself is the ApiCallback for list loads, the quick-search listener and the
 * swipe-refresh listener, so all three paths end in loadBuyLists or the adapter's filter.
 */
public class ListOfBuyListFragment extends FragmentBase implements ApiCallback<List<BuyListInfo>>, QuickSearch.SearchListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "ListOfBuyListFragment";
    /**
     * Bundle keys: the profile id travels in the fragment arguments, and the other three go into
     * the saved-instance state.
     */
    private static final String KEY_BUY_LIST_INFO = "vadroid:buylist";
    private static final String KEY_SEARCH_CONSTRAINT = "vadroid:search_constraint";
    private static final String KEY_NEW_BUY_LIST = "vadroid:new_buy_list_name";
    private static final String KEY_PROFILE_ID = "vadroid:profile_id";

    /**
     * Read from the arguments in onCreate; while it is null, loadBuyLists sends no request.
     */
    protected String profileId;
    protected OmniApi omniApi = AppFactory.get().provideOmniApi();
    private AppSettings prefs = AppFactory.get().provideAppSettings();
    private Cancelable profileRequest;
    private Cancelable buyListsApiRequest;
    private QuickSearch quickSearchMenu;
    private MenuItem searchItem;
    /**
     * The current search text, kept on the fragment so it can be saved, restored and applied to an
     * adapter created later.
     */
    protected String search;
    protected RecyclerView recyclerView;
    /**
     * The adapter is a fragment field, so it outlives a destroyed view, and onCreateView
     * reattaches it instead of reloading.
     */
    protected RecyclerListAdapter adapter;
    private Cancelable   saveBuyListRequest;
    /**
     * Text in the create dialog; a non-null value is saved in state so the dialog reopens with the
     * same text after recreation.
     */
    private String       newBuyListName;
    private Callbacks    callbacks;
    /**
     * Created in bindList together with the adapter, so clicks and long presses are ignored until
     * the first list is bound.
     */
    private BuyListActionListener actionListener;

    public interface Callbacks {
        void onBuyListClick(BuyListInfo buyListInfo);
    }

    /**
     * The profile id is passed through arguments rather than a constructor so it is still there
     * when the system recreates the fragment.
     */
    public static FragmentBase newInstance(String profileId) {
        ListOfBuyListFragment fragment = new ListOfBuyListFragment();

        Bundle arguments = new Bundle();
        arguments.putString(KEY_PROFILE_ID, profileId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // getArguments is assumed non-null, so the fragment has to be built through newInstance.
        profileId = arguments.getString(KEY_PROFILE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swipe_refresh_recycle_list_with_action_bar, container, false);

        SwipeRefreshLayout swipeLayout = view.findViewById(R.id.swipe_recycler_refresh_layout);
        swipeLayout.setOnRefreshListener(this);
        setSwipeRefreshLayout(swipeLayout);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        handleRecyclerViewClickEvents();

        // Three start cases: a retained adapter is reattached; with no saved list, a network load
        // is scheduled; otherwise the list is rebuilt from the bundle and a pending create dialog
        // is reopened.
        if(adapter != null) {
            recyclerView.setAdapter(adapter);
        } else if(savedInstanceState == null || savedInstanceState.get(KEY_BUY_LIST_INFO) == null) {
            // Posting defers the load until the view is returned, so getView is non-null inside
            // loadBuyLists and the refresh indicator is shown.
            view.post(new Runnable() {
                @Override
                public void run() {
                    loadBuyLists();
                }
            });
        } else {
            loadAndBindInfo(savedInstanceState);
            if( savedInstanceState.get(KEY_NEW_BUY_LIST) != null ) {
                newBuyListName = savedInstanceState.getString(KEY_NEW_BUY_LIST);
                showAddBuyListDialog();
            }
        }

        setHasOptionsMenu(true);
        return view;
    }

    protected void loadAndBindInfo(Bundle savedInstanceState) {
        ArrayList<BuyListInfo> cacheList = savedInstanceState.getParcelableArrayList(KEY_BUY_LIST_INFO);
        search = savedInstanceState.getString(KEY_SEARCH_CONSTRAINT);
        bindList(cacheList);
    }

    /**
     * A tap opens the buy list through the host callbacks when no contextual action bar is
     * showing, and toggles the row's selection while one is showing.
     */
    protected void handleRecyclerViewClickEvents() {
        recyclerView.addOnItemTouchListener(
            new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if(adapter != null && actionListener != null) {
                            if (!actionListener.isShowing()) {
                                // The position indexes the adapter's filtered display list, so the
                                // item passed on is the one the user sees.
                                callbacks.onBuyListClick(adapter.getItem(position));
                            } else {
                                toggleCell(position);
                            }
                        }
                    }

                    @Override
                    public void onLongClick(MotionEvent e) {
                        // A long press only starts selection mode when it is not already active;
                        // the touched row is found from the event coordinates.
                        if(actionListener == null || actionListener.isShowing()) {
                            return;
                        }

                        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                        if(child == null) {
                            return;
                        }
                        // Once the row is resolved, the contextual action mode is started and that
                        // row becomes the first selected cell.
                        int position = recyclerView.getChildLayoutPosition(child);
                        if( position == RecyclerView.NO_POSITION) {
                            return;
                        }

                        ((AppCompatActivity) getActivity()).startSupportActionMode(actionListener);
                        toggleCell(position);
                    }
                }
            )
        );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.buy_lists_menu, menu);
        // Kept so onPrepareOptionsMenu can expand or collapse the search view.
        searchItem = menu.findItem(R.id.search);

        MenuItem item = menu.findItem(R.id.show_hidden);
        // The show-hidden checkbox mirrors the stored preference each time the menu is built.
        item.setChecked(prefs.getShowHiddenBuyLists());

        // Handing over the current search fills the search box with restored text.
        quickSearchMenu = new QuickSearch(searchItem, R.id.searchbox, search);
        quickSearchMenu.addSearchListener(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search view stays open while a non-empty search is active, so restored text remains
        // visible.
        if(search != null && !"".equals(search)) {
            searchItem.expandActionView();
        } else {
            searchItem.collapseActionView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, handled or not, is reported as consumed.
        if( item.getItemId() == R.id.show_hidden) {
            onToggleShowHidden(item);
        } else if(item.getItemId() == R.id.add) {
            showAddBuyListDialog();
        }
        return true;
    }

    @Override
    public void onRefresh() {
        loadBuyLists();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the contextual action bar, and the rows are redrawn
        // afterwards.
        if(actionListener != null && actionListener.isShowing()) {
            actionListener.removeContextActionBar();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the create dialog; the typed name lives in newBuyListName so it can be saved and
     * restored.
     */
    private void showAddBuyListDialog() {
        FragmentActivity activity = getActivity();
        TextInputDialog inputDialog = new TextInputDialog(activity, R.string.create_new_buy_list) {
            private Button okButton;
            @Override
            protected void writeValue(String input) {
                // Empty input is ignored; a non-empty name is kept and sent to the server.
                if (StringUtils.isNotEmpty(input)) {
                    newBuyListName = input;
                    saveBuyList(createNewBuyList(input));
                }
            }

            @Override
            protected Integer getPositiveButtonString() {
                return R.string.ok;
            }

            @Override
            protected void onNegativeSelected() {
                newBuyListName = null;
            }

            // The positive button is captured so the text watcher below can enable it; its first
            // state comes from newBuyListName, so restored text starts with it enabled.
            @Override // Disable ok button if no input
            public void onShow(DialogInterface dialogInterface) {
                super.onShow(dialogInterface);
                if(dialogInterface instanceof AlertDialog) {
                    AlertDialog dialog = (AlertDialog) dialogInterface;
                    okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    okButton.setEnabled(StringUtils.isNotEmpty(newBuyListName));
                }
            }

            @Override
            protected void initInput(EditText input) {
                super.initInput(input);

                // Names are capped at 40 characters as they are typed.
                input.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(40) });

                // Prefills restored text and puts the cursor after it.
                input.setText(newBuyListName);
                if(newBuyListName != null) {
                    input.setSelection(newBuyListName.length());
                }
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if(okButton != null) {
                            okButton.setEnabled(StringUtils.isNotEmpty(charSequence));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each edit is copied into newBuyListName so onSaveInstanceState can keep
                        // half-typed text.
                        newBuyListName = editable.toString();
                    }
                });
            }
        };
        inputDialog.show();
        // The dismiss listener is set after show and clears the pending name whenever the dialog
        // goes away, so nothing is reopened later.
        inputDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                newBuyListName = null;
            }
        });
    }

    private NewBuyList createNewBuyList(String name) {
        NewBuyList list = new NewBuyList();
        list.setName(name);
        return list;
    }

    /**
     * Inverts the menu check, stores it as the preference and refilters the adapter, if one
     * exists, at once.
     */
    private void onToggleShowHidden(MenuItem item) {
        boolean showHidden = !item.isChecked();
        item.setChecked(showHidden);
        prefs.setShowHiddenBuyLists(showHidden);

        if(adapter != null) {
            adapter.filterHidden(showHidden);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = (Callbacks) context;
    }

    /**
     * The indicator is only shown when a view exists; the request handle is kept so onDestroy can
     * cancel it.
     */
    protected void loadBuyLists() {
        if(getView() != null) {
            showRefresh();
        }

        if(profileId != null) {
            buyListsApiRequest = omniApi.getBuyListInfo(this, profileId);
        }
    }

    @Override
    public void onResponse(RequestStatus requestStatus, List<BuyListInfo> cacheList) {
        if(getView() != null) {
            hideRefresh();
        }

        // On failure the previous list stays on screen; the handle is cleared in either case
        // because the request has finished.
        if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
            bindList(cacheList);
        }
        buyListsApiRequest = null;
    }

    /**
     * The first call creates the adapter and its action listener together; each call then replaces
     * the list, reapplies the search and applies the hidden preference.
     */
    protected void bindList(List<BuyListInfo> cacheList){
        if(adapter == null) {
            adapter = createAdapter();
            actionListener = new BuyListActionListener(getActivity(), adapter);
            if(recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }

        updateAdapterList(cacheList);

        // Filter.filter runs asynchronously, so the text filter lands after this method returns.
        if(search != null) {
            adapter.getFilter().filter(search);
        }

        // Runs at once with the adapter's stored constraint and the stored preference.
        adapter.filterHidden(prefs.getShowHiddenBuyLists());
    }

    /**
     * Overridable hook for how a new list reaches the adapter.
     */
    protected void updateAdapterList(List<BuyListInfo> cacheList) {
        adapter.updateList(cacheList);
    }

    /**
     * Overridable factory so a subclass can supply a different adapter.
     */
    protected RecyclerListAdapter createAdapter() {
        return new RecyclerListAdapter(getActivity());
    }

    /**
     * Success reloads the whole list, and that load's response hides the indicator; failure hides
     * it right away.
     */
    public void saveBuyList(NewBuyList newBuyList) {
        showRefresh();
        saveBuyListRequest = omniApi.saveNewBuyList(new ApiCallback<BuyListInfo>() {
                @Override
                public void onResponse(RequestStatus requestStatus, BuyListInfo buyListInfo) {
                    if(requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                        handleSaveNewBuyList();
                    } else {
                        hideRefresh();
                    }

                    saveBuyListRequest = null;
                }
            },
            profileId,
            newBuyList
        );

    }

    /**
     * Clears the pending name so the dialog is not reopened, then refreshes to show the new list.
     */
    protected void handleSaveNewBuyList() {
        newBuyListName = null;
        loadBuyLists();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the full unfiltered list, not the displayed one, so a restore can reapply search
        // and hidden filtering.
        if(adapter != null && adapter.cacheList != null) {
            outState.putParcelableArrayList(KEY_BUY_LIST_INFO, (ArrayList<? extends Parcelable>) adapter.cacheList);
        }

        if(search != null) {
            outState.putString(KEY_SEARCH_CONSTRAINT, search);
        }

        if(newBuyListName != null) {
            outState.putString(KEY_NEW_BUY_LIST, newBuyListName);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the retained adapter from the RecyclerView that is being destroyed.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels each outstanding request so no callback reaches a destroyed fragment.
        if(profileRequest != null) {
            profileRequest.cancel();
            profileRequest = null;
        }

        if(buyListsApiRequest != null) {
            buyListsApiRequest.cancel();
            buyListsApiRequest = null;
        }

        if(saveBuyListRequest != null) {
            saveBuyListRequest.cancel();
            saveBuyListRequest = null;
        }

        if(quickSearchMenu != null) {
            quickSearchMenu.removeSearchListener(this);
        }
        super.onDestroy();
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.buy_lists);
    }

    @Override
    public void onSearch(String search) {
        // ObjectUtils.equals treats two nulls as equal, so the filter only runs when the text
        // actually changes.
        if(!ObjectUtils.equals(this.search, search)) {
            this.search = search;
            onQuickSearchChanged(search);
        }
    }

    /**
     * With no adapter yet the search is only held in the field, and bindList applies it later.
     */
    public void onQuickSearchChanged(String search) {
        if(adapter != null) {
            adapter.getFilter().filter(search);
        }
    }

    /**
     * Public entry point for reloading the list from the server.
     */
    public void updateList() {
        loadBuyLists();
    }

    /**
     * Holds the server list in cacheList and the rows shown in displayList; constraint and
     * showHidden are kept so every refilter uses both criteria.
     */
    protected static class RecyclerListAdapter extends SelectableRecyclerViewAdapter<ListViewHolder> implements Filterable {
        List<BuyListInfo> displayList = new ArrayList<BuyListInfo>();
        List<BuyListInfo> cacheList = new ArrayList<BuyListInfo>();
        Context context;
        String constraint;
        boolean showHidden;
        private Filter filter;

        public RecyclerListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.list_item_with_count, parent, false);
            return createNewViewHolder(itemView);
        }

        protected ListViewHolder createNewViewHolder(View itemView) {
            return new ListViewHolder(itemView);
        }

        /**
         * With no constraint, displayList becomes the very same list object as cacheList, and
         * hidden entries stay in it until filterHidden runs.
         */
        public void updateList(List<BuyListInfo> cacheList) {
            this.cacheList = cacheList;
            if(constraint != null) {
                displayList = filterBuyLists(constraint);
            } else {
                displayList = cacheList;
            }
            notifyDataSetChanged();
        }

        public BuyListInfo getItem(int position) {
            return displayList.get(position);
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // Items must be BuyListInfoDC instances, because the cast is unchecked.
            BuyListInfoDC buyListInfo = (BuyListInfoDC) displayList.get(position);

            holder.mTitleText.setText(String.valueOf(buyListInfo.getName()));

            String author;
            if(!StringUtils.isEmpty(buyListInfo.getCreatedBy())) {
                author = buyListInfo.getCreatedBy();
            } else {
                author = context.getString(R.string.unknown);
            }

            // The summary line is only set and made visible for lists that have a name.
            if(buyListInfo.getName() != null ) {
                String createdData = DateHelper.formatRelativeDate(context, buyListInfo.getCreated());

                // The word from R.string.on is only added before an absolute date; a relative date
                // equal to the today or yesterday string stands alone.
                String on = "";
                if(!context.getString(R.string.yesterday).equals(createdData) &&
                   !context.getString(R.string.today).equals(createdData)
                ) {
                    on = " " + context.getString(R.string.on);
                }
                holder.mSummaryText.setText(context.getString(R.string.buy_lists_summary, on, createdData, author ));
                holder.mSummaryText.setVisibility(View.VISIBLE);
            }

            holder.mCount.setText(String.valueOf(buyListInfo.getVehicleCount()));
        }

        /**
         * Nothing is notified here; the caller redraws the list.
         */
        public void removeItem(BuyListInfo buyListInfo) {
            displayList.remove(buyListInfo);
            cacheList.remove(buyListInfo);
        }

        @Override
        public int getItemCount() {
            return displayList.size();
        }

        /**
         * performFiltering only lowercases the constraint; the matching itself runs in
         * publishResults, where it reads cacheList and updates the stored constraint.
         */
        private class BuyListsFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                String constraintStr = constraint != null ?
                        constraint.toString().toLowerCase() :
                        null;
                results.values = constraintStr;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                displayList = filterBuyLists((String) results.values);
                notifyDataSetChanged();
            }
        }

        /**
         * Keeps a name when every query word is a substring of some space-separated word of the
         * name, e.g. "red tr" keeps "Red Trucks" but not "Blue Trucks"; hidden lists are dropped
         * unless showHidden is set.
         */
        private ArrayList<BuyListInfo> filterBuyLists(String constraintStr) {
            constraint = constraintStr;
            ArrayList<BuyListInfo> localDisplayList = new ArrayList<BuyListInfo>();
            // Splitting on runs of spaces: a null constraint gives no words and keeps every name,
            // while an empty string gives one empty word, which every name contains.
            String[] query = constraintStr != null ? constraintStr.split(" +") : new String[]{} ;

            for(int i = 0; i < cacheList.size(); i++) {
                BuyListInfoDC buyListInfo = (BuyListInfoDC) cacheList.get(i);
                boolean resultFound = true;
                if(query.length > 0) {
                    String[] nameKeys = buyListInfo.getName().toLowerCase().split(" ");
                    for (String q : query) {
                        boolean wordFound = false;
                        for (String key : nameKeys) {
                            if (key.contains(q)) {
                                wordFound = true;
                                break;
                            }
                        }

                        if (!wordFound) {
                            resultFound = false;
                            break;
                        }
                    }
                }

                // Both the text match and the hidden rule must pass.
                if(resultFound && (showHidden || !buyListInfo.getHidden())) {
                    localDisplayList.add((BuyListInfo) buyListInfo);
                }
            }
            return localDisplayList;
        }

        /**
         * Refilters with the stored constraint, so the search still applies when the hidden toggle
         * changes.
         */
        public void filterHidden(boolean showHidden) {
            this.showHidden = showHidden;
            displayList = filterBuyLists(constraint);
            notifyDataSetChanged();
        }

        @Override
        public Filter getFilter() {
            // One filter instance is created lazily and reused.
            if (filter == null) {
                filter = new BuyListsFilter();
            }

            return filter;
        }
    }

    /**
     * Caches the title, summary and count views of a list_item_with_count row.
     */
    protected static class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleText;
        public TextView mSummaryText;
        public TextView mCount;

        public ListViewHolder(View itemView) {
            super(itemView);
            mTitleText = (TextView) itemView.findViewById(R.id.title);
            mSummaryText = (TextView) itemView.findViewById(R.id.summary);
            mCount = (TextView) itemView.findViewById(R.id.item_count);
        }
    }

    /**
     * A non-static inner class, so it can reach the fragment's adapter, omniApi and refresh
     * indicator.
     */
    public class BuyListActionListener extends RecyclerViewDeleteContextualActionListener {
        private int count;

        public BuyListActionListener(Context context, SelectableRecyclerViewAdapter adapter) {
           super(context, adapter);
        }

        /**
         * Positions are turned into items from the current display list before any removal, since
         * deletions complete later in callbacks.
         */
        @Override
        public void delete(List<Integer> selectedItems) {
            if(adapter == null || selectedItems == null) {
                return;
            }

            count = 0;
            // Each selected item gets its own delete request, and each request is told how many
            // were selected in total.
            for(Integer pos : selectedItems) {
                BuyListInfo item = adapter.getItem(pos);
                if(item != null) {
                    deleteBuyList(item, selectedItems.size());
                }
            }

        }

        /**
         * The indicator is shown for each request and hidden by each response, so the first reply
         * hides it even while others are pending.
         */
        protected void deleteBuyList(final BuyListInfo item, final int size) {
            showRefresh();

            omniApi.deleteBuyList(item.getId(), new ApiCallback<Void>() {
                @Override
                public void onResponse(RequestStatus requestStatus, Void response) {
                    hideRefresh();
                    if(requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                        adapter.removeItem(item);
                        // count counts successful deletions and returns to zero once it reaches
                        // the number selected.
                        count++;
                        // removeItem does not notify the adapter, so the list is redrawn after
                        // each successful response.
                        adapter.notifyDataSetChanged();
                        if(count == size) {
                            count = 0;
                        }
                    }
                }
            });

        }
    }

    /**
     * Selection only changes once an adapter exists.
     */
    private void toggleCell(int position) {
        if(adapter != null) {
            adapter.toggleSelection(position);
        }
    }

    @Override
    public String getAnalyticsTitle() {
        // A fixed analytics name, unlike getTitleStr, which is read from string resources.
        return "Buy Lists";
    }
}
