/*
 * Shows the active entity's inventory rows in a ListView. An AsyncTask queries them off the main
 * thread, filtered by entity id and by an optional predicate from the arguments, and ordered by
 * days in inventory. Each finished load hands its cursor to the inner adapter, which closes the
 * cursor it replaces; cancelled loads close their own. The DAO is opened in onCreate and closed in
 * onDestroy after the adapter drops its cursor. Item clicks go to the host activity only when the
 * enrollment grants the gauge page feature.
 */
package com.oblato.vadroid.inventory.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.db.SQLiteSimpleSerializer;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.db.InventoryDatabase;
import com.oblato.vadroid.inventory.db.InventoryDetailsDao;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.inventory.InventoryDetails;
import com.oblato.vadroid.model.inventory.InventoryVehicle;
import com.oblato.vadroid.session.net.SessionApi;

/**
 * Lists the synced inventory of the active entity that matches a predicate, a where clause built
 * by {@link InventoryPredicateAdapter} from the filter descriptors. The list is read again after
 * every sync event and when the host asks for it.
 */
public class CursorInventoryListFragment extends InventoryListFragmentBase implements ReloadableListFragment,
        AdapterView.OnItemClickListener {

    private static final String KEY_TITLE = "title";
    private static final String KEY_PREDICATE = "predicate";

    /**
     * Must be implemented by the host activity; see onAttach.
     */
    public interface Callbacks extends InventoryListFragmentBase.Callbacks {
        void onInventoryItemClicked(InventoryVehicle vehicle);
    }

    /**
     * These dependencies are taken from the application factory when the fragment object is
     * constructed, before it is attached.
     */
    private final InventoryDetailsDao dao = AppFactory.get().provideInventoryDetailsDao();
    private final SessionApi sessionApi = AppFactory.get().provideSessionApi();
    private final Enrollment enrollment = AppFactory.get().provideEnrollment();
    private final ImageApi imageApi = AppFactory.get().provideImageApi();

    private Callbacks callbacks;
    private ListView list;
    private CursorInventoryListAdapter adapter;
    /**
     * The load in flight, if any; set back to null when a load delivers its cursor.
     */
    private AsyncTask<Void, Void, Cursor> loadTask;

    /**
     * A null or empty predicate lists the whole inventory of the active entity.
     */
    public static CursorInventoryListFragment newInstance(String title, String predicate) {
        CursorInventoryListFragment fragment = new CursorInventoryListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_PREDICATE, predicate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opened before super.onCreate, whose sync start may already report events.
        dao.open();
        adapter = new CursorInventoryListAdapter(getActivity());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling without interrupting lets a running query finish; its cursor then goes to
        // onCancelled and is closed there instead of reaching the adapter.
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }
        // The adapter's cursor is closed before the DAO's connection is closed.
        adapter.swapCursor(null);
        dao.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callbacks, or this cast throws on attach.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inventory_list, container, false);
        initSwipeRefreshLayout(view);
        list = (ListView) view.findViewById(android.R.id.list);
        list.setOnItemClickListener(this);
        list.setAdapter(adapter);
        // Each new view starts a fresh load; until it finishes, the adapter keeps showing the
        // cursor it already holds.
        updateDisplayedDataset(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter releases the old ListView, while the adapter and its cursor stay
        // with the fragment for the next view.
        list.setAdapter(null);
    }

    @Override
    public String getTitleStr() {
        return getArguments().getString(KEY_TITLE);
    }

    @Override
    public void updateDisplayedDataset() {
        updateDisplayedDataset(false);
    }

    /**
     * Always reads the table again; the newest read wins over one still running.
     */
    @Override
    public void updateDisplayedDataset(boolean forceDisplay) {
        // Before onCreate has built the adapter there is nothing to fill, so no load starts.
        if (adapter == null) {
            return;
        }
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        // The entity and predicate are read on the main thread, before the task is queued.
        final Entity entity = sessionApi.getActiveEntity();
        final String predicate = getArguments().getString(KEY_PREDICATE);
        loadTask = new AsyncTask<Void, Void, Cursor>() {
            @Override
            protected Cursor doInBackground(Void... voids) {
                // With no active entity the task yields null, and swapCursor(null) leaves the list
                // empty.
                if (entity == null) {
                    return null;
                }
                // The predicate comes from the bundled filter descriptors; the entity is a parameter.
                String where = InventoryDatabase.INV_ENTITYID + " = ?";
                // Example: predicate "a > 1" gives the entity condition followed by " AND (a >
                // 1)"; the parentheses keep an OR inside the predicate from loosening the entity
                // condition.
                if (!TextUtils.isEmpty(predicate)) {
                    where += " AND (" + predicate + ")";
                }
                Cursor cursor = dao.getConn().query(InventoryDatabase.INVENTORY_TABLE, null, where,
                        new String[] { entity.getId() }, null, null,
                        InventoryDatabase.INV_DAYSININVENTORY + " ASC");
                // Fills the cursor window here rather than on the main thread.
                cursor.getCount();
                return cursor;
            }

            @Override
            protected void onPostExecute(Cursor cursor) {
                // Cleared first so that a later update does not cancel a task that has already
                // finished.
                loadTask = null;
                if (adapter != null) {
                    adapter.swapCursor(cursor);
                } else if (cursor != null) {
                    cursor.close();
                }
            }

            @Override
            protected void onCancelled(Cursor cursor) {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while detached or when the enrollment lacks the gauge page feature.
        if (callbacks != null && enrollment.hasAccess(Feature.RADAR_GAUGE_PAGE)) {
            callbacks.onInventoryItemClicked(adapter.getDetails(position));
        }
    }

    /**
     * Rows are read through one {@link InventoryDetailsCursorReader}; a click gets a copy that
     * outlives the cursor.
     */
    private class CursorInventoryListAdapter extends InventoryListAdapterBase {
        private Cursor cursor;
        /**
         * One reader is pointed at the cursor and returned for every row, so a getItem result is
         * valid only until the cursor moves again.
         */
        private final InventoryDetailsCursorReader reader = new InventoryDetailsCursorReader(null);

        CursorInventoryListAdapter(Context context) {
            super(context, enrollment, imageApi);
        }

        void swapCursor(Cursor newCursor) {
            // Passing the cursor already held keeps it open instead of closing it.
            if (cursor != null && cursor != newCursor) {
                cursor.close();
            }
            cursor = newCursor;
            reader.setCursor(newCursor);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null cursor, as after onDestroy or with no active entity, counts as an empty list.
            return cursor == null ? 0 : cursor.getCount();
        }

        @Override
        public InventoryVehicle getItem(int position) {
            // getItem and getDetails move the same cursor, so whichever ran last decides the row
            // the shared reader shows.
            cursor.moveToPosition(position);
            return reader;
        }

        InventoryDetails getDetails(int position) {
            cursor.moveToPosition(position);
            return SQLiteSimpleSerializer.deserialize(cursor, InventoryDetails.class);
        }
    }
}
