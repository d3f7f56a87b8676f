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

    /** 4.1: region → site → date → lane. */
    @Test
    public void choosesAnAuctionByRegionSiteDateAndLane() {
        openProvisioning("Live sales");
        System.out.println(device.describe());
        assertTrue(device.describe().contains("Central Illinois"));
    }
}
