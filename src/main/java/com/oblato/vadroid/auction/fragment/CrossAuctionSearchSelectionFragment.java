/*
 * Lets the user pick which auction groups to include in a cross-auction vehicle search, then hands
 * the vehicles of the chosen groups to the host activity. Vehicles are fetched once through the
 * auction API, or restored from saved state. They are grouped into a header-keyed map and
 * flattened into date headers plus per-auction rows with vehicle counts, which feed a
 * multiple-choice ListView. Selection is read from the ListView's checked positions in reverse: a
 * checked row is left out, an unchecked row is included, so with nothing checked every auction
 * counts. The click listener, the toolbar items and the results field all recompute from those
 * positions.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleList;
import com.oblato.vadroid.model.auctions.AuctionVehicleRequest;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.ObjectUtils;

public class CrossAuctionSearchSelectionFragment extends FragmentBase {

    public static final String TAG = "CrossAuctionSearchSelectionFragment";
    static final String KEY_AUCTION_VEHICLE_FILTERS = "auction.vehicle.filters";
    private static final String KEY_VEHICLE_LIST = "vehicle.list";
    private Callbacks callbacks;
    private ListView listView;
    private TextView countField;
    private ProgressBar auctionProgressBar;
    /**
     * Maps each auction header to its listings; onSearchClicked looks up the vehicles of included
     * rows here.
     */
    private Map<GroupedAuctionVehicleListAdapter.AuctionHeader,List<AuctionListing>> auctionVehicleMap;
    /**
     * Raw vehicle list kept so it can be written to the saved state and regrouped in onCreate.
     */
    private ArrayList<AuctionListing> vehicles;
    private AuctionCountAdapter adapter;
    /**
     * Non-null only while a load is in flight; it blocks a second load and decides the progress
     * bar's visibility in onCreateView.
     */
    private Cancelable vehicleRequest;

    private AdapterView.OnItemClickListener checkedListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ListView listView = (ListView) parent;
            SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
            // Date header rows are unchecked at once, so only auction rows ever carry a checked
            // state.
            if(!(adapter.getItem(position) instanceof AuctionDateInstance)) {
                listView.setItemChecked(position, false);
            } else {
                // Passes the ListView's new checked state for the tapped row, which under the
                // reversed convention means the row is now excluded.
                onAuctionSelectionChanged(checkedItemPositions.get(position));
                adapter.notifyDataSetChanged();
            }
        }
    };

    private AuctionApi auctionApi;

    public static CrossAuctionSearchSelectionFragment newInstance(AuctionVehicleFilters auctionVehicleFilters) {
        CrossAuctionSearchSelectionFragment fragment = new CrossAuctionSearchSelectionFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_AUCTION_VEHICLE_FILTERS, auctionVehicleFilters);
        fragment.setArguments(arguments);
        return fragment;
    }

    public CrossAuctionSearchSelectionFragment() {
        // The API is obtained in the constructor so it is ready before onCreate may start a load.
        auctionApi = AppFactory.get().provideAuctionApi();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callbacks, otherwise this cast throws ClassCastException.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null) {
            vehicles = savedInstanceState.getParcelableArrayList(KEY_VEHICLE_LIST);
        }

        // An adapter that already exists is kept. Restored vehicles rebuild it without a network
        // call, and only when neither exists is a fetch started.
        if(adapter == null) {
            if (vehicles != null) {
                auctionVehicleMap = orderAuctionVehicles(vehicles);
                adapter = new AuctionCountAdapter(getActivity(), flattenMap(auctionVehicleMap));
            } else {
                loadAuctionVehicles();
            }
        }

        setHasOptionsMenu(true);   // Enables the toolbar menu
    }

    private void loadAuctionVehicles() {
        // If we aren't already loading, retrieve the vehicles for the specified auction.
        if (vehicleRequest == null) {
            // The same filters that scope this request are passed to the host again when results
            // are shown.
            AuctionVehicleFilters filters = getArguments().getParcelable(KEY_AUCTION_VEHICLE_FILTERS);

            // When called from onCreate there is no view yet; onCreateView then sets the progress
            // bar from vehicleRequest instead.
            if (getView() != null) {
                auctionProgressBar.setVisibility(View.VISIBLE);
            }

            final long start = SystemClock.uptimeMillis();
            vehicleRequest = auctionApi.getAuctionVehicles(new ApiCallback<AuctionVehicleList>() {
                @Override
                public void onResponse(RequestStatus requestStatus, AuctionVehicleList payload) {
                    long end = SystemClock.uptimeMillis();
                    // Whole seconds by integer division, so 2500 ms logs as 2.
                    long duration = (end - start) / 1000;

                    // Cleared whatever the outcome so a later call is not blocked by a finished
                    // request.
                    vehicleRequest = null;
                    if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                        onAuctionVehiclesLoaded(payload.getVehiclesList());

                        // Log the vehicle count and load duration (seconds)
                        String paramsStr = payload.getItems().size() + "," + duration;
                        AnalyticsLogger.onEvent(AnalyticsLogger.Category.API, "Cross Auction Search API",
                                paramsStr);
                    }
                    // The response can arrive after the view is gone, so the progress bar is
                    // touched only while a view exists.
                    if (getView() != null) {
                        auctionProgressBar.setVisibility(View.GONE);
                    }
                }
            },new AuctionVehicleRequest(filters));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.select_clear_all, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Both items stay hidden until the list and adapter exist. With nothing checked, meaning
        // every auction is included, only clear_all shows; once any row is checked, only
        // select_all shows.
        boolean validPreconditions = listView != null && adapter != null;
        boolean selectionsCleared = validPreconditions && listView.getCheckedItemCount() == 0;

        menu.findItem(R.id.select_all).setVisible(validPreconditions && !selectionsCleared);
        menu.findItem(R.id.clear_all).setVisible(validPreconditions && selectionsCleared);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {
            case R.id.select_all:
                setAllSelected(true);
                return true;
            case R.id.clear_all:
                setAllSelected(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes !select because a checked row means excluded: select true unchecks every auction row,
     * and false checks them all. Header rows are skipped, then rows, menu and count are refreshed.
     */
    private void setAllSelected(boolean select) {
        int size = adapter.getCount();

        for(int i = 0; i < size; i++) {
            if(adapter.getItem(i) instanceof AuctionDateInstance) {
                listView.setItemChecked(i, !select);
            }
        }

        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
        updateFieldCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.auction_search_progress, container, false);

        countField = (TextView) rootView.findViewById(R.id.auction_vehicle_count);
        countField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClicked();
            }
        });

        auctionProgressBar = (ProgressBar) rootView.findViewById(R.id.auction_count_progress);
        // A recreated view shows the spinner only if a load started earlier is still pending.
        int progressVisibility = vehicleRequest == null ? View.GONE : View.VISIBLE;
        auctionProgressBar.setVisibility(progressVisibility);

        listView = (ListView) rootView.findViewById(android.R.id.list);        // Sets the listView
        // Multiple-choice mode makes getCheckedItemPositions track every row independently.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // With no adapter yet, onAuctionVehiclesLoaded attaches it once the data arrives.
        if(adapter != null) {
            initListView();
        }

        return rootView;
    }

    private void initListView() {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(checkedListener);
    }

    private void onSearchClicked() {
        // Pass the vehicles of the selected auctions to the host for display
        if (adapter != null) {
            // The capacity is only a sizing hint; the list grows as needed.
            ArrayList<AuctionListing> selectedIdList = new ArrayList<AuctionListing>(50);      // Initial capacity of 50
            List<AuctionDateInstance> selectedAuctions = getSelectedAuctions();

            for(AuctionDateInstance date : selectedAuctions) {
                GroupedAuctionVehicleListAdapter.AuctionHeader key = date.getHeader();
                // Each included row's header was taken from auctionVehicleMap's own keys in
                // flattenMap, so the lookup uses the same keys that built the row.
                selectedIdList.addAll(auctionVehicleMap.get(key));
            }

            AuctionVehicleFilters filters = getArguments().getParcelable(KEY_AUCTION_VEHICLE_FILTERS);
            callbacks.showVehicles(selectedIdList, filters);

            // Counts auction rows only; date headers are not choices.
            int availableAuctions = 0;
            for(int i = 0; i < adapter.getCount(); i++) {
                if(adapter.getItem(i) instanceof AuctionDateInstance) {
                    availableAuctions++;
                }
            }

            // Track the percentage of total available auctions that the user has selected
            if (availableAuctions > 0) {
                // Multiplying before dividing keeps precision in integer math: 3 of 8 auctions
                // gives 300 / 8 = 37.
                int percentSelected = selectedAuctions.size() * 100 / availableAuctions;
                AnalyticsLogger.onEvent(AnalyticsLogger.Category.CrossAuctionSearchAuctionSelection,
                        "Percent of Auctions Selected", Integer.toString(percentSelected));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the results label whenever the fragment becomes visible, including after the
        // view is recreated.
        updateFieldCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the raw list is saved; the map and adapter are rebuilt from it in onCreate.
        if(vehicles != null) {
            outState.putParcelableArrayList(KEY_VEHICLE_LIST, vehicles);
        }
    }

    @Override
    public void onDestroyView() {
        // Nullify view references to prevent memory leaks
        super.onDestroyView();

        countField = null;
        listView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling keeps the response callback from running against a destroyed fragment.
        if (vehicleRequest != null) {
            vehicleRequest.cancel();
            vehicleRequest = null;
        }
    }

    /**
     * The list of grouped vehicles has been loaded. If a ListView is available, it will be populated.
     */
    private void onAuctionVehiclesLoaded(List<AuctionListing> vehicles) {
        // Copied into an ArrayList because onSaveInstanceState stores it with
        // putParcelableArrayList.
        this.vehicles = new ArrayList<>(vehicles);
        this.auctionVehicleMap = orderAuctionVehicles(this.vehicles);

        // The first load builds the adapter and attaches it if the list already exists; later
        // loads only swap its elements.
        if (adapter == null) {
            adapter = new AuctionCountAdapter(getActivity(), flattenMap(auctionVehicleMap));
            if (listView != null) {
                initListView();
            }
        } else {
            adapter.setElements(flattenMap(auctionVehicleMap));
        }

        updateFieldCount();
        invalidateOptionsMenu();
    }

    private void onAuctionSelectionChanged(boolean selected) {
        updateFieldCount();

        if(listView != null) {
            // Menu visibility in onPrepareOptionsMenu only flips when the checked count reaches 0
            // after an uncheck or 1 after a check, so other clicks skip the menu refresh.
            boolean clearedCount = !selected && listView.getCheckedItemCount() == 0;
            boolean selectionCount = selected && listView.getCheckedItemCount() == 1;
            if(clearedCount || selectionCount) {
                invalidateOptionsMenu();    // Triggers a toolbar menu refresh
            }
        }
    }

    /**
     * Sums the vehicle counts of included rows, so included rows of 12 and 5 vehicles show 17
     * results.
     */
    private void updateFieldCount() {

        // Update value in clickable "Show Results" field based on current auction selections
        if(countField != null) {
            List<AuctionDateInstance> selectedAuctions = getSelectedAuctions();
            int count = 0;

            for(AuctionDateInstance group : selectedAuctions) {
                count += group.getVehicleCount();
            }

            countField.setText(getString(R.string.show_n_results, count));
        }
    }

    /**
     * Collects auction rows whose position is not checked, in list order; it returns an empty list
     * while there is no view or adapter.
     */
    private ArrayList<AuctionDateInstance> getSelectedAuctions() {
        ArrayList<AuctionDateInstance> selectedAuctions = new ArrayList<>();

        if(listView != null) {
            SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
            if (checkedItems != null && adapter != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (!checkedItems.get(i)) {
                        Object o = adapter.getItem(i);
                        if (o instanceof AuctionDateInstance) {
                            selectedAuctions.add((AuctionDateInstance) o);
                        }
                    }
                }
            }
        }
        return selectedAuctions;
    }

    public static Map<GroupedAuctionVehicleListAdapter.AuctionHeader, List<AuctionListing>> orderAuctionVehicles(List<AuctionListing> vehicles) {
        // Null or empty input gives an empty TreeMap without calling the grouping helper.
        return vehicles == null || vehicles.isEmpty()
                ? new TreeMap<GroupedAuctionVehicleListAdapter.AuctionHeader, List<AuctionListing>>()
                : GroupedAuctionVehicleListAdapter.orderAuctionVehicles(vehicles);
    }

    /**
     * Emits a date header only when an entry's date differs from the previous entry's, so entries
     * with equal dates must be adjacent. Entries dated A, A, B become [header A, row, row, header
     * B, row]. The capacity of 1.4 times the entry count, for example 14 for 10 entries, leaves
     * room for headers.
     */
    private static ArrayList<Object> flattenMap(Map<GroupedAuctionVehicleListAdapter.AuctionHeader, List<AuctionListing>> map) {

        // Convert the Map<AuctionHeader, List<AuctionListing>> into a list of date headers and auction
        // instances so one type can be passed to the listView's adapter.
        ArrayList<Object> items = new ArrayList<>((int) (map.size() * 1.4));
        Date currentDate = null;

        for (Map.Entry<GroupedAuctionVehicleListAdapter.AuctionHeader, List<AuctionListing>> e : map.entrySet()) {
            GroupedAuctionVehicleListAdapter.AuctionHeader header = e.getKey();
            // ObjectUtils.equals compares null dates without throwing; because currentDate starts
            // null, the first entry with a non-null date always gets a header.
            if (!ObjectUtils.equals(currentDate, header.getDate())) {
                items.add(new AuctionDateHeader(header.getDate()));
                currentDate = header.getDate();
            }

            // Add the number of vehicle of each AuctionInstance
            items.add(new AuctionDateInstance(header, e.getValue().size()));
        }

        return items;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Auction Search Selection";
    }

    @Override
    public int getTitleResId() {
        return R.string.auction_search;
    }

    public interface Callbacks {
        void showVehicles(ArrayList<AuctionListing> auctionVehicleIdList, AuctionVehicleFilters filters);
    }

    /**
     * Serves the mixed header and auction rows built by flattenMap, and draws each auction row's
     * tick from the ListView's checked positions.
     */
    public static class AuctionCountAdapter extends BaseAdapter {

        private Context context;
        private List<Object> elements;
        /**
         * Formats with the device's default locale, giving an abbreviated weekday, abbreviated
         * month and day of month.
         */
        private SimpleDateFormat displayFormatter = new SimpleDateFormat("E, MMM d", Locale.getDefault());

        public AuctionCountAdapter(Context context, List<Object> elements) {
            this.context = context;
            setElementsInternal(elements);
        }

        private void setElementsInternal(List<Object> elements) {
            this.elements = elements;
        }

        public void setElements(List<Object> elements) {
            setElementsInternal(elements);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, headers as 0 and everything else as 1, so a recycled convertView
            // always has the layout of the row being bound.
            return 2;
        }

        @Override
        public int getItemViewType(int i) {
            Object o = getItem(i);
            if(o instanceof AuctionDateHeader) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getCount() {
            return elements != null ? elements.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return elements != null ? elements.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // Row ids are simply positions, since elements carry no ids of their own.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object o = getItem(position);
            if(o instanceof AuctionDateHeader) {
                return getAuctionDateHeaderView(position, convertView, parent);
            } else if(o instanceof AuctionDateInstance) {
                return getAuctionDateInstanceView(position, convertView, parent);
            } else {
                return null;
            }
        }

        private View getAuctionDateHeaderView(int position, View convertView, ViewGroup parent) {
            View retView;
            // A recycled view is reused as-is; getItemViewType guarantees it was inflated from the
            // header layout.
            if (convertView != null) {
                retView = convertView;
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                retView = inflater.inflate(R.layout.auction_list_group_header, parent, false);
            }

            AuctionDateHeader dateHeader = (AuctionDateHeader) getItem(position);
            TextView dateField = (TextView) retView.findViewById(android.R.id.text1);
            dateField.setText(displayFormatter.format(dateHeader.getDate()));
            return retView;
        }

        private View getAuctionDateInstanceView(int position, View convertView, ViewGroup parent) {
            View retView = convertView;
            if (retView == null) {
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                retView = li.inflate(R.layout.simple_title_value_checkable_text_item, parent, false);
            }

            AuctionDateInstance instance = (AuctionDateInstance) getItem(position);
            CheckedTextView checkBox = (CheckedTextView) retView.findViewById(R.id.checkbox);

            // Shows the auction label with its vehicle count in parentheses, for example "(12)",
            // as two-line text.
            checkBox.setText(ViewHelper.formatTwoLineTextSpanned(context, instance.getHeader().getLabel(),
                    '(' + String.valueOf(instance.getVehicleCount()) + ')'));
            // Reversed on purpose to match getSelectedAuctions: the box is ticked when the
            // ListView position is unchecked, that is, when the auction is included. The parent
            // must be the ListView.
            checkBox.setChecked(!((ListView) parent).getCheckedItemPositions().get(position));

            retView.setTag(position);
            return retView;
        }
    }

    /**
     * Date marker row placed before each run of auctions sharing a date.
     */
    public static class AuctionDateHeader {

        private Date date;

        public AuctionDateHeader(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }

        @Override
        public int hashCode() {
            // Equal dates give equal strings, so hashing stays consistent with equals; the date
            // must be non-null here.
            return date.toString().hashCode();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof AuctionDateHeader && ObjectUtils.equals(date, ((AuctionDateHeader) o).date);

        }
    }

    /**
     * One selectable auction row, holding the map key for its listings and the vehicle count
     * captured when the list was flattened.
     */
    public static class AuctionDateInstance {

        private GroupedAuctionVehicleListAdapter.AuctionHeader header;
        private int vehicleCount;

        public AuctionDateInstance(GroupedAuctionVehicleListAdapter.AuctionHeader header, int vehicleCount) {
            this.header = header;
            this.vehicleCount = vehicleCount;
        }

        public int getVehicleCount() {
            return vehicleCount;
        }

        public GroupedAuctionVehicleListAdapter.AuctionHeader getHeader() {
            return header;
        }
    }
}
