package com.oblato.vadroid.inventory;

import com.oblato.vadroid.device.AppTest;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

/** Inventory jobs (JOBS.md section 3), from the drawer's "Inventory" on. */
public class InventoryJobsTest extends AppTest {

    private void openInventory() {
        logIn("jsmith", "Spring-Lot-42");
        device.settle(Duration.ofSeconds(2));
        device.tap("Inventory");
        device.settle(Duration.ofSeconds(2));
    }

    /** 3.1 + 3.3: the drill-down filters count the synced vehicles per backend age bucket. */
    @Test
    public void filtersCountSyncedVehiclesByAgeBucket() {
        openInventory();
        String screen = device.describe();
        assertTrue(screen, screen.contains("0 - 15 days (1)"));
        assertTrue(screen, screen.contains("31 - 60 days (1)"));
        assertTrue(screen, screen.contains("All vehicles (3)"));
    }

    /** 3.2: tapping a bucket lists its vehicles. */
    @Test
    public void bucketListsItsVehicles() {
        openInventory();
        device.tap("Over 60 days (1)");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.contains("InventoryListActivity"));
        assertTrue(screen, screen.contains("Altima"));
    }
}
