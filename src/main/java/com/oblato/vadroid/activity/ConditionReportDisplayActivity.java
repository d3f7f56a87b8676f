/*
 * Shows the condition report display preferences, loaded entirely from their XML resource on top
 * of the shared settings base.
 */
package com.oblato.vadroid.activity;

import android.os.Bundle;

import com.oblato.vadroid.R;

public class ConditionReportDisplayActivity extends SettingsActivityBase {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_condition_report_display);
    }
}
