package com.oblato.vadroid.screens;

import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.device.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

    /** 6.1: the hub lists the sections the user may use: the editors' sections, but never Recommendations. */
    @Test
    public void hubListsSections() {
        String screen = device.describe();
        assertEquals("SettingsActivity", activity());
        for (String item : new String[]{"Appraisals", "Inventory", "Books", "Price Guides"}) {
            assertTrue(item, screen.contains("\"" + item + "\""));
        }
        assertFalse(screen, screen.contains("\"Recommendations\""));
    }

    /** 6.2: an appraisal editor section dragged to the top is where the appraisal editor shows it. */
    @Test
    public void arrangeAppraisalSections() {
        open("Appraisals");
        device.drag("Books", "Vehicle history reports");
        device.back();
        device.back();
        device.settle(Duration.ofSeconds(1));
        String screen = open("2020 Honda Accord LX");
        int books = screen.indexOf("books_container"), history = screen.indexOf("vehicle_history_container");
        assertTrue(screen, books >= 0 && books < history);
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

    /** 6.4: history choices stored under the earlier key path are moved once; a provider turned off later stays off. */
    @Test
    public void legacyHistoryChoicesMovedOnce() {
        String legacy = "U-1001----APPRAISALS_SETTINGS----BOOKS_SETTINGS----VHR_SETTINGS_SCREEN----SHOW_CARPROOF";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(legacy, false).commit();
        open("Appraisals");
        open("Vehicle history reports");
        open("AutoCheck");
        open("Navigate up");
        device.back();
        device.settle(Duration.ofSeconds(1));
        open("Appraisals");
        String screen = open("Vehicle history reports");
        assertTrue(screen, "off".equals(switchOf(screen, "AutoCheck")));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("U-1001----APPRAISALS_SETTINGS----VHR_SETTINGS_SCREEN----SHOW_CARPROOF", true));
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

    /** The photo a run list's first vehicle shows (the address it was loaded from; none when left out). */
    private Object shoppingListPhoto() {
        device.tap("Provisioning");
        open("Shopping list");
        Object photo = device.find("offer_vehicle_photo").getTag();
        device.back();
        device.back();
        device.settle(Duration.ofSeconds(1));
        return photo;
    }

    /** 6.10: the system screen's list-photos switch (the run list's "Hide photos") leaves the run lists' photos out. */
    @Test
    public void systemSettingLeavesThePhotosOutOfTheLists() {
        device.back();
        device.settle(Duration.ofSeconds(1));
        assertNotNull(shoppingListPhoto());
        open("Settings");
        open("System");
        open(RuntimeEnvironment.getApplication().getString(R.string.show_list_photos));
        device.back();
        device.back();
        device.settle(Duration.ofSeconds(1));
        assertNull(shoppingListPhoto());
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

    /** 6.12: device info names the app, its version and the id the app gives the server for this device. */
    @Test
    public void deviceInfo() {
        String screen = open("Device info");
        String id = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("vadroid:device_id", null);
        assertTrue(screen, screen.contains("\"App version\"\n          summary AppCompatTextView \"3.145.0\""));
        assertTrue(screen, id != null && screen.contains("\"Device ID\"\n          summary AppCompatTextView \"" + id + "\""));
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

    /** 6.8: the notifications item opens the phone's notification settings of the app. */
    @Test
    public void notificationsOpenThePhonesSettings() {
        open("Notifications");
        String screen = open("Turn the app's notifications on or off");
        assertTrue(screen, screen.contains("note: outside the app: Intent { act=android.settings.APP_NOTIFICATION_SETTINGS"));
    }

    /** 6.9: with "Include" chosen, sharing an appraisal that has a photo asks no more whether to include it. */
    @Test
    public void sharingIncludesThePhotoWithoutAsking() throws Exception {
        device.gallery("src/test/resources/scanner/vin-bad-check-digit.png");
        open("Sharing");
        device.pick("Include a photo when sharing", "Include");
        device.back();
        device.back();
        device.settle(Duration.ofSeconds(1));
        open("Appraisals");
        open("2018 Tesla Model 3 Long Range");
        device.tap("thumbnail");
        device.menu("image_set_gallery");
        device.tap("Allow");
        device.tap("MediaPickerBadgeImageView#1");
        device.menu("confirm_selection");
        device.settle(Duration.ofSeconds(1));
        device.back();
        device.settle(Duration.ofSeconds(1));
        device.menu("appraisal_share");
        String screen = device.describe();
        assertTrue(screen, screen.contains("alertTitle DialogTitle \"Share with\""));
    }

    /** 6.11: the condition report chosen for Manheim is kept and shown on reopening. */
    @Test
    public void conditionReportChoiceIsKept() {
        open("Condition report display");
        device.pick("Manheim condition reports", "Full condition report");
        device.back();
        String screen = open("Condition report display");
        assertTrue(screen, screen.contains("\"Manheim condition reports\"\n          summary AppCompatTextView \"Full condition report\""));
    }
}
