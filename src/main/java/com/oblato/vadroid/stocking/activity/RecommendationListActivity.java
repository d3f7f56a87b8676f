/*
 * Hosts a recommendation list and a filter editor in one container and keeps the current filters
 * in step between them. Filters come from an intent extra or, failing that, from JSON saved in
 * SharedPreferences under a namespace from the intent. The storage is set up before filters are
 * read, so it can supply the fallback. Applied filters go to the list fragment and are saved when
 * storage exists.
 */
package com.oblato.vadroid.stocking.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.R;
import com.oblato.vadroid.app.FilterStorage;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.stocking.RecommendationFilters;
import com.oblato.vadroid.model.stocking.RecommendationListItem;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;
import com.oblato.vadroid.stocking.fragment.RecommendationFilterFragment;
import com.oblato.vadroid.stocking.fragment.RecommendationListFragment;
import com.oblato.vadroid.util.ParcelableHelper;

public class RecommendationListActivity extends VaFragmentsWithNavActivity implements
        RecommendationListFragment.Callbacks, RecommendationFilterFragment.Callbacks {

    /**
     * Keeps one filter set as JSON under KEY_FILTERS in a private SharedPreferences file named
     * after the namespace, so each namespace has its own saved filters.
     */
    @Instrumented
    public static class RecommendationFilterStorage implements FilterStorage<RecommendationFilters> {

        private SharedPreferences preferences;
        private Gson gson;

        public RecommendationFilterStorage(Context context, String namespace) {
            preferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
            gson = AppFactory.get().provideGson();
        }

        @Override
        public RecommendationFilters readFilter() {
            // When nothing has been saved yet, the stored string is null.
            String json = preferences.getString(KEY_FILTERS, null);
            return gson instanceof Gson ? GsonInstrumentation.fromJson(gson, json, RecommendationFilters.class) : gson.fromJson(json, RecommendationFilters.class);
        }

        @Override
        public void saveFilters(RecommendationFilters filters) {
            // Saves a modified copy, so the caller's object keeps its quick search text.
            filters = copyFilterForSaving(filters);
            preferences.edit()
                    .putString(KEY_FILTERS, gson instanceof Gson ? GsonInstrumentation.toJson(gson, filters) : gson.toJson(filters))
                    .apply();
        }

        // The quick search text is not persisted with the saved filters.
        private RecommendationFilters copyFilterForSaving(RecommendationFilters filters) {
            // A null filter set is passed through and saved as the JSON form of null.
            if (filters == null) {
                return null;
            }
            // The deep copy is a Parcelable round trip, so clearing the quick search below does
            // not touch the object passed in.
            filters = copyFilters(filters);
            filters.setQuickSearch(null);
            return filters;
        }

        public RecommendationFilters copyFilters(RecommendationFilters filters) {
            return ParcelableHelper.deepCopy(filters, RecommendationFilters.CREATOR);
        }

    }

    /**
     * Also the intent extra key for filters passed in directly, so one constant names both the
     * extra and the saved value.
     */
    private static final String KEY_FILTERS = "vadroid:filters";
    private static final String KEY_FILTER_NAMESPACE = "vadroid:filterNamespace";

    private RecommendationFilters filters;
    private FilterStorage<RecommendationFilters> filterStorage;


    /**
     * With null filters no extra is added, and because this intent has no namespace either,
     * getFilters ends with null filters.
     */
    public static Intent newIntent(Context context, RecommendationFilters filters) {
        Intent intent = new Intent(context, RecommendationListActivity.class);
        Bundle extras = new Bundle();
        if (filters != null)
            extras.putParcelable(KEY_FILTERS, filters);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Only a namespace is passed, so the list starts from the filters last saved under it.
     */
    public static Intent newIntent(Context context, String filterNamespace) {
        Intent intent = new Intent(context, RecommendationListActivity.class);
        intent.putExtra(KEY_FILTER_NAMESPACE, filterNamespace);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation, so filter storage is rebuilt each time,
        // while the filters field is only set on a fresh start.
        setConfiguration(getIntent());
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            filters = getFilters(intent);
            startRecommendationListFragment(filters);
        }
    }

    /**
     * Package-private, so other code in this package can replace the storage.
     */
    void setFilterStorage(FilterStorage<RecommendationFilters> filterStorage) {
        this.filterStorage = filterStorage;
    }

    private void setConfiguration(Intent intent) {
        String namespace = intent.getStringExtra(KEY_FILTER_NAMESPACE);
        setFilterStorage(namespace != null ? new RecommendationFilterStorage(this, namespace) : null);
    }

    private RecommendationFilters getFilters(Intent intent) {
        RecommendationFilters filters;
        Bundle extras = intent.getExtras();
        // Filters passed in the intent take precedence over saved ones, even when a namespace is
        // also present.
        if (extras.containsKey(KEY_FILTERS)) {
            filters = extras.getParcelable(KEY_FILTERS);
        } else {
            filters = filterStorage != null ? filterStorage.readFilter() : null;
        }

        return filters;
    }

    private void startRecommendationListFragment(RecommendationFilters filters) {
        this.filters = filters;
        startFragment(RecommendationListFragment.newInstance(filters), RecommendationListFragment.TAG, false);
    }

    /**
     * Updates the visible list first, then saves the filters, with the quick search stripped, only
     * when a namespace gave this screen storage.
     */
    public void onApplyFilter(RecommendationFilters filters) {
        RecommendationListFragment fragment = (RecommendationListFragment) getSupportFragmentManager().findFragmentByTag(RecommendationListFragment.TAG);
        if (fragment != null) {
            fragment.setFilters(filters);
        }

        if (filterStorage != null) {
            filterStorage.saveFilters(filters);
        }
    }

    @Override
    public void onRecommendationSelected(RecommendationListItem recommendationListItem) {
        startActivity(RecommendationEditorActivity.newIntent(this, recommendationListItem));
    }

    @Override
    public void onFiltersSelected(RecommendationFilters recommendationFilters) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The filter editor replaces the list, and the back stack entry lets Back return to it.
        trans.replace(R.id.container, RecommendationFilterFragment.newInstance(recommendationFilters), RecommendationFilterFragment.TAG);
        trans.addToBackStack(null);
        trans.commit();
    }

    @Override
    public void applyFilters(RecommendationFilters filters) {
        // Applying from the filter editor follows the same path as onApplyFilter.
        onApplyFilter(filters);
    }
}
