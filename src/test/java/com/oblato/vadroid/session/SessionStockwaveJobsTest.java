package com.oblato.vadroid.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.oblato.vadroid.StockwaveBuild;
import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.device.AppTest;

import org.junit.Test;
import org.junit.experimental.categories.Category;

import java.time.Duration;

/** Job 1.6 in the Stockwave build: the buyer logs in and chooses a business profile. */
@Category(StockwaveBuild.class)
public class SessionStockwaveJobsTest extends AppTest {

    @Test
    public void theBuyerChoosesABusinessProfile() {
        logIn("kwells", "Wave-Buyer-5");
        device.tap("Change dealership");
        device.tap("Northside trade-ins");
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("Northside trade-ins", ((TextView) device.find("homescreen_entity_name")).getText().toString());
        assertNotNull(device.find("Live sales"));
        assertNotNull(device.find("Change business plan"));
    }
}
