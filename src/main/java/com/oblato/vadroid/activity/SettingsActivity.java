/*
 * Builds the top-level settings screen from preferences_main and prunes it to what the current
 * session may use. With no session only the system screen remains. With a session, the appraisal
 * and inventory entries stay only for enrolled features and open per-user drag-and-drop settings
 * screens, while the recommendations entry is always removed. The session and enrollment are read
 * once at construction, so they reflect the state when the activity object was created.
 */
package com.oblato.vadroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.util.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends SettingsActivityBase {

    private Session activeSession;
    private Enrollment enrollment;

    /**
     * The no-argument constructor, used when the platform creates the activity, reads both values
     * from AppFactory; the other constructor lets callers supply them.
     */
    public SettingsActivity() {
        this(AppFactory.get().provideAppSettings().getSession(),
                AppFactory.get().provideEnrollment());
    }

    public SettingsActivity(final Session activeSession, Enrollment enrollment) {
        this.activeSession = activeSession;
        this.enrollment = enrollment;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A null session means nobody is logged in.
        final boolean hasSession = activeSession != null;
        addPreferencesFromResource(R.xml.preferences_main);

        if (hasSession) {
            checkUserPermissions();
        } else {
            handleNotLoggedIn();
        }
    }

    private void checkUserPermissions() {
        final SessionContext sessionContext = activeSession.getContext();
        List<Preference> preferencesToRemove = new ArrayList<>(0);
        Preference appraisals =
                findPreference(getString(R.string.appraisal_preference_key));
        if (enrollment.hasAccess(Feature.APPRAISAL)) {
            appraisals.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The screen key joins the user id with a fixed name, so each user gets
                    // separate appraisal settings.
                    String appraisalsScreenKey = SettingsHelper.appendKeys(sessionContext.getUser().getId(), "APPRAISALS_SETTINGS");
                    Intent intent = DragAndDropSettingsActivityBase.newIntent(SettingsActivity.this, appraisalsScreenKey, getString(R.string.appraisals));
                    startActivity(intent);
                    return true;
                }
            });
        } else {
            preferencesToRemove.add(appraisals);
        }
        Preference inventory =
                findPreference(getString(R.string.inventory_preference_key));
        // Inventory needs both the enrollment feature and a non-zero client type.
        boolean showInventory = enrollment.hasAccess(Feature.RADAR_GAUGE_PAGE) && (VaDroid.ClientType.CLIENT_TYPE != 0);
        if (showInventory) {
            inventory.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String inventoryScreenKey = SettingsHelper.appendKeys(sessionContext.getUser().getId(), "INVENTORY_SETTINGS");
                    Intent intent = DragAndDropSettingsActivityBase.newIntent(SettingsActivity.this, inventoryScreenKey, getString(R.string.inventory));
                    startActivity(intent);
                    return true;
                }
            });
        } else {
            preferencesToRemove.add(inventory);
        }
        Preference recommendations =
                findPreference(getString(R.string.recommendations_preference_key));
        // Recommendations is removed in every case.
        preferencesToRemove.add(recommendations);

        removePreferencesFromScreen(preferencesToRemove);
    }

    /**
     * Each preference is looked for first in the vehicle details category and, if it isn't there,
     * in the general category.
     */
    private void removePreferencesFromScreen(List<Preference> preferencesToRemove) {
        PreferenceScreen screen = getPreferenceScreen();
        for (Preference preference : preferencesToRemove) {
            PreferenceCategory vehicleDetailsCat = (PreferenceCategory) screen.findPreference(getString(R.string.vehicle_details));
            boolean result = vehicleDetailsCat.removePreference(preference);
            if (!result) {
                vehicleDetailsCat = (PreferenceCategory) screen.findPreference(getString(R.string.general));
                vehicleDetailsCat.removePreference(preference);
            }
        }
    }

    private void handleNotLoggedIn() {
        PreferenceScreen screen = getPreferenceScreen();
        String systemKey = getString(R.string.system_key_screen);
        removePreferencesExceptKey(screen, systemKey);
    }

    /**
     * Returns true when the caller should remove pref: a preference with the allowed key is kept
     * with everything under it, and other leaves are removed. A group keeps only children that
     * lead to the key and is itself removed only when it ends up empty. For example, category A
     * with children x and y, and category B holding the system screen, end with A removed and B
     * kept with its child. The result for the root screen itself is ignored.
     */
    private static boolean removePreferencesExceptKey(Preference pref, String allowed) {
        boolean removePref = true;
        if (pref.getKey().equals(allowed)) {
            removePref = false;
        } else if (pref instanceof PreferenceGroup) {
            boolean removePrefGroup = false;
            PreferenceGroup group = (PreferenceGroup) pref;
            // Walking children from the last index down keeps removals from shifting the indices
            // not yet visited.
            for (int i = group.getPreferenceCount() - 1; i >= 0; --i) {
                Preference child = group.getPreference(i);
                if (removePreferencesExceptKey(child, allowed)) {
                    group.removePreference(child);
                }
            }
            if (group.getPreferenceCount() == 0) {
                removePrefGroup = true;
            }
            return removePrefGroup;
        }
        return removePref;
    }

    @Override
    public void finish() {
        // The caller always gets RESULT_OK, whether or not anything changed.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected String getAnalyticsTitle() {
        return "Settings";
    }
}
