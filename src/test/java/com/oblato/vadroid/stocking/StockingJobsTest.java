package com.oblato.vadroid.stocking;

import static org.junit.Assert.assertEquals;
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

    /**
     * 5.1: the drawer's Provisioning opens the stocking menu; its Shopping list (so titled where the
     * dealership has Stocking 2.0) lists the dealership's favourites from the server.
     */
    @Test
    public void provisioningMenuOpensTheShoppingList() {
        openProvisioning();
        device.tap("Shopping list");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.contains("title: Shopping list"));
        assertTrue(screen, screen.contains("auction_vehicle_title AppCompatTextView \"2019 Honda CR-V EX AWD\""));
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

    private void openRecommendation(String title) {
        openProvisioning();
        device.tap("Recommendations");
        device.settle(Duration.ofMillis(500));
        device.tap(title);
        device.settle(Duration.ofSeconds(1));
    }

    /** The first Adds/Deducts value of the Black Book shown on the screen. */
    private static String blackBookAdds(String screen) {
        String book = screen.substring(screen.indexOf("\"Black Book\""));
        return book.substring(book.indexOf("\"Adds/Deducts\"")).split("\n")[1].trim();
    }

    /**
     * 5.4: in a recommendation's guidance an option added to a book changes its values; leaving
     * saves the recommendation's appraisal and notes, which come back on reopening.
     */
    @Test
    public void changeTheGuidanceOfARecommendation() {
        openRecommendation("2021 Toyota RAV4 XLE AWD");
        device.tap("rec_guidance_button");
        device.settle(Duration.ofSeconds(1));
        assertEquals("- TextView \"$0\"", blackBookAdds(device.describe()));
        device.tap("Black Book");
        device.settle(Duration.ofSeconds(1));
        device.tap("Power moonroof");
        device.settle(Duration.ofSeconds(1));
        device.back();
        device.settle(Duration.ofSeconds(1));
        assertEquals("- TextView \"$600\"", blackBookAdds(device.describe()));
        device.tap("rec_notes_button");
        device.type("rec_notes", "Buy under 24k");
        device.back();
        device.settle(Duration.ofSeconds(1));
        device.tap("2021 Toyota RAV4 XLE AWD");
        device.settle(Duration.ofSeconds(1));
        device.tap("rec_guidance_button");
        device.settle(Duration.ofSeconds(1));
        assertEquals("- TextView \"$600\"", blackBookAdds(device.describe()));
        device.tap("rec_notes_button");
        assertTrue(device.describe(), device.describe().contains("rec_notes AppCompatEditText \"Buy under 24k\""));
    }

    /** 5.5: the editor's market total lists the market vehicles like the recommendation, then all of its model. */
    @Test
    public void marketVehiclesOfARecommendation() {
        openRecommendation("2019 Honda CR-V EX AWD");
        String screen = device.describe();
        assertTrue(screen, screen.contains("text1 AppCompatTextView \"Market\"\n                  text2 AppCompatTextView \"3 / 2\""));
        device.tap("Market");
        device.settle(Duration.ofSeconds(1));
        screen = device.describe();
        assertTrue(screen, screen.contains("\"2HKRW2H88KH000202\"") && !screen.contains("2019 Honda CR-V LX AWD"));
        device.tap("overall_tab");
        device.settle(Duration.ofSeconds(1));
        screen = device.describe();
        assertTrue(screen, screen.contains("\"2019 Honda CR-V LX AWD\"") && screen.contains("\"$22,800\""));
    }

    /** 5.6: an auction provider's total opens the auction vehicles like the recommendation. */
    @Test
    public void auctionVehiclesOfARecommendation() {
        openRecommendation("2019 Toyota Camry SE Sedan");
        device.tap("Regional Auctions");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.contains("RecommendedAuctionVehiclesActivity"));
        assertTrue(screen, screen.contains("auction_vehicle_title AppCompatTextView \"2019 Toyota Camry SE Sedan\""));
        assertFalse(screen, screen.contains("Honda CR-V") || screen.contains("Chevrolet Malibu"));
    }

    /**
     * 5.7 / 5.8: the strategy's rows count the dealership's certified used inventory by make and
     * price bucket; "1 active" of the Nissan row lists that vehicle, "1 sold" of the Jeep row (3.2)
     * only its sold vehicle, at what it sold for, and a make's header lists its auction vehicles of
     * that price range.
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
        device.tap("1 sold");
        device.settle(Duration.ofSeconds(1));
        screen = device.describe();
        assertTrue(screen, screen.contains("title: Sold vehicles"));
        assertTrue(screen, screen.contains("vehicle_title AppCompatTextView \"2018 Jeep Grand Cherokee\"") && screen.contains("\"$26,400\""));
        assertFalse(screen, screen.contains("2019 Jeep") || screen.contains("Altima") || screen.contains("Malibu"));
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
