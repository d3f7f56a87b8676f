package com.oblato.vadroid.appraisal;

import com.oblato.vadroid.device.AppTest;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Appraisal workflow jobs (JOBS.md 2.18-2.32), run from the app's start against the backend
 * stand-in. Jobs that change an appraisal's status work at Westgate Motors (D400, mlopez), whose
 * appraisals no other test opens.
 */
public class AppraisalWorkflowJobsTest extends AppTest {

    private void open(String user, String password, String appraisal) {
        logIn(user, password);
        device.tap("Appraisals");
        device.settle(Duration.ofSeconds(1));
        device.tap(appraisal);
        device.settle(Duration.ofSeconds(1));
    }

    private void leaveAndReopen(String appraisal) {
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap(appraisal);
        device.settle(Duration.ofSeconds(1));
    }

    private String screen() {
        return device.describe();
    }

    /** 2.22: a photo taken with the camera is uploaded and shows in the appraisal's photos. */
    @Test
    public void photoTakenWithTheCameraJoinsTheAppraisal() {
        open("mlopez", "Trade-In-9", "2021 Subaru Outback Premium");
        device.tap("thumbnail");
        device.menu("image_set_camera");
        device.tap("Allow");
        device.tap("Allow");
        device.tap("Take photo");
        device.tap("Done");
        device.settle(Duration.ofSeconds(2));
        String screen = screen();
        assertTrue(screen, screen.contains("image_grid GridView"));
        assertFalse(screen, screen.contains("No photos yet"));
    }
}
