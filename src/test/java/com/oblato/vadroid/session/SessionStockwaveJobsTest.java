/*
 * Runs AppTest flows under the build category set on the class. A buyer logs in and picks a
 * business profile through "Change dealership". Home, the profile picker after it is recreated,
 * and a VIN link opened in the app's own scheme are each checked against that choice.
 */
package com.oblato.vadroid.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.oblato.vadroid.StockwaveBuild;
import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.device.AppTest;

import org.junit.Test;
import org.junit.experimental.categories.Category;

import java.time.Duration;

/** Jobs 1.6 and 1.12 in the Stockwave build: the buyer logs in and chooses a business profile; a VIN link opens its vehicle. */
@Category(StockwaveBuild.class)
public class SessionStockwaveJobsTest extends AppTest {

    @Test
    public void theBuyerChoosesABusinessProfile() {
        logIn("kwells", "Wave-Buyer-5");
        device.tap("Change dealership");
        device.tap("Northside trade-ins");
        device.settle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, device.top().getClass());
        // After the choice, home names the chosen profile and lists the Live sales and Change
        // business plan items, which are found by their text.
        assertEquals("Northside trade-ins", ((TextView) device.find("homescreen_entity_name")).getText().toString());
        assertNotNull(device.find("Live sales"));
        assertNotNull(device.find("Change business plan"));
    }

    /** 1.6: the business profiles stay listed when the screen is made again, as on a rotation. */
    @Test
    public void theProfilesStayListedWhenTheScreenIsRecreated() {
        logIn("kwells", "Wave-Buyer-5");
        device.tap("Change dealership");
        device.settle(Duration.ofSeconds(1));
        // recreate() rebuilds the top activity as a configuration change would, so the profile has
        // to be found again in the new view hierarchy.
        device.top().recreate();
        device.settle(Duration.ofSeconds(1));
        assertNotNull(device.describe(), device.find("Northside trade-ins"));
    }

    @Test
    public void aVinLinkOpensItsVehicle() {
        logIn("kwells", "Wave-Buyer-5");
        device.tap("Change dealership");
        device.tap("Northside trade-ins");
        device.settle(Duration.ofSeconds(1));
        // The VIN is the link's last path segment, and p names the business plan that the
        // following OK accepts.
        device.open("stockwave://vehicle-exchange.example/va/v/4T1B11HK6KU001212?p=P-3");
        device.tap("OK");   // the link's business plan
        device.settle(Duration.ofSeconds(2));
        assertEquals(SingleAppraisalEditorActivity.class, device.top().getClass());
        // The editor's vehicle_title shows the vehicle the VIN stands for, so the link's VIN
        // reached the editor.
        assertTrue(device.describe(), device.describe().contains("vehicle_title AppCompatTextView \"2019 Toyota Camry SE\""));
    }
}
