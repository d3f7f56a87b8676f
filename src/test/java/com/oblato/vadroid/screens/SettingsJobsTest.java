package com.oblato.vadroid.screens;

import com.oblato.vadroid.device.AppTest;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    /** 6.5: price-guide settings come from the server. */
    @Test
    public void priceGuideSettings() {
        String screen = open("Price Guides");
        assertEquals("PriceGuidesSettingsActivity", activity());
        assertTrue(screen, !screen.contains("could not be loaded"));
    }

    /** 6.7: auction settings come from the server. */
    @Test
    public void auctionSettings() {
        String screen = open("Auctions");
        assertEquals("AuctionsSettingsActivity", activity());
        assertTrue(screen, !screen.contains("could not be loaded"));
    }

    /** 6.10: the system screen toggles a stored preference. */
    @Test
    public void systemSettingToggles() {
        open("System");
        assertTrue(device.describe().contains("checkbox AppCompatCheckBox [off]"));
        open("Show photos in lists");
        assertTrue(device.describe(), device.describe().contains("checkbox AppCompatCheckBox [on]"));
    }

    /** 6.12: device info names the app and its version. */
    @Test
    public void deviceInfo() {
        String screen = open("Device info");
        assertTrue(screen.contains("summary AppCompatTextView \"Dealer App\""));
        assertTrue(screen.contains("\"App version\""));
    }

    /** 6.13: About shows the user, the dealership and its performance manager. */
    @Test
    public void about() {
        String screen = open("About");
        assertTrue(screen.contains("about_user AppCompatTextView \"Jane Smith\""));
        assertTrue(screen.contains("pm_name AppCompatTextView \"Pat Miller\""));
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
