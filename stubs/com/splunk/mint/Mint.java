// Stand-in for Splunk Mint: usage reporting to the local log. A session starts with
// initAndStartSession; what comes before it is dropped, as nothing would be sent.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Mint {
    private static final String TAG = "Mint";
    private static volatile boolean started;
    private static final Map<String, String> extraData = new HashMap<>();

    /**
     * The API key is ignored and nothing is sent, where Splunk Mint reports to its service.
     */
    public static void initAndStartSession(Context context, String apiKey) {
        started = true;
        Log.i(TAG, "session started for " + context.getPackageName());
    }

    public static void setUserIdentifier(String userIdentifier) {
        report("user " + userIdentifier);
    }

    public static void addExtraData(String key, String value) {
        synchronized (extraData) {
            extraData.put(key, value);
        }
    }

    public static void logEvent(String eventName) {
        report("event " + eventName);
    }

    public static void logEvent(String eventName, MintLogLevel level, HashMap<String, Object> params) {
        report("event " + eventName + " " + level + " " + params);
    }

    public static void logView(String viewName) {
        report("view " + viewName);
    }

    private static void report(String what) {
        if (!started) {
            Log.w(TAG, "no session, dropped: " + what);
            return;
        }
        synchronized (extraData) {
            Log.i(TAG, what + (extraData.isEmpty() ? "" : " " + extraData));
        }
    }
}
