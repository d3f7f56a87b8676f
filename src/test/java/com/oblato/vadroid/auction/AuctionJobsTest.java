package com.oblato.vadroid.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.activity.CrossAuctionVehicleListActivity;
import com.oblato.vadroid.auction.fragment.GroupedAuctionVehicleListAdapter;
import com.oblato.vadroid.device.AppTest;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** Auction jobs (JOBS.md section 4), from the app's start. */
public class AuctionJobsTest extends AppTest {

    private void openProvisioning(String item) {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Provisioning");
        device.settle(Duration.ofMillis(500));
        device.tap(item);
        device.settle(Duration.ofSeconds(1));
    }

    /** Live sales asks for the location first (the user declines), then lists the regions. */
    private void openRegion(String region) {
        openProvisioning("Live sales");
        device.tap("Deny");
        device.tap(region);
        device.settle(Duration.ofSeconds(1));
    }

    private void openLane(String lane) {
        openRegion("Illinois");
        device.tap(lane);
        device.settle(Duration.ofSeconds(1));
    }

    /** The row (swipe cell or filtered cell) a vehicle title is shown in. */
    private View row(String title) {
        View view = device.find(title);
        while (view != null && view.getId() != R.id.auction_vehicle_swipe_cell && view.getId() != R.id.filtered_vehicle_cell_content) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** 4.1: region, then site; the only date is taken, and the lanes are offered. */
    @Test
    public void choosesAnAuctionByRegionSiteDateAndLane() {
        openRegion("Illinois");
        String lanes = device.describe();
        assertTrue(lanes, lanes.contains("Tue, Jun 04") && lanes.contains("Lane 1") && lanes.contains("Lane 2"));
    }

    /** 4.2: the run list labels each row with its lane and run, and the quick search narrows it. */
    @Test
    public void runListLabelsRunsAndSearches() {
        openLane("All lanes");
        assertNotNull(device.find("Lane 1 · Run 101"));
        assertNotNull(device.find("Lane 2 · Run 205"));
        device.tap("search");
        device.type("searchbox", "Honda");
        String screen = device.describe();
        assertTrue(screen, screen.contains("2019 Honda CR-V EX AWD"));
        assertFalse(screen, screen.contains("Malibu") || screen.contains("Escape"));
    }

    /** 4.2: a run list of all lanes fetched a moment ago is fetched only once more (the refresh) when opened again. */
    @Test
    public void allLanesAreNotFetchedTwiceWhenOpenedAgain() {
        openLane("All lanes");
        device.back();
        device.tap("Lane 1");
        device.settle(Duration.ofSeconds(1));
        device.back();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();   // the backend stand-in logs each request it serves
        System.setOut(new PrintStream(log, true));
        try {
            device.tap("All lanes");
            device.settle(Duration.ofSeconds(1));
        } finally {
            System.setOut(out);
        }
        assertEquals(log.toString(), 1, log.toString().split("POST /Va/api/mobile/auctions/V10/vehicles ", -1).length - 1);
    }

    /** 4.3: a drive-train filter collapses the other rows; without the full-lane view they go. */
    @Test
    public void driveTrainFilterNarrowsTheLane() {
        openLane("All lanes");
        device.tap("filterBarActiveFilters");
        device.settle(Duration.ofSeconds(1));
        device.pick("value_view", "AWD");
        device.back();
        device.settle(Duration.ofSeconds(1));
        assertEquals("1 filter applied", text("filterBarActiveFilters"));
        assertEquals(R.id.auction_vehicle_swipe_cell, row("2019 Honda CR-V EX AWD").getId());
        assertEquals(R.id.filtered_vehicle_cell_content, row("2018 Chevrolet Malibu LT Sedan").getId());
        device.menu("full_lane_view");
        device.settle(Duration.ofSeconds(1));
        assertNotNull(device.find("2019 Honda CR-V EX AWD"));
        assertNull(device.find("2018 Chevrolet Malibu LT Sedan"));
    }

    /** 4.4: the run list's header opens the site's details with its address. */
    @Test
    public void siteDetailsShowTheAddress() {
        openLane("Lane 1");
        device.tap("auction_name");
        device.settle(Duration.ofSeconds(1));
        assertEquals("500 Auction Way\nSpringfield, IL 62702", text("address"));
        assertEquals("555-0150", text("phone"));
    }

    /** 4.5: an online auction lists its vehicles. */
    @Test
    public void onlineAuctionListsItsVehicles() {
        openProvisioning("Online auctions");
        device.tap("Nationwide Online Exchange");
        device.settle(Duration.ofSeconds(1));
        assertNotNull(device.find("2021 Toyota RAV4 LE FWD"));
        assertNotNull(device.find("2019 Volkswagen Jetta S Sedan"));
        assertNull(device.find("2018 Chevrolet Malibu LT Sedan"));
    }

    /** 4.6: from a lane's first vehicle, "next" previews the second and opening it loads it. */
    @Test
    public void appraisesTheLaneInSequence() {
        openLane("Lane 1");
        device.tap("2018 Chevrolet Malibu LT Sedan");
        device.settle(Duration.ofSeconds(1));
        assertEquals("1 of 2", text("nav_bar_position"));
        device.tap("nav_bar_next");
        assertEquals("2019 Honda CR-V EX AWD", text("vehicle_preview_title"));
        device.tap("vehicle_preview_card");
        device.settle(Duration.ofSeconds(1));
        assertEquals("2019 Honda CR-V EX AWD", text("vehicle_title"));
        assertEquals("2 of 2", text("nav_bar_position"));
        assertFalse(device.find("nav_bar_next").isEnabled());
    }

    /** 4.8: a vehicle liked in the run list is on the shopping list the server gives later. */
    @Test
    public void aLikedVehicleStaysAFavourite() {
        openRegion("Wisconsin");
        device.tap("add_favorite#2");   // the RAV4's Like, the second row of Lane A
        device.settle(Duration.ofSeconds(1));
        device.back();
        device.back();
        device.tap("Shopping list");
        device.settle(Duration.ofSeconds(1));
        assertNotNull(device.find("2021 Toyota RAV4 XLE AWD"));
    }

    /** 4.9: the shopping list's "Refine" dialog sorts the favourites by make and model. */
    @Test
    public void sortsTheFavourites() {
        openProvisioning("Shopping list");
        String byLane = device.describe();
        assertTrue(byLane, byLane.indexOf("2019 Honda CR-V") < byLane.indexOf("2019 Ford Escape"));
        device.tap("filterBarActiveFilters");
        device.pick("sort_column", GroupedAuctionVehicleListAdapter.SortColumn.MAKE_MODEL.getLabel(device.top()));
        device.tap("Done");
        String byMake = device.describe();
        assertTrue(byMake, byMake.indexOf("2019 Ford Escape") < byMake.indexOf("2019 Honda CR-V"));
    }

    /** 4.9: the shopping list opens again in the sort the user chose before. */
    @Test
    public void keepsTheFavouritesSort() {
        openProvisioning("Shopping list");
        device.tap("filterBarActiveFilters");
        device.pick("sort_column", GroupedAuctionVehicleListAdapter.SortColumn.MAKE_MODEL.getLabel(device.top()));
        device.tap("Done");
        device.back();
        device.tap("Shopping list");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.indexOf("2019 Ford Escape") < screen.indexOf("2019 Honda CR-V"));
    }

    /** 4.10: an auction vehicle's "similar vehicles" lists the same model at the auctions. */
    @Test
    public void findsSimilarVehicles() {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Change dealership");
        device.tap("Lakeside Auto");
        device.settle(Duration.ofSeconds(1));
        device.tap("Auctions");
        device.tap("Deny");
        device.tap("Wisconsin");
        device.settle(Duration.ofSeconds(1));
        device.tap("2021 Toyota RAV4 XLE AWD");
        device.settle(Duration.ofSeconds(2));
        assertEquals("2", text("vehicles_nearby_value"));
        device.tap("similar_vehicles");
        device.settle(Duration.ofSeconds(1));
        assertTrue(device.top() instanceof CrossAuctionVehicleListActivity);
        String screen = device.describe();
        assertTrue(screen, screen.contains("2021 Toyota RAV4 XLE AWD") && screen.contains("2021 Toyota RAV4 LE FWD"));
        assertFalse(screen, screen.contains("Camry"));
    }
}
