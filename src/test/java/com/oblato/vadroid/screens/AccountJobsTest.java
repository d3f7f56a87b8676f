package com.oblato.vadroid.screens;

import com.oblato.vadroid.device.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs of section 1 (account, home, drawer) and the drawer's misc screens of section 6. */
public class AccountJobsTest extends AppTest {

    private void openFromDrawer(String item) {
        device.tap(item);
        device.settle(Duration.ofSeconds(1));
    }

    private String activity() {
        return device.top().getClass().getSimpleName();
    }

    /** 1.3: "Forgot password?" sends the typed user name and shows the server's answer. */
    @Test
    public void recoverPassword() {
        device.launch();
        device.type("login_username", "jsmith");
        device.tap("login_forgot_password");
        device.tap("Send");
        device.settle(Duration.ofSeconds(1));
        assertTrue(device.describe(), device.describe().contains("Check your email"));
    }

    /** 6.14: the drawer's FAQ shows the site's help page. */
    @Test
    public void faqShowsTheHelpPage() {
        logIn("jsmith", "Spring-Lot-42");
        openFromDrawer("FAQ");
        assertTrue(device.describe(), device.describe().contains("How do I start an appraisal?"));
    }

    /** 6.18: feedback goes to the server and the screen closes with a thank-you. */
    @Test
    public void sendFeedback() {
        logIn("jsmith", "Spring-Lot-42");
        openFromDrawer("Feedback");
        assertTrue(device.describe().contains("feedback_email AppCompatEditText \"jane.smith@riverside-motors.example\""));
        device.type("feedback_comments", "The VIN scanner works well.");
        device.tap("submit_button");
        device.settle(Duration.ofSeconds(1));
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
        assertEquals("MainActivity", activity());
    }

    /**
     * 6.17: the admin screen shows the server it talks to; a user name and the keyboard's Done
     * sign the admin in as that user, and home starts afresh in that user's session (mlopez's
     * dealership, no Admin in the drawer).
     */
    @Test
    public void adminShowsTheServerAndImpersonates() {
        logIn("jsmith", "Spring-Lot-42");
        openFromDrawer("Admin");
        assertEquals("AdminActivity", activity());
        assertTrue(device.describe().contains("admin_version AppCompatEditText \"stand-in\""));
        device.type("admin_impersonate_username", "mlopez");
        device.done("admin_impersonate_username");
        device.settle(Duration.ofSeconds(1));
        assertEquals("Now signed in as mlopez", ShadowToast.getTextOfLatestToast());
        assertEquals("MainActivity", activity());
        assertTrue(device.describe(), device.describe().contains("homescreen_entity_name AppCompatTextView \"Westgate Motors\""));
        assertNull(device.find("Admin"));
    }
}
