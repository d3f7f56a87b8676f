/*
 * Turns a set of photo tags into JPEG files in the app's external cache and opens a share chooser
 * for them. doInBackground loads each tag, either from the image set through the app's image cache
 * or by downloading it as a URL. It writes each loaded photo to a file and collects a FileProvider
 * content URI for it, skipping tags that fail to load or write. onPostExecute sends one URI with
 * ACTION_SEND, several with ACTION_SEND_MULTIPLE, or shows a toast when none succeeded. The
 * fragment is held weakly, so a finished task does not keep a closed screen alive.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.images.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shares gallery photos: each requested photo (a file name of the image set, or an image URL when
 * there is no set) is written as a JPEG to the external cache and handed to a chooser through the
 * FileProvider.
 */
public class SharePhotoAsyncTask extends AsyncTask<Void, Void, ArrayList<Uri>> {
    private static final String TAG = "SharePhotoAsyncTask";
    /**
     * Passed as both width and height to the image cache for photos from the set.
     */
    private static final int SHARE_SIZE = 1024;

    private final WeakReference<Fragment> fragmentRef;
    private final Context context;
    private final HashSet<String> requestTags;
    private final ImageSetWrapper imageSet;

    public SharePhotoAsyncTask(Fragment fragment, HashSet<String> requestTags, ImageSetWrapper imageSet) {
        this.fragmentRef = new WeakReference<>(fragment);
        // The application context is taken now so the background work never needs the fragment.
        // requireContext throws if the fragment is not attached, so the task must be built while
        // it is.
        this.context = fragment.requireContext().getApplicationContext();
        this.requestTags = requestTags;
        this.imageSet = imageSet;
    }

    @Override
    protected ArrayList<Uri> doInBackground(Void... voids) {
        ArrayList<Uri> uris = new ArrayList<>();
        // The index advances only for loaded bitmaps. For tags A (fails), B and C, B goes to
        // sharedPhoto0.jpg and C to sharedPhoto1.jpg. A later task reuses these names and
        // overwrites the files. HashSet order is unspecified, so file order need not follow the
        // order in which tags were added.
        int index = 0;
        for (String tag : requestTags) {
            // Whether imageSet is null decides the source for every tag: set file names or URLs,
            // never a mix.
            Bitmap bitmap = imageSet != null ? loadFromSet(tag) : loadFromUrl(tag);
            if (bitmap == null) {
                continue;
            }
            File file = new File(context.getExternalCacheDir(), "sharedPhoto" + index++ + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                uris.add(FileProvider.getUriForFile(context, VaDroid.getFileProviderAuthority(context), file));
            } catch (IOException | IllegalArgumentException e) {
                Log.e(TAG, "Could not write the shared photo", e);
            }
        }
        return uris;
    }

    private Bitmap loadFromSet(String fileName) {
        Image image = imageSet.getImage(fileName);
        if (image == null) {
            return null;
        }
        return AppFactory.get().provideImageCache().getImage(imageSet.getId(), imageSet.getType(), image, SHARE_SIZE, SHARE_SIZE);
    }

    private Bitmap loadFromUrl(String url) {
        // The download runs on the worker thread. decodeStream returns null for data it cannot
        // decode, and the loop skips that tag.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "Could not download the shared photo", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Uri> uris) {
        Fragment fragment = fragmentRef.get();
        // If the fragment was collected or detached, no toast or chooser is shown.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (uris.isEmpty()) {
            android.widget.Toast.makeText(fragment.getActivity(), R.string.share_attach_photo_failed_message, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("image/jpeg");
        // Lets the app picked in the chooser read the provider URIs, which are not otherwise
        // readable by other apps.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_photo)));
    }
}
