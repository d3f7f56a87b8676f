package com.oblato.vadroid.appraisal;

import com.oblato.vadroid.device.AppTest;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

/** Appraisal jobs (JOBS.md section 2), run from the app's start against the backend stand-in. */
public class AppraisalJobsTest extends AppTest {

    private void openList() {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Appraisals");
        device.settle(Duration.ofSeconds(1));
    }

    /** 2.1: the drawer's Appraisals lists the dealership's appraisals from the backend. */
    @Test
    public void listShowsTheBackendsAppraisals() {
        openList();
        String screen = device.describe();
        assertTrue(screen, screen.contains("AppraisalListActivity"));
        assertTrue(screen, screen.contains("\"2020 Honda Accord LX\""));
        assertTrue(screen, screen.contains("\"1FTEW1EP5KFA00202\""));
        assertTrue(screen, screen.contains("\"$18,500\""));
        assertTrue(screen, !screen.contains("2021 Toyota RAV4"));   // another dealership's
    }

    /** 2.8: tapping a row opens the appraisal editor with the backend's full appraisal. */
    @Test
    public void tappingARowOpensTheAppraisal() {
        openList();
        device.tap("2020 Honda Accord LX");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.contains("SingleAppraisalEditorActivity"));
        assertTrue(screen, screen.contains("vehicle_title AppCompatTextView \"2020 Honda Accord LX\""));
        assertTrue(screen, screen.contains("vin AppCompatTextView \"1HGCV1F30LA000101\""));
    }

    /** 2.4: "add" > "Type a VIN" decodes the typed VIN into a new appraisal in the editor. */
    @Test
    public void typedVinCreatesAnAppraisal() {
        openList();
        device.tap("add");
        device.tap("Type a VIN");
        device.settle(Duration.ofSeconds(1));
        device.type("vin_field", "4T1G11AK1MU000505");
        device.tap("ok_button");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.contains("SingleAppraisalEditorActivity"));
        assertTrue(screen, screen.contains("vehicle_title AppCompatTextView \"2021 Toyota Camry SE\""));
        assertTrue(screen, screen.contains("vin AppCompatTextView \"4T1G11AK1MU000505\""));
    }
}
