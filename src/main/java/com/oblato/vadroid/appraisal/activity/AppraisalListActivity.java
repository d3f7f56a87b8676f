/*
 * Shows the appraisal list and picks its first filters: an AppraisalFilters extra from the intent
 * wins, otherwise the filters stored under the intent's namespace are used. The filter screen is
 * pushed on top of the list. When it reports a change, it is popped, the list fragment gets the
 * new filters, and they are saved to storage if a namespace was given. Results from the editor
 * patch one row in place, and results from the create flows reload the whole list.
 */
package com.oblato.vadroid.appraisal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.oblato.vadroid.app.FilterStorage;
import com.oblato.vadroid.appraisal.fragment.AppraisalFiltersFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalListFragment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalFilters;
import com.oblato.vadroid.model.appraisals.AppraisalListItem;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Drawer screen "Appraisals": hosts AppraisalListFragment and its filter screen, opens the editor
 * and the create flows, and keeps the applied filters under a per user and entity namespace.
 */
public class AppraisalListActivity extends VaFragmentsWithNavActivity implements
        AppraisalListFragment.Callbacks, AppraisalFiltersFragment.Callbacks, HasAndroidInjector {

    /**
     * Used both as the intent extra key and as the preferences key in AppraisalFilterStorage.
     */
    private static final String KEY_FILTERS = "vadroid:filters";
    private static final String KEY_FILTER_NAMESPACE = "vadroid:filterNamespace";

    /**
     * Tell the two kinds of result apart in onActivityResult.
     */
    private static final int REQ_EDIT_APPRAISAL = 100;
    private static final int REQ_CREATE_APPRAISAL = 101;

    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    private FilterStorage<AppraisalFilters> filterStorage;

    /**
     * With a namespace, the filters are read from and saved to that namespace's preferences.
     */
    public static Intent newIntent(Context context, String filterNamespace) {
        Intent intent = new Intent(context, AppraisalListActivity.class);
        intent.putExtra(KEY_FILTER_NAMESPACE, filterNamespace);
        return intent;
    }

    /**
     * No namespace is set here, so filterStorage stays null and filter changes made on this screen
     * are not saved.
     */
    public static Intent newIntent(Context context, AppraisalFilters filters) {
        Intent intent = new Intent(context, AppraisalListActivity.class);
        intent.putExtra(KEY_FILTERS, filters);
        return intent;
    }

    /**
     * Gives keys like "AppraisalListController:<userId>:<entityId>", so each user and entity pair
     * keeps its own filters.
     */
    public static String getDefaultFilterLocation(SessionApi sessionApi) {
        // For example, user id 7 and entity id 42 give "AppraisalListController:7:42".
        return "AppraisalListController" + ":" + sessionApi.getActiveUser().getId() + ":" + sessionApi.getActiveEntity().getId();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate, so the injector is ready when fragments restored during
        // super.onCreate ask for injection.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        String namespace = getIntent().getStringExtra(KEY_FILTER_NAMESPACE);
        filterStorage = namespace != null ? new AppraisalFilterStorage(this, namespace) : null;

        // After recreation the fragment manager restores the list fragment itself.
        if (savedInstanceState == null) {
            // If neither the extra nor storage has filters, null goes to the list fragment.
            AppraisalFilters filters = getIntent().getParcelableExtra(KEY_FILTERS);
            if (filters == null && filterStorage != null) {
                filters = filterStorage.readFilter();
            }
            startFragment(AppraisalListFragment.newInstance(filters), AppraisalListFragment.TAG, false);
        }
    }

    private AppraisalListFragment getListFragment() {
        return (AppraisalListFragment) getSupportFragmentManager().findFragmentByTag(AppraisalListFragment.TAG);
    }

    @Override
    public void onFilterSelected(AppraisalFilters filters) {
        startFragment(AppraisalFiltersFragment.newInstance(filters), AppraisalFiltersFragment.TAG, true);
    }

    /**
     * Called by the filter screen when its filters changed, and by the list's "clear filters"
     * button with null (default filters).
     */
    @Override
    public void onFiltersChanged(AppraisalFilters appraisalFilters) {
        // The list's "clear filters" path has no filter screen open, so the check keeps this from
        // popping some other back stack entry.
        if (getSupportFragmentManager().findFragmentByTag(AppraisalFiltersFragment.TAG) != null) {
            getSupportFragmentManager().popBackStack();
        }
        AppraisalListFragment fragment = getListFragment();
        if (fragment != null) {
            fragment.onFiltersApplied(appraisalFilters);
        }
        // A null is saved as Gson's "null", which readFilter turns back into null, meaning default
        // filters.
        if (filterStorage != null) {
            filterStorage.saveFilters(appraisalFilters);
        }
    }

    @Override
    public void onAppraisalSelected(AppraisalListItem appraisal) {
        startActivityForResult(SingleAppraisalEditorActivity.newIntent(this, appraisal, false), REQ_EDIT_APPRAISAL);
    }

    @Override
    public void onCreateAppraisalByVinScanner() {
        startActivityForResult(CreateAppraisalActivity.createNewVinScanIntent(this, false), REQ_CREATE_APPRAISAL);
    }

    @Override
    public void onCreateAppraisalByVinKeyboard() {
        startActivityForResult(CreateAppraisalActivity.createNewVinKeyboardIntent(this), REQ_CREATE_APPRAISAL);
    }

    @Override
    public void onCreateAppraisalByYMM() {
        startActivityForResult(CreateAppraisalActivity.createNewYmmIntent(this), REQ_CREATE_APPRAISAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppraisalListFragment fragment = getListFragment();
        // Cancelled results are ignored, as are results that arrive while the list fragment is
        // absent.
        if (fragment == null || resultCode != RESULT_OK) {
            return;
        }
        // An edit result without data falls through both branches and changes nothing.
        if (requestCode == REQ_EDIT_APPRAISAL && data != null) {
            // The editor returns the saved appraisal, its report card and, when photos changed,
            // the new image list; the matching row is patched in place.
            Appraisal appraisal = data.getParcelableExtra(AbstractAppraisalEditorActivity.KEY_APPRAISAL);
            ReportCard reportCard = data.getParcelableExtra(AbstractAppraisalEditorActivity.KEY_REPORT_CARD);
            // Null when the editor put no image list, meaning the photos did not change.
            ArrayList<Image> images = data.getParcelableArrayListExtra(AbstractAppraisalEditorActivity.KEY_IMAGE_UPDATE);
            fragment.onAppraisalSaved(appraisal, reportCard, images);
        } else if (requestCode == REQ_CREATE_APPRAISAL) {
            // A created appraisal has no row yet, so the whole list is fetched again.
            fragment.reloadList();
        }
    }

    /**
     * Keeps the filters as JSON in the namespace's preferences; the quick search is not kept.
     */
    public static class AppraisalFilterStorage implements FilterStorage<AppraisalFilters> {

        private SharedPreferences preferences;
        private Gson gson;

        public AppraisalFilterStorage(Context context, String namespace) {
            preferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
            // Uses the app-wide Gson from the service locator, so its JSON matches the rest of the
            // app.
            gson = AppFactory.get().provideGson();
        }

        @Override
        public AppraisalFilters readFilter() {
            // A missing key gives a null string, and Gson returns null for it, not empty filters.
            return gson.fromJson(preferences.getString(KEY_FILTERS, null), AppraisalFilters.class);
        }

        @Override
        public void saveFilters(AppraisalFilters filters) {
            if (filters != null) {
                // Copies first, because the same object was just handed to the list fragment and
                // clearing its search would change the live filters.
                filters = ParcelableHelper.deepCopy(filters, AppraisalFilters.CREATOR);
                filters.setSearch(null);
            }
            // apply() writes to disk asynchronously, so a readFilter right after still sees the
            // new value in memory.
            preferences.edit().putString(KEY_FILTERS, gson.toJson(filters)).apply();
        }
    }
}
