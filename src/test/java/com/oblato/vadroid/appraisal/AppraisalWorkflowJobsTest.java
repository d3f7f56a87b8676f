package com.oblato.vadroid.appraisal;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.oblato.vadroid.R;
import com.oblato.vadroid.device.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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
        if (device.find(appraisal) == null) {
            // Below the rows on the screen: the list's search finds it.
            device.tap("search");
            device.type("searchbox", appraisal.substring(appraisal.indexOf(' ') + 1));
            device.done("searchbox");
            device.settle(Duration.ofSeconds(1));
        }
        device.tap(appraisal);
        device.settle(Duration.ofSeconds(1));
        assertTrue(screen(), screen().contains("SingleAppraisalEditorActivity"));
    }

    private void leaveAndReopen(String appraisal) {
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap(appraisal);
        device.settle(Duration.ofSeconds(1));
    }

    /** An item of the side drawer, opened first where it is closed. */
    private void fromDrawer(String item) {
        if (device.find(item) == null) {
            device.tap("Navigate up");
        }
        device.tap(item);
        device.settle(Duration.ofSeconds(1));
    }

    private String screen() {
        return device.describe();
    }

    /** The photos the appraisal's photo set shows (none where it says "No photos yet"). */
    private int photos() {
        android.widget.GridView grid = (android.widget.GridView) device.find("image_grid");
        return grid == null ? 0 : grid.getAdapter().getCount();
    }

    /**
     * 2.22: a photo taken with the camera shows in the appraisal's photos, and is there on
     * reopening (uploaded); deleted in the photo viewer, it is gone on reopening.
     */
    @Test
    public void photoTakenWithTheCameraJoinsTheAppraisal() {
        open("mlopez", "Trade-In-9", "2021 Subaru Outback Premium");
        device.tap("thumbnail");
        int before = photos();
        device.menu("image_set_camera");
        device.tap("Allow");
        device.tap("Allow");
        device.tap("Take photo");
        while (!device.find("Done").isEnabled()) device.settle(Duration.ofMillis(500));   // the camera's controls are off while it saves the picture
        device.tap("Done");
        device.settle(Duration.ofSeconds(2));
        assertEquals(screen(), before + 1, photos());
        device.back();
        leaveAndReopen("2021 Subaru Outback Premium");
        device.tap("thumbnail");
        assertEquals(screen(), before + 1, photos());
        device.tap("Photo " + (before + 1));
        device.menu("delete");
        device.tap("OK");
        device.back();
        device.back();
        leaveAndReopen("2021 Subaru Outback Premium");
        device.tap("thumbnail");
        assertEquals(screen(), before, photos());
    }

    /** 2.27: finalizing with "Create inventory" makes the inventory record and offers to open it. */
    @Test
    public void finalizeCreatesTheInventoryRecord() {
        open("mlopez", "Trade-In-9", "2021 Subaru Outback Premium");
        assertTrue(device.menu().findItem(R.id.appraisal_action_finalize).isVisible());
        device.menu("appraisal_action_finalize");
        device.type("createInventoryListPrice", "26995");
        device.tap("createInventoryCreateInventoryButton");
        device.settle(Duration.ofSeconds(1));
        String screen = screen();
        assertTrue(screen, screen.contains("dialog: AlertDialog"));
        device.tap("button1");
        device.settle(Duration.ofSeconds(2));
        screen = screen();
        assertTrue(screen, screen.contains("InventoryEditorActivity"));
        assertTrue(screen, screen.contains("vin AppCompatTextView \"4S4BTACC4M3000904\""));
        assertTrue(screen, screen.contains("stk_num AppCompatTextView \"STK000904\""));
        // Westgate has no pricing gauge, so no screen of its users shows a list price: the record
        // the editor got from the server holds it.
        com.oblato.vadroid.viewmodel.InventoryViewModel editor = new androidx.lifecycle.ViewModelProvider(
                (androidx.appcompat.app.AppCompatActivity) device.top()).get(com.oblato.vadroid.viewmodel.InventoryViewModel.class);
        assertEquals(26995.0, editor.getInventoryResponseResource().getValue().getData().getInventoryRecord().getListPrice(), 0.001);
    }

    /** 2.28: a completed appraisal reopens in process, so it can be finalized again. */
    @Test
    public void completedAppraisalReopens() {
        open("mlopez", "Trade-In-9", "2018 Mazda CX-5 Touring");
        assertFalse(device.menu().findItem(R.id.appraisal_action_finalize).isVisible());
        device.menu("appraisal_action_finalize");   // hidden: it takes no tap, the appraisal stays completed
        device.menu("appraisal_action_reopen");
        device.settle(Duration.ofSeconds(1));
        assertTrue(device.menu().findItem(R.id.appraisal_action_finalize).isVisible());
        assertFalse(device.menu().findItem(R.id.appraisal_action_reopen).isVisible());
    }

    /** 2.29: copy as new opens an unsaved appraisal of the same vehicle. */
    @Test
    public void completedAppraisalIsCopiedAsNew() {
        open("mlopez", "Trade-In-9", "2019 Chevrolet Equinox LT");
        assertTrue(device.menu().findItem(R.id.appraisal_action_copy_as_new).isVisible());
        device.menu("appraisal_action_copy_as_new");
        device.settle(Duration.ofSeconds(1));
        String screen = screen();
        assertTrue(screen, screen.contains("vin AppCompatTextView \"2GNAXKEV5K6000903\""));
        assertTrue(device.menu().findItem(R.id.appraisal_discard).isVisible());
        assertFalse(device.menu().findItem(R.id.appraisal_action_bump).isVisible());
        device.menu("appraisal_discard");
    }

    /** 2.30: a bump with its reason changes the completed appraisal's value. */
    @Test
    public void bumpWithAReasonChangesTheValue() {
        open("mlopez", "Trade-In-9", "2019 Chevrolet Equinox LT");
        assertTrue(device.menu().findItem(R.id.appraisal_action_bump).isVisible());
        device.menu("appraisal_action_bump");
        device.type("bump_new_value", "17500");
        device.type("bump_reason", "Clean trade, strong demand");
        device.tap("button1");
        device.settle(Duration.ofSeconds(1));
        assertFalse(screen(), screen().contains("dialog:"));
        device.back();
        device.settle(Duration.ofSeconds(2));
        assertTrue(screen(), screen().contains("\"$17,500\""));
    }

    /** 2.32: a store appraiser submits to HQ; an HQ-reviewed appraisal is accepted at HQ's value. */
    @Test
    public void hqSubmitAndAccept() {
        open("mlopez", "Trade-In-9", "2022 Honda Civic EX");
        assertTrue(screen(), device.menu().findItem(R.id.appraisal_hq).isVisible());
        device.menu("appraisal_hq");
        device.settle(Duration.ofSeconds(2));
        assertTrue(screen(), screen().contains("AppraisalListActivity"));
        device.tap("2022 Honda Civic EX");
        device.settle(Duration.ofSeconds(1));
        assertFalse(device.menu().findItem(R.id.appraisal_hq).isVisible());
        leaveAndReopen("2020 Toyota Camry SE");
        assertTrue(device.menu().findItem(R.id.appraisal_hq_accept).isVisible());
        device.menu("appraisal_hq_accept");
        device.tap("createInventoryFinalizeOnlyButton");
        device.settle(Duration.ofSeconds(2));
        String screen = screen();
        assertTrue(screen, screen.contains("AppraisalListActivity"));
        assertTrue(screen, screen.contains("\"$21,750\""));
    }

    /** 2.18, 2.24: customer info typed in is saved through the queued save and is back on reopening. */
    @Test
    public void customerInfoIsBackAfterReopening() {
        open("jsmith", "Spring-Lot-42", "2020 Honda Accord LX");
        device.tap("appraisal_customer_info");
        device.type("appraisal_customer_first_name", "Dana");
        device.type("appraisal_customer_last_name", "Whitfield");
        device.type("appraisal_customer_home_phone", "5550142");
        device.back();
        leaveAndReopen("2020 Honda Accord LX");
        device.tap("appraisal_customer_info");
        String screen = screen();
        assertTrue(screen, screen.contains("appraisal_customer_first_name AppCompatEditText \"Dana\""));
        assertTrue(screen, screen.contains("appraisal_customer_last_name AppCompatEditText \"Whitfield\""));
    }

    /**
     * 2.24: a save made offline goes out when the network returns: the odometer is back after
     * logging out (which drops unsent saves) and in again.
     */
    @Test
    public void saveMadeOfflineGoesOutWhenTheNetworkReturns() {
        open("jsmith", "Spring-Lot-42", "2020 Honda Accord LX");
        device.network("off");
        device.tap("add_odometer");
        device.type("text1", "41234");
        device.tap("button1");
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.network("wifi");
        device.back();
        device.settle(Duration.ofSeconds(1));
        device.tap("Log out");
        device.type("login_username", "jsmith");
        device.type("login_password", "Spring-Lot-42");
        device.tap("login_button");
        device.settle(Duration.ofSeconds(1));
        device.tap("Appraisals");
        device.settle(Duration.ofSeconds(1));
        device.tap("2020 Honda Accord LX");
        device.settle(Duration.ofSeconds(1));
        assertTrue(screen(), screen().contains("add_odometer AppCompatTextView \"41,234 miles\""));
    }

    /** 2.31: Share hands Messages the appraisal's text, with the vehicle's body, engine, transmission, drive train and colour. */
    @Test
    public void shareHandsMessagesTheAppraisal() {
        open("jsmith", "Spring-Lot-42", "2020 Honda Accord LX");
        device.menu("appraisal_share");
        device.tap("Messages");
        device.settle(Duration.ofSeconds(1));
        String screen = screen();
        assertTrue(screen, screen.contains("Messages got android.intent.action.SEND"));
        assertTrue(screen, screen.contains("2020 Honda Accord LX VIN: 1HGCV1F37LA000101"));
        assertTrue(screen, screen.contains("Body type: Sedan Cylinders: 4 Displacement: 1.5L Transmission: CVT Drive train: Front-wheel drive Color: Silver"));
    }

    /** 2.20: a comment added with its suggested value shows in the appraisal's comments. */
    @Test
    public void commentIsAdded() {
        open("jsmith", "Spring-Lot-42", "2020 Honda Accord LX");
        device.tap("appraisal_comments");
        device.menu("addCommentMenuItem");
        device.type("commentDialogComment", "Clean interior, new tires");
        device.type("commentDialogPrice", "18900");
        device.tap("button1");
        String screen = screen();
        assertTrue(screen, screen.contains("commentText AppCompatTextView \"Clean interior, new tires\""));
        assertTrue(screen, screen.contains("commentSuggestedValue AppCompatTextView \"$18,900\""));
    }

    /** 2.21: the appraiser is picked from the dealership's appraisers and kept with the appraisal. */
    @Test
    public void appraiserIsPicked() {
        open("jsmith", "Spring-Lot-42", "2020 Honda Accord LX");
        device.pick("appraisal_appraiser", "Bob Jones");
        leaveAndReopen("2020 Honda Accord LX");
        assertTrue(screen(), screen().contains("appraisal_appraiser AppCompatSpinner\n                          text1 AppCompatTextView \"Bob Jones\""));
    }

    /** 2.23: the AutoCheck button opens the VIN's report. */
    @Test
    public void autoCheckReportOpens() {
        open("jsmith", "Spring-Lot-42", "2019 Ford F-150 XLT");
        device.tap("autocheck_button");
        device.settle(Duration.ofSeconds(1));
        assertTrue(screen(), screen().contains("WebViewActivity"));
        android.webkit.WebView web = (android.webkit.WebView) device.find("webView");
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().endsWith("autocheck/V1/AC-2024-000202"));
        assertTrue(screen(), screen().contains("AutoCheck score: 74"));
    }

    /**
     * 2.19, 2.26: a lien payoff out of the dealership's range is refused; the save shows in Save
     * errors, the failure notification's Retry sends it again (refused again, the notification is
     * posted anew), and saving the corrected payoff clears it.
     */
    @Test
    public void refusedSaveShowsInSaveErrorsUntilFixed() {
        open("jsmith", "Spring-Lot-42", "2019 Ford F-150 XLT");
        device.tap("appraisal_additional_info");
        device.type("appraisal_lien_payoff", "1850000");
        device.type("appraisal_lien_per_diem", "4");
        device.back();
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.back();
        fromDrawer("Save errors");
        assertTrue(screen(), screen().contains("text1 AppCompatTextView \"2019 Ford F-150 XLT\""));
        NotificationManager shade = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification refused = Shadows.shadowOf(shade).getAllNotifications().get(0);
        device.tap("Retry");
        device.settle(Duration.ofSeconds(1));
        assertNotSame(refused, Shadows.shadowOf(shade).getAllNotifications().get(0));
        assertTrue(screen(), screen().contains("text2 AppCompatTextView \"1FTEW1EPXKFA00202\""));
        device.back();
        fromDrawer("Appraisals");
        device.tap("2019 Ford F-150 XLT");
        device.settle(Duration.ofSeconds(1));
        device.tap("appraisal_additional_info");
        device.type("appraisal_lien_payoff", "18500");
        device.type("appraisal_lien_per_diem", "4");
        device.back();
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.back();
        fromDrawer("Save errors");
        assertFalse(screen(), screen().contains("1FTEW1EPXKFA00202"));
    }

    /**
     * 2.24, 2.26: an odometer over the dealership's range is refused; the editor reopened from the
     * refused save has its books, takes the corrected odometer (the books reload) and saves it.
     */
    @Test
    public void refusedOdometerIsCorrectedInTheEditor() {
        String camry = "4T1G11AKXMU000504";
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Appraisals");
        device.settle(Duration.ofSeconds(1));
        device.tap(camry);
        device.settle(Duration.ofSeconds(1));
        device.tap("add_odometer");
        device.type("text1", "612000");
        device.tap("button1");
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap(camry);
        device.settle(Duration.ofSeconds(1));
        device.tap("add_odometer");
        device.type("text1", "39150");
        device.tap("button1");
        assertTrue(screen(), screen().contains("add_odometer AppCompatTextView \"39,150 miles\""));
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.back();
        fromDrawer("Save errors");
        assertFalse(screen(), screen().contains(camry));
    }
}
