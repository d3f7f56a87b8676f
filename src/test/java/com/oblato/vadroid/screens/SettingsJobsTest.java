package com.oblato.vadroid.screens;

import android.webkit.WebView;

import com.oblato.vadroid.device.AppTest;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Section 6: the settings hub and its screens, opened as a person would from the drawer. */
public class SettingsJobsTest extends AppTest {

    @Before
    public void openSettings() {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Settings");
        device.settle(Duration.ofSeconds(1));
    }

    private String open(String item) {
        device.tap(item);
        device.settle(Duration.ofSeconds(1));
        return device.describe();
    }

    /** The state ("on"/"off") of the first switch after the item titled so. */
    private static String switchOf(String screen, String title) {
        int at = screen.indexOf("Switch [", screen.indexOf('"' + title + '"'));
        return screen.substring(at + 8, screen.indexOf(']', at));
    }

    private String activity() {
        return device.top().getClass().getSimpleName();
    }

    /** 6.1: the hub lists the sections the user may use. */
    @Test
    public void hubListsSections() {
        String screen = device.describe();
        assertEquals("SettingsActivity", activity());
        for (String item : new String[]{"Appraisals", "Inventory", "Books", "Price Guides"}) {
            assertTrue(item, screen.contains("\"" + item + "\""));
        }
    }

    /** 6.2: the appraisal editor's sections can be arranged. */
    @Test
    public void arrangeAppraisalSections() {
        String screen = open("Appraisals");
        assertEquals("DragAndDropSettingsActivityBase", activity());
        assertTrue(screen, screen.contains("\"Other info\""));
    }

    /** 6.3: an inventory section dragged to the top keeps its place when the screen opens again. */
    @Test
    public void inventorySectionsKeepDraggedOrder() {
        open("Inventory");
        device.drag("Description", "Vehicle history reports");
        device.back();
        String screen = open("Inventory");
        assertTrue(screen, screen.indexOf("\"Description\"") < screen.indexOf("\"Vehicle history reports\""));
    }

    /** 6.4: the dealership's history providers can be turned off, and stay off. */
    @Test
    public void historyProvidersOnAndOff() {
        open("Appraisals");
        String screen = open("Vehicle history reports");
        assertTrue(screen, "on".equals(switchOf(screen, "CARFAX")));
        assertTrue(screen, "on".equals(switchOf(screen, "AutoCheck")));
        open("AutoCheck");
        open("Navigate up");
        screen = open("Vehicle history reports");
        assertTrue(screen, "off".equals(switchOf(screen, "AutoCheck")));
        assertTrue(screen, "on".equals(switchOf(screen, "CARFAX")));
    }

    /** 6.6: Books lists the dealership's guides with their price types, each a switch. */
    @Test
    public void booksSettings() {
        String screen = open("Books");
        assertEquals("BooksSettingsActivity", activity());
        assertTrue(screen, "on".equals(switchOf(screen, "Wholesale")));
        open("Wholesale");
        device.back();
        device.settle(Duration.ofSeconds(1));
        screen = open("Books");
        assertTrue(screen, "off".equals(switchOf(screen, "Wholesale")));
    }

    /** 6.5: a guide's default condition is changed, sent, and comes back on reopening. */
    @Test
    public void priceGuideDefaultConditionSaved() {
        open("Price Guides");
        assertEquals("PriceGuidesSettingsActivity", activity());
        String screen = open("Black Book");
        assertTrue(screen, screen.contains("\"Default condition\"\n          summary AppCompatTextView \"Average\""));
        open("Default condition");
        open("Extra clean");
        open("Navigate up");
        device.back();
        device.settle(Duration.ofSeconds(1));
        open("Price Guides");
        screen = open("Black Book");
        assertTrue(screen, screen.contains("\"Default condition\"\n          summary AppCompatTextView \"Extra clean\""));
    }

    /** 6.7: an auction site chosen is saved on the server and shown again. */
    @Test
    public void auctionSettingsSavedAndShownAgain() {
        String screen = open("Auctions");
        assertEquals("AuctionsSettingsActivity", activity());
        assertTrue(screen, screen.contains("\"1 of 2 auctions selected\""));
        open("Regional Auctions");
        open("Badger State Auto Auction");
        open("Navigate up");
        device.back();
        device.settle(Duration.ofSeconds(1));
        screen = open("Auctions");
        assertTrue(screen, screen.contains("\"All auctions selected\""));
    }

    /** 6.10: the system screen toggles a stored preference. */
    @Test
    public void systemSettingToggles() {
        open("System");
        assertTrue(device.describe().contains("checkbox AppCompatCheckBox [off]"));
        open("Show photos in lists");
        assertTrue(device.describe(), device.describe().contains("checkbox AppCompatCheckBox [on]"));
    }

    /**
     * 8.7: once the System screen's slow network switch is on, slow calls (by the flags file every
     * call is slow, and two raise the alert) post the slow connection notification.
     */
    @Test
    public void slowConnectionPostsTheNotificationOnceSwitchedOn() throws Exception {
        File flags = File.createTempFile("flags", ".properties");
        Files.write(flags.toPath(), ("ca_notification_enabled=true\nca_min_bad_delay_length=1\n"
                + "ca_time_interval_for_analyzing_bad_delays=600000\nca_number_of_bad_delays_into_interval_to_trigger_event=2\n").getBytes());
        System.setProperty("stubs.flags", flags.getPath());
        try {
            open("System");
            open("Show slow network alert");
            device.back();
            device.back();
            device.settle(Duration.ofSeconds(1));
            open("Appraisals");
        } finally {
            System.clearProperty("stubs.flags");
        }
        assertTrue(device.describe(), device.describe().contains("title \"Slow connection\""));
    }

    /** 6.12: device info names the app and its version. */
    @Test
    public void deviceInfo() {
        String screen = open("Device info");
        assertTrue(screen.contains("summary AppCompatTextView \"Dealer App\""));
        assertTrue(screen.contains("\"App version\""));
    }

    /** 6.13: About shows the user, the dealership and its performance manager, and the notices. */
    @Test
    public void about() {
        String screen = open("About");
        assertTrue(screen.contains("about_user AppCompatTextView \"Jane Smith\""));
        assertTrue(screen.contains("pm_name AppCompatTextView \"Pat Miller\""));
        open("Notices and contributors");
        String notices = shadowOf((WebView) device.find("webView")).getLastLoadDataWithBaseURL().data;
        assertTrue(notices, notices.contains("Retrofit and OkHttp &mdash; Apache License 2.0"));
    }

    /** 6.8 / 6.9 / 6.11: the preference screens open with their items. */
    @Test
    public void notificationsSharingConditionReport() {
        assertTrue(open("Notifications").contains("Turn the app's notifications on or off"));
        device.back();
        assertTrue(open("Sharing").contains("Include a photo when sharing"));
        device.back();
        assertTrue(open("Condition report display").contains("Manheim condition reports"));
    }
}
