package com.oblato.vadroid.inventory;

import android.content.Intent;

import com.oblato.vadroid.device.AppTest;
import com.oblato.vadroid.service.InventoryService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
                Robolectric.buildService(InventoryService.class, intent).create().startCommand(0, 1);
            }
        }
        device.settle(Duration.ofSeconds(1));
    }

    private void openInventory() throws Exception {
        logIn("jsmith", "Spring-Lot-42");
        device.settle(Duration.ofSeconds(2));
        device.tap("Inventory");
        device.settle(Duration.ofSeconds(1));
        runStartedServices();
    }

    private void step(String what, Runnable r) {
        try {
            r.run();
            device.settle(Duration.ofSeconds(1));
            runStartedServices();
        } catch (Throwable t) {
            System.out.println("STEP FAILED " + what);
            t.printStackTrace(System.out);
        }
        System.out.println("AFTER " + what + "\n" + device.describe());
    }

    @Test
    public void explore() throws Exception {
        openInventory();
        System.out.println("INVENTORY\n" + device.describe());
        step("bucket", () -> device.tap("0 - 15 days (1)"));
        step("vehicle", () -> device.tap("R1001"));
        step("vehicle2", () -> device.tap("Grand Cherokee"));
        step("menu", () -> System.out.println("MENU " + device.menu()));
        step("tags", () -> device.menu("inventory_tags"));
        step("back", () -> device.back());
        step("sold", () -> device.menu("inventory_mark_sold"));
        step("back", () -> device.back());
        step("delete", () -> device.menu("inventory_delete"));
    }
}
