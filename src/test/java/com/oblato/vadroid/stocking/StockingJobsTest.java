package com.oblato.vadroid.stocking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblato.vadroid.device.AppTest;

import org.junit.Test;

import java.time.Duration;

/** Stocking / provisioning jobs (JOBS.md section 5), from the app's start. */
public class StockingJobsTest extends AppTest {

    private void openProvisioning() {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Provisioning");
        device.settle(Duration.ofMillis(500));
    }

    /** 5.1: the drawer's Provisioning opens the stocking menu. */
    @Test
    public void provisioningMenuListsTheStockingScreens() {
        openProvisioning();
        String screen = device.describe();
        assertTrue(screen, screen.contains("activity: com.oblato.vadroid.stocking.activity.ProvisioningActivity"));
        for (String row : new String[]{"Shopping list", "Recommendations", "Strategy", "Online auctions", "Live sales"}) {
            assertTrue(row, screen.contains('"' + row + '"'));
        }
    }

    /** 5.2: Recommendations lists the server's recommendations. */
    @Test
    public void recommendationsListTheServersRecommendations() {
        openProvisioning();
        device.tap("Recommendations");
        device.settle(Duration.ofMillis(500));
        String screen = device.describe();
        assertTrue(screen, screen.contains("RecommendationListActivity"));
        assertTrue(screen, screen.contains("\"2019 Honda CR-V EX AWD\""));
        assertTrue(screen, screen.contains("\"2019 Toyota Camry SE Sedan\""));
    }

    /** 5.3: sorting by average price, lowest first, reorders the recommendations. */
    @Test
    public void sortRecommendationsByAveragePrice() {
        openProvisioning();
        device.tap("Recommendations");
        device.settle(Duration.ofMillis(500));
        device.tap("filterBarBar");
        device.settle(Duration.ofMillis(500));
        device.pick("sort_column", "Average price");
        device.pick("sort_direction", "Ascending");
        device.back();
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        int malibu = screen.indexOf("\"2018 Chevrolet Malibu LT Sedan\""), camry = screen.indexOf("\"2019 Toyota Camry SE Sedan\""),
                crv = screen.indexOf("\"2019 Honda CR-V EX AWD\"");
        assertTrue(screen, malibu >= 0 && malibu < camry && camry < crv);
    }

    /**
     * 5.7 / 5.8: the strategy's rows count the dealership's certified used inventory by make and
     * price bucket; "1 active" of the Nissan row lists that vehicle, and a make's header lists its
     * auction vehicles of that price range.
     */
    @Test
    public void strategyRowsDrillIntoActiveInventoryAndAuctions() {
        openProvisioning();
        device.tap("Strategy");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.contains("bucket_text AppCompatTextView \"Nissan\"\n"
                + "                    price_range AppCompatTextView \"$15,000 - $24,999\"\n"
                + "                  num_active AppCompatTextView \"1 active\"\n"));
        assertTrue(screen, screen.contains("bucket_text AppCompatTextView \"Honda\""));
        device.tap("1 active");
        device.settle(Duration.ofSeconds(1));
        screen = device.describe();
        assertTrue(screen, screen.contains("title: Active vehicles"));
        assertTrue(screen, screen.contains("\"2020 Nissan Altima 2.5 S Sedan\""));
        assertFalse(screen, screen.contains("Jeep Grand Cherokee"));
        device.back();
        device.settle(Duration.ofSeconds(1));
        device.tap("Honda");
        device.settle(Duration.ofSeconds(1));
        screen = device.describe();
        assertTrue(screen, screen.contains("auction_vehicle_title AppCompatTextView \"2019 Honda CR-V EX AWD\""));
        assertFalse(screen, screen.contains("Chevrolet Malibu"));
    }

    /** 5.9: an appraisal's stocking area opens its report card; a grade cell holds its details. */
    @Test
    public void reportCardShowsTheGradesOfTheVehicle() {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("2020 Honda Accord LX");
        device.settle(Duration.ofSeconds(2));
        device.tap("stocking_info_placeholder");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        String demand = screen.substring(screen.indexOf("demand_grade"), screen.indexOf("interest_grade"));
        assertTrue(screen, demand.contains("value AppCompatTextView \"A\"") && demand.contains("7.8"));
        assertTrue(screen, screen.contains("profittime_message AppCompatTextView \"Typical miles\""));
    }

    /** 6.15: with the CARFAX entity settings on, the run list's menu opens the icon key. */
    @Test
    public void iconKeyOpensFromTheRunList() {
        openProvisioning();
        device.tap("Shopping list");
        device.settle(Duration.ofSeconds(1));
        device.menu("icon_key");
        device.settle(Duration.ofMillis(500));
        String screen = device.describe();
        assertTrue(screen, screen.contains("activity: com.oblato.vadroid.activity.IconKeyActivity"));
        assertTrue(screen, screen.contains("\"No CARFAX report available\""));
    }
}
