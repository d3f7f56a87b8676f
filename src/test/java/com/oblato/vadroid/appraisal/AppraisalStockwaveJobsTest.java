package com.oblato.vadroid.appraisal;

import com.oblato.vadroid.R;
import com.oblato.vadroid.StockwaveBuild;
import com.oblato.vadroid.device.AppTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Appraisal jobs of the Stockwave build (JOBS.md 2.33, 2.34, 7.8), run from the app's start. */
@Category(StockwaveBuild.class)
public class AppraisalStockwaveJobsTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void defaultFlags() {
        System.clearProperty("stubs.flags");
    }

    /** kwells at Northside retail opens a vehicle of the live sales. */
    private void openLiveSale(String vehicle) {
        logIn("kwells", "Wave-Buyer-5");
        device.tap("Change dealership");
        device.tap("Northside retail");
        device.settle(Duration.ofSeconds(1));
        device.tap("Live sales");
        device.settle(Duration.ofSeconds(1));
        device.tap(vehicle);
        device.settle(Duration.ofSeconds(2));
    }

    /** 2.34, 7.8: with the R-book's scarcity flag on, the vehicle shows its scarcity index, highlighted the first time. */
    @Test
    public void scarcityIndexShowsWithItsHighlightOnce() throws Exception {
        File flags = folder.newFile("flags.properties");
        Files.write(flags.toPath(), "stockwave_scarcity_index_rbook_enabled=true\n".getBytes());
        System.setProperty("stubs.flags", flags.getPath());
        openLiveSale("2018 Chevrolet Malibu LT Sedan");
        String screen = device.describe();
        assertTrue(screen, screen.matches("(?s).*scarcity_index_value_text AppCompatTextView \"\\d+\".*"));
        assertTrue(screen, screen.contains("highlighterTitle AppCompatTextView \"Scarcity index\""));
        device.back();
        device.tap("2018 Chevrolet Malibu LT Sedan");
        device.settle(Duration.ofSeconds(2));
        assertFalse(device.describe(), device.describe().contains("highlighterTitle"));
    }

    /** 2.33: a saved vehicle's menu opens it in the Provision app, which gets the appraisal's link. */
    @Test
    public void openInProvisionHandsTheLinkToTheProvisionApp() {
        openLiveSale("2019 Ford Escape SE 4WD");
        assertTrue(device.menu().findItem(R.id.open_in_provision).isVisible());
        device.menu("open_in_provision");
        String screen = device.describe();
        assertTrue(screen, screen.matches("(?s).*note: outside the app: Provision got android.intent.action.VIEW "
                + "provision://dealer-portal.example/va/a/A-\\w+\\?e=D300\n.*"));
    }
}
