/*
 * Base for editor screens that must save before the user leaves. Back on the last fragment and
 * drawer navigation both call the subclass's `save` and continue only from its completion
 * callback. It also shows a one-time "what's new" dialog with Firebase remote-config text,
 * remembered by a flag in default shared preferences. It records opened vehicles as recent items
 * through the recent-item API.
 */
package com.oblato.vadroid.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.recentitems.NewRecentItem;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;

public abstract class AbstractEditorActivity extends VaFragmentsWithNavActivity {

    /**
     * Because this is a non-empty constant, the Learn more button is always added to the promo
     * dialog.
     */
    final String MANX_PROMO_URL = "https://www.promo.example/express/";
    /**
     * Chooses which remote-config keys are read. `INVENTORY` uses the inventory keys, and both
     * other values use the appraisal keys.
     */
    public enum EditorContext { APPRAISAL, INVENTORY, RECOMMENDATIONS }

    protected FirebaseConfigWrapper firebaseConfigWrapper;
    public AbstractEditorActivity() {
        super();
        this.firebaseConfigWrapper = FirebaseConfigWrapper.getInstance();
    }

    /**
     * The shown-flag key is the remote refresh value plus `subContext`. For example, refresh value
     * "r2" and subContext "tires" give key "r2tires". A new refresh value from remote config
     * produces a new key, so the dialog appears again.
     */
    protected void showWhatsNew(String subContext, EditorContext editorContext) {
        String string = editorContext == EditorContext.INVENTORY
                ? firebaseConfigWrapper.getString("inventory_promo_popup_refresh_key")
                : firebaseConfigWrapper.getString("appraisal_promo_popup_refresh_key");
        string += subContext;

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean popupAlreadyShowed = prefs.getBoolean(string, false);

        // The flag is written as soon as the dialog is shown, with an asynchronous `apply`. The
        // dialog therefore appears once per key however it is dismissed.
        if ( !popupAlreadyShowed) {
            createWhatsNewDialog(editorContext);

            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(string, true);
            prefsEditor.apply();
        }
    }

    private void createWhatsNewDialog(EditorContext editorContext) {

        final String promoTitle = editorContext == EditorContext.INVENTORY
                ? firebaseConfigWrapper.getString("inventory_promo_title_text")
                : firebaseConfigWrapper.getString("appraisal_promo_title_text");
        final String promoText = editorContext == EditorContext.INVENTORY
                ? firebaseConfigWrapper.getString("inventory_promo_text")
                : firebaseConfigWrapper.getString("appraisal_promo_text");

        boolean staticLinkExists = !TextUtils.isEmpty(MANX_PROMO_URL);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(promoTitle);
        alertBuilder.setMessage(promoText);
        // A null listener makes the Got it button simply dismiss the dialog.
        alertBuilder.setPositiveButton(R.string.got_it, null);

        if (staticLinkExists) {
            alertBuilder.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MANX_PROMO_URL)));
                }
            });
        }
        alertBuilder.show();
    }

    @Override
    public void onBackPressed() {
        // An empty back stack means back would close the activity. In that case the activity saves
        // first and finishes only when the save callback runs. Otherwise back just pops a
        // fragment.
        if (isLastFragment()) {

            save(new Runnable() {

                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Implementations must run `done` when saving completes. Both finishing on back and drawer
     * navigation proceed only from that callback.
     */
    protected abstract void save(Runnable done);

    /**
     * Records the opened vehicle as the user's newest recent item (the drawer's recent list); the
     * server finds the record by its VIN.
     */
    protected void addRecentItem(Vehicle vehicle, String description) {
        // Nothing is recorded for a null vehicle or an empty VIN.
        if (vehicle == null || TextUtils.isEmpty(vehicle.getVin())) {
            return;
        }
        NewRecentItem item = new NewRecentItem();
        item.setTitle(VehicleHelper.getVehicleTitle(vehicle));
        item.setDescription(description);
        item.setVin(vehicle.getVin());
        // The result callback is empty, so the outcome of recording the item is ignored.
        AppFactory.get().provideRecentItemApi().setNewRecentItem((status, recentItem) -> { }, item);
    }

    protected boolean isLastFragment() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void onNavigationItemClicked(final Intent intent, final Integer menuResId, final boolean clearBackStack) {
        // Navigation is deferred until `save` calls back.
        save(new Runnable() {

            @Override
            public void run() {
                continueNavigationItemClicked(intent, menuResId, clearBackStack);
            }
        });
    }

    /**
     * Calls the superclass navigation directly, bypassing this class's override, so saving is not
     * triggered a second time.
     */
    private void continueNavigationItemClicked(Intent intent, Integer menuResId, boolean clearBackStack) {
        super.onNavigationItemClicked(intent, menuResId, clearBackStack);
    }

}
