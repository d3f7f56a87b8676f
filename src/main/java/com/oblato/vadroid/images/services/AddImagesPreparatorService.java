/*
 * Background job that takes camera captures or gallery picks for an image set and queues them for
 * upload. Callers build an intent with getIntentToLaunch and submit it with enqueueWork;
 * onHandleWork passes it to processIntent, which chooses the camera or gallery path from the type
 * string. Both paths end in addPhotos. For each new file, addPhotos stores it in the shared image
 * cache and pushes an ImageAdditionOperation to an ImageOperationHandler. Progress is posted as
 * UpdateResult events on the app EventBus. The sessionContext field is set by processIntent and
 * read later by addPhotos, so the intent must be processed first.
 */
package com.oblato.vadroid.images.services;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.BaseJobIntentService;
import androidx.core.app.JobIntentService;

import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.images.ImageAdditionOperation;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.ErrorResearchUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class AddImagesPreparatorService extends BaseJobIntentService {
    /**
     * Id passed with every enqueueWork call for this service class.
     */
    static final int JOB_ID = 1000;

    private static final String TAG = "ImagesPreparatorService";
    private static final String KEY_INCOMING_IMAGE_TYPE = "vadroid:incoming_image_type";
    private static final String KEY_IMAGE_WRAPPER = "vadroid:image_wrapper";
    private static final String KEY_API_CONTEXT = "vadroid:api_context";
    private static FilenameFilter JPG_FILE_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File file, String name) {
            // The name is upper-cased before the suffix check, so "a.jpg" and "B.JPEG" are both
            // accepted and ".png" is not.
            return name.toUpperCase().endsWith(".JPG") || name.toUpperCase().endsWith(".JPEG");
        }
    };
    private static final String KEY_INCOMING_STRING_LIST = "vadroid:incoming_string_list";
    private EventBus eventBus;
    private SessionContext sessionContext;

    public enum IncomingImagesType {
        CAMERA,
        GALLERY
    }

    public AddImagesPreparatorService() {
        super();
        this.eventBus = AppFactory.get().provideEventBus();
    }

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, AddImagesPreparatorService.class, JOB_ID, work);
    }

    public static Intent getIntentToLaunch(Context context, IncomingImagesType type,
                                           ImageSetWrapper wrapper, SessionContext sessionContext,
                                           @Nullable ArrayList<String> incomingUris) {
        Intent intent = new Intent(context, AddImagesPreparatorService.class);
        // The enum name is stored as a string and compared without regard to case in
        // processIntent.
        intent.putExtra(KEY_INCOMING_IMAGE_TYPE, type.toString());
        intent.putExtra(KEY_IMAGE_WRAPPER, wrapper);
        intent.putExtra(KEY_API_CONTEXT, sessionContext);
        // Only the gallery path reads this list, so it may be null for camera work.
        intent.putStringArrayListExtra(KEY_INCOMING_STRING_LIST, incomingUris);
        ErrorResearchUtil.reportNewIntentEvent("ImagesPreparatorService: getIntentToLaunch", intent);

        return intent;
    }

    @Override
    protected void onHandleWork(@Nullable Intent intent) {
        if (intent == null) {
            Log.e(TAG, "onHandleIntent is null, ignore.");
            return;
        }
        processIntent(intent);
    }

    private void processIntent(Intent orig) {
        String incomingImageType = orig.getStringExtra(KEY_INCOMING_IMAGE_TYPE);
        ImageSetWrapper imageSetWrapper = orig.getParcelableExtra(KEY_IMAGE_WRAPPER);
        // Kept in a field because addPhotos builds its ImageOperationHandler from it.
        sessionContext = orig.getParcelableExtra(KEY_API_CONTEXT);
        ArrayList<String> paths = orig.getStringArrayListExtra(KEY_INCOMING_STRING_LIST);
        // A missing type, a null wrapper or an unrecognised type string all fall through to the
        // error log, and nothing is processed.
        if (!TextUtils.isEmpty(incomingImageType) && imageSetWrapper != null) {
            if (IncomingImagesType.CAMERA.toString().equalsIgnoreCase(incomingImageType)) {
                processIncomingImagesFromCamera(getApplicationContext(), imageSetWrapper);
                return;
            }
            if (IncomingImagesType.GALLERY.toString().equalsIgnoreCase(incomingImageType)) {
                processIncomingImagesFromGallery(imageSetWrapper, paths);
                return;
            }
        }

        Log.e(TAG, "onHandleIntent : invalid type or wrapper. ImageType = " + incomingImageType
                + ", wrapper is null=" + (imageSetWrapper == null));
    }

    private void processIncomingImagesFromCamera(Context context, ImageSetWrapper wrapper) {
        Log.d(TAG, "processIncomingImagesFromCamera started...");
        // find the capture directory and its files
        File imageSetDir = getImageSetDirectory(context, wrapper.getId());
        // listFiles returns null when the directory is missing or unreadable; with no files
        // nothing is posted or uploaded.
        File[] files = imageSetDir.listFiles(JPG_FILE_FILTER);
        ArrayList<File> cachedFiles = new ArrayList<File>();
        if (files != null && files.length > 0) {
            for(File file : files)
            {
                Log.d(TAG, "processIncomingImagesFromCamera : file name = " + file.getPath() + " : " + file.getName());
            }

            // sort the file order before uploading
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    String s1 = f1.getName();
                    String s2 = f2.getName();
                    return s1.compareTo(s2);
                }
            });

            Collections.addAll(cachedFiles, files);
            // A UI refresh is posted before and after the batch; both carry no file names.
            notifyUI();
            // Camera captures are always marked for deletion after transfer.
            addPhotos(wrapper, cachedFiles.toArray(new File[cachedFiles.size()]), true);
            notifyUI();
        }
        Log.d(TAG, "processIncomingImagesFromCamera ended...");
    }

    private void processIncomingImagesFromGallery(ImageSetWrapper wrapper, ArrayList<String> paths) {
        Log.d(TAG, "processIncomingImagesFromGallery started...");
        if (paths == null || paths.size() == 0) {
            Log.d(TAG, "processIncomingImagesFromGallery: no paths");
            return;
        }
        for (String path : paths) {
            addUniqueImage(wrapper, path);
        }
        Log.d(TAG, "processIncomingImagesFromGallery ended...");
    }

    private void addUniqueImage(ImageSetWrapper wrapper, String path) {
        File gallerySelectedFile = new File(path);
        // On a name clash the file is copied to a cache file named from a timestamp, so
        // addPhotos's duplicate-name filter lets the copy through.
        if(wrapper.hasImageName(gallerySelectedFile.getName())) {
            // Copy the file so it doesn't collide
            try {
                File destinationFile = getUniqueCachedFile();
                DebugUtils.trace("Saving to %s", destinationFile.getAbsolutePath());
                FileUtils.copyFile(gallerySelectedFile, destinationFile);
                if(destinationFile != null) {
                    addPhotos(wrapper, new File[]{destinationFile}, true);
                    // The picked original is deleted only when it was already inside the app cache
                    // directory; user files elsewhere are left in place.
                    if (fileIsCahced(gallerySelectedFile)) {
                        new File(path).delete();
                    }
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        } else {
            // Simply add the file in the ImageSet
            addPhotos(wrapper, new File[]{gallerySelectedFile}, fileIsCahced(gallerySelectedFile));
        }
    }

    private void notifyUI(){
        // UI-refresh-only event: dispatch flag false, no names.
        UpdateResult result = new UpdateResult(true, false, null);
        eventBus.post(result);
    }

    private void dispatchImageSetChanged(List<String> uploadedFileNames){
        Log.d(TAG, "dispatchImageSetChanged called...");

        // Both flags are set, and the added names are carried so subscribers can tell which files
        // changed.
        UpdateResult result = new UpdateResult(true, true, uploadedFileNames);
        eventBus.post(result);
    }

    private void addPhotos(ImageSetWrapper wrapper, File[] files, boolean deleteAfterTransfer) {
        if(files == null) {
            DebugUtils.error("Receive NULL files.. Cannot add!");
            return;
        }

        // Remove files that are already in the image set
        List<File> newFiles = new ArrayList<>(files.length);
        for(File file : files) {
            // Drops null entries and names the wrapper already holds; files in the same array are
            // not checked against each other.
            if(file != null && !wrapper.hasImageName(file.getName())) {
                newFiles.add(file);
            }
        }

        if (newFiles.isEmpty()) {
            return;
        }

        files = newFiles.toArray(new File[newFiles.size()]);

        List<File> addedFiles = new ArrayList<>(files.length);

        String id = wrapper.getId();

        ImageType type = wrapper.getType();

        // One handler per call, shared by every file pushed in this batch.
        ImageOperationHandler operationHandler = new ImageOperationHandler(id, type, this.sessionContext);

        for (File file : files) {
            if (!file.exists()) {
                DebugUtils.error("Could not find photo to add: " + file.getAbsolutePath());
                continue;
            }

            // Put it in a location where it will be found later on (when fetching it)
            try {
                AppFactory.get().provideImageCache().putImage(id, type, file);
            } catch (IOException e) {
                // A cache failure is only logged; the file is still queued for upload.
                Log.e(TAG, "Could not cache image: " + e);
            }

            ImageAdditionOperation operation = new ImageAdditionOperation(file.getAbsolutePath(), deleteAfterTransfer);

            operationHandler.push(this.getApplicationContext(), operation);

            addedFiles.add(file);

            // Pauses 50 ms after each queued file on this worker thread.
            SystemClock.sleep(50);
        }

        if (addedFiles.size() > 0) {
            List<String> addedFileNames = new ArrayList<>();
            for (File addedFile : addedFiles) {
                addedFileNames.add(addedFile.getName());
            }
            dispatchImageSetChanged(addedFileNames);
        }

        // Counts the filtered list, not addedFiles, so three new files with one missing report 3
        // while only two names are dispatched.
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.TakingPhotos, "Photos taken", String.valueOf(newFiles.size()));
    }

    /**
     * Retrieve the image set capture directory.
     *
     * @param context to get files directory.
     * @param imageSetId to craft the name.
     * @return image capture directory.
     */
    private File getImageSetDirectory(Context context, String imageSetId) {
        // Resolves to <filesDir>/imageset-capture/<imageSetId>.
        return new File(context.getFilesDir(), "imageset-capture/" + imageSetId);
    }

    private File getUniqueCachedFile() {
        // Calls the overridden getCacheDir, so this is the vAuto folder under the external cache.
        File path = this.getCacheDir();

        path.mkdirs();

        long time = System.currentTimeMillis();

        // The first try is "<millis>.jpg"; if that file exists, "<millis>_1.jpg", "<millis>_2.jpg"
        // and so on are tried until a free name is found.
        File destinationFile = new File(path, String.valueOf(time) + ".jpg");

        int count = 1;

        while(destinationFile.exists()) {
            destinationFile = new File(path, String.valueOf(time) + "_" + String.valueOf(count) + ".jpg");

            ++count;
        }

        return destinationFile;
    }

    @Override
    public File getCacheDir() {
        // Overrides Context.getCacheDir for this service, so every cache path here, including
        // fileIsCahced, points at vAuto under the external cache directory.
        return new File(this.getExternalCacheDir(), "vAuto");
    }

    private boolean fileIsCahced(File file) {
        String filePath = file.getParent();
        // A substring match on the parent path, so files in nested folders under the cache
        // directory also count.
        return !TextUtils.isEmpty(filePath) && filePath.contains(getCacheDir().getAbsolutePath());
    }

    /**
     * Event posted on the EventBus. Refresh-only events carry a null name list, and dispatch
     * events carry the added file names.
     */
    public class UpdateResult{
        boolean shouldCallUpdateUI;
        boolean shouldCallDispatchImageSetChanged;
        List<String> uploadedFileNames;

        public UpdateResult (boolean shouldCallUpdateUI, boolean shouldCallDispatchImageSetChanged, List<String> uploadedFileNames){
            this.shouldCallUpdateUI = shouldCallUpdateUI;
            this.shouldCallDispatchImageSetChanged = shouldCallDispatchImageSetChanged;
            this.uploadedFileNames = uploadedFileNames;
        }

        public boolean getShouldCallUpdateUI() {
            return shouldCallUpdateUI;
        }

        public boolean getShouldCallDispatchImageSetChanged() {
            return shouldCallDispatchImageSetChanged;
        }

        public List<String> getUploadedFileNames(){
            return uploadedFileNames;
        }
    }
}
