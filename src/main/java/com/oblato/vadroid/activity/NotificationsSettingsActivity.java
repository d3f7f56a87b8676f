/*
 * Shows the notification preferences inflated from XML. A back press clears the inherited
 * settingChanged flag before the parent handles it, and save() is overridden to do nothing.
 */
package com.oblato.vadroid.activity;

import android.os.Bundle;

import com.oblato.vadroid.R;

public class NotificationsSettingsActivity extends RemoteSaveSettingsActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences_notifications);
    }

    @Override
    public void onBackPressed() {
        settingChanged = false;
        super.onBackPressed();
    }

    @Override
    protected String getAnalyticsTitle() {
        return "Settings Notifications";
    }

    @Override
    protected void save() {
    }

}
