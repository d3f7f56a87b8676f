package com.oblato.vadroid.inventory;

import android.content.Intent;

import com.oblato.vadroid.device.AppTest;
import com.oblato.vadroid.service.InventoryService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inventory jobs (JOBS.md section 3), from the drawer's "Inventory" on. */
public class InventoryJobsTest extends AppTest {

    /** Runs the inventory syncs the app asked for (the device driver only runs activities). */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (InventoryService.class.getName().equals(intent.getComponent().getClassName())) {
                ServiceController<InventoryService> service = Robolectric.buildService(InventoryService.class, intent).create().startCommand(0, 1);
                device.settle(Duration.ofSeconds(1));
                service.destroy();   // the sync has stopped it (stopSelf)
            }
        }
        device.settle(Duration.ofSeconds(1));
    }

    private void openInventory() {
        logIn("jsmith", "Spring-Lot-42");
        device.settle(Duration.ofSeconds(2));
        device.tap("Inventory");
        device.settle(Duration.ofSeconds(1));
        runStartedServices();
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
