/*
 * Lists inventory vehicles and opens the editor chosen by the user's enrolled features. The launch
 * intent carries either a predicate, which gives a cursor-backed list, or parcelable filters,
 * which give a network-backed list. Clicking an item starts an editor activity or the image-set
 * activity for a result. An OK result reloads the list fragment, which is found by LIST_FRAG_TAG.
 */
package com.oblato.vadroid.inventory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.oblato.vadroid.R;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.fragment.CursorInventoryListFragment;
import com.oblato.vadroid.inventory.fragment.NetworkInventoryListFragment;
import com.oblato.vadroid.inventory.fragment.ReloadableListFragment;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.inventory.InventoryDetails;
import com.oblato.vadroid.model.inventory.InventoryFilters;
import com.oblato.vadroid.model.inventory.InventoryListItem;
import com.oblato.vadroid.model.inventory.InventoryVehicle;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;

public class InventoryListActivity extends VaFragmentsWithNavActivity implements
        CursorInventoryListFragment.Callbacks,
        NetworkInventoryListFragment.Callbacks {

    private static final String KEY_BUNDLE_FILTERS = "vadroid:bundle_filters";
    private static final String KEY_FILTERS = "vadroid:filters";
    private static final String KEY_PREDICATE = "vadroid:predicate";
    private static final String KEY_TITLE = "vadroid:title";

    private static final String LIST_FRAG_TAG = "ReloadableListFragment";

    /**
     * Request codes that separate editor results from photo results in onActivityResult.
     */
    private static final int REQ_EDIT_VEHICLE = 100;
    private static final int REQ_EDIT_PHOTOS = 101;

    public static Intent createIntent(Context context, String subtitle, String predicate) {
        Intent intent = new Intent(context, InventoryListActivity.class);
        intent.putExtra(KEY_TITLE, subtitle);
        intent.putExtra(KEY_PREDICATE, predicate);
        return intent;
    }

    public static Intent createIntent(Context context, String title,
                                      InventoryFilters filters) {

        Intent intent = new Intent(context, InventoryListActivity.class);
        intent.putExtra(KEY_TITLE, title);

        // The filters are nested in a Bundle under KEY_FILTERS, and startChildFragment unpacks the
        // same nesting.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FILTERS, filters);
        intent.putExtra(KEY_BUNDLE_FILTERS, bundle);

        return intent;
    }

    private Enrollment enrollment;

    @SuppressWarnings("unused")
    public InventoryListActivity() {
        // Android instantiates activities through the no-argument constructor, which takes
        // Enrollment from AppFactory.
        this(AppFactory.get().provideEnrollment());
    }

    public InventoryListActivity(Enrollment enrollment) {
        this.enrollment = enrollment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldStartListFragment(savedInstanceState)) {
            startChildFragment();
        }
    }

    private void startChildFragment() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(KEY_BUNDLE_FILTERS);
        // Filters take priority: when they are present the predicate extra is ignored, and when
        // they are absent the predicate, possibly null, goes to the cursor list.
        InventoryFilters filters = (bundle == null) ? null :
                (InventoryFilters) bundle.getParcelable(KEY_FILTERS);
        String predicate = intent.getStringExtra(KEY_PREDICATE);
        String title = intent.getStringExtra(KEY_TITLE);
        ReloadableListFragment listFragment;
        if (filters != null) {
            listFragment = NetworkInventoryListFragment.newInstance(
                    title, filters);
        } else {
            listFragment = CursorInventoryListFragment.newInstance(
                    title, predicate);
        }
        // The cast is needed because listFragment is typed as ReloadableListFragment while
        // startFragment takes an androidx Fragment.
        startFragment((androidx.fragment.app.Fragment) listFragment, LIST_FRAG_TAG, false);
    }

    @Override
    public void onInventoryItemClicked(InventoryVehicle item) {
        // Features are checked in a fixed order and only the first match acts. Radar-gauge access
        // opens the editor, photo-management access only shows a toast, marketing-image access
        // opens ImageSetActivity, and with none of them the click does nothing.
        if (enrollment.hasAccess(Feature.RADAR_GAUGE_PAGE)) {
            // The newIntent overload is picked from the item's runtime type, because the editor
            // has one overload for list items and one for details.
            Intent intent = (item instanceof InventoryListItem) ?
                    SingleActivityInventoryEditorActivity.newIntent(this, (InventoryListItem) item) :
                    SingleActivityInventoryEditorActivity.newIntent(this, (InventoryDetails) item);
            startActivityForResult(intent, REQ_EDIT_VEHICLE);
        } else if (enrollment.hasAccess(Feature.IOL_PHOTO_MANAGEMENT)) {
            Toast.makeText(this, R.string.use_iol_photo_management, Toast.LENGTH_SHORT)
                    .show();
        } else if (enrollment.hasAccess(Feature.INVENTORY_MARKETING_IMAGE_MANAGEMENT)) {
            Intent intent = ImageSetActivity.newIntent(this, item.getId());
            startActivityForResult(intent, REQ_EDIT_PHOTOS);
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // The superclass sees every result first, and codes other than these two fall through the
        // switch without action.
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case REQ_EDIT_VEHICLE:
                onInventoryEditorResponse(resultCode, data);
                break;

            case REQ_EDIT_PHOTOS:
                onPhotosResponse(resultCode);
                break;
        }
    }

    private void onInventoryEditorResponse(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A refresh happens only when the editor returns OK together with a details parcelable
            // under this key.
            InventoryDetails details = data.getParcelableExtra("vadroid:details_item");
            if (details != null) {
                updateList();
            }
        }
    }

    private void onPhotosResponse(int resultCode) {
        // ImageSetActivity sets RESULT_OK only after an image-set change event, so an unchanged
        // photo session does not reload the list.
        if (resultCode == RESULT_OK) {
            updateList();
        }
    }

    private void updateList() {
        ReloadableListFragment fragment = (ReloadableListFragment) getSupportFragmentManager()
                .findFragmentByTag(LIST_FRAG_TAG);
        // The list fragment may not be attached yet, in which case there is nothing to reload.
        if (fragment != null) {
            fragment.updateDisplayedDataset(false);
        }
    }

    private boolean shouldStartListFragment(Bundle savedInstanceState) {
        return savedInstanceState == null;
    }

    @Override
    protected String getAnalyticsTitle() {
        // A fixed screen name for the base class's analytics hook, whatever the title extra says.
        return "Vehicles";
    }
}
