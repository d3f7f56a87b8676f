// Stand-in for Splunk Mint: crash/usage reporting that records nothing.
package com.splunk.mint;

import android.content.Context;

import java.util.HashMap;

public class Mint {
    public static void initAndStartSession(Context context, String apiKey) {
    }

    public static void setUserIdentifier(String userIdentifier) {
    }

    public static void addExtraData(String key, String value) {
    }

    public static void logEvent(String eventName) {
    }

    public static void logEvent(String eventName, MintLogLevel level, HashMap<String, Object> params) {
    }

    public static void logView(String viewName) {
    }
}
