package com.oblato.vadroid.inventory;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.oblato.vadroid.R;
import com.oblato.vadroid.device.AppTest;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.model.inventory.PricingTargetRule;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSet;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSets;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.viewmodel.InventoryViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Inventory jobs (JOBS.md section 3), from the drawer's "Inventory" on. The stand-in keeps what
 * the tests save while the test JVM runs, so each job works on a vehicle of its own where it
 * changes what another job reads: the Jeep (editor jobs), the Altima (odometer, price, missing
 * details), the Jetta (delete) and the Malibu (sold).
 */
public class InventoryJobsTest extends AppTest {

    private static final String JEEP = "2019 Jeep Grand Cherokee Limited 4WD";
    private static final String JETTA = "2017 Volkswagen Jetta S Sedan";
    private static final String ALTIMA = "2020 Nissan Altima 2.5 S Sedan";
    private static final String MALIBU = "2018 Chevrolet Malibu LT Sedan";

    private void openInventory() {
        logIn("jsmith", "Spring-Lot-42");
        device.settle(Duration.ofSeconds(2));
        device.tap("Inventory");
        device.settle(Duration.ofSeconds(2));
    }

    /** Opens the list of all vehicles (its count changes as vehicles are sold). */
    private void openAllVehicles() {
        Matcher all = Pattern.compile("All vehicles \\(\\d+\\)").matcher(device.describe());
        assertTrue(device.describe(), all.find());
        device.tap(all.group());
        device.settle(Duration.ofSeconds(1));
    }

    private void openVehicle(String title) {
        openInventory();
        openAllVehicles();
        device.tap(title);
        device.settle(Duration.ofSeconds(3));
    }

    /** Leaves the editor (which saves what changed) and opens the vehicle again from the list. */
    private void reopen(String title) {
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap(title);
        device.settle(Duration.ofSeconds(3));
    }

    /** Opens the Jeep's vehicle details and saves the editor's state, as Android does before ending the process. */
    private Bundle jeepDetailsSavedState() {
        openVehicle(JEEP);
        device.tap("vehicle_details");
        device.settle(Duration.ofSeconds(1));
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(device.top(), state);
        return state;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void assertShows(String text) {
        String screen = device.describe();
        assertTrue(screen, screen.contains(text));
    }

    /** 3.1 + 3.3: the drill-down filters count the synced vehicles per backend age bucket. */
    @Test
    public void filtersCountSyncedVehiclesByAgeBucket() {
        openInventory();
        assertShows("0 - 15 days (1)");
        assertShows("Over 60 days (1)");
    }

    /** 3.2: tapping a bucket lists its vehicles. */
    @Test
    public void bucketListsItsVehicles() {
        openInventory();
        device.tap("Over 60 days (1)");
        device.settle(Duration.ofSeconds(1));
        assertShows("InventoryListActivity");
        assertShows("Altima");
    }

    /** 3.4: a vehicle opens in the editor with its stock number, odometer and list price. */
    @Test
    public void vehicleOpensWithStockNumberAndPrice() {
        openVehicle(JEEP);
        assertShows("stk_num AppCompatTextView \"R1001\"");
        assertShows("add_odometer AppCompatTextView \"44,100 miles\"");
        assertShows("appraised_value AppCompatEditText \"$29,995\"");
    }

    /** 3.5: an odometer typed in the editor is saved on leaving and comes back on reopening. */
    @Test
    public void editedOdometerComesBack() {
        openVehicle(ALTIMA);
        for (String miles : new String[] {"", "39880"}) { // the job's mistake (emptied), then the reading
            device.tap("add_odometer");
            device.type("text1", miles);
            device.tap("button1");
        }
        assertShows("add_odometer AppCompatTextView \"39,880 miles\"");
        reopen(ALTIMA);
        assertShows("add_odometer AppCompatTextView \"39,880 miles\"");
    }

    /** 3.6: a custom engine entered from the vehicle details comes back on reopening. */
    @Test
    public void customEngineComesBack() {
        openVehicle(JEEP);
        device.tap("vehicle_details");
        device.settle(Duration.ofSeconds(1));
        device.tap("vehicle_engine");
        device.tap(string(R.string.custom_label));
        device.settle(Duration.ofSeconds(1));
        device.type("engine_name_edittext", "6.4L V8 SRT");
        device.menu("done_action");
        device.back();
        assertShows("like_mine_mds AppCompatTextView \"40\"");
        reopen(JEEP);
        device.tap("vehicle_details");
        device.settle(Duration.ofSeconds(1));
        assertShows("\"6.4L V8 SRT\"");
    }

    /**
     * 3.6: the vehicle details come back when Android brings the editor back after ending the
     * app's process (saved state, no view model), while the vehicle loads again.
     */
    @Test
    public void vehicleDetailsComeBackAfterTheProcessWasEnded() {
        Bundle state = jeepDetailsSavedState();
        Activity editor = device.top();
        int recall = editor.findViewById(R.id.recall_lock_checkbox).getVisibility();
        Activity restored = Robolectric.buildActivity(editor.getClass(), editor.getIntent()).setup(state).get();
        device.settle(Duration.ofSeconds(2));
        assertEquals(recall, restored.findViewById(R.id.recall_lock_checkbox).getVisibility());
    }

    /** 3.6: leaving the vehicle details brought back after the process ended, offline, before they load again. */
    @Test
    public void vehicleDetailsLeftBeforeTheyLoadAgain() {
        Bundle state = jeepDetailsSavedState();
        Activity editor = device.top();
        device.network("off");
        Robolectric.buildActivity(editor.getClass(), editor.getIntent()).setup(state).pause().stop().destroy();
    }

    /** 3.6: coming back to the vehicle details from a custom engine leaves one engine lock listener. */
    @Test
    public void customEngineLeavesOneLockListener() {
        openVehicle(JEEP);
        device.tap("vehicle_details");
        device.settle(Duration.ofSeconds(1));
        Vehicle vehicle = new ViewModelProvider((FragmentActivity) device.top()).get(InventoryViewModel.class).getVehicle();
        int listeners = vehicle.getPropertyChangeListeners("engine").length;
        device.tap("vehicle_engine");
        device.tap(string(R.string.custom_label));
        device.settle(Duration.ofSeconds(1));
        device.type("engine_name_edittext", "6.4L V8 SRT");
        device.menu("done_action");
        device.settle(Duration.ofSeconds(1));
        assertEquals(listeners, vehicle.getPropertyChangeListeners("engine").length);
    }

    /** 3.6: a cylinder count too long for a number does not stop the custom engine's Done. */
    @Test
    public void customEngineWithLongCylinderCountIsDone() {
        openVehicle(JEEP);
        device.tap("vehicle_details");
        device.settle(Duration.ofSeconds(1));
        device.tap("vehicle_engine");
        device.tap(string(R.string.custom_label));
        device.settle(Duration.ofSeconds(1));
        device.type("engine_name_edittext", "5.7L V8");
        device.type("cylinder_count_edittext", "88888888888");
        device.menu("done_action");
        device.settle(Duration.ofSeconds(1));
        assertShows("\"5.7L V8\"");
    }

    /** 3.7: a missing description filled in on the missing-details screen is saved. */
    @Test
    public void filledMissingDetailComesBack() {
        openVehicle(ALTIMA);
        device.tap("missing_details_layout");
        device.settle(Duration.ofSeconds(1));
        device.type("label_edit_text", "Clean Altima, one owner.");
        device.back();
        reopen(ALTIMA);
        assertShows("inventory_description_tv AppCompatTextView \"Clean Altima, one owner.\"");
    }

    /** 3.8: a feature switched on in the features list is saved with the vehicle. */
    @Test
    public void featureSwitchedOnComesBack() {
        openVehicle(JEEP);
        device.tap("inventory_description_options");
        device.settle(Duration.ofSeconds(1));
        assertShows("features AppCompatTextView \"(5)\"");
        device.tap("features_frame");
        device.tap("Exterior");
        device.tap("Sunroof");
        device.back();
        device.back();
        reopen(JEEP);
        device.tap("inventory_description_options");
        device.settle(Duration.ofSeconds(1));
        assertShows("features AppCompatTextView \"(6)\"");
    }

    /** 3.9: a generated description is shown and saved. */
    @Test
    public void generatedDescriptionComesBack() {
        openVehicle(JEEP);
        device.tap("inventory_description_generate");
        device.settle(Duration.ofSeconds(2));
        reopen(JEEP);
        assertShows("inventory_description_tv AppCompatTextView \"Check out this 2019 Jeep Grand Cherokee Limited");
    }

    /** 3.10: a price typed on the gauge becomes the vehicle's (pending) list price. */
    @Test
    public void gaugePriceComesBack() {
        openVehicle(ALTIMA);
        assertShows("competitive_vehicles_button");
        device.type("appraised_value", "16450");
        reopen(ALTIMA);
        assertShows("appraised_value AppCompatEditText \"$16,450\"");
    }

    /**
     * 3.11: the gauge's competitive vehicles are the market's listings like the vehicle, and the market screen sums them up;
     * "Recently seen" there lists the listings no longer for sale instead.
     */
    @Test
    public void competitiveSetListsTheMarket() {
        openVehicle(JEEP);
        device.tap("competitive_vehicles_button");
        device.settle(Duration.ofSeconds(2));
        assertShows("vin AppCompatTextView \"MKT00000000000001\"");
        assertShows("price AppCompatTextView \"$30,995\"");
        device.back();
        device.tap("market_summary_header");
        device.settle(Duration.ofSeconds(2));
        assertShows("book_vehicles_button2 AppCompatButton \"5 competitive vehicles\"");
        device.tap("market_mode_recent");
        device.settle(Duration.ofSeconds(2));
        assertShows("market_mode_recent AppCompatRadioButton \"Recently seen\" [on]");
        device.back();
        device.tap("competitive_vehicles_button");
        device.settle(Duration.ofSeconds(2));
        assertShows("vin AppCompatTextView \"MKT00000700000012\"");
        assertFalse(device.describe(), device.describe().contains("MKT00000000000001"));
    }

    /** 3.12 + 3.19: the editor shows the dealership's books of the vehicle's trim, and Manheim Express's guaranteed first bid. */
    @Test
    public void editorShowsBooksAndGuaranteedFirstBid() {
        openVehicle(JEEP);
        assertShows("book_title AppCompatTextView \"Limited Sport Utility 4D\"");
        assertShows("gfb_value AppCompatTextView \"$26,750\"");
    }

    /** 3.20: the vehicle listed on Manheim Express with the user's contact details. */
    @Test
    public void vehicleListedOnManheimExpress() {
        openVehicle(JEEP);
        device.tap("button_list_on_manex");
        device.type("manex_phone", "312-555-0142");
        device.tap("button1");
        device.settle(Duration.ofSeconds(2));
        assertShows("button_list_on_manex AppCompatButton \"Listed on Manheim Express\"");
    }

    /** 3.21: where the dealership and the concierge flag allow it, a concierge is requested; reopened, the vehicle shows it. */
    @Test
    public void conciergeRequestComesBack() throws Exception {
        File flags = File.createTempFile("flags", ".properties");
        Files.write(flags.toPath(), "provision-manheim-concierge-mobile=true\n".getBytes());
        System.setProperty("stubs.flags", flags.getPath());
        try {
            openVehicle(ALTIMA);
            device.tap("button_list_on_manex");
            device.tap("button_concierge");
            device.settle(Duration.ofSeconds(2));
            reopen(ALTIMA);
            assertShows("button_list_on_manex AppCompatButton \"Concierge requested\"");
        } finally {
            System.clearProperty("stubs.flags");
        }
    }

    /** 3.17: the Jeep's image set, started as the list starts it, says offline that its photos could not be loaded. */
    @Test
    public void imageSetThatCannotLoadSaysSo() {
        openInventory();
        openAllVehicles();
        device.network("off");
        device.top().startActivity(ImageSetActivity.newIntent(device.top(), "I-7001"));
        device.settle(Duration.ofSeconds(2));
        assertEquals("The photos could not be loaded.", ShadowToast.getTextOfLatestToast());
    }

    /** 3.13: a vehicle marked sold leaves the inventory list. */
    @Test
    public void soldVehicleLeavesTheList() {
        openVehicle(MALIBU);
        device.menu("inventory_mark_sold");
        device.type("label_edit_text", "14000");
        device.tap("button1");
        device.settle(Duration.ofSeconds(2));
        assertShows("InventoryListActivity");
        assertFalse(device.describe(), device.describe().contains("Malibu"));
    }

    /** 3.14: a deleted vehicle leaves the list; undeleted from the drawer's recent items, it comes back. */
    @Test
    public void deletedVehicleComesBackWhenUndeleted() {
        openVehicle(JETTA);
        device.menu("inventory_delete");
        device.tap("button1");
        device.settle(Duration.ofSeconds(2));
        assertFalse(device.describe(), device.describe().contains("Jetta"));
        device.back();
        device.settle(Duration.ofSeconds(1));
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap(JETTA);
        device.settle(Duration.ofSeconds(3));
        device.menu("inventory_undelete");
        device.settle(Duration.ofSeconds(2));
        device.back();
        device.settle(Duration.ofSeconds(1));
        device.tap("Inventory");
        device.settle(Duration.ofSeconds(2));
        openAllVehicles();
        assertShows("Jetta");
    }

    /** 3.15: the vehicle shared with Messages: Messages gets the vehicle's text. */
    @Test
    public void shareSendsTheVehicleToMessages() {
        openVehicle(JEEP);
        device.menu("inventory_share");
        device.tap("Messages");
        String screen = device.describe();
        assertTrue(screen, screen.contains("Messages got android.intent.action.SEND")
                && screen.contains(JEEP + " VIN: 1C4RJFBG2KC000505 Odometer: 44,100"));
    }

    /** 3.16: a tag added to the vehicle is saved with it. */
    @Test
    public void tagComesBack() {
        openVehicle(JEEP);
        device.menu("inventory_tags");
        device.settle(Duration.ofSeconds(1));
        device.type("text1", "sunroof");
        device.tap("button1");
        device.back();
        device.settle(Duration.ofSeconds(1));
        reopen(JEEP);
        device.menu("inventory_tags");
        device.settle(Duration.ofSeconds(1));
        assertShows("text1 AppCompatTextView \"sunroof\"");
    }

    /** 3.16: a tag typed in capitals on a Turkish phone is kept in plain lower case. */
    @Test
    public void capitalTagIsLowerCasedPlainly() {
        openVehicle(JEEP);
        device.menu("inventory_tags");
        device.settle(Duration.ofSeconds(1));
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            device.type("text1", "TINTED");
            device.tap("button1");
        } finally {
            Locale.setDefault(locale);
        }
        assertShows("text1 AppCompatTextView \"tinted\"");
    }

    /**
     * 3.18: the vehicle is sent to a Manheim in-lane sale (the dealer's state's auction) with the
     * remarks typed; the vehicle opened again shows in its form the offering the server kept.
     */
    @Test
    public void vehicleSentToManheim() {
        openVehicle(JEEP);
        device.menu("send_to");
        device.tap("manheim_button");
        device.settle(Duration.ofSeconds(2));
        assertShows("Manheim Chicago");
        device.type("remarks", "Fresh tires, one owner");
        device.menu("send");
        device.settle(Duration.ofSeconds(2));
        assertFalse(device.describe(), device.describe().contains("sale_or_facilitation_location"));
        reopen(JEEP);
        device.menu("send_to");
        device.tap("manheim_button");
        device.settle(Duration.ofSeconds(2));
        assertShows("remarks TextInputEditText \"Fresh tires, one owner\"");
    }

    /** A pricing target of 0.29 shows as 29%. */
    @Test
    public void pricingTargetShowsItsWholePercent() {
        PricingTargetRule rule = new PricingTargetRule();
        rule.setTargetMin(0.29);
        rule.setTargetMax(1.0);
        PricingTargetRuleSet ruleSet = new PricingTargetRuleSet();
        ruleSet.setId("default");
        ruleSet.setRules(Collections.singletonList(rule));
        PricingTargetRuleSets ruleSets = new PricingTargetRuleSets();
        ruleSets.setRuleSets(Collections.singletonList(ruleSet));
        assertEquals("29% - 100%", ruleSets.getTargetRange("default", 10, 10));
    }
}
