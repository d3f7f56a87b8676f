/*
 * Builds the system settings screen from a preference resource. It hides the hostname preference
 * until the user unlocks it with seven toolbar taps or a shake gesture. It always removes the
 * debug category, and it removes the Wi-Fi image upload option for client type 0 or when the
 * remote flag is off. Unlocking clears hideUrlSelector, rebuilds the screen and stops shake
 * listening. Until then, the shake listener is registered in onCreate, unregistered in onPause,
 * and registered again in onResume.
 */
package com.oblato.vadroid.activity;

import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.util.Device.ShakeEventListener;
import com.oblato.vadroid.util.SensorUtil;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;

public class SystemSettingsActivity extends SettingsActivityBase implements ShakeEventListener.Callback {

    /**
     * Number of toolbar taps counted by setupSecretTapListener before the environment selection is
     * unlocked.
     */
    private static final int UNLOCK_TAP_COUNT = 7;

    private FirebaseConfigWrapper firebaseWrapper;
    private int tapCount = 0;
    /**
     * Starts true; only showEnvironmentSelection sets it to false, which decides whether the
     * hostname preference is kept on each rebuild.
     */
    private boolean hideUrlSelector = true;
    private SensorManager sensorManager;
    private ShakeEventListener shakeEventListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseWrapper = FirebaseConfigWrapper.getInstance();

        if (!hideUrlSelector) {
            return;
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        shakeEventListener = new ShakeEventListener(this);

        // Registered here and again in onResume. onPause unregisters the listener and drops the manager.
        SensorUtil.registerListener(sensorManager, shakeEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null manager here means onPause dropped it, so the first resume after onCreate does
        // not register twice. The listener built in onCreate is reused.
        if (hideUrlSelector && sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            SensorUtil.registerListener(sensorManager, shakeEventListener);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The same builder runs again from showEnvironmentSelection to rebuild the screen after
        // unlocking.
        initPreferenceScreen();
    }

    private void initPreferenceScreen() {
        // On a rebuild, the old preferences are removed and the resource is inflated again. The
        // change listeners and summaries that onResume applied belonged only to the old objects,
        // so they are set again at the end.
        boolean refresh = getPreferenceScreen() != null;
        if (refresh) {
            getPreferenceScreen().removeAll();
        }
        addPreferencesFromResource(R.xml.preferences_system);
        configureAdminVisibility();
        configureImageUploadNetworkSettingVisibility();
        setupCrashButtonListener();
        if (refresh) {
            registerGlobalListener();
            setDefaults(getPreferenceScreen());
        }
    }

    private void configureAdminVisibility() {
        PreferenceScreen screen = (PreferenceScreen) findPreference(getString(R.string.system_key_screen));
        Preference hostnamePref = screen.findPreference(getString(R.string.prefs_key_net_hostname));
        // While hidden, the hostname preference is removed and the tap listener is attached. A
        // rebuild after unlocking keeps the preference.
        if (hideUrlSelector) {
            screen.removePreference(hostnamePref);
            setupSecretTapListener();
        }
        AppFactory.get().provideAppSettings().getSession();
        AppFactory.get().provideEnrollment();
        screen.removePreference(findPreference(getString(R.string.prefs_key_debug_category)));
    }

    private void configureImageUploadNetworkSettingVisibility() {
        boolean flagIsOn = firebaseWrapper.getBoolean("wifi_image_upload_enabled");
        // For client type 0 or when the flag is off, the option is removed and its stored value is
        // deleted. For example, a saved true stops being read back once the flag turns off.
        if (VaDroid.ClientType.CLIENT_TYPE == 0 || !flagIsOn) {
            PreferenceScreen screen = (PreferenceScreen) findPreference(getString(R.string.system_key_screen));
            Preference preference = findPreference(getString(R.string.wifi_image_upload_only_pref));
            screen.removePreference(preference);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            prefs.edit().remove(getString(R.string.wifi_image_upload_only_pref)).apply();
        }
    }

    private void setupSecretTapListener() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never resets. Taps 1 to 6 do nothing; the seventh unlocks, and
                // showEnvironmentSelection then removes this click listener.
                tapCount++;
                if (tapCount >= UNLOCK_TAP_COUNT) {
                    showEnvironmentSelection();
                }
            }
        });
    }

    private void showEnvironmentSelection() {
        // Cleared before the rebuild, so initPreferenceScreen keeps the hostname preference and
        // attaches no tap listener.
        hideUrlSelector = false;
        Toast.makeText(this, "You are now able to make changes to the environment selection.", Toast.LENGTH_SHORT).show();
        initPreferenceScreen();
        // The sensor manager is cleared in onPause, so it may already be gone here.
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeEventListener);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(null);
    }

    private void setupCrashButtonListener() {
        Preference crashPref = findPreference(getString(R.string.prefs_key_crash_button));
        if (crashPref != null) {
            crashPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Throws on the UI thread from the click callback, so the exception is not
                    // caught here and ends the app.
                    throw new RuntimeException("Intentional Application Crash from Crash Button");
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After unlocking, showEnvironmentSelection has already unregistered the shake listener.
        if (!hideUrlSelector) {
            // if the URL selection preference is already shown, we no longer need to listen for the shake event.
            return;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeEventListener);
            // Setting this to null is the signal onResume checks to register again.
            sensorManager = null;
        }
    }

    @Override
    public void shakeGestureDetected() {
        showEnvironmentSelection();
    }

    @Override
    protected String getAnalyticsTitle() {
        return "Settings System";
    }

    @Override
    public int getMenuResId() {
        // The base class inflates this menu; if it holds the reset item, the reset support is
        // enabled.
        return R.menu.pref_reset;
    }
}
