/*
 * Fetches, uploads, deletes and reorders vehicle images over HTTPS through a Retrofit
 * ImageService, choosing appraisal or inventory routes by ImageType. Image reads check ImageCache
 * first. On a hit, a one-thread executor loads the bitmap and reports it through a
 * CancelableImageCallback. On a miss, the network call is enqueued with a callback that
 * imageCache.storeImage builds around the caller's callback. Uploads read the whole stream into
 * memory as an octet-stream body before the request is enqueued, and each method hands back the
 * Cancelable call, or null when the upload input cannot be read.
 */
package com.oblato.vadroid.images.net;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixvino.vehiclekit.util.VkLog;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.images.ImageSetOperation;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageManipulationResult;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.net.ApiRequestType;
import com.oblato.vadroid.net.Authenticator;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.ImageService;
import com.oblato.vadroid.session.net.HttpSessionStateToken;
import com.oblato.vadroid.session.net.SessionApi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ImageHttpApi extends SignedApiBase implements ImageApi
{
    public static final int MAX_IMAGE_DIMENSION = 1024;
    public static final String TAG = "ImageHttpApi";
    /**
     * Size in density-independent pixels; getThumbnailSizeInPixels converts it for the current
     * screen.
     */
    private static final int THUMBNAIL_SIZE_IN_DP = 128;
    private ImageCache imageCache;
    /**
     * A single worker thread, so cache hits are loaded one at a time in submit order, off the
     * thread that asked for them.
     */
    private ExecutorService imageExecutor = Executors.newFixedThreadPool(1);

    // Initializers

    public ImageHttpApi(AppSettings settings, SessionApi sessionApi, Routes routes, ImageCache imageCache)
    {
        super(settings, sessionApi, routes);
        this.imageCache = imageCache;
    }

    // Getters / Setters

    private ImageService getService()
    {
        // Asks RetrofitManager for a service on every request, passing the settings held at that
        // moment.
        return RetrofitManager.createService(AppFactory.get().provideApplication(), Protocol.HTTPS, settings, ImageService.class);
    }

    // Public Methods
    public static int getThumbnailSizeInPixels()
    {
        // Multiplies the system display density by 128 and truncates, so a density of 2.0 gives
        // 256 pixels and 1.5 gives 192.
        int pixelsPerInch = (int) (Resources.getSystem().getDisplayMetrics().density * THUMBNAIL_SIZE_IN_DP);
        return pixelsPerInch;
    }

    @Override
    public Cancelable getImage(ApiCallback<Bitmap> callback, String vin, ImageType type, Image image, Integer desiredWidth, Integer desiredHeight)
    {
        // String.format prints a null Integer as "null", so a request with no desired size still
        // logs.
        VkLog.Companion.d(String.format("Requesting image with %dx%d: %s", desiredWidth, desiredHeight, image));

        // The cache key is vin, type, image and both dimensions, the same five values later passed
        // to storeImage and ApplyImageRunner. The runner reports to the returned wrapper rather
        // than straight to the caller's callback.
        if(this.imageCache.hasImage(vin, type, image, desiredWidth, desiredHeight)) {
            CancelableImageCallback ret = new CancelableImageCallback(callback);
            this.imageExecutor.submit(new ApplyImageRunner(vin, type, image, desiredWidth, desiredHeight, ret));
            return ret;
        }

        VARetrofitCall<ResponseBody> call;
        // Appraisal images are always fetched by file name. Other types use the index route when
        // the index is zero or more and the file name route otherwise, so index 3 goes by index
        // and index -1 goes by name.
        if (ImageType.APPRAISAL_IMAGE == type) {
            call = new VARetrofitCall<>(getService().getGetAppraisalImage(routes.getGetAppraisalImage(vin, image.getFileName(), desiredWidth, desiredHeight)), "Get Image");
        } else {
            // Use the index if it is available, otherwise fall back to the filename when fetching inventory images.
            if (image.getIndex() >= 0) {
                call = new VARetrofitCall<>(getService().getGetInventoryImageByIndex(routes.getGetInventoryImageByIndex(vin, image.getIndex(), desiredWidth, desiredHeight)), "Get Image");
            } else {
                call = new VARetrofitCall<>(getService().getGetInventoryImage(routes.getGetInventoryImage(vin, image.getFileName(), desiredWidth, desiredHeight)), "Get Image");
            }
        }

        // The response body goes to the callback the cache returns, not to the caller's callback
        // directly. This is built before enqueue so it is in place when the response arrives.
        ApiCallback<ResponseBody> imageCallback = this.imageCache.storeImage(vin, type, image, desiredWidth, desiredHeight, callback);

        // Image reads and uploads pass UNCHECKED_REQUEST, while delete, reorder and image set
        // calls use the one-argument VARetrofitCallback constructor.
        call.enqueue(new VARetrofitCallback<>(imageCallback, ApiRequestType.UNCHECKED_REQUEST));

        return call;
    }

    @Override
    public Cancelable getImageThumbnail(ApiCallback<Bitmap> callback, String vin, ImageType type, Image image)
    {
        // Thumbnails are square at the device pixel size, so they share the cache with full images
        // but under their own dimensions.
        int dimension = getThumbnailSizeInPixels();

        return getImage(callback, vin, type, image, dimension, dimension);
    }

    @Override
    public Cancelable getScaledImage(ApiCallback<Bitmap> callback, String url, int maxWidth, int maxHeight)
    {
        // Takes the text after the last slash as the file name, so "a/b/car.jpg" yields "car.jpg".
        // A URL with no slash gives -1 here and the whole string is kept.
        int lastSlash = url.lastIndexOf('/');
        String fileName = url.substring(lastSlash+1);
        // The URL's hash code goes into the descriptor next to the file name, so two URLs ending
        // in the same file name get different descriptors.
        Image cachedImageDescriptor = new Image(fileName, Integer.toString(url.hashCode()));

        ImageType imageType = ImageType.URL_IMAGE;

        // URL images have no vehicle, so an empty vin stands in the cache key, here and in
        // storeImage below.
        if(this.imageCache.hasImage("", imageType, cachedImageDescriptor, maxWidth, maxHeight)) {
            CancelableImageCallback ret = new CancelableImageCallback(callback);
            this.imageExecutor.submit(new ApplyImageRunner("", imageType, cachedImageDescriptor, maxWidth, maxHeight, ret));
            return ret;
        }

        VARetrofitCall<ResponseBody> call = new VARetrofitCall<>(getService().getGetScaledImage(routes.getGetScaledImage(url, maxWidth, maxHeight)), "Get Scaled Image");

        ApiCallback<ResponseBody> imageCallback = this.imageCache.storeImage("", imageType, cachedImageDescriptor, maxWidth, maxHeight, callback);

        call.enqueue(new VARetrofitCallback<>(imageCallback, ApiRequestType.UNCHECKED_REQUEST));

        return call;
    }

    @Override
    public Cancelable saveImage(ApiCallback<ImageManipulationResult> callback, String vin, ImageType type, String imageName, File imageFile, ImageSetOperation.ImageOperationState imageOperationState)
    {
        int length = 0;
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(imageFile);

            // The length is passed on, but the private saveImage sizes its buffer from the
            // stream's available() instead.
            length = (int) (imageFile.length());

            // The private overload reads the whole stream before returning, so the finally block
            // closing it after this return does not cut the upload short.
            return saveImage(callback, inputStream, length, vin, type, imageName, createAuthenticator(imageOperationState));
        } catch (IOException e) {
            Log.e(TAG, "Could not save image " + imageFile.getName() + " from file: " + e );
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Could not close image file " + imageFile.getName() + ": " + e );
                }
            }
        }

        // Reached only after an IOException, such as a missing file. The callback is not invoked
        // on this path, so callers must check for null.
        return null;
    }

    private Authenticator createAuthenticator(ImageSetOperation.ImageOperationState imageOperationState)
    {
            // With an operation state, a session token is built from that operation's session and
            // username. Without one, the API's own authenticator is used.
            if(imageOperationState != null) {
                return new HttpSessionStateToken(imageOperationState.getSession(), imageOperationState.getUsername());
            } else {
                return getAuthenticator();
        }
    }

    @Override
    public Cancelable saveImage(ApiCallback<ImageManipulationResult> callback, InputStream jpeg, int length, String vin, ImageType type, String imageName)
    {
        // Public callers of this overload always get the API's default authenticator.
        return saveImage(callback, jpeg, length, vin, type, imageName, getAuthenticator());
    }

    private Cancelable saveImage(ApiCallback<ImageManipulationResult> callback, InputStream jpeg, int length, String vin, ImageType type, String imageName, Authenticator authenticator)
    {
        VARetrofitCall<ImageManipulationResult> call;

        RequestBody body = null;
        if (jpeg != null) {
            try {
                // The buffer is sized once from available(), which for ByteArrayInputStream and a
                // regular FileInputStream is the number of remaining bytes.
                byte[] bytes = new byte[jpeg.available()];
                // read() into an empty buffer always returns 0, so skip the loop for empty input
                while(bytes.length > 0 && jpeg.read(bytes) != -1);
                body = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
            } catch (Exception e) {
                VkLog.Companion.e(Log.getStackTraceString(e));
                // A read failure is reported as INTERNAL_ERROR synchronously on the calling
                // thread, and no request is made.
                callback.onResponse(new RequestStatus(ApiStatus.INTERNAL_ERROR), null);
                return null;
            }
        } else {
            // Only logged; execution continues and the PUT is still built.
            VkLog.Companion.e("saveImage : jpeg is null");
        }

        // Appraisal images use the appraisal PUT route, and every other type uses the inventory
        // route.
        if (ImageType.APPRAISAL_IMAGE == type) {
            call = new VARetrofitCall<>(getService().getPutAppraisalImage(routes.getPutAppraisalImage(vin, imageName), body), "Saving Image");
        } else {
            call = new VARetrofitCall<>(getService().getPutInventoryImage(routes.getPutInventoryImage(vin, imageName), body), "Saving Image");
        }

        // If jpeg was null, body is still null and the request is sent anyway.
        call.enqueue(new VARetrofitCallback<ImageManipulationResult>(callback, ApiRequestType.UNCHECKED_REQUEST));

        return call;
    }

    @Override
    public Cancelable saveImage(ApiCallback<ImageManipulationResult> callback, byte[] jpeg, String vin, ImageType type, String imageName)
    {
        // A null array throws NullPointerException here, before the private overload's null-stream
        // check.
        InputStream stream = new ByteArrayInputStream(jpeg);

        return saveImage(callback, stream, jpeg.length, vin, type, imageName);
    }

    @Override
    public Cancelable deleteImage(ApiCallback<ImageManipulationResult> callback, String vin, ImageType type, String imageName, ImageSetOperation.ImageOperationState imageOperationState)
    {
        VARetrofitCall<ImageManipulationResult> call;

        // Chooses the appraisal or inventory DELETE route by type, with the image identified by
        // name.
        if (ImageType.APPRAISAL_IMAGE == type) {
            call = new VARetrofitCall<>(getService().getDeleteAppraisalImage(routes.getDeleteAppraisalImage(vin, imageName)), "Delete Image");
        } else {
            call = new VARetrofitCall<>(getService().getDeleteInventoryImage(routes.getDeleteInventoryImage(vin, imageName)), "Delete Image");
        }

        call.enqueue(new VARetrofitCallback<ImageManipulationResult>(callback));

        return call;
    }

    @Override
    public Cancelable reorderImage(ApiCallback<ImageManipulationResult> callback, String vin, ImageType type, String imageName, int newPosition, ImageSetOperation.ImageOperationState imageOperationState)
    {
        VARetrofitCall<ImageManipulationResult> call;

        if (ImageType.APPRAISAL_IMAGE == type) {
            // newPosition is passed unchanged into the route; no range check is done here.
            call = new VARetrofitCall<>(getService().getReorderAppraisalImage(routes.getReorderAppraisalImage(vin, imageName, newPosition)), "Reorder Image");
        } else {
            call = new VARetrofitCall<>(getService().getReorderInventoryImage(routes.getReorderInventoryImage(vin, imageName, newPosition)), "Reorder Image");
        }

        call.enqueue(new VARetrofitCallback<ImageManipulationResult>(callback));

        return call;
    }

    @Override
    public Cancelable getImageSet(final ApiCallback<ImageSet> callback, String vin)
    {
        VARetrofitCall<ImageSet> call;

        // Always requests the inventory image set for the vin; there is no appraisal variant here.
        call = new VARetrofitCall<>(getService().getGetInventoryImageSet(routes.getGetInventoryImageSet(vin)), "Get Inventory Imageset");

        call.enqueue(new VARetrofitCallback<ImageSet>(callback));

        return call;
    }

    @Override
    public Session getConnectedSession()
    {
        // Reads the session from the authenticator inherited from SignedApiBase.
        return authenticator.getSession();
    }

    // Nested type definitions

    private class ApplyImageRunner implements Runnable
    {
        private String vin;
        private ImageType type;
        private Image image;
        private int width;
        private int height;
        private ApiCallback<Bitmap> callback;
        /**
         * Set only when the constructing thread has a Looper; otherwise it stays null and results
         * are delivered on the executor thread.
         */
        private Handler handler;

        public ApplyImageRunner(String vin, ImageType type, Image image, int width, int height, ApiCallback<Bitmap> callback)
        {
            this.vin = vin;
            this.type = type;
            this.image = image;
            this.width = width;
            this.height = height;
            this.callback = callback;

            if(this.callback != null) {
                // The constructor runs on the thread that called getImage, so new Handler() binds
                // to that thread's looper, for example the main thread.
                if(Looper.myLooper() != null) {
                    this.handler = new Handler();
                }
            }
        }

        @Override
        public void run()
        {
            // Runs on the executor thread. If the cache returns null, the callback is never
            // called.
            final Bitmap bitmap = imageCache.getImage(vin, type, image, width, height);

            if(bitmap != null) {
                if(this.callback != null) {
                    if(this.handler != null) {
                        this.handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Posted back to the requesting thread's looper, so the caller
                                // sees the result on the thread it asked from.
                                callback.onResponse(new RequestStatus(ApiStatus.SUCCESS), bitmap);
                            }
                        });
                    } else {
                        this.callback.onResponse(new RequestStatus(ApiStatus.SUCCESS), bitmap);
                    }
                }
            }
        }
    }
}
