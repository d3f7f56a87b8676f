package com.oblato.vadroid.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.activity.SettingsActivity;
import com.oblato.vadroid.activity.SystemSettingsActivity;
import com.oblato.vadroid.device.AppTest;
import com.oblato.vadroid.session.activity.InterstitialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import signin.SignInService;

/** Jobs 1.2 (identity token), 1.4, 1.10 and the settings reached from the login screen. */
public class SessionJobsTest extends AppTest {

    @Test
    public void theSignInServicesTokenLogsIn() throws Exception {
        assertTrue(SignInService.openAppSignedIn(RuntimeEnvironment.getApplication(), "jsmith", "Spring-Lot-42"));
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("Riverside Motors", ((TextView) device.find("homescreen_entity_name")).getText().toString());
    }

    /** The page is fetched and its accept link followed as the phone's web view would. */
    @Test
    public void theTermsPageIsShownAndAcceptedAfterLogin() throws Exception {
        logIn("mchen", "Terms-Reader-3");
        assertEquals(InterstitialActivity.class, device.top().getClass());
        WebView web = (WebView) device.find("interstitial_web_view");
        ShadowWebView shadow = shadowOf(web);
        HttpURLConnection page = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> header : shadow.getLastAdditionalHttpHeaders().entrySet()) {
            page.setRequestProperty(header.getKey(), header.getValue());
        }
        String html;
        try (InputStream in = page.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("Terms of use"));
        Matcher accept = Pattern.compile("<a href=\"([^\"]+)\">I accept</a>").matcher(html);
        assertTrue(html, accept.find());
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, accept.group(1));
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());
    }

    @Test
    public void anOpenedAppraisalBecomesARecentItem() {
        logIn("jsmith", "Spring-Lot-42");
        assertNull(device.find("2019 Ford F-150 XLT"));
        device.tap("Appraisals");
        device.tap("2019 Ford F-150 XLT");
        device.settle(Duration.ofSeconds(1));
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
        assertNull(device.find("Appraisals"));
        device.tap("System");
        assertEquals(SystemSettingsActivity.class, device.top().getClass());
    }
}
