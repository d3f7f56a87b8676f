/*
 * Shows one level of a drill-down list of inventory filters, built from a JSON layout that comes
 * either from the arguments or from a raw resource. Tapping an entry asks the adapter how many
 * vehicles match, then tells the host Callbacks to open the vehicle list or to push a deeper
 * filter level. onCreate opens the DAO, builds the vehicle type and segment lookup served through
 * getFieldName, and reads the base layout. onCreateView builds the InventoryPredicateAdapter and
 * starts the age bucket request, whose result is passed into that adapter. onDestroy closes the
 * DAO and cancels any pending request. The host activity must implement Callbacks, because
 * onAttach casts it.
 */
package com.oblato.vadroid.inventory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvino.vehiclekit.util.VkLog;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.db.InventoryDetailsDao;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.enrollment.EntityType;
import com.oblato.vadroid.model.inventory.InventoryAgeBucket;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.ErrorResearchUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryFiltersFragment extends InventoryListFragmentBase implements VehicleTypeMapper {
    public static final String TAG = "InvFiltersFragment";
    private static final String KEY_TITLE = "vadroid:title";
    private static final String KEY_CURRENT_LIST = "vadroid:local_layout";
    private static final String KEY_LIST_CONFIG = "vadroid:list_config";
    private static final String KEY_PREDICATE = "vadroid:local_predicate";
    private static final String VEHICLE_TYPE_MAP = "VehicleType";
    private static final String VEHICLE_SEGMENT_MAP = "VehicleSegment";

    /**
     * Two-level lookup: the outer key is VEHICLE_TYPE_MAP or VEHICLE_SEGMENT_MAP, and the inner
     * map turns a field id into its display label.
     */
    private HashMap<String, HashMap<Object, String>> vehicleTypeSegmentMap;

    /**
     * Pending age bucket request, or null when none is in flight. It is cleared by its own
     * callback and cancelled before a new request or in onDestroy.
     */
    private Cancelable ageBucketRequest;

    public interface Callbacks extends InventoryListFragmentBase.Callbacks {
        void onPushPredicate(String titleStr, String layout, String desc, String predicate);
        void onInventoryListRequested(String titleStr, String predicate);
    }

    private Callbacks callbacks;
    private InventoryPredicateAdapter adapter;
    /**
     * Last successfully fetched buckets, kept so that an adapter rebuilt in onCreateView gets them
     * at once. It stays null until the first success.
     */
    private List<InventoryAgeBucket> ageBuckets;

    private InventoryDetailsDao dao = AppFactory.get().provideInventoryDetailsDao();
    private InventoryApi inventoryApi = AppFactory.get().provideInventoryApi();

    /**
     * Base layout JSON from the raw resource, used when no list config argument is given. It stays
     * empty if reading fails.
     */
    private String layout;
    
    /**
     * Any of the strings may be null. A blank listConfig falls back to the raw layout, and a blank
     * currentListDesc makes onCreateView pick a menu by entity type.
     */
    public static InventoryFiltersFragment newInstance(String title, String listConfig, String currentListDesc, String currentListPredicate) {
        InventoryFiltersFragment frag = new InventoryFiltersFragment();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_LIST_CONFIG, listConfig);
        args.putString(KEY_CURRENT_LIST, currentListDesc);
        args.putString(KEY_PREDICATE, currentListPredicate);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public String getTitleStr() {
        return getArguments().getString(KEY_TITLE);
    }

    @Override
    public void updateDisplayedDataset(boolean fromPullDown) {
        if(adapter != null) {
            adapter.reloadList();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        startSync();

        // Opened once per fragment instance and closed in onDestroy, so the DAO stays open across
        // view recreations.
        dao.open();
        vehicleTypeSegmentMap = new HashMap<String, HashMap<Object, String>>();
        HashMap<Object, String> vehicleTypes = new HashMap<Object, String>();
        String[] typeKeys = getResources().getStringArray(R.array.VehicleTypesKeysArray);
        String[] typeValues = getResources().getStringArray(R.array.VehicleTypesValuesArray);
        // Keys and values are paired by index, so the values array must be at least as long as the
        // keys array, or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < typeKeys.length; i++) vehicleTypes.put(typeKeys[i], typeValues[i]);
        vehicleTypeSegmentMap.put(VEHICLE_TYPE_MAP, vehicleTypes);
        HashMap<Object, String> vehicleSegments = new HashMap<Object, String>();
        String[] segementValues = getResources().getStringArray(R.array.VehicleSegmentsArray);
        // Segment ids are positions stored as strings, for example "0" maps to the first entry.
        // getFieldName must therefore get a String id, because an Integer 0 would not match.
        for (int i = 0; i < segementValues.length; i++) vehicleSegments.put(String.valueOf(i), segementValues[i]);
        vehicleTypeSegmentMap.put(VEHICLE_SEGMENT_MAP, vehicleSegments);
        // Set before reading so that a failed read leaves an empty string. new JSONObject("") then
        // throws in onCreateView, and that exception is caught there.
        layout = "";
        try {
            layout = getBaseJsonLayout();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dao.close();
        if(ageBucketRequest != null) {
            ageBucketRequest.cancel();
            ageBucketRequest = null;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.section_list_refreshable, container, false);
        
        initSwipeRefreshLayout(root);
        
        String predicate = getArguments().getString(KEY_PREDICATE);
        JSONObject json = new JSONObject();
        JSONObject selectedSegmentDesc = new JSONObject();
        try {
            if(StringUtils.isNotBlank(getArguments().getString(KEY_LIST_CONFIG))) {
                json = new JSONObject(getArguments().getString(KEY_LIST_CONFIG));
            } else {
                json = new JSONObject(layout);
            }
            if(StringUtils.isNotBlank(getArguments().getString(KEY_CURRENT_LIST))){
                selectedSegmentDesc = new JSONObject(getArguments().getString(KEY_CURRENT_LIST));
            } else {
                // Dealers and wholesalers start at the "mainMenu" entry and every other entity
                // type at "dealerMenu". optJSONObject returns null when that key is absent.
                EntityType entityType = inventoryApi.getSession().getContext().getEntity().getType();
                String key = (entityType == EntityType.DEALER || entityType == EntityType.WHOLESALER) ? "mainMenu" : "dealerMenu";
                selectedSegmentDesc = json.optJSONObject(key);
            }
        } catch (JSONException ex) {
            ErrorResearchUtil.reportWarningMessage(TAG + ": " + ex.getMessage() + "predicate=" + predicate);
            VkLog.Companion.e(TAG, "Error creating json layout:" + Log.getStackTraceString(ex));
        } finally {
            // Runs even after a JSONException, so an adapter always exists. It gets whatever json
            // and selectedSegmentDesc were set before the failure, which are empty objects by
            // default.
            adapter = new InventoryPredicateAdapter(getActivity(), dao, this, json, selectedSegmentDesc, predicate, AppFactory.get().providePermission(), inventoryApi.getEnrollment().getEntitySettings());
            // Reapplies buckets from an earlier response when the view is recreated; on first
            // creation this is null.
            adapter.setAgeBuckets(this.ageBuckets);
        }

        ListView list = (ListView) root.findViewById(android.R.id.list);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            try {
                // Header rows are not filters, so taps on them do nothing.
                if(adapter != null && !adapter.isHeader(position)) {
                    // The list config argument is passed on unchanged as the layout for the next
                    // level. A missing next descriptor becomes null instead of the text "null".
                    onInventoryFilterClick(adapter.getItemLabel(position), getArguments().getString(KEY_LIST_CONFIG), ObjectUtils.toString(adapter.getNextListDescriptor(position), (String) null), adapter.getNextPredicate(position));
                }
            } catch (JSONException ex) {
                ErrorResearchUtil.reportWarningMessage(TAG + ":click: " + ex.getMessage());
                VkLog.Companion.e(TAG, "Error reading next descriptor:" + Log.getStackTraceString(ex));
            }
            }
        });

        // Started on every view creation; updateAgeBuckets cancels any request still pending.
        updateAgeBuckets();
        return root;
    }
    
    private void onInventoryFilterClick(final String currentLabel, final String layout, final String descriptor, final String predicate) {
        // Returns when detached or before an adapter exists, so the async count callback always
        // has a host to call.
        if(callbacks == null || adapter == null) {
            return;
        }
        String currentPredicate = getArguments().getString(KEY_PREDICATE);
        // The count is delivered asynchronously for the current level's predicate combined with
        // the chosen one.
        adapter.getCountForPredicate(currentPredicate, predicate, new InventoryPredicateAdapter.CountCallback() {
            @Override
            public void onCountAvailable(int count) {
                // Fewer than 10 matches, or no deeper level, opens the vehicle list directly. For
                // example, a count of 9 opens the list, while 10 with a descriptor pushes another
                // filter level.
                if (count < 10 || StringUtils.isBlank(descriptor)) {
                    callbacks.onInventoryListRequested(currentLabel, predicate);
                } else {
                    callbacks.onPushPredicate(currentLabel, layout, descriptor, predicate);
                }
            }
        });
    }

    @Override
    public String getFieldName(String fieldName, Object fieldNameId) {
        // Returns null for an unknown map name or an unknown id.
        HashMap<Object, String> map = vehicleTypeSegmentMap.get(fieldName);
        if(map == null) return null;
        return map.get(fieldNameId);
    }

    private void updateAgeBuckets() {
        if(this.ageBucketRequest != null) {
            this.ageBucketRequest.cancel();
            this.ageBucketRequest = null;
        }

        this.ageBucketRequest = inventoryApi.getAgeBuckets(new ApiCallback<List<InventoryAgeBucket>>() {
            @Override
            public void onResponse(RequestStatus status, List<InventoryAgeBucket> result) {
                // Cleared first so that onDestroy or a later call does not cancel a request that
                // has already finished. A failed response leaves the previous ageBuckets in place.
                ageBucketRequest = null;

                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    ageBuckets = result;
                    onAgeBucketsLoaded(result);
                }
            }
        });
    }

    /**
     * Reads the whole raw resource into one string with the platform default charset. The stream
     * is closed in finally even when the read throws.
     */
    private String getBaseJsonLayout() throws IOException {
        InputStream inputStream = getResources().openRawResource(R.raw.inventory_filters);
        try {
            return IOUtils.toString(inputStream);
        } finally {
            inputStream.close();
        }
    }

    /**
     * The adapter can be null here, but the caller has already cached the buckets, so a later
     * onCreateView still passes them to its new adapter.
     */
    private void onAgeBucketsLoaded(List<InventoryAgeBucket> ages) {
        if(adapter != null) {
            adapter.setAgeBuckets(ages);
            adapter.reloadList();
        }else {
            VkLog.Companion.e("onAgeBucketsLoaded: adapter is null");
        }
    }

    @Override
    public String getAnalyticsTitle() {
        return "Pricing";
    }
}
