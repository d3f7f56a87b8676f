package com.oblato.vadroid.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblato.vadroid.activity.VinKeyboardActivity;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.activity.VACameraActivity;
import com.oblato.vadroid.device.AppTest;
import com.oblato.vadroid.vinscanner.VinScannerActivity;
import com.oblato.vinwrapper.direct.Scanner;
import com.oblato.vinwrapper.internal.scanner.PrefixTable;
import com.oblato.vinwrapper.internal.scanner.ScannerService;
import com.talsanor.cameraxlibrary.CameraActivity;
import com.talsanor.cameraxlibrary.CameraSettingsActivity;
import com.talsanor.cameraxlibrary.fragments.CameraFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

/** Jobs 6.16 and 7.x: the VIN scanner, its keyboard fallback, the camera and its settings. */
public class ScannerJobsTest extends AppTest {

    private static final String VIN = "1HGCM82633A004352";

    /** Logs in and starts the screen with the intent the app builds for it. */
    private void open(Intent intent) {
        logIn("jsmith", "Spring-Lot-42");
        device.top().startActivity(intent);
        device.settle(Duration.ofMillis(500));
    }

    private Context context() {
        return device.top();
    }

    // 7.1 (and 2.3's scanner step): no camera frames here, so the VIN goes in through the
    // scanner's keyboard button; the scanner returns it and the appraisal is created for it.
    @Test
    public void scannerKeyboardFallbackReturnsTheVin() {
        logIn("jsmith", "Spring-Lot-42");
        device.top().startActivity(CreateAppraisalActivity.createNewVinScanIntent(context(), false));
        device.settle(Duration.ofMillis(500));
        assertTrue(device.top() instanceof VinScannerActivity);
        assertTrue(device.describe(), device.describe().contains("Scanning tips"));

        device.tap("keyboard_button");
        assertTrue(device.top() instanceof VinKeyboardActivity);
        device.type("vin_field", VIN);
        device.tap("ok_button");

        assertTrue(device.describe(), device.top() instanceof SingleAppraisalEditorActivity);
    }

    // 7.2: the tips page shows the scanning tips.
    @Test
    public void scanningTipsOpenFromTheScanner() {
        open(VinScannerActivity.createIntent(RuntimeEnvironment.getApplication(), true, "local.vehicle-service.example"));
        device.tap("tips_button");
        assertTrue(device.top() instanceof WebViewActivity);
        WebView page = (WebView) device.find("webView");
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("barcode"));
    }

    // 7.4: opening the VIN keyboard queues the prefix refresh, which the phone's job scheduler
    // runs: the first stores the server's table and its ETag; the next sends the ETag, the server
    // answers "not modified", and the table kept on the phone stays.
    @Test
    public void vinPrefixTableRefreshesWithItsETag() {
        String server = "local.vehicle-service.example";
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Appraisals");
        device.menu("add");
        device.tap("Type a VIN");
        PrefixTable table = Scanner.factory().providePrefixTable();
        assertTrue(table.getPrefixes(server).contains("1HG"));
        assertNotNull(table.getEntityTag(server));

        table.setPrefixTable(server, "[\"JHM\"]");
        device.back();
        device.menu("add");
        device.tap("Type a VIN");
        assertEquals(Arrays.asList("JHM"), table.getPrefixes(server));
    }

    // 6.16: the custom keyboard flags a full-length VIN that fails the check digit, and takes a
    // valid one.
    @Test
    public void vinKeyboardChecksTheVin() {
        open(CreateAppraisalActivity.createNewVinKeyboardIntent(RuntimeEnvironment.getApplication()));
        assertTrue(device.top() instanceof VinKeyboardActivity);
        device.type("vin_field", "1HGCM82643A004352");
        assertNotNull(device.find("invalid_vin_error"));
        assertFalse(device.find("ok_button").isEnabled());

        device.type("vin_field", VIN);
        assertTrue(device.find("ok_button").isEnabled());
        device.tap("ok_button");
        assertFalse(device.top() instanceof VinKeyboardActivity);
    }

    /** The inventory editor's photo set of the Jetta, from the app's start. */
    private void openPhotoSet() {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Inventory");
        device.tap("All vehicles (3)");
        device.tap("2017 Volkswagen Jetta S Sedan");
        device.tap("thumbnail");
    }

    private File openCamera() {
        openPhotoSet();
        device.menu("image_set_camera");
        device.tap("Allow");    // the camera
        device.tap("Allow");    // storage, asked by the camera screen
        assertTrue(device.top() instanceof CameraActivity);
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "imageset-capture/I-7002");
    }

    // 7.5: with flash and grid switched, two pictures taken reach the photo set.
    @Test
    public void cameraPicturesJoinThePhotoSet() {
        openCamera();
        device.tap("camerax_flash_button");
        device.tap("camerax_grid_button");
        assertEquals(View.VISIBLE, device.find("camerax_grid_overlay").getVisibility());
        device.tap("camerax_capture_button");
        device.tap("camerax_capture_button");
        device.tap("camerax_done_button");
        device.settle(Duration.ofSeconds(1));
        assertEquals(2, ((GridView) device.find("image_grid")).getAdapter().getCount());
    }

    // 7.6: the volume keys take pictures until the camera settings make them zoom.
    @Test
    public void cameraSettingsChangeTheVolumeKey() {
        File dir = openCamera();
        device.tap("camerax_settings_button");
        assertTrue(device.top() instanceof CameraSettingsActivity);
        device.tap("Volume buttons");
        device.tap("Zoom");
        device.back();

        device.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        device.settle(Duration.ofMillis(500));
        assertEquals(0, dir.listFiles() == null ? 0 : dir.listFiles().length);
        CameraFragment camera = (CameraFragment) ((AppCompatActivity) device.top()).getSupportFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(1.25f, camera.getZoomRatio(), 0.01f);
    }
}
