// Stand-in for the LaunchDarkly Android SDK: its checked exception.
package com.launchdarkly.android;

public class LaunchDarklyException extends Exception {
    public LaunchDarklyException(String message) {
        super(message);
    }
}
