/*
 * Lets the user pick a vehicle's year, make, model and series through a breadcrumb selector of
 * four lists, each filled from a local lookup DAO. The fragment's arguments Bundle is the shared
 * state: each adapter reads earlier choices from it to query its own list, and each selection is
 * written back into it. Creating the fragment opens the DAO, registers on the event bus and starts
 * a sync service when the last sync is over a week old; sync events toggle the refresh spinner and
 * reload all four lists. A selection in the series list builds a YearMakeModel from the arguments
 * for the host activity, and onDestroy reports whether that happened.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.lookup.db.YearMakeModelDao;
import com.oblato.vadroid.model.vehicle.YearMakeModel;
import com.oblato.vadroid.service.YearMakeModelService;
import com.oblato.vadroid.view.breadcrumbselector.BreadcrumbAdapter;
import com.oblato.vadroid.view.breadcrumbselector.BreadcrumbSelector;

import java.util.HashMap;
import java.util.List;

public class YearMakeModelSelectionFragment extends FragmentBase implements BreadcrumbSelector.BreadcrumbListener {

    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.YMM_SELECTOR";

    private static final String ERR_DB = "Error reading database!";
    /**
     * Maps each list's key to the title string resource that getBreadcrumbText shows while that
     * list has no selection.
     */
    private static final HashMap<String, Integer> mTitleResourceMap = new HashMap<>();
    /**
     * Keys are the enum names, so an adapter's currentListType.toString() doubles as its argument
     * key; the makes list, for example, stores its choice under "MAKES".
     */
    public static final String KEY_YEAR = ListItemsType.YEARS.toString();
    public static final String KEY_MAKE = ListItemsType.MAKES.toString();
    public static final String KEY_MODEL = ListItemsType.MODELS.toString();
    public static final String KEY_SERIES = ListItemsType.SERIES.toString();

    private EventBus eventBus = AppFactory.get().provideEventBus();
    private YearMakeModelDao dao = AppFactory.get().provideYearMakeModelDao();
    private AppSettings prefs = AppFactory.get().provideAppSettings();
    private BreadcrumbSelector mBreadcrumbView;
    private YearMakeModelCallbacks mListener;

    private YMMAdapter mYearsAdapter;
    private YMMAdapter mMakeAdapter;
    private YMMAdapter mModelAdapter;
    private YMMAdapter mSeriesAdapter;

    /**
     * Set only in onSelectionDone and passed to the host in onDestroy.
     */
    private boolean mOperationSuccessful = false;

    static {
        mTitleResourceMap.put(KEY_MAKE, R.string.make);
        mTitleResourceMap.put(KEY_MODEL, R.string.model);
        mTitleResourceMap.put(KEY_SERIES, R.string.series);
        mTitleResourceMap.put(KEY_YEAR, R.string.year);
    }

    /**
     * Any of the parameters can be null.
     */
    public static YearMakeModelSelectionFragment newInstance(Integer year, String make, String model, String series) {
        final YearMakeModelSelectionFragment f = new YearMakeModelSelectionFragment();
        final Bundle bundle = new Bundle();

        if (year != null) {
            bundle.putInt(KEY_YEAR, year);
        }

        bundle.putString(KEY_MAKE, make);
        bundle.putString(KEY_MODEL, model);
        bundle.putString(KEY_SERIES, series);

        f.setArguments(bundle);

        return f;
    }

    public static YearMakeModelSelectionFragment newInstance() {
        // Stores -1 as the year; it is not in the year list, so nothing is preselected, and it
        // fails the year > 0 checks.
        return newInstance(-1, null, null, null);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement YearMakeModelCallbacks, otherwise this cast throws
        // ClassCastException.
        mListener = (YearMakeModelCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This allows the fragment to define its menu items
        setHasOptionsMenu(true);

        // The DAO must be open before onCreateView builds the adapters, which query it; it is
        // closed in onDestroy.
        dao.open();
        // Registration lets the @Subscribe methods below receive the sync service's events; it is
        // undone in onDestroy.
        eventBus.register(this);

        // Make sure we sync once a week
        if (prefs.getYMMLastSyncDate() < (System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7))) {
            // The threshold 1000*60*60*24*7 is 604,800,000 ms, which fits in an int, so the
            // product does not overflow.
            doSync();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dao.close();
        eventBus.unregister(this);
        // Called after the DAO is closed; the flag is true only if a series was picked during this
        // fragment's life.
        mListener.onYmmDone(mOperationSuccessful);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.breadcrumb_list_refreshable, container, false);

        final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(onRefreshListener);
        // Keeps the layout on the base class; setSwipeRefreshEnabled below toggles it through the
        // inherited swipeRefreshLayout field.
        setSwipeRefreshLayout(swipeRefresh);

        mBreadcrumbView = (BreadcrumbSelector) v.findViewById(R.id.breadcrumb_selector);

        // Set adapters to breadcrumb.
        mYearsAdapter = new YMMAdapter().setDisplayedItems(ListItemsType.YEARS);
        mMakeAdapter = new YMMAdapter().setDisplayedItems(ListItemsType.MAKES);
        mModelAdapter = new YMMAdapter().setDisplayedItems(ListItemsType.MODELS);
        mSeriesAdapter = new YMMAdapter().setDisplayedItems(ListItemsType.SERIES);

        // Must run after all four adapters exist, because it restores earlier choices by calling
        // setSelected on each, and before setAdapters hands them to the selector.
        updateCurrentYMM();

        mBreadcrumbView.setAdapters(mYearsAdapter, mMakeAdapter, mModelAdapter, mSeriesAdapter);
        mBreadcrumbView.setListener(this);

        return v;
    }

    /**
     * Reads the choices back from the arguments that setSelected filled; after the "no series"
     * entry is picked the series key is absent, so getString yields null.
     */
    private void onSelectionDone() {
        YearMakeModel selection = new YearMakeModel();
        selection.setYear(getArguments().getInt(KEY_YEAR));
        selection.setMake(getArguments().getString(KEY_MAKE));
        selection.setModel(getArguments().getString(KEY_MODEL));
        selection.setSeries(getArguments().getString(KEY_SERIES));

        mListener.onYearMakeModelSelected(selection);
        mOperationSuccessful = true;
    }

    /**
     * Pull-to-refresh starts the same sync as the menu item and the weekly check.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            doSync();
        }
    };

    /**
     * Restores a preset selection level by level, and each level only if the one before matched.
     * With year 2015 in the list but a make missing from the 2015 makes, the model and series
     * lists stay unselected.
     */
    private void updateCurrentYMM() {
        int currentYear = getArguments().getInt(KEY_YEAR);

        final int yearSelection = mYearsAdapter.getIndexOf(currentYear);
        if (yearSelection >= 0) {
            mYearsAdapter.setSelected(yearSelection);
        }

        // No need to set the other types of ymm selection if there isn't a currently selected year.
        if (yearSelection >= 0) {
            final boolean makeIsSet = setSelectionForStringAdapter(mMakeAdapter);

            if (makeIsSet) {
                final boolean modelIsSet = setSelectionForStringAdapter(mModelAdapter);
                if (modelIsSet) {
                    setSelectionForStringAdapter(mSeriesAdapter);
                }
            }
        }
    }

    /**
     * Looks up the argument stored under the adapter's list type name; List.indexOf returns -1
     * when it is absent, leaving the adapter unselected and returning false.
     */
    private boolean setSelectionForStringAdapter(YMMAdapter ymmAdapter) {
        boolean isSet = false;
        final int makeSelection = ymmAdapter.getIndexOf(getArguments().getString(ymmAdapter.currentListType.toString()));

        if (makeSelection >= 0) {
            isSet = true;
            ymmAdapter.setSelected(makeSelection);
        }

        return isSet;
    }

    /**
     * The service reports progress only through SyncStartedEvent, SyncCompletedEvent and
     * SyncFailedEvent on the event bus.
     */
    private void doSync() {
        final Intent i = new Intent(getActivity(), YearMakeModelService.class);
        i.setAction("com.oblato.vadroid.lookup.ymm.SYNC");
        getActivity().startService(i);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here; other items go to the base class.
        if (item.getItemId() == R.id.refresh) {
            doSync();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onSyncStarted(YearMakeModelService.SyncStartedEvent event) {
        showRefresh();
    }

    @Subscribe
    public void onSyncComplete(YearMakeModelService.SyncCompletedEvent event) {
        hideRefresh();

        // The sync time is recorded only on success, so after a failure the next onCreate starts
        // another sync.
        prefs.setYMMLastSyncDate(System.currentTimeMillis());

        notifyLists();
    }

    @Subscribe
    public void onSyncFailed(YearMakeModelService.SyncFailedEvent event) {
        hideRefresh();

        Toast.makeText(getActivity(), getString(R.string.ymm_sync_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Each adapter requeries the DAO with the current arguments and resets its selectionPosition
     * to -1; the arguments themselves keep their values.
     */
    private void notifyLists() {
        mYearsAdapter.refreshItems();
        mMakeAdapter.refreshItems();
        mModelAdapter.refreshItems();
        mSeriesAdapter.refreshItems();
    }

    @Override
    public void onBreadcrumbClicked(int position) {
    }

    @Override
    public void onListItemSelected(int listType, int position) {

        // Compares against the enum ordinal, which matches because the adapters are passed to
        // setAdapters in enum order: years, makes, models, series.
        if (listType == ListItemsType.SERIES.ordinal()) {
            onSelectionDone();
        }
    }

    @Override
    public void setSwipeRefreshEnabled(boolean refreshEnabled) {
        // Uses the layout that onCreateView handed to the base class, so it must not run before
        // the view exists.
        swipeRefreshLayout.setEnabled(refreshEnabled);
    }

    @Override
    public String getAnalyticsTitle() {
        return "YMM Selection";
    }

    /**
     * Declaration order matters: ordinals are compared with the selector's list index in
     * onListItemSelected.
     */
    private enum ListItemsType {
        YEARS,
        MAKES,
        MODELS,
        SERIES,
        END
    }

    /**
     * The host activity must implement this; onAttach casts it.
     */
    public interface YearMakeModelCallbacks {
        public void onYearMakeModelSelected(YearMakeModel selection);
        public void onYmmDone(boolean operationSuccessful);
    }

    /**
     * One class serves all four lists: in YEARS mode it reads the Integer yearList, otherwise the
     * String selections list.
     */
    private class YMMAdapter extends BreadcrumbAdapter {
        private List<Integer> yearList;
        private List<String> selections;
        private int selectionPosition;
        private ListItemsType currentListType;

        {
            // Every adapter loads the years on creation, before setDisplayedItems switches it to
            // its own list type.
            yearList = dao.getYears();
            selectionPosition = -1;
            currentListType = ListItemsType.YEARS;
        }

        /**
         * Queries the DAO with the choices currently in the arguments; if a prerequisite is
         * missing, selections is left as it was, null on first use, so getCount returns 0.
         */
        public YMMAdapter setDisplayedItems(ListItemsType listItem) {
            final int year = getArguments().getInt(KEY_YEAR);
            final String make = getArguments().getString(KEY_MAKE);
            final String model = getArguments().getString(KEY_MODEL);

            switch (listItem) {
                case YEARS:
                    yearList = dao.getYears();
                    break;
                case MAKES:
                    if (year > 0) {
                        selections = dao.getMakes(year);
                    }
                    break;
                case MODELS:
                    if (year > 0 && !TextUtils.isEmpty(make)) {
                        selections = dao.getModels(year, make);
                    }
                    break;
                case SERIES:
                    if (year > 0 && !TextUtils.isEmpty(make) && !TextUtils.isEmpty(model)) {
                        selections = dao.getSeries(year, make, model);
                        // The inserted entry makes position 0 of the series list mean "no series",
                        // which setSelected turns into removing the series argument.
                        selections.add(0, getString(R.string.no_series));
                    }
                    break;
            }

            notifyDataSetChanged();
            currentListType = listItem;
            selectionPosition = -1;
            return this;
        }

        /**
         * In YEARS mode an int argument autoboxes to Integer and matches the Integer list by
         * equals; returns -1 when the value is absent.
         */
        public int getIndexOf(Object object) {
            int ndx;
            if (ListItemsType.YEARS.equals(currentListType)) {
                ndx = yearList.indexOf(object);
            } else {
                ndx = selections.indexOf(object);
            }
            return ndx;
        }

        public void refreshItems() {
            setDisplayedItems(currentListType);
        }

        @Override
        public void updateItems() {
            refreshItems();
        }

        @Override
        public int getDataSetCount() {
            return getCount();
        }

        /**
         * A null selections list counts as empty rather than failing.
         */
        @Override
        public int getCount() {
            int count = 0;
            if (ListItemsType.YEARS.equals(currentListType)) {
                count = yearList.size();
            } else if (selections != null) {
                count = selections.size();
            }
            return count;
        }

        public String getStringFromPosition(int position) {
            if (ListItemsType.YEARS.equals(currentListType)) {
                return String.valueOf(yearList.get(position));
            } else {
                return selections.get(position);
            }
        }

        @Override
        public Object getItem(int position) {
            if (ListItemsType.YEARS.equals(currentListType)) {
                return yearList.get(position);
            } else {
                return selections.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // Reuses a recycled row when the list supplies one and inflates a new one only
            // otherwise.
            if (v == null) {
                // inflate the layout
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.simple_single_selection_text_cell, parent, false);
                v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
            }

            String text;

            if (ListItemsType.YEARS.equals(currentListType)) {
                text = yearList.get(position).toString();
            } else {
                text = selections.get(position);
            }

            // Empty entries show as "---" so the row is never blank.
            text = TextUtils.isEmpty(text) ? "---" : text;

            CheckedTextView ctv = (CheckedTextView) v.findViewById(R.id.checkedTextView);
            ctv.setText(text);
            // Only the row at selectionPosition is checked; -1 checks none.
            ctv.setChecked(position == selectionPosition);

            return v;
        }

        @Override
        public int getSelected() {
            return selectionPosition;
        }

        /**
         * Writes the choice into the arguments so later lists can query by it. For example,
         * picking position 0 in the series list removes the "SERIES" key, and a negative position
         * removes this list's key.
         */
        @Override
        public void setSelected(int position) {
            selectionPosition = position;

            if (position >= 0) {
                if (ListItemsType.YEARS.equals(currentListType)) {
                    // Store the selected year in the arguments.
                    getArguments().putInt(KEY_YEAR, (int) getItem(position));

                } else if (ListItemsType.SERIES.equals(currentListType) && position == 0) {
                    // We'll clear series from the arguments if the user selects the "no series" option.
                    getArguments().remove(currentListType.toString());

                } else {
                    // By default, put user-selected make, model and series into the arguments.
                    getArguments().putString(currentListType.toString(), (String) getItem(position));
                }

            } else {
                // Clear the selection on the argument if there is no selection.
                getArguments().remove(currentListType.toString());
            }

            // Redraws the rows so the checked mark follows the new position.
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getBreadcrumbText() {
            // Shows the list's title from mTitleResourceMap while nothing is selected, otherwise
            // the text of the selected item.
            return (getSelected() < 0) ? Html.fromHtml(getString(mTitleResourceMap.get(currentListType.toString()))) :
                    getStringFromPosition(getSelected());
        }
    }
}
