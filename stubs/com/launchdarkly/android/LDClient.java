// Stand-in for the LaunchDarkly Android SDK: no flag service; every variation returns the caller's
// fallback value.
package com.launchdarkly.android;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class LDClient {
    private static final LDClient INSTANCE = new LDClient();

    public static LDClient get() throws LaunchDarklyException {
        return INSTANCE;
    }

    public Future<Void> identify(LDUser user) {
        return CompletableFuture.completedFuture(null);
    }

    public boolean boolVariation(String flagKey, boolean fallback) {
        return fallback;
    }

    public int intVariation(String flagKey, int fallback) {
        return fallback;
    }
}
