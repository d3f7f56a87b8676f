/*
 * Walks the app's entry paths through AppTest's simulated device. These are cold start with and
 * without a stored session, login success and failure, switching dealership, and every drawer
 * item. They also cover logout and login again, and links opened from outside. Most tests start
 * with logIn, then check the top activity and the dealership name that entityName reads from home.
 */
package com.oblato.vadroid.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.oblato.vadroid.activity.AppraisalSaveErrorActivity;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.activity.SettingsActivity;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.device.AppTest;
import com.oblato.vadroid.inventory.activity.InventoryFiltersActivity;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.stocking.activity.ProvisioningActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Jobs 1.1, 1.2, 1.5, 1.8, 1.11 and 1.12: the app's start, login, entity switch, drawer, logout and links. */
public class StartAndSessionTest extends AppTest {

    /**
     * Reads home's dealership name field; it fails when that field is not shown.
     */
    private String entityName() {
        return ((TextView) device.find("homescreen_entity_name")).getText().toString();
    }

    @Test
    public void withNoStoredSessionTheAppOpensLogin() {
        // Launches with no earlier logIn, so no session is stored and login shows.
        device.launch();
        assertEquals(LoginActivity.class, device.top().getClass());
    }

    @Test
    public void loggingInOpensHomeWithTheDealershipsName() {
        logIn("jsmith", "Spring-Lot-42");
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("Riverside Motors", entityName());
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndStaysOnLogin() {
        // The server's error message is shown on the login screen, and no navigation happens.
        logIn("jsmith", "not-her-password");
        assertEquals(LoginActivity.class, device.top().getClass());
        assertTrue(device.describe().contains("The user name or password is incorrect."));
    }

    @Test
    public void aStoredSessionOpensHomeWithoutLoggingIn() {
        logIn("jsmith", "Spring-Lot-42");
        // relaunch restarts the app while the session from the earlier login is kept, so home
        // opens without logging in.
        device.relaunch();
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("Riverside Motors", entityName());
    }

    @Test
    public void switchingTheDealershipShowsItOnHome() {
        logIn("jsmith", "Spring-Lot-42");
        // The dealership chooser returns to home, which then shows the one picked.
        device.tap("Change dealership");
        device.tap("Lakeside Auto");
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("Lakeside Auto", entityName());
    }

    @Test
    public void theDrawersItemsOpenTheirScreens() {
        logIn("jsmith", "Spring-Lot-42");
        // LinkedHashMap keeps insertion order, so the drawer items are tapped in exactly this
        // order.
        Map<String, Class<? extends Activity>> items = new LinkedHashMap<>();
        items.put("Appraisals", AppraisalListActivity.class);
        items.put("Inventory", InventoryFiltersActivity.class);
        items.put("Provisioning", ProvisioningActivity.class);
        items.put("Save errors", AppraisalSaveErrorActivity.class);
        items.put("Settings", SettingsActivity.class);
        items.put("FAQ", WebViewActivity.class);
        items.put("Admin", AdminActivity.class);
        items.put("Feedback", FeedbackActivity.class);
        for (Map.Entry<String, Class<? extends Activity>> item : items.entrySet()) {
            device.tap(item.getKey());
            // The item's name is the assertion message, so a failure names which item opened the
            // wrong screen.
            assertEquals(item.getKey(), item.getValue(), device.top().getClass());
            // Presses back until home is on top however deep the item left the stack, then waits
            // before tapping the next item.
            while (device.top().getClass() != MainActivity.class) {
                device.back();
            }
            device.settle(Duration.ofMillis(1500));
        }
    }

    @Test
    public void loggingOutReturnsToLoginAndLoggingInAgainOpensHome() {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Appraisals");   // from a screen over home: home closes with it
        device.tap("Navigate up");
        device.tap("Log out");
        // Log out from home lands on login at once, with its button shown.
        assertEquals(LoginActivity.class, device.top().getClass());
        assertNotNull(device.find("login_button"));
        device.type("login_username", "jsmith");
        device.type("login_password", "Spring-Lot-42");
        device.tap("login_button");
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());
    }

    /** 1.12: a link to another dealership's appraisal asks, switches and opens it; other web links stay outside. */
    @Test
    public void aLinkToAnotherDealershipsAppraisalSwitchesAndOpensIt() {
        logIn("jsmith", "Spring-Lot-42");
        // The e parameter names a dealership other than the logged-in one, and tapping OK confirms
        // the switch.
        device.open("https://dealer-portal.example/va/a/A-6001?e=D200");
        device.tap("OK");
        device.settle(Duration.ofSeconds(1));
        assertEquals(SingleAppraisalEditorActivity.class, device.top().getClass());
        assertTrue(device.describe().contains("\"2021 Toyota RAV4 XLE\""));
        device.back();
        // Going back lands on home, which now shows the dealership the link named.
        assertEquals("Lakeside Auto", entityName());
        // A web link the app does not handle goes outside the app, and the device records that in
        // its description.
        device.open("https://maps.example.com/?q=Springfield");
        assertTrue(device.describe().contains("outside the app: opened https://maps.example.com/?q=Springfield"));
    }
}
