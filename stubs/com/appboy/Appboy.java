// Stand-in for the Appboy (Braze) SDK: takes the app's API key as the SDK does (resource
// com_appboy_api_key, a key in the SDK's UUID form) and writes the user switch to the local log
// only; without such a key the switch does nothing. Sends nothing.
package com.appboy;

import android.content.Context;
import android.util.Log;

public class Appboy {
    private static final String TAG = "Appboy";
    private final String apiKey;

    private Appboy(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Appboy getInstance(Context context) {
        int key = context.getResources().getIdentifier("com_appboy_api_key", "string", context.getPackageName());
        return new Appboy(key == 0 ? "" : context.getString(key));
    }

    public void changeUser(String userId) {
        if (!apiKey.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")) {
            Log.w(TAG, "no API key: user not changed");
            return;
        }
        Log.i(TAG, "user changed to " + userId);
    }
}
