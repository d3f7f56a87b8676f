/*
 * Wraps a single Firebase Remote Config instance so the app can read configuration values and
 * fetch new ones. The first call to getInstance builds the wrapper, which takes the Remote Config
 * instance and registers the bundled XML defaults. Reads go straight to Remote Config and return
 * whatever values are currently active. fetchConfig downloads values, activates them when the
 * download succeeds, and then reports success or failure once through an optional callback.
 */
package com.oblato.vadroid.util.firebase;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.oblato.vadroid.R;

public class FirebaseConfigWrapper {

    private static final long CACHE_EXPIRATION_DEBUG = 60;
    /**
     * Fetch cache age in seconds, so a normal fetch uses values cached less than 43200 s (12
     * hours) ago instead of downloading again.
     */
    private static final long CACHE_EXPIRATION_PROD = 43200; // Every 12 hours
    private static final String TAG = "FirebaseConfigWrapper";

    /**
     * Created lazily by getInstance and then shared for the rest of the process.
     */
    private static FirebaseConfigWrapper firebaseConfigWrapper;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Private so that instances are only obtained through getInstance.
     */
    private FirebaseConfigWrapper () {
        initFirebaseRemoteConfig();
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static FirebaseConfigWrapper getInstance() {
        if (firebaseConfigWrapper == null) {
            firebaseConfigWrapper = new FirebaseConfigWrapper();
        }
        return firebaseConfigWrapper;
    }

    /**
     * Each getter returns the active value for the key, falling back to the XML defaults.
     */
    public long getLong(String key) {
        return firebaseRemoteConfig.getLong(key);
    }

    public String getString(String key) {
        return firebaseRemoteConfig.getString(key);
    }

    public boolean getBoolean(String key) {
        return firebaseRemoteConfig.getBoolean(key);
    }

    /**
     * Same as a fetch with forceRefresh false, so values cached within the build's expiration
     * window are reused.
     */
    public synchronized void fetchConfig(final OnFetchCallback onFetchCallback) {
        fetchConfig(onFetchCallback, false);
    }


    public synchronized void fetchConfig(final OnFetchCallback onFetchCallback, boolean forceRefresh) {

        // A cache expiration of 0 makes a forced refresh ignore any cached values and fetch again.
        long cacheExpiration = 0;
        if (!forceRefresh) {
            cacheExpiration = getCacheExpirationForThisBuild();
        }

        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        boolean success;
                        if (task.isSuccessful()) {
                            VkLog.Companion.d(TAG, "Fetch Succeeded");
                            success = true;
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            firebaseRemoteConfig.activate()
                                    .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                                        @Override
                                        public void onComplete(Task<Boolean> activateTask) {
                                            if (onFetchCallback != null) {
                                                onFetchCallback.fetchCompleted(activateTask.isSuccessful());
                                            }
                                        }
                                    });
                            // Returning here keeps the callback below from also firing, so on
                            // success the caller hears only the activation result, once.
                            return;
                        } else {
                            success = false;
                            final String defaultError = "Fetch Failed";
                            final String detailedError;
                            if (task.getException() != null) {
                                detailedError = defaultError + ": " + task.getException().toString();
                            } else {
                                detailedError = defaultError + ": exception is null";
                            }
                            VkLog.Companion.e(TAG, detailedError);
                        }
                        // Only the failure path reaches this point, so success is always false
                        // here.
                        if (onFetchCallback != null) {
                            onFetchCallback.fetchCompleted(success);
                        }
                    }
                });
    }

    /**
     * Defaults come from the bundled XML and are used for any key that has no fetched value.
     */
    private void initFirebaseRemoteConfig() {
        // Get Remote Config instance.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Set defaults
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /**
     * Every build currently gets the 12-hour production expiration.
     */
    private long getCacheExpirationForThisBuild() {
        return CACHE_EXPIRATION_PROD;
    }


    /**
     * Receives true only when both fetch and activation succeed, and false otherwise.
     */
    public interface OnFetchCallback {
        void fetchCompleted(boolean success);
    }
}
