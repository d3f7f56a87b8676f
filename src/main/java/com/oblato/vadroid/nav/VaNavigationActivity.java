/*
 * Base for navigation screens that sets window hardware acceleration from a shared preference and
 * handles logout. onCreate sets the acceleration flag unless the preference disables it, and
 * records the result. An OK result for REQUEST_CODE_SHOW_SETTINGS re-reads the preference and
 * recreates the activity if it no longer matches. Logout calls sessionApi, then onLogout clears
 * stored credentials and the session, queues discarding of saved appraisals and opens the login
 * screen.
 */
package com.oblato.vadroid.nav;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.save.AppraisalSavingService;
import com.oblato.vadroid.gen.enrollment.EntityDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.DebugUtils;

public abstract class VaNavigationActivity extends NavigationActivity {

    /**
     * Only results carrying this request code together with RESULT_OK trigger the acceleration
     * recheck.
     */
    public static final int REQUEST_CODE_SHOW_SETTINGS = 1134;

    /**
     * Whether onCreate set the hardware acceleration flag on this window; compared with the
     * preference to decide on recreation.
     */
    private boolean isHardwareAccelerated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final boolean isAccelDisabled = PreferenceManager.getDefaultSharedPreferences(VaNavigationActivity.this)
                .getBoolean(getString(R.string.prefs_disable_hardware_acceleration), false);

        // The flag is only ever added here, never cleared, so a disabled preference simply leaves
        // the window flags untouched.
        if (!isHardwareAccelerated && !isAccelDisabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            isHardwareAccelerated = true;
        } else {
            isHardwareAccelerated = false;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        initActionBar(toolbar, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SHOW_SETTINGS && resultCode == RESULT_OK) {
            doHardwareAccelChangedCheck();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void doHardwareAccelChangedCheck() {
        // Example: the window was accelerated (true) and the user then disabled it
        // (isAccelDisabled true), so true != false and the activity is recreated; with no change,
        // true != true is false.
        boolean isAccelDisabled = PreferenceManager.getDefaultSharedPreferences(VaNavigationActivity.this)
                .getBoolean(getString(R.string.prefs_disable_hardware_acceleration), false);

        // Recreate the activity when the acceleration setting no longer matches the window
        if (isHardwareAccelerated != !isAccelDisabled) {
            // The Handler binds to the calling thread's looper, so recreate runs after
            // onActivityResult has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    recreate();
                }
            });
        }
    }

    @Override
    public void onLogoutClicked() {
        sessionApi.logout(new ApiCallback<Void>() {
            @Override
            public void onResponse(RequestStatus requestStatus, Void data) {
                if (ApiStatus.SUCCESS != requestStatus.getApiStatus()) {
                    DebugUtils.error("Failed to log out!");
                }

                // Local logout runs whether or not the server call succeeded; a failure is only
                // logged.
                onLogout();
            }
        });
    }

    protected void onLogout() {
        AppSettings appSettings = AppFactory.get().provideAppSettings();
        // The active entity is remembered for the current username before the session is cleared,
        // so it must be read first.
        EntityDC entity = sessionApi.getActiveEntity();
        if (entity != null) {
            appSettings.setLastEntityForUser(appSettings.getUsername(), entity.getId());
        }

        appSettings.setSession(null);
        appSettings.setPassword(null);
        AppFactory.get().provideSessionApi().clearActiveSession();

        AnalyticsLogger.onSetUserInfo(null, null);
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.Logout, "Logout", "Logout");

        Intent discardIntent = AppraisalSavingService.getDiscardAllSaveAppraisalsIntent(getApplicationContext());
        AppraisalSavingService.enqueueWork(getApplicationContext(), discardIntent);

        Intent loginIntent = LoginActivity.Companion.createIntent(this, false);

        startActivity(loginIntent);
        finish();
    }
}
