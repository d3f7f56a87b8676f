/*
 * Builds a vehicle history report settings screen for the key tree passed in the launching intent.
 * It loads the base XML, then appends a visibility category plus one toggle for each report
 * provider the session context grants. When the enrollment includes mobile auctions it also adds a
 * list preference. Each key is the key tree joined with a fixed suffix by
 * SettingsHelper.appendKeys, so one screen keeps separate values for each key tree.
 */
package com.oblato.vadroid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.oblato.vadroid.R;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.util.SettingsHelper;

public class VehicleHistoryReportSettingsActivity extends SettingsActivityBase {

    private static final String KEY_KEY_TREE = "vadroid:settings_key_tree";

    private SessionContext sessionContext;
    private Enrollment enrollment;
    private String keyTree;

    public VehicleHistoryReportSettingsActivity() {
        // Android creates activities through this no-argument constructor, which takes the
        // enrollment and the active session's context from AppFactory.
        this(AppFactory.get().provideEnrollment(), AppFactory.get().provideSessionApi().getActiveSession().getContext());
    }

    /**
     * Stores the enrollment and session context that createVHRPreferences later reads to decide
     * which preferences to add.
     */
    public VehicleHistoryReportSettingsActivity(Enrollment enroll, SessionContext context) {
        sessionContext = context;
        enrollment = enroll;
    }

    /**
     * Creates an intent that can be used to start the VehicleHistoryReportSettingsActivity.
     * @param context The context from which to start the activity.
     * @param keyTree The key tree under which the setting preferences should be saved.
     * @return The intent to be used for starting the activity.
     */
    public static Intent newIntent(Context context, String keyTree) {
        Intent intent = new Intent(context, VehicleHistoryReportSettingsActivity.class);
        // onPostCreate reads this extra back as keyTree.
        intent.putExtra(KEY_KEY_TREE, keyTree);
        return intent;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences_vehicle_history_reports);
        // keyTree must be read before createVHRPreferences, which uses it for the summary and
        // every key, so the intent needs the extra that newIntent puts in.
        keyTree = getIntent().getStringExtra(KEY_KEY_TREE);
        createVHRPreferences();
    }

    private void createVHRPreferences() {
        PreferenceScreen screen = getPreferenceScreen();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        PreferenceCategory category = new PreferenceCategory(this);
        category.setTitle(R.string.visibility);
        // The summary names an appraisal when the key tree contains "APPRAISALS_SETTINGS"; any
        // other key tree gets the inventory string.
        category.setSummary(getString(R.string.new_pref_vhr_visibility_summary,
                getString(keyTree.contains("APPRAISALS_SETTINGS") ? R.string.appraisal : R.string.inventory)));
        // The toggles below are added to the screen itself rather than to this category, so they
        // follow it at the top level.
        screen.addPreference(category);

        // Each provider toggle appears only when the session grants access, with a key such as
        // appendKeys(keyTree, "SHOW_CARFAX").
        if (sessionContext.getHasAccessToCarfax()) {
            screen.addPreference(SettingsHelper.getTwoStatePreference(this, preferences,
                    SettingsHelper.appendKeys(keyTree, "SHOW_CARFAX"), R.string.carfax));
        }
        if (sessionContext.getHasAccessToCarProof()) {
            screen.addPreference(SettingsHelper.getTwoStatePreference(this, preferences,
                    SettingsHelper.appendKeys(keyTree, "SHOW_CARPROOF"), R.string.carfax_canada));
        }
        if (sessionContext.getHasAccessToExperian()) {
            screen.addPreference(SettingsHelper.getTwoStatePreference(this, preferences,
                    SettingsHelper.appendKeys(keyTree, "SHOW_AUTOCHECK"), R.string.autocheck));
        }
        if (enrollment.hasAccess(Feature.MOBILE_AUCTIONS)) {
            // The entries come from cr_choice_array and the stored values from cr_values_array,
            // keyed under CR_DISPLAY_CHOICE.
            screen.addPreference(SettingsHelper.getListPreference(this, preferences,
                    SettingsHelper.appendKeys(keyTree, "CR_DISPLAY_CHOICE"), R.string.type, R.array.cr_choice_array, R.array.cr_values_array));
        }
    }
}
