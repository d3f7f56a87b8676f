// Stand-in for the LaunchDarkly Android SDK: a user key with custom attributes.
package com.launchdarkly.android;

import java.util.HashMap;
import java.util.Map;

public class LDUser {
    private final String key;
    private final Map<String, Object> custom;

    private LDUser(String key, Map<String, Object> custom) {
        this.key = key;
        this.custom = custom;
    }

    public String getKey() {
        return key;
    }

    /**
     * Only key and custom attributes here; LaunchDarkly's builder also sets name, email and more.
     */
    public static class Builder {
        private final String key;
        private final Map<String, Object> custom = new HashMap<>();

        public Builder(String key) {
            this.key = key;
        }

        public Builder custom(String name, String value) {
            custom.put(name, value);
            return this;
        }

        public Builder custom(String name, Number value) {
            custom.put(name, value);
            return this;
        }

        public LDUser build() {
            return new LDUser(key, new HashMap<>(custom));
        }
    }
}
