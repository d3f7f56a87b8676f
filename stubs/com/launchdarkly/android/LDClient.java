// Stand-in for the LaunchDarkly Android SDK: no flag service; a variation answers the flag's value
// in stubs/flags.properties (see flags.StubFlags), else the caller's fallback value.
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
        String value = flags.StubFlags.get(flagKey);
        return value != null ? Boolean.parseBoolean(value.trim()) : fallback;
    }

    public int intVariation(String flagKey, int fallback) {
        String value = flags.StubFlags.get(flagKey);
        return value != null ? Integer.parseInt(value.trim()) : fallback;
    }
}
