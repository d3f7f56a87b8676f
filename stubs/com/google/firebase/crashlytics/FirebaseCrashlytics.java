// Stand-in for Firebase Crashlytics: writes to the local log only, sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Ignored here, as is setCustomKey; Crashlytics attaches both to reports.
     */
    public void setUserId(String identifier) {
    }

    public void setCustomKey(String key, String value) {
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
