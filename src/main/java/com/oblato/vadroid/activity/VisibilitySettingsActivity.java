package com.oblato.vadroid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;

import com.oblato.vadroid.R;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.util.LDClientWrapper;
import com.oblato.vadroid.util.LDHelper;
import com.oblato.vadroid.util.SettingsHelper;

import java.util.List;

/**
 * The user can use this activity to enable or disable the preferences belonging to a target preference key.
 * The list of preferences is taken from the saved instance state or, if absent, from
 * {@link SettingsHelper#getVisibilityPreferences} for the target key passed in the Intent extras.
 */

public class VisibilitySettingsActivity extends SettingsActivityBase{

    /**
     * Extra and saved-state keys. The target key and title travel in the launch Intent, and the
     * preference list travels in the saved instance state.
     */
    private static final String KEY_TARGET_PREFERENCE_KEY = "target_preference";
    private static final String KEY_PREFERENCE_LIST = "preference_list";
    private static final String KEY_SCREEN_TITLE = "preference_screen_title";

    private SessionContext sessionContext;

    private String targetKey;
    private String prefScreenTitle;
    private String preferenceList;

    /**
     * Android creates activities through this no-arg constructor, so the session context is read
     * from the active session when the activity object is built.
     */
    public VisibilitySettingsActivity() {
        this(AppFactory.get().provideSessionApi().getActiveSession().getContext());
    }

    public VisibilitySettingsActivity(SessionContext sessionContext){
        this.sessionContext = sessionContext;

    }

    /**
     * Build the Intent for {@link VisibilitySettingsActivity} with the KEY_SCREEN_TITLE of {@param screenTitle}
     */
    public static Intent newIntent(Context context, String targetPreference, String screenTitle) {
        Intent intent = new Intent(context, VisibilitySettingsActivity.class);
        intent.putExtra(KEY_TARGET_PREFERENCE_KEY, targetPreference);
        intent.putExtra(KEY_SCREEN_TITLE, screenTitle);
        return intent;
    }



    /**
     * Get values from intent extras, build the preference list and set the custom list divider
     **/
    @Override
    protected void onPostCreate(Bundle savedInstanceState){
        super.onPostCreate(savedInstanceState);

        // Must run first, because the toolbar title, the category summary and the preference list
        // below all read the fields it sets.
        initVariables(savedInstanceState);

        addPreferencesFromResource(R.xml.preference_screen_visibility_base);
        // Inject the screen title into the toolbar
        getSupportActionBar().setTitle(prefScreenTitle);
        createListOfPreferences(getPreferenceScreen(), preferenceList);

        // Custom list divider
        getListView().setDivider(getResources().getDrawable(android.R.drawable.divider_horizontal_bright));
        // Divider height is given in pixels.
        getListView().setDividerHeight(4);
    }

    /**
     * This will set global variables for the activity.
     * @param savedInstanceState the bundle which may contain the value.
     */
    private void initVariables(Bundle savedInstanceState) {
        // Get target preference key and title from intent extras
        Bundle bundle = getIntent().getExtras();
        // On recreation the target key and title are read again from the launch Intent. Only the
        // preference list comes from the saved state; otherwise it is rebuilt from SettingsHelper.
        if(bundle != null){
            targetKey = bundle.getString(KEY_TARGET_PREFERENCE_KEY);
            prefScreenTitle = bundle.getString(KEY_SCREEN_TITLE);
        }

        // Using the targetKey in the intent, determine which preference string to return
        preferenceList = savedInstanceState != null ? savedInstanceState.getString(KEY_PREFERENCE_LIST) :
                SettingsHelper.getVisibilityPreferences(sessionContext, targetKey);
    }

    /**
     * Within the created preferences screen, create a category and populate with
     * the appropriate list of preferences
     */
    private void createListOfPreferences(PreferenceScreen preferenceScreen, String preferenceList){

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        PreferenceCategory category = new PreferenceCategory(this);
        category.setTitle(R.string.visibility);
        // The summary is derived from targetKey, so initVariables must already have run.
        setSummary(category);
        preferenceScreen.addPreference(category);
        // Get an ordered list of the keys passed in to be modified
        List<String> orderedList = SettingsHelper.getOrderedList(preferenceList);
        // For each key in the list
        for(String key : orderedList){
            // Each key gets its own two-state preference, titled through SettingsHelper and backed
            // by the default shared preferences.
            TwoStatePreference listPreference = SettingsHelper.getTwoStatePreference(this, sharedPreferences, key, SettingsHelper.getTitle(this, sessionContext, key));

            // The offer preference is always enabled and cannot be disabled when allowProvisionKbbIcoPoc is on.
            if (LDHelper.INSTANCE.allowProvisionKbbIcoPoc(new LDClientWrapper()) && key.endsWith(PricingType.OFFER.name())) {
                // The flag is evaluated again for every key, and any key ending in the OFFER
                // pricing type name is forced on, given an explanatory summary and locked.
                listPreference.setChecked(true);
                listPreference.setSummary(getString(R.string.cannot_disable_ico_offer));
                listPreference.setEnabled(false);
            }

            category.addPreference(listPreference);
        }
    }

    private void setSummary(PreferenceCategory category) {
        // Only a BOOKS_SETTINGS short key gets a summary; every other key leaves the category
        // without one.
        String shortKey = SettingsHelper.getTargetKeyFromKeyTree(targetKey, 2);

        switch(shortKey){
            case "BOOKS_SETTINGS":

                // Appraisals or recommendations key trees get the combined wording, and all other
                // books keys get the inventory wording.
                boolean appraisalsOrRecommendations = targetKey.contains("APPRAISALS_SETTINGS") ||
                        targetKey.contains("RECOMMENDATIONS_SETTINGS");
                String summary = getString(R.string.new_pref_books_visibility_summary, getString(appraisalsOrRecommendations ? R.string.appraisals_recommendations : R.string.inventory));
                category.setSummary(summary);
                break;

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the list across recreation, so initVariables reuses it instead of asking
        // SettingsHelper again.
        outState.putString(KEY_PREFERENCE_LIST, preferenceList);
    }

}
