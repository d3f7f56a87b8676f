package com.oblato.vadroid.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblato.vadroid.activity.VinKeyboardActivity;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.device.AppTest;
import com.oblato.vadroid.vinscanner.VinScannerActivity;
import com.oblato.vinwrapper.direct.Scanner;
import com.oblato.vinwrapper.internal.scanner.PrefixTable;
import com.talsanor.cameraxlibrary.CameraActivity;
import com.talsanor.cameraxlibrary.CameraSettingsActivity;
import com.talsanor.cameraxlibrary.fragments.CameraFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** Jobs 6.16 and 7.x: the VIN scanner, its keyboard, the camera, its settings and the gallery. */
public class ScannerJobsTest extends AppTest {

    private static final String VIN = "1HGCM82633A004352";

    private static String picture(String name) {
        return "src/test/resources/scanner/" + name;
    }

    /** The camera pointed at a picture, then Appraisals > add > Scan a VIN, the camera allowed. */
    private void openScanner(String seen) throws Exception {
        device.camera(picture(seen));
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Appraisals");
        device.menu("add");
        device.tap("Scan a VIN");
        device.tap("Allow");
    }

    // 7.1: a barcode whose VIN fails the check digit is read but refused: the scanner stays.
    @Test
    public void barcodeWithAWrongCheckDigitIsRefused() throws Exception {
        openScanner("vin-bad-check-digit.png");
        device.settle(Duration.ofSeconds(1));
        assertTrue(device.describe(), device.top() instanceof VinScannerActivity);
    }

    // 7.1 (and 2.3's scanner step): the scanner's keyboard button takes a typed VIN instead.
    @Test
    public void scannerKeyboardFallbackReturnsTheVin() throws Exception {
        openScanner("vin-bad-check-digit.png");
        device.tap("keyboard_button");
        assertTrue(device.top() instanceof VinKeyboardActivity);
        device.type("vin_field", VIN);
        device.tap("ok_button");
        assertTrue(device.describe(), device.top() instanceof SingleAppraisalEditorActivity);
    }

    // 7.2: the tips page shows the scanning tips.
    @Test
    public void scanningTipsShowText() throws Exception {
        openScanner("vin-bad-check-digit.png");
        device.tap("tips_button");
        assertTrue(device.top() instanceof WebViewActivity);
        assertTrue(device.describe(), device.describe().contains("Where to find the VIN barcode"));
    }

    // 7.3: with uploads switched on, the scanned frame goes to cloud storage; the admin screen
    // counts the VIN images uploaded.
    @Test
    public void scannedVinImageIsUploaded() throws Exception {
        File flags = File.createTempFile("flags", ".properties");
        Files.write(flags.toPath(), "upload_scanned_vin_enabled=true\n".getBytes());
        System.setProperty("stubs.flags", flags.getPath());
        try {
            openScanner("vin-" + VIN + ".png");
            device.settle(Duration.ofSeconds(1));
        } finally {
            System.clearProperty("stubs.flags");
        }
        device.back();
        device.back();
        device.tap("Navigate up");
        device.tap("Admin");
        assertEquals("1", ((TextView) device.find("admin_uploaded_vins_number")).getText().toString());
    }

    // 7.4: opening the VIN keyboard queues the prefix refresh, which the phone's job scheduler
    // runs: the first stores the server's table and its ETag; each next one sends the ETag kept:
    // another tag brings the server's table and tag back, the server's own is answered "not
    // modified", and the table kept on the phone stays.
    @Test
    public void vinPrefixTableRefreshesWithItsETag() {
        String server = "local.vehicle-service.example";
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Appraisals");
        device.menu("add");
        device.tap("Type a VIN");
        PrefixTable table = Scanner.factory().providePrefixTable();
        assertTrue(table.getPrefixes(server).contains("1HG"));
        String tag = table.getEntityTag(server);
        assertNotNull(tag);

        table.setPrefixTable(server, "[\"JHM\"]");
        table.setEntityTag(server, "\"an older table\"");
        device.back();
        device.menu("add");
        device.tap("Type a VIN");
        assertTrue(table.getPrefixes(server).contains("1HG"));
        assertEquals(tag, table.getEntityTag(server));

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
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Appraisals");
        device.menu("add");
        device.tap("Type a VIN");
        for (char key : "1HGCM82643A004352".toCharArray()) device.tap(String.valueOf(key));
        assertNotNull(device.find("invalid_vin_error"));
        assertFalse(device.find("ok_button").isEnabled());

        for (int i = 0; i < 9; i++) device.tap("backspace");    // back to the check digit
        for (char key : VIN.substring(8).toCharArray()) device.tap(String.valueOf(key));
        assertTrue(device.find("ok_button").isEnabled());
        device.tap("ok_button");
        assertFalse(device.top() instanceof VinKeyboardActivity);
    }

    // 6.16: backspace held, then the finger slides up off the keys and lifts, or the gesture is
    // cancelled: the key stops deleting.
    @Test
    public void vinKeyboardKeyStopsWhenReleasedOffTheKeys() {
        View pad = vinPadAfterTyping("1HGCM");
        int keyHeight = ReflectionHelpers.getField(pad, "keyHeight");
        Rect inset = ReflectionHelpers.getField(pad, "totalInset");
        float x = pad.getWidth() * 0.95f;    // backspace, at the end of the last row
        float y = inset.top + keyHeight * 3.5f;
        for (int action : new int[]{MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
            finger(pad, MotionEvent.ACTION_DOWN, x, y);
            finger(pad, MotionEvent.ACTION_MOVE, x, 1);
            finger(pad, action, x, 1);
            device.settle(Duration.ofSeconds(1));
            assertEquals("1HGCM", ((TextView) device.find("vin_field")).getText().toString());
        }
    }

    // 6.16: backspace held, then the finger slides onto "M": "M" does not repeat.
    @Test
    public void vinKeyboardRepeatStopsWhenTheFingerSlidesToAnotherKey() {
        View pad = vinPadAfterTyping("1HGCM");
        int keyWidth = ReflectionHelpers.getField(pad, "keyWidth");
        int keyHeight = ReflectionHelpers.getField(pad, "keyHeight");
        Rect inset = ReflectionHelpers.getField(pad, "totalInset");
        float y = inset.top + keyHeight * 3.5f;
        float m = inset.left + ((int[]) ReflectionHelpers.getField(pad, "paddings"))[3] + keyWidth * 16;    // units 15-16
        finger(pad, MotionEvent.ACTION_DOWN, pad.getWidth() * 0.95f, y);    // backspace
        finger(pad, MotionEvent.ACTION_MOVE, m, y);
        device.settle(Duration.ofSeconds(1));
        assertEquals("1HGCM", ((TextView) device.find("vin_field")).getText().toString());
        finger(pad, MotionEvent.ACTION_UP, m, y);
    }

    private View vinPadAfterTyping(String vin) {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Appraisals");
        device.menu("add");
        device.tap("Type a VIN");
        for (char key : vin.toCharArray()) device.tap(String.valueOf(key));
        return device.find("keyboard");
    }

    private static void finger(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static final String MAZDA = "2021 Mazda Mazda3 Preferred Hatchback";

    /**
     * The inventory editor's photo set of Lakeside Auto's Mazda3 (its own vehicle: the stand-in
     * keeps uploaded photos while the test JVM runs); the photos it holds.
     */
    private int openPhotoSet() {
        logIn("rpatel", "Photo-Desk-8");
        device.tap("Inventory");
        device.tap("All vehicles (1)");
        device.tap(MAZDA);
        device.tap("thumbnail");
        return photosInTheSet();
    }

    private int openCamera() {
        int photos = openPhotoSet();
        device.menu("image_set_camera");
        device.tap("Allow");    // the camera
        device.tap("Allow");    // storage, asked by the camera screen
        assertTrue(device.top() instanceof CameraActivity);
        return photos;
    }

    private int photosInTheSet() {
        return ((GridView) device.find("image_grid")).getAdapter().getCount();
    }

    // 7.5: with flash and grid switched, two pictures taken reach the photo set.
    @Test
    public void cameraPicturesJoinThePhotoSet() {
        int photos = openCamera();
        device.tap("camerax_flash_button");
        device.tap("camerax_grid_button");
        assertEquals(View.VISIBLE, device.find("camerax_grid_overlay").getVisibility());
        device.tap("camerax_capture_button");
        while (!device.find("camerax_capture_button").isEnabled()) device.settle(Duration.ofMillis(500));   // the camera's controls are off while it saves the picture
        device.tap("camerax_capture_button");
        while (!device.find("camerax_done_button").isEnabled()) device.settle(Duration.ofMillis(500));
        device.tap("camerax_done_button");
        device.settle(Duration.ofSeconds(1));
        assertEquals(photos + 2, photosInTheSet());
    }

    // 7.6: the volume keys take pictures until the camera settings make them zoom.
    @Test
    public void cameraSettingsChangeTheVolumeKey() {
        openCamera();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "imageset-capture/I-8001");
        device.tap("camerax_settings_button");
        assertTrue(device.top() instanceof CameraSettingsActivity);
        device.tap("Volume buttons");
        device.tap("Zoom");
        device.back();

        device.key("volume_up");
        device.settle(Duration.ofMillis(500));
        assertEquals(0, dir.listFiles() == null ? 0 : dir.listFiles().length);
        CameraFragment camera = (CameraFragment) ((AppCompatActivity) device.top()).getSupportFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(1.25f, camera.getZoomRatio(), 0.01f);
    }

    // 7.7: two pictures picked from the gallery are uploaded: the vehicle opened again shows them.
    @Test
    public void galleryPicturesAreUploaded() throws Exception {
        device.gallery(picture("vin-" + VIN + ".png"));
        device.gallery(picture("vin-bad-check-digit.png"));
        int photos = openPhotoSet();
        device.menu("image_set_gallery");
        device.tap("Allow");
        device.tap("MediaPickerBadgeImageView#1");
        device.tap("MediaPickerBadgeImageView#2");
        device.menu("confirm_selection");
        device.settle(Duration.ofSeconds(2));
        device.back();
        device.back();
        device.tap(MAZDA);
        device.tap("thumbnail");
        assertEquals(photos + 2, photosInTheSet());
    }
}
