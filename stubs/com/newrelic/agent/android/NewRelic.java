// Stand-in for the New Relic Android agent: the start builder and the user id call; records nothing.
package com.newrelic.agent.android;

import android.content.Context;

public final class NewRelic {
    private static String userId;

    private NewRelic() {
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic();
    }

    public NewRelic withCrashReportingEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }

    public static boolean setUserId(String id) {
        userId = id;
        return true;
    }
}
