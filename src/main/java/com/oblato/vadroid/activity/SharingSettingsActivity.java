/*
 * Loads the sharing preferences from XML once the base activity is set up, reports its screen name
 * to analytics and offers the reset menu.
 */
package com.oblato.vadroid.activity;

import android.os.Bundle;

import com.oblato.vadroid.R;

public class SharingSettingsActivity extends SettingsActivityBase {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences_sharing);
    }

    @Override
    protected String getAnalyticsTitle() {
        return "Settings Sharing";
    }

    @Override
    public int getMenuResId() {
        return R.menu.pref_reset;
    }
}
