/*
 * Base for settings screens whose values are saved to the server. It tracks a settingChanged flag,
 * which is set by any preference change and kept across recreation. When that flag is set, a back
 * press becomes a call to the subclass's save() instead of leaving. promptRetrySave supplies the
 * failure path, letting the user either retry save() or close the activity.
 */
package com.oblato.vadroid.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.settings.net.SettingsApi;

public abstract class RemoteSaveSettingsActivity extends SettingsActivityBase {

    private static final String KEY_SETTINGS_CHANGED = "vadroid:settings_changed";
    protected SettingsApi settingsApi;
    protected boolean settingChanged;

    /**
     * The settings API is taken from AppFactory at construction, before any lifecycle callback
     * runs.
     */
    protected RemoteSaveSettingsActivity() {
        settingsApi = AppFactory.get().provideSettingsApi();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        settingChanged = true;
        return super.onPreferenceChange(preference, o);
    }

    @Override
    public void onBackPressed() {
        // With pending changes, leaving is deferred to save(), which then decides when the
        // activity ends; PriceGuidesSettingsActivity, for example, finishes only after a
        // successful save.
        if (settingChanged) {
            save();
        } else {
            super.onBackPressed();
        }
    }

    protected void promptRetrySave(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Dismissing the prompt with back counts as giving up, like the cancel button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onReset() {
        super.onReset();
        // After a reset nothing is left to save, so a later back press leaves directly.
        settingChanged = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SETTINGS_CHANGED, settingChanged);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        settingChanged = savedInstanceState.getBoolean(KEY_SETTINGS_CHANGED);
    }

    protected abstract void save();
}
