/*
 * Shows the inventory filter screens for the active entity and opens vehicle lists from them. The
 * entity id comes from the session at construction and is fixed into a base predicate for the root
 * InventoryFiltersFragment. That fragment calls back either to stack a deeper filters screen or to
 * launch InventoryListActivity with a title and predicate.
 */
package com.oblato.vadroid.inventory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.R;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.fragment.InventoryFiltersFragment;
import com.oblato.vadroid.model.inventory.InventoryStatus;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;

public class InventoryFiltersActivity extends VaFragmentsWithNavActivity implements
        InventoryFiltersFragment.Callbacks {

    private String entityId;

    /**
     * Builds the SQL-style filter for one entity that leaves out user-deleted vehicles. For id
     * "E1" it gives entityid = 'E1' AND status <> followed by USER_DELETED's string form in
     * quotes.
     */
    public static String getBasePredicate(String entityId) {

        return String.format("entityid = '%s' AND status <> '%s'",
                entityId, InventoryStatus.USER_DELETED);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, InventoryFiltersActivity.class);
    }

    @SuppressWarnings("unused")
    public InventoryFiltersActivity() {
        // The active entity is read once, here, so the predicate stays tied to the entity that was
        // active when the activity was created.
        this(AppFactory.get().provideSessionApi().getActiveEntity().getId());
    }

    public InventoryFiltersActivity(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldStartListFragment(savedInstanceState)) {
            startChildFragment();
        }
    }

    private void startChildFragment() {
        InventoryFiltersFragment filtersFragment = InventoryFiltersFragment.newInstance(
                getString(R.string.nav_inventory), null, null,
                getBasePredicate(entityId));
        // The root screen is tagged and passed false, whereas pushed levels in onPushPredicate get
        // a null tag and true.
        startFragment(filtersFragment, "InvFiltersFragment", false);
    }

    @Override
    public void onInventoryListRequested(String title, String predicate) {
        // The predicate chosen in the filters screen goes to the list as a string extra, so the
        // list activity uses its cursor-backed path.
        Intent intent = InventoryListActivity.createIntent(this, title, predicate);
        startActivity(intent);
    }

    @Override
    public void onPushPredicate(String baseTitle, String saleStatus,
                                String subtitle, String predicate) {
        // Each push builds a new filters fragment entirely from the callback's arguments, so the
        // base predicate is carried forward only if the fragment includes it.
        InventoryFiltersFragment frag = InventoryFiltersFragment.newInstance(
                baseTitle, saleStatus, subtitle, predicate);
        startFragment(frag, null, true);
    }

    private boolean shouldStartListFragment(Bundle savedInstanceState) {
        // Only a first launch adds the root fragment, because after recreation the restored
        // fragments are already in place.
        return savedInstanceState == null;
    }
}
