/*
 * Connects the app to the camera library. newIntent packs the target directory, photo size and
 * image set into extras, and onCreate reads them back and launches the library camera with this
 * activity as its capture listener. onPhotoCaptured collects each file name, and onFinished turns
 * that list into the activity result and closes the activity. The cameraStarted flag and the
 * collected names go through the saved state, so a recreated instance registers itself again and
 * does not open a second camera.
 */
package com.oblato.vadroid.appraisal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.talsanor.cameraxlibrary.CameraLauncher;
import com.talsanor.cameraxlibrary.OnCaptureResultListener;

import java.util.ArrayList;

/**
 * Starts the photo camera for one image set and returns RESULT_OK with the names of the photos
 * taken (EXTRA_CAPTURED_FILES) when the camera is closed, or RESULT_CANCELED when none were taken.
 * The photos are stored in the directory given to newIntent.
 */
public class VACameraActivity extends Activity implements OnCaptureResultListener {
    /**
     * Serves as the key of the result extra and also of the saved-state entry that holds the names
     * collected so far.
     */
    public static final String EXTRA_CAPTURED_FILES = "vadroid:captured_files";
    private static final String KEY_DIRECTORY = "vadroid:directory";
    private static final String KEY_WIDTH = "vadroid:width";
    private static final String KEY_HEIGHT = "vadroid:height";
    private static final String KEY_IMAGE_SET = "vadroid:image_set";
    private static final String KEY_SESSION_CONTEXT = "vadroid:session_context";
    /**
     * Saved-state flag telling a recreated instance that an earlier instance already launched the
     * camera.
     */
    private static final String KEY_STARTED = "vadroid:started";

    /**
     * Filled by onPhotoCaptured in capture order; duplicate names are not filtered out.
     */
    private final ArrayList<String> capturedFiles = new ArrayList<>();
    private boolean cameraStarted;

    public static Intent newIntent(Context context, String directory, int width, int height,
                                   ImageSetWrapper imageSet, SessionContext sessionContext) {
        Intent intent = new Intent(context, VACameraActivity.class);
        intent.putExtra(KEY_DIRECTORY, directory);
        intent.putExtra(KEY_WIDTH, width);
        intent.putExtra(KEY_HEIGHT, height);
        intent.putExtra(KEY_IMAGE_SET, imageSet);
        intent.putExtra(KEY_SESSION_CONTEXT, sessionContext);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start. With a bundle, the flag decides between registering
        // this instance again and launching the camera.
        cameraStarted = savedInstanceState != null && savedInstanceState.getBoolean(KEY_STARTED);
        if (cameraStarted) {
            ArrayList<String> savedFiles = savedInstanceState.getStringArrayList(EXTRA_CAPTURED_FILES);
            if (savedFiles != null) {
                capturedFiles.addAll(savedFiles);
            }
            // Registers the new instance with the library's notifier, so the capture and finish
            // callbacks that follow a recreation come here.
            com.talsanor.cameraxlibrary.CaptureNotifier.INSTANCE.registerListener(this);
        }
        if (!cameraStarted) {
            Intent intent = getIntent();
            ImageSetWrapper imageSet = intent.getParcelableExtra(KEY_IMAGE_SET);
            String user = AppFactory.get().provideSessionApi().getActiveUser().getUserName();
            // Photo numbering continues after the set's existing photos, so a set that already
            // holds 3 images makes the first capture index 3. Without a set, the identifier is
            // empty and numbering starts at 0. Width and height each fall back to 1024 when the
            // extras are missing.
            new CameraLauncher.Builder(this)
                    .setPhotoStoragePath(intent.getStringExtra(KEY_DIRECTORY))
                    .setVehicleIdentifier(imageSet != null ? imageSet.getId() : "")
                    .setUser(user)
                    .setPhotoStartIndex(imageSet != null && imageSet.getImages() != null ? imageSet.getImages().size() : 0)
                    .setDefaultPhotoSize(intent.getIntExtra(KEY_WIDTH, 1024), intent.getIntExtra(KEY_HEIGHT, 1024))
                    .registerOnCaptureResultListener(this)
                    .launchCamera();
            // Set right after launch, so a recreation that comes before onFinished does not launch
            // the camera again.
            cameraStarted = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written on every save, but onCreate reads the list back only when the
        // flag is true.
        outState.putBoolean(KEY_STARTED, cameraStarted);
        outState.putStringArrayList(EXTRA_CAPTURED_FILES, capturedFiles);
    }

    @Override
    public void onPhotoCaptured(String photoFilename, long timestampMillis, int photoIndex, String photoStoragePath,
                                String vehicleIdentifier, String username) {
        // Only the file name is kept for the result.
        capturedFiles.add(photoFilename);
    }

    @Override
    public void onFinished() {
        // An empty list gives RESULT_CANCELED with no data intent.
        if (capturedFiles.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_CAPTURED_FILES, capturedFiles));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Registration is cleared only when the activity is leaving for good. On a configuration
        // change, the next instance registers itself in onCreate.
        if (isFinishing()) {
            com.talsanor.cameraxlibrary.CaptureNotifier.INSTANCE.registerListener(null);
        }
        super.onDestroy();
    }
}
