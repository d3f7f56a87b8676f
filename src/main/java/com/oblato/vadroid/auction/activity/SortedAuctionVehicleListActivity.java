/*
 * Shows an auction vehicle list in a child fragment and keeps its sort order, optionally saved per
 * namespace. onCreate decides on sort storage from the launch intent before the fragment exists,
 * because createSortCriteria reads the saved sort when the fragment is built. The fragment asks
 * for a sort through onStartAuctionVehicleSort, the dialog answers through updateSort, and
 * updateSort pushes the new criteria to the fragment and then to storage. SortStorageImpl writes
 * enum names and two flags to SharedPreferences and maps old column names to current ones when
 * reading.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.fragment.GroupedAuctionVehicleListAdapter;
import com.oblato.vadroid.auction.fragment.GroupedFilteredAuctionVehicleListFragment;
import com.oblato.vadroid.auction.fragment.SortDialog;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;
import com.oblato.vadroid.session.net.SessionApi;

public class SortedAuctionVehicleListActivity extends VaFragmentsWithNavActivity implements GroupedFilteredAuctionVehicleListFragment.Callbacks, SortDialog.Callbacks {
    public static final String KEY_FILTERS = "vadroid:filters";
    private static final String KEY_TITLE = "vadroid:title";
    private static final String KEY_FILTER_NAMESPACE = "vadroid:filter_namespace";
    /**
     * Stays null unless the intent carries a filter namespace; every read and save checks for
     * null, so a null value means sorting is not remembered.
     */
    private SortStorage storage = null;
    private SortDialog sortDialog;
    private GroupedFilteredAuctionVehicleListFragment childFragment;

    /**
     * Launches the list with explicit filters; no namespace is passed, so the sort is not
     * persisted.
     */
    public static Intent createIntent(Context context, String title, AuctionVehicleFilters filters) {
        Intent intent = new Intent(context, SortedAuctionVehicleListActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FILTERS, filters);
        return intent;
    }

    /**
     * Launches a saved list: the namespace names both the preferences file for the sort and the
     * favorites-only default filters built in getFilters.
     */
    public static Intent createIntent(Context context, String title, String filterNamespace) {
        Intent intent = new Intent(context, SortedAuctionVehicleListActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FILTER_NAMESPACE, filterNamespace);
        return intent;
    }

    /**
     * Builds "ShoppingListController:<userId>:<entityId>"; for user 7 and entity 3 this gives
     * "ShoppingListController:7:3", so each user and entity pair gets its own saved sort.
     */
    public static String getDefaultShoppingListFilterLocation(SessionApi sessionApi) {
        return "ShoppingListController" + ":" + sessionApi.getActiveUser().getId() + ":" + sessionApi.getActiveEntity().getId();
    }

    @Override
    public void onAuctionVehicleSelected(AuctionListing item) {
        startActivity(SingleAppraisalEditorActivity.newIntent(this, item, null, null, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only lists opened with a filter namespace get storage; without it, sort changes are not
        // persisted. It is set before the child fragment is created, which reads the saved sort.
        if (getIntent().hasExtra(KEY_FILTER_NAMESPACE)) {
            setStorage(new SortStorageImpl(this, getIntent().getStringExtra(KEY_FILTER_NAMESPACE)));
        }

        // A fresh start builds the fragment; after recreation the fragment manager has already
        // restored it, so it is only looked up by tag to avoid adding a second copy.
        if (savedInstanceState == null) {
            startChildFragment();
        } else {
            childFragment = (GroupedFilteredAuctionVehicleListFragment) getSupportFragmentManager()
                    .findFragmentByTag(GroupedFilteredAuctionVehicleListFragment.TAG);
        }
    }

    private void startChildFragment() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        AuctionVehicleFilters filters = getFilters();
        childFragment = createAuctionListFragment(title, filters);
        startFragment(childFragment, GroupedFilteredAuctionVehicleListFragment.TAG, false);
    }

    /**
     * Explicit filters in the intent take precedence over the namespace defaults; with neither
     * extra, an empty filter object is used.
     */
    private AuctionVehicleFilters getFilters() {
        Intent intent = getIntent();
        AuctionVehicleFilters filters;
        if (intent.hasExtra(KEY_FILTERS)) {
            Bundle bundle = intent.getExtras();
            return (AuctionVehicleFilters) bundle.get(KEY_FILTERS);
        } else if (intent.hasExtra(KEY_FILTER_NAMESPACE)) {
            // Saved shopping lists show favorites regardless of distance
            filters = new AuctionVehicleFilters();
            filters.setOnlyFavorites(Boolean.TRUE);
            filters.setMaxDistance(10_000);
            filters.setShowFilteredVehicles(false);
        } else {
            filters = new AuctionVehicleFilters();
        }
        return filters;
    }

    /**
     * Protected so a subclass can supply a different fragment; the sort criteria are resolved
     * here, so storage must already be set.
     */
    protected GroupedFilteredAuctionVehicleListFragment createAuctionListFragment(String title, AuctionVehicleFilters filters) {
        return GroupedFilteredAuctionVehicleListFragment.newInstance(createSortCriteria(), filters,
                3, title, true);
    }

    /**
     * Prefers the stored sort; readSort gives null when nothing is stored, and then the default
     * applies.
     */
    protected GroupedAuctionVehicleListAdapter.SortCriteria createSortCriteria() {
        GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria = null;
        if (storage != null) {
            sortCriteria = storage.readSort();
        }

        if (sortCriteria == null) {
            sortCriteria = getDefaultSortCriteria();
        }
        return sortCriteria;
    }

    /**
     * Lane run ascending; by the argument order readSort uses, the flags mean favorites off and
     * expired vehicles included.
     */
    protected GroupedAuctionVehicleListAdapter.SortCriteria getDefaultSortCriteria() {
        GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria;
        sortCriteria = new GroupedAuctionVehicleListAdapter.SortCriteria(GroupedAuctionVehicleListAdapter.SortColumn.LANE_RUN, SortDirection.ASC, false, true);
        return sortCriteria;
    }

    @Override
    public void onStartAuctionVehicleSort(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria) {
        // The dialog is built on the first request and then shown again on later ones, under the
        // tag "dialog".
        if (null == sortDialog) {
            sortDialog = SortDialog.newInstance(sortCriteria);
        }
        sortDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Called by the sort dialog; the fragment is updated first so the list re-sorts, then the
     * choice is saved for the next launch.
     */
    @Override
    public void updateSort(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria) {
        if (childFragment != null) {
            childFragment.updateSortCriteria(sortCriteria);
        }
        if (storage != null) {
            storage.saveSort(sortCriteria);
        }
    }

    public void setStorage(SortStorage storage) {
        this.storage = storage;
    }

    /**
     * Keeps one sort per namespace in a private preferences file, storing enums by name so they
     * can be read back with Enum.valueOf.
     */
    public static class SortStorageImpl implements SortStorage {
        private static final String KEY_SORT_COLUMN = "vadroid:sort_column";
        private static final String KEY_SORT_DIRECTION = "vadroid:sort_direction";
        private static final String KEY_MY_FAVORITES = "vadroid:my_favorites";
        private static final String KEY_EXPIRED = "vadroid:expired";

        private SharedPreferences preferences;

        public SortStorageImpl(Context context, String namespace) {
            preferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
        }

        @Override
        public GroupedAuctionVehicleListAdapter.SortCriteria readSort() {
            String column = preferences.getString(KEY_SORT_COLUMN, null);
            String direction = preferences.getString(KEY_SORT_DIRECTION, null);

            // Renamed columns must be translated before valueOf, since valueOf only accepts
            // current enum names.
            column = updateColumnValue(column);
            GroupedAuctionVehicleListAdapter.SortColumn columnEnum = null;
            if (column != null) {
                columnEnum = Enum.valueOf(GroupedAuctionVehicleListAdapter.SortColumn.class, column);
            }
            SortDirection directionEnum = null;
            if (direction != null) {
                directionEnum = Enum.valueOf(SortDirection.class, direction);
            }

            if (columnEnum != null || directionEnum != null) {
                return new GroupedAuctionVehicleListAdapter.SortCriteria(
                        columnEnum,
                        directionEnum,
                        preferences.getBoolean(KEY_MY_FAVORITES, false),
                        preferences.getBoolean(KEY_EXPIRED, false));
            } else {
                return null;
            }
        }

        @Override
        public void saveSort(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria) {
            Enum column = null;
            Enum direction = null;

            if (sortCriteria != null) {
                column = sortCriteria.getColumn();
                direction = sortCriteria.getDirection();
            }
            // A null enum is written as a null string, which SharedPreferences treats as removing
            // the key, so readSort later sees it as absent.
            String writeCol = column != null ? column.toString() : null;
            String writeDirection = direction != null ? direction.toString() : null;

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(KEY_SORT_COLUMN, writeCol);
            editor.putString(KEY_SORT_DIRECTION, writeDirection);
            editor.putBoolean(KEY_MY_FAVORITES, sortCriteria.isMyFavorites());
            editor.putBoolean(KEY_EXPIRED, sortCriteria.isIncludeExpired());
            // commit writes synchronously, so the saved sort is on disk before this method
            // returns.
            editor.commit();
        }

        // Maps previously stored column names to their current enum names
        private String updateColumnValue(String column) {
            if ("RECOMMENDED_FIRST".equals(column)) {
                column = "RECOMMENDED";
            } else if ("VEHICLE_DESCRIPTION".equals(column)) {
                column = "MAKE_MODEL";
            }
            return column;
        }
    }

    /**
     * readSort returns null when there is nothing saved, which tells callers to fall back to a
     * default.
     */
    public interface SortStorage {
        GroupedAuctionVehicleListAdapter.SortCriteria readSort();

        void saveSort(GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria);
    }
}
