/*
 * Hosts the inventory image-set screen for one record and routes that screen's requests to other
 * screens. newIntent stores the record id, and onCreate builds an ImageSetFragment from it on a
 * fresh launch. The fragment then calls back through the Callbacks methods to open gallery
 * fragments, or to launch the media picker or camera for a result. onActivityResult sorts those
 * results by request code and hands them to the fragment, which it finds by its tag. An
 * ImageSetChangedEvent sets the activity result to OK, which tells the launching screen that
 * something changed.
 */
package com.oblato.vadroid.inventory.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixvino.vehiclekit.mediapicker.MediaPickerActivity;
import com.ixvino.vehiclekit.mediapicker.MediaPickerMediaModel;
import com.google.common.collect.Lists;
import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.activity.VACameraActivity;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment;
import com.oblato.vadroid.appraisal.fragment.ImageSetFragment;
import com.oblato.vadroid.appraisal.model.GalleryImageInfo;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ImageSetActivity extends VaFragmentsWithNavActivity implements
        ImageSetFragment.Callbacks,
        HasAndroidInjector {

    /**
     * Extra key that newIntent writes and startImageSetScreen reads, so both must use this
     * constant.
     */
    private static final String KEY_RECORD_ID = "recordId";

    /**
     * Request codes that onActivityResult uses to tell a picker result from a camera result, so
     * the two values must differ.
     */
    private static final int REQ_PHOTO_GALLERY = 1;
    private static final int REQ_CAMERA = 2;

    private AppraisalApi api;

    @Inject public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    public static Intent newIntent(Context context, String recordId) {
        Intent intent = new Intent(context, ImageSetActivity.class);
        intent.putExtra(KEY_RECORD_ID, recordId);
        return intent;
    }

    @SuppressWarnings("unused")
    public ImageSetActivity() {
        this(AppFactory.get().provideAppraisalApi());
    }

    public ImageSetActivity(AppraisalApi appraisalApi) {
        api = appraisalApi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated and its fragments come back from
        // saved state, so adding the image-set fragment again would leave two copies.
        if (savedInstanceState == null) {
            startImageSetScreen();
        }
    }

    protected void startImageSetScreen() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String recordId = extras.getString(KEY_RECORD_ID);
        // The session context comes from the API at launch time, and the fragment is fixed to
        // inventory images for the record id passed to newIntent.
        ImageSetFragment fragment = ImageSetFragment.newInstance(api.getSession().getContext(), recordId,
                ImageType.INVENTORY_IMAGE, null, false);
        // The image-set fragment is added under ImageSetFragment.TAG because getImageSetFragment
        // later finds it by that tag to deliver results.
        startFragment(fragment, ImageSetFragment.TAG, false);
    }

    private void startImageSetGalleryScreen(ImageSetWrapper imageSet, int index,
                                            boolean userEditable, SessionContext sessionContext) {
        // This overload takes an image set plus an editable flag, while
        // startUrlImagesGalleryScreen builds the gallery from plain URLs.
        ImageGalleryFragment fragment = ImageGalleryFragment.newInstance(
                sessionContext, imageSet, index, userEditable);
        startFragment(fragment, ImageGalleryFragment.TAG, true, true);
    }

    private void startUrlImagesGalleryScreen(ArrayList<String> imageUrls, int index,
                                             SessionContext sessionContext) {
        ImageGalleryFragment fragment = ImageGalleryFragment.newInstance(
                sessionContext, imageUrls, index);
        startFragment(fragment, ImageGalleryFragment.TAG, true, true);
    }

    private void startPhotoGalleryScreen() {
        // The picker launch is wrapped in a Runnable and handed to runOrRequestPermission along
        // with the storage permission and its rationale text.
        runOrRequestPermission(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(MediaPickerActivity.newMulSelectImagesOnlyIntent(ImageSetActivity.this), REQ_PHOTO_GALLERY);
            }
        }, READ_EXTERNAL_STORAGE, getString(R.string.gallery_permission_text), 2);
    }

    private void startCameraScreen(final String dirName, final int widthHeight,
                                   final ImageSetWrapper imageSet,
                                   final SessionContext sessionContext) {

        runOrRequestPermission(new Runnable() {
            @Override
            public void run() {
                // The same widthHeight value is used for both size arguments of the camera intent.
                Intent cameraIntent = VACameraActivity.newIntent(ImageSetActivity.this, dirName, widthHeight,
                        widthHeight, imageSet, sessionContext);
                startActivityForResult(cameraIntent, ImageSetActivity.REQ_CAMERA);
            }
        }, CAMERA, getString(R.string.camera_permission_text), 4);

    }

    @Override
    public void showImageSetGallery(ImageSetWrapper imageSet, int index,
                                    boolean userEditable,
                                    SessionContext sessionContext) {
        startImageSetGalleryScreen(imageSet, index, userEditable, sessionContext);
    }

    @Override
    public void showUrlImagesGallery(ArrayList<String> imageUrls, int index,
                                     SessionContext sessionContext) {
        startUrlImagesGalleryScreen(imageUrls, index, sessionContext);
    }

    @Override
    public void showPhotoGallery() {
        startPhotoGalleryScreen();
    }

    @Override
    public void showCamera(String dirName, int widthHeight,
                           ImageSetWrapper imageSet,
                           SessionContext sessionContext) {

        startCameraScreen(dirName, widthHeight, imageSet, sessionContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes that are not handled here go to the superclass, so the base activity still
        // receives its own results.
        switch (requestCode) {
            case REQ_PHOTO_GALLERY:
                onPhotoGalleryResult(resultCode, data);
                break;
            case REQ_CAMERA:
                onCameraResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void onCameraResult(int resultCode, Intent data) {
        // A cancelled or failed capture is dropped, and the fragment is not notified.
        if (resultCode == RESULT_OK) {
            ImageSetFragment imageSet = getImageSetFragment();
            // The fragment may be absent when the result arrives, in which case the result is
            // discarded.
            if (imageSet != null) {
                imageSet.onCameraResponse(data);
            }
        }
    }

    private void onPhotoGalleryResult(int resultCode, Intent data) {
        // The fragment is notified only on RESULT_OK, either with a list or with null.
        if (resultCode == RESULT_OK) {
            ImageSetFragment imageSetFragment = getImageSetFragment();
            if (imageSetFragment != null) {
                if (data != null) {
                    List<MediaPickerMediaModel> selections =
                            data.getParcelableArrayListExtra("selected_images");
                    // Each selection is kept only if it has a non-empty content URL. For example,
                    // three selections where one has an empty content URL yield two
                    // GalleryImageInfo entries. If every entry is skipped, an empty list is sent
                    // rather than null.
                    if (selections != null && selections.size() > 0) {
                        List<GalleryImageInfo> imageInfos = Lists.newArrayList();
                        for (MediaPickerMediaModel selected : selections) {
                            String url = selected.getContentUrl();
                            if (!TextUtils.isEmpty(url)) {
                                imageInfos.add(new GalleryImageInfo(
                                        selected.getUrl(), url));
                            }
                        }
                        imageSetFragment.onCustomGalleryResponse(imageInfos);
                        // The return skips the null notification below, so the fragment receives
                        // exactly one call.
                        return;
                    }
                }
                // Reached when the result has no data or no selections, and tells the fragment
                // that nothing was picked.
                imageSetFragment.onCustomGalleryResponse(null);
            }
        }
    }

    /**
     * Runs when an ImageSetChangedEvent is delivered through the event bus, and marks the result
     * OK. InventoryListActivity reacts to that result by reloading its list.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onImageSetChanged(ImageSetFragment.ImageSetChangedEvent event) {
        setResult(Activity.RESULT_OK);
    }

    @Nullable
    private ImageSetFragment getImageSetFragment() {
        return (ImageSetFragment) getSupportFragmentManager().findFragmentByTag(
                ImageSetFragment.TAG);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Returns the injector placed in the field during member injection, so it is null until
        // that injection has run.
        return dispatchingAndroidInjector;
    }
}
