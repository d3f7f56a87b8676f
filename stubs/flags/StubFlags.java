// Reader of stubs/flags.properties, the flag values that the feature-flag (LaunchDarkly) and
// remote-config (Firebase) stand-ins answer. Read at each call, so a run or test may point
// -Dstubs.flags at a file of its own; a key absent from the file gives null (the caller's default).
package flags;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class StubFlags {
    private StubFlags() {
    }

    public static String get(String key) {
        Properties flags = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("stubs.flags", "stubs/flags.properties"))) {
            flags.load(in);
        } catch (IOException noFile) {
            return null;
        }
        return flags.getProperty(key);
    }
}
