package com.oblato.vadroid.stocking;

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



    /** 5.7: Strategy shows the dealer's stocking strategy. */
    @Test
    public void strategyOpensFromTheProvisioningMenu() {
        openProvisioning();
        device.tap("Strategy");
        device.settle(Duration.ofMillis(800));
        String screen = device.describe();
        assertTrue(screen, screen.contains("StockingStrategyActivity"));
    }
}
