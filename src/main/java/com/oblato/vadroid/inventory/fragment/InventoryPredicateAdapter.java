/*
 * Builds a drill-down list of inventory filters from a JSON descriptor and counts the matching
 * rows in the local "inventory" table for each entry. The constructor and reloadList parse the
 * current descriptor on a background task. A group may be an inline object, a name looked up in
 * config, or a nested "groups" array. Each group yields rows from age buckets, from the distinct
 * values of a column, or from a fixed item list. Every row carries a combined WHERE clause and the
 * descriptor for the next level, which callers read back by position. Permission and entity
 * settings decide which headers and items appear.
 */
package com.oblato.vadroid.inventory.fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.common.collect.Lists;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.R;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.inventory.db.InventoryDetailsDao;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.inventory.InventoryAgeBucket;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class InventoryPredicateAdapter extends BaseAdapter {

    /**
     * Keys read from descriptor objects; the label and header keys hold R.string field names, not
     * display text.
     */
    private static final String JSON_LABEL_RES_NAME = "labelStringName";
    private static final String JSON_HEADER_RES_NAME = "headerStringName";
    private static final String JSON_FIELD = "field";
    private static final String JSON_MAPPING = "mapping";
    private static final String JSON_ITEMS = "items";
    private static final String JSON_GROUPS = "groups";
    private static final String JSON_NEXT = "next";
    private static final String JSON_PREDICATE = "predicate";

    private Context context;
    private List<InventoryAgeBucket> ageBuckets;
    /**
     * WHERE clause inherited from the previous level, prepended to every row's predicate and count
     * query; when null or empty, each row uses only its own clause.
     */
    private String predicate;
    private Permission permission;
    /**
     * Read only for the recall visibility flags in shouldAddGroupItem and shouldAddHeaderItem.
     */
    private Enrollment.Settings entitySettings;

    /**
     * Receives the result of the asynchronous count overload on the main thread.
     */
    public interface CountCallback {
        void onCountAvailable(int count);
    }

    private enum CategoryType {
        HEADER, ITEM
    };

    /**
     * View holder kept in each row view's tag so the TextView is found once per inflated view.
     */
    private class CategoryHolder {
        CategoryType mType;
        TextView mLabel;

        CategoryHolder(CategoryType type) {
            this.mType = type;
        }
    }

    /**
     * One list row; headers use count -1 and null predicate and next, while items hold the full
     * combined WHERE clause and a next descriptor that is null at a leaf.
     */
    private class DisplayItem {
        String label;
        int count;
        boolean isHeader;
        String predicate;
        JSONObject next;

        public DisplayItem(String label, int count, boolean isHeader, String predicate, JSONObject next) {
            this.label = label;
            this.count = count;
            this.isHeader = isHeader;
            this.predicate = predicate;
            this.next = next;
        }
    }

    /**
     * Null until the first background load finishes; getCount reports 0 meanwhile, but the
     * position-based accessors would fail if called then.
     */
    List<DisplayItem> itemList;
    /**
     * Descriptor for this level; config maps names to descriptors that string references in groups
     * and next resolve against.
     */
    final JSONObject current;
    private final JSONObject config;
    private final VehicleTypeMapper mapper;
    InventoryDetailsDao dao;

    public InventoryPredicateAdapter(Context context,
                                     InventoryDetailsDao dao,
                                     VehicleTypeMapper mapper,
                                     JSONObject config,
                                     JSONObject current,
                                     String predicate,
                                     Permission permission,
                                     Enrollment.Settings entitySettings) {
        this.context = context;
        this.dao = dao;
        this.mapper = mapper;
        this.predicate = predicate;
        this.config = config;
        this.current = current;
        this.permission = permission;
        this.entitySettings = entitySettings;

        // Loading starts here, before setAgeBuckets can be called, so age-bucket groups come out
        // empty until reloadList runs.
        loadList();
    }

    public void reloadList() {
        loadList();
    }

    private void loadList() {
        // Opened on the calling thread because the background parse queries through dao.getConn.
        dao.open();
        new AsyncTask<Void, Void, List<DisplayItem>>() {
            @Override
            protected List<DisplayItem> doInBackground(Void... args) {
                // Stays empty when the descriptor throws JSONException, so the list shows no rows
                // rather than a partial one.
                List<DisplayItem> result = Collections.emptyList();
                try {
                    result = doParseList(current);
                } catch (JSONException e) {
                    // malformed descriptor, show an empty list
                }

                return result;
            }
            @Override
            protected void onPostExecute(List<DisplayItem> result) {
                // Replaced on the main thread in onPostExecute, so the adapter only ever sees a
                // fully built list.
                itemList = result;
                notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Recurses with doParseGroup: with {"groups":["a",{...}]}, "a" is resolved through config and
     * parsed as its own list, then the inline object is parsed, and the rows are concatenated in
     * array order.
     */
    final List<DisplayItem> doParseList(JSONObject currentList) throws JSONException {
        List<DisplayItem> result = Lists.newArrayList();

        if (currentList.has(JSON_GROUPS)) {
            JSONArray groups = currentList.getJSONArray(JSON_GROUPS);
            for (int i = 0; i < groups.length(); i++) {
                result.addAll(doParseGroup(groups.get(i)));
            }
        }
        else {
            // It's a single group.
            result.addAll(doParseGroup(currentList));
        }

        return result;
    }

    /**
     * A string names a descriptor in config, and optJSONObject gives null when that name is
     * missing; an inline object is returned as is; an absent or other value yields null, marking
     * the row as a leaf.
     */
    private static JSONObject doParseNext(JSONObject config, Object nextDescriptor) {
        if (nextDescriptor instanceof String) {
            return config.optJSONObject((String)nextDescriptor);
        }
        else if (nextDescriptor instanceof JSONObject) {
            return (JSONObject)nextDescriptor;
        }
        return null;
    }

    /**
     * The first matching rule builds the rows: the "$InventoryAgeBuckets" mapping, then a "field"
     * key, then an "items" array; the header row, if any, always comes first.
     */
    private List<DisplayItem> doParseGroup(Object jsonGroupOrName) throws JSONException {
        List<DisplayItem> result = Lists.newArrayList();

        if (jsonGroupOrName instanceof String) {
            JSONObject groupObject = config.getJSONObject((String)jsonGroupOrName);
            return doParseList(groupObject);
        }

        JSONObject jsonGroup = (JSONObject)jsonGroupOrName;
        String headerStringName = jsonGroup.optString(JSON_HEADER_RES_NAME, null);
        String field = jsonGroup.optString(JSON_FIELD, null);
        String mappingType = jsonGroup.optString(JSON_MAPPING, null);
        JSONArray items = jsonGroup.optJSONArray(JSON_ITEMS);
        // A null name gives no header; an unknown name gives "", which passes the null check.
        String headerText = getStringForResName(headerStringName);

        if (headerText != null && shouldAddHeaderItem(headerText)) {
            result.add(new DisplayItem(headerText, -1, true, null, null));
        }

        // For field "age" with a bucket of 0 to 30 the clause is "age >= 0 AND age <= 30"; a
        // bucket with null max gives the open-ended "age >= 61" form.
        if ("$InventoryAgeBuckets".equals(mappingType)) {
            // this list is determined entirely by the inventory age buckets
            JSONObject nextDescriptor = doParseNext(config, jsonGroup.opt(JSON_NEXT));
            // With no buckets set, the group contributes only its header.
            if (ageBuckets != null) {
                for (InventoryAgeBucket ageBucket : ageBuckets) {
                    StringBuilder valuePred = new StringBuilder().append(field).append(" >= ").append(ageBucket.getMinDays());
                    if (ageBucket.getMaxDays() != null) {
                        valuePred.append(" AND ").append(field).append(" <= ").append(ageBucket.getMaxDays());
                    }
                    String nextPredicate = valuePred.toString();
                    int count = getCountForPredicate(predicate, nextPredicate);
                    result.add(new DisplayItem(ageBucket.getText(), count, false, appendPredicate(predicate, nextPredicate), nextDescriptor));
                }
            }
        }
        else if (field != null) {
            JSONObject nextDescriptor = doParseNext(config, jsonGroup.opt(JSON_NEXT));
            // Distinct non-null values of the column, in ascending order and limited to the
            // inherited predicate, each become one row.
            SQLiteDatabase db = dao.getConn();

            // this list is determined entirely by what values exist in the field
            String[] columns = { field };
            String dstPredString = appendPredicate(predicate, field + " NOT NULL");
            String sortBy = field + " ASC";
            Cursor cursor = db.query(true,
                    "inventory",
                    columns,
                    dstPredString,
                    null, // selectionArgs
                    null, // groupBy
                    null, // having
                    sortBy,
                    null); // limit
            while (cursor.moveToNext()) {
                // The result column is looked up by the lowercased field name.
                String value = cursor.getString(cursor.getColumnIndex(field.toLowerCase()));
                // sqlEscapeString wraps the value in single quotes and doubles any inner quote, so
                // "it's" becomes field = 'it''s'.
                String valuePred = field + " = " + DatabaseUtils.sqlEscapeString(value);
                // One COUNT query runs per distinct value, on this background thread.
                int count = getCountForPredicate(predicate, valuePred);
                String label = cursor.getString(cursor.getColumnIndex(field.toLowerCase()));
                // Any mapping type other than age buckets passes the raw value through the mapper
                // for display; an empty result shows as "?".
                if (!TextUtils.isEmpty(mappingType)) {
                    label = mapper.getFieldName(mappingType, label);
                }
                if (TextUtils.isEmpty(label)) {
                    label = "?";
                }
                result.add(new DisplayItem(label, count, false, appendPredicate(predicate, valuePred), nextDescriptor));
            }
            cursor.close();
        }
        else if (items != null ) {
            // this list is entirely determined by the config file
            for (int index = 0; index < items.length(); index++) {
                // optJSONObject returns null for an element that is not an object.
                JSONObject item = items.optJSONObject(index);
                String labelStringName = item.optString(JSON_LABEL_RES_NAME, null);

                // Visibility is checked first, then the resource must resolve to non-empty text;
                // unknown names resolve to "" and are skipped.
                if (shouldAddGroupItem(labelStringName, headerText)) {
                    String label = getStringForResName(labelStringName);
                    if (!TextUtils.isEmpty(label)) {
                        // With no "predicate" key the value is null, so both the count and the
                        // stored predicate fall back to the inherited clause alone.
                        String nextPredicate = item.optString(JSON_PREDICATE, null);
                        int count = getCountForPredicate(predicate, nextPredicate);

                        JSONObject nextDescriptor = doParseNext(config, item.opt(JSON_NEXT));
                        result.add(new DisplayItem(label, count, false, appendPredicate(predicate, nextPredicate), nextDescriptor));
                    }
                }
            }

        }

        return result;
    }

    /**
     * A null name hides the item. Named special cases follow the permission or feature, suffix
     * rules check the subprime feature and recall settings, and any other name is shown.
     */
    private boolean shouldAddGroupItem(String labelName, String headerText) {
        if (labelName == null) {
            return false;
        }

        if ("missing_description".equals(labelName)){
            return !permission.hasFeature(Feature.INVENTORY_SIMPLE_EDITOR);
        }

        if("missing_photos".equals(labelName)){
            return permission.hasPermission(permission.INVENTORY_MARKETING_IMAGES);
        }

        if (labelName.endsWith("_subprime")) {
            return permission.hasFeature(Feature.SUBPRIME);
        }

        if (labelName.endsWith("_recall")) {
            boolean showEntityRecalls = entitySettings.getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY);
            // Compares against the localized "needs attention" text, since headerText holds
            // resolved strings rather than resource names.
            if (!context.getString(R.string.needs_attention).equals(headerText)) {
                // recall is not nested under "needs attention", so just use the entity setting.
                return showEntityRecalls;
            }

            // recall is nested under "needs attention", also check the matching hide setting.
            if ("open_recall".equals(labelName)) {
                return showEntityRecalls && !entitySettings.getBoolean(EntitySettings.DASHBOARD_HIDE_RECALLED_COUNT);
            }

            if ("stop_sale_recall".equals(labelName)) {
                return showEntityRecalls && !entitySettings.getBoolean(EntitySettings.DASHBOARD_HIDE_STOP_SALE_COUNT);
            }
        }

        return true;
    }

    /**
     * Only the recall header is gated, by the entity recall setting; every other non-null header
     * is shown.
     */
    private boolean shouldAddHeaderItem(String headerText) {
        if (headerText == null) {
            return false;
        }

        if (context.getString(R.string.recall).equals(headerText)) {
            return entitySettings.getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY);
        }

        return true;
    }

    /**
     * Reads the static int field of R.string whose name matches, so getInt takes null; a failed
     * lookup is logged and yields "" instead of null.
     */
    private String getStringForResName(String labelStringName) {
        if (labelStringName == null)
            return null;
        try {
            Field field = com.oblato.vadroid.R.string.class.getField(labelStringName);
            int resId = field.getInt(null);
            return context.getString(resId);
        }
        catch (NoSuchFieldException | IllegalAccessException e) {
            VkLog.Companion.e("InventoryPredicateAdapter: Unable to find string resource for " + labelStringName);
            return "";
        }
    }

    /**
     * Runs the query on the calling thread and returns the single COUNT(*) value, or 0 if no row
     * comes back; the dao must already be open.
     */
    final int getCountForPredicate(String srcPredString, String dstPredString) {
        SQLiteDatabase db = dao.getConn();
        String[] columns = { "COUNT(*)" };
        String where = appendPredicate(srcPredString, dstPredString);
        Cursor cursor = db.query("inventory",
                columns,
                where,
                null, // selectionArgs
                null, // groupBy
                null, // having
                null, // orderBy
                null); // limit

        int result = 0;
        if (cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        cursor.close();

        return result;
    }

    /**
     * Opens the dao, counts on a background task and delivers the result on the main thread; a
     * null callback discards it.
     */
    public void getCountForPredicate(String srcPredString, String dstPredString, CountCallback callback) {
        dao.open();
        new AsyncTask<String, Void, Integer>() {
            @Override
            protected Integer doInBackground(String... predicates) {
                return getCountForPredicate(predicates[0], predicates[1]);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (callback != null)
                    callback.onCountAvailable(result);
            }
        }.execute(srcPredString, dstPredString);
    }

    /**
     * Null and empty are treated alike: (null, "a = 1") gives "a = 1", ("a = 1", "b = 2") gives
     * "(a = 1) AND (b = 2)", and two empty inputs return the second, so the query has no WHERE and
     * counts every row.
     */
    private String appendPredicate(String srcPredString, String dstPredString) {
        String result = null;

        if (TextUtils.isEmpty(srcPredString)) {
            result = dstPredString;
        }
        else if (TextUtils.isEmpty(dstPredString)){
            result = srcPredString;
        }
        else {
            // Concatenate with braces.
            result = String.format("(%s) AND (%s)", srcPredString, dstPredString);
        }

        return result;
    }

    /**
     * Only stores the list; rows change once reloadList runs.
     */
    public void setAgeBuckets(List<InventoryAgeBucket> ageBuckets) {
        this.ageBuckets = ageBuckets;
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public DisplayItem getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getItemViewType returns 0 for headers and 1 for items, so ListView hands each getView call a
     * recycled view inflated from the matching layout.
     */
    @Override
    public int getViewTypeCount() {
        // Headers and items.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Items with zero matches are disabled; headers carry count -1 and so report enabled.
        return getItem(position).count != 0;
    }

    /**
     * Null when the row is a leaf or a header.
     */
    public JSONObject getNextListDescriptor(int position) throws JSONException {
        return itemList.get(position).next;
    }

    /**
     * Full WHERE clause for the row, already combined with the inherited predicate; null for
     * headers.
     */
    public String getNextPredicate(int position) {
        return itemList.get(position).predicate;
    }

    public boolean isHeader(int position) {
        return getItem(position).isHeader;
    }

    public String getItemLabel(int position) {
        return getItem(position).label;
    }

    /**
     * A convertView passed in already carries a HEADER holder, because view types keep headers and
     * items apart.
     */
    private View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.section_list_header, parent, false);
            CategoryHolder holder = new CategoryHolder(CategoryType.HEADER);
            holder.mLabel = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }

        // Retrieve the category to display
        CategoryHolder holder = (CategoryHolder) convertView.getTag();
        holder.mLabel.setText(getItem(position).label);

        return convertView;
    }

    private View getItemView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.section_list_item, parent, false);
            CategoryHolder holder = new CategoryHolder(CategoryType.ITEM);
            holder.mLabel = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }

        // Retrieve the category to display
        CategoryHolder holder = (CategoryHolder)convertView.getTag();

        // Shows the label with its count, as in "Used (12)", and greys out rows with nothing to
        // show.
        holder.mLabel.setText(String.format("%s (%d)", getItem(position).label, getItem(position).count));
        ((TextView)convertView.findViewById(android.R.id.text1)).setEnabled(isEnabled(position));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Headers and items use separate layouts and holders, chosen by the isHeader flag.
        return getItem(position).isHeader ? getHeaderView(position, convertView, parent) : getItemView(position, convertView, parent);
    }
}
