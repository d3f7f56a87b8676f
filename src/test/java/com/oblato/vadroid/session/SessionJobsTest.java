/*
 * Drives the app through AppTest's simulated device, logging in as seeded users and checking which
 * activity is on top and what the screen description holds. The flows cover an identity-token
 * login, a terms interstitial accepted only once, an authorisation interstitial that interrupts
 * the first send, an appraisal showing up among home's recent items, and settings reached before
 * login. The last test needs no device: it round-trips a Session through a Parcel.
 */
package com.oblato.vadroid.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.widget.TextView;

import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.activity.SettingsActivity;
import com.oblato.vadroid.activity.SystemSettingsActivity;
import com.oblato.vadroid.device.AppTest;
import com.oblato.vadroid.model.enrollment.Interstitial;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.session.activity.InterstitialActivity;

import org.junit.Test;

import java.time.Duration;

/** Jobs 1.2 (identity token), 1.4, 1.10 and the settings reached from the login screen. */
public class SessionJobsTest extends AppTest {

    @Test
    public void theSignInServicesTokenLogsIn() throws Exception {
        device.signIn("jsmith", "Spring-Lot-42");
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());
        // The view is found by id and cast to TextView; if find returns null, getText throws a
        // NullPointerException instead of failing the assertion.
        assertEquals("Riverside Motors", ((TextView) device.find("homescreen_entity_name")).getText().toString());
    }

    @Test
    public void theTermsPageIsShownAndAcceptedAfterLogin() {
        logIn("mchen", "Terms-Reader-3");
        // For this user, logIn stops on the terms interstitial rather than on home.
        assertEquals(InterstitialActivity.class, device.top().getClass());
        assertTrue(device.describe(), device.describe().contains("Please read and accept these terms"));
        device.tap("I accept");
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());
        // Logging out and back in through the form fields starts a fresh login in the same run, so
        // the last assertion checks that the earlier acceptance survives it.
        device.tap("Log out");
        device.settle(Duration.ofSeconds(1));
        device.type("login_username", "mchen");
        device.type("login_password", "Terms-Reader-3");
        device.tap("login_button");
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());   // accepted once, not asked again
    }

    @Test
    public void theAuctionIsAuthorisedBeforeTheFirstSend() {
        logIn("rpatel", "Photo-Desk-8");   // Lakeside Auto has not yet authorised the auction
        device.tap("Inventory");
        device.tap("All vehicles (1)");
        device.tap("2021 Mazda Mazda3 Preferred Hatchback");
        device.settle(Duration.ofSeconds(2));
        device.menu("send_to");
        device.tap("manheim_button");
        device.settle(Duration.ofSeconds(1));
        // The tap on manheim_button does not lead straight to the send form; the interstitial
        // comes first.
        assertEquals(InterstitialActivity.class, device.top().getClass());
        assertTrue(device.describe(), device.describe().contains("Let Lakeside Auto list its vehicles on Manheim"));
        device.tap("Allow");
        device.settle(Duration.ofSeconds(2));
        // After Allow, the send form's sale_or_facilitation_location field appears in the
        // description, which shows the send went on.
        assertTrue(device.describe(), device.describe().contains("sale_or_facilitation_location"));
    }

    @Test
    public void anOpenedAppraisalBecomesARecentItem() {
        logIn("bjones", "Appraise-7");   // the stand-in keeps recent items for the test run: a user no other test opens records as
        // This is checked before the appraisal is opened, so the item found at the end must come
        // from this test's visit.
        assertNull(device.find("2019 Ford F-150 XLT"));
        device.tap("Appraisals");
        device.tap("2019 Ford F-150 XLT");
        device.settle(Duration.ofSeconds(1));
        // Goes back one screen at a time until home is on top, however many screens opening the
        // appraisal stacked.
        while (device.top().getClass() != MainActivity.class) {
            device.back();
        }
        device.settle(Duration.ofSeconds(2));
        assertNotNull(device.find("2019 Ford F-150 XLT"));
    }

    @Test
    public void theLoginScreenLeadsToTheSystemSettings() {
        device.launch();
        device.tap("login_settings");
        assertEquals(SettingsActivity.class, device.top().getClass());
        // Without a session the hub has no Appraisals item, although a logged-in user's hub lists
        // it.
        assertNull(device.find("Appraisals"));
        device.tap("System");
        assertEquals(SystemSettingsActivity.class, device.top().getClass());
    }

    @Test
    public void aParcelledSessionKeepsItsInterstitials() {
        Session session = new Session();
        Interstitial terms = new Interstitial();
        terms.setUrl("https://example.com/terms");
        session.getInterstitialList().add(terms);
        Parcel parcel = Parcel.obtain();
        session.writeToParcel(parcel, 0);
        // The read position must be rewound to 0, because writeToParcel leaves it at the end of
        // the written data and createFromParcel would start reading from there.
        parcel.setDataPosition(0);
        // A size of 1 shows the interstitial list was written and read back; its url is not
        // compared.
        assertEquals(1, Session.CREATOR.createFromParcel(parcel).getInterstitialList().size());
    }
}
