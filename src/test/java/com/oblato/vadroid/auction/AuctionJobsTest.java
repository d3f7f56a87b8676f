package com.oblato.vadroid.auction;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.oblato.vadroid.auction.service.AuctionService;
import com.oblato.vadroid.device.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Auction jobs (JOBS.md section 4), from the app's start. */
public class AuctionJobsTest extends AppTest {

    /** A phone starts AuctionService when a screen binds it; Robolectric needs it handed over. */
    @Before
    public void letScreensBindTheAuctionService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AuctionService.class);
        AuctionService service = Robolectric.buildService(AuctionService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AuctionService.class), service.onBind(intent));
    }

    private void openProvisioning(String item) {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Provisioning");
        device.settle(Duration.ofMillis(500));
        device.tap(item);
        device.settle(Duration.ofSeconds(1));
    }

    /** 4.1: region, then site; the only date is taken, and the lanes are offered. */
    @Test
    public void choosesAnAuctionByRegionSiteDateAndLane() {
        openProvisioning("Live sales");
        device.tap("Deny"); // the system's question for the location (nearest sites first)
        String regions = device.describe();
        assertTrue(regions.contains("Illinois") && regions.contains("Wisconsin"));
        device.tap("Illinois");
        device.settle(Duration.ofSeconds(1));
        String lanes = device.describe();
        assertTrue(lanes, lanes.contains("Tue, Jun 04") && lanes.contains("Lane 1") && lanes.contains("Lane 2"));
    }

    /** 4.5: online auctions (none open today). */
    @Test
    public void listsOnlineAuctions() {
        openProvisioning("Online auctions");
        assertTrue(device.top() instanceof com.oblato.vadroid.auction.activity.OnlineAuctionListActivity);
    }
}
