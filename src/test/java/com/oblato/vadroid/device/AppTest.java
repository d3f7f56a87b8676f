package com.oblato.vadroid.device;

import android.preference.PreferenceManager;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.service.AuctionService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Base of the tests that run the app from its start: the backend stand-in serves it (started once
 * per test JVM, on this machine), the host-name setting points at it, and a Device plays the phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Device device;

    @Before
    public void startBackendAndPointTheAppAtIt() throws Exception {
        synchronized (System.class) {
            if (System.getProperty("backend.started") == null) {
                String pass = new String(Files.readAllBytes(Paths.get("target/backend-cert/storepass"))).trim();
                server.Backend.main(new String[]{"443", "stubs/server/data", "target/backend-cert/backend.p12", pass});
                System.setProperty("backend.started", "yes");
            }
        }
        device = new Device().bindable(AuctionService.class);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.prefs_key_net_hostname),
                        System.getProperty("backend.hostname", "local"))
                .commit();
    }

    @After
    public void closeTheApp() {
        device.quit();
    }

    /** Starts the app and logs in on its login screen. */
    protected void logIn(String user, String password) {
        device.launch();
        device.type("login_username", user);
        device.type("login_password", password);
        device.tap("login_button");
        device.settle(Duration.ofSeconds(1));
    }
}
