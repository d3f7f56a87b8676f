/*
 * Shows a downloaded bitmap in a center-cropped image view, with a progress spinner centered on
 * top. loadImage cancels any pending request and shows the spinner, plus the placeholder if one is
 * set. It then hands the URL to the injected downloader, with this view as the callback.
 * onResponse hides the spinner and shows the bitmap only on success. Changing the downloader,
 * loading, unloading and detaching all cancel the single stored request handle first, so each view
 * tracks at most one download. setDownloader must be called before loadImage, or loading does
 * nothing.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.images.RoundedDrawable;
import com.oblato.vadroid.net.Cancelable;

/**
 * View that shows an image obtained through an {@link ImageDownloader}, with a progress bar while loading.
 * The image fills the view and is center-cropped if the ratio of the view does not match the ratio of the image.
 */
public class ImprovedImageDownloaderView extends RelativeLayout implements ApiCallback<Bitmap> {

    /**
     * Supplied by the caller through setDownloader; the view keeps the returned Cancelable so that
     * a newer load, an unload or detaching can stop the download.
     */
    public interface ImageDownloader {
        /**
         * Starts downloading the image and reports the resulting bitmap to the callback.
         *
         * @param url      Identifying image
         * @param callback Receives the downloaded bitmap.
         * @return Cancelable object
         */
        Cancelable download(String url, ApiCallback<Bitmap> callback);
    }

    private AspectRatioStretchImageView imageView;
    private Integer placeHolderResId = null;
    private ImageDownloader downloader;
    private ProgressBar progressBar;
    /**
     * Handle for the download in flight; null when none is pending or once its response has
     * arrived.
     */
    private Cancelable request;
    private boolean useRoundedCornerImage = false;
    /**
     * Rounded placeholder built once per placeholder id and then reused; setPlaceHolderImage
     * resets it to null when the id changes.
     */
    private Drawable cachedRoundedCornerPlaceholderDrawable;

    public ImprovedImageDownloaderView(Context context) {
        super(context);
        init(context, null);
    }

    public ImprovedImageDownloaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImprovedImageDownloaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ImprovedImageDownloaderView, 0, 0);
            try {
                // Index 0 is the first attribute in the ImprovedImageDownloaderView styleable;
                // square corners are used when it is absent.
                useRoundedCornerImage = attributeArray.getBoolean(0, false);
            } catch (Exception e) {
                // Do nothing, just catching the exception.
            } finally {
                // Recycled in finally so the TypedArray is released even when reading the
                // attribute throws.
                attributeArray.recycle();
            }
        }
        // Built only after the attribute is read, because the rounded-corner flag is fixed when
        // the image view is constructed.
        imageView = new AspectRatioStretchImageView(context, useRoundedCornerImage);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context);
        LayoutParams progressBarParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(CENTER_IN_PARENT);
        progressBar.setLayoutParams(progressBarParams);
        progressBar.setVisibility(View.GONE);

        addView(imageView);
        // Added after the image view so the spinner is drawn above it.
        addView(progressBar);
    }

    public void setDownloader(ImageDownloader downloader) {
        // Any download started with the previous downloader is canceled before the swap.
        cancelRequestIfInProgress();
        this.downloader = downloader;
    }

    /**
     * Uses downloader to obtain bitmap for this image from the url parameter.
     *
     * @param url Identifier for image on the server.
     */
    public void loadImage(String url) {
        cancelRequestIfInProgress();
        // Without a downloader nothing is requested, and the spinner stays hidden from the cancel
        // call above.
        if (downloader != null) {
            progressBar.setVisibility(View.VISIBLE);
            // With no placeholder set, the previous image stays visible while the new one loads.
            if (placeHolderResId != null) {
                imageView.setImageDrawable(getImageDrawableFromPlaceholder());
            }
            // The handle is kept so a later call can cancel this download; onResponse clears it.
            request = downloader.download(url, this);
        }
    }

    public void unloadImage() {
        cancelRequestIfInProgress();
        if (placeHolderResId != null) {
            imageView.setImageDrawable(getImageDrawableFromPlaceholder());
        }
    }

    private Drawable getImageDrawableFromPlaceholder() {
        // Callers check placeHolderResId for null first, since it is unboxed here. Only the
        // rounded path is cached; the plain path loads the resource on every call.
        Drawable imageDrawable = useRoundedCornerImage?getRoundedCornerDrawable():getResources().getDrawable(placeHolderResId);
        return imageDrawable;
    }

    private Drawable getRoundedCornerDrawable() {
        if(cachedRoundedCornerPlaceholderDrawable == null) {
            // fromDrawable may return something other than a RoundedDrawable, so the corner radius
            // is applied only after the type check.
            cachedRoundedCornerPlaceholderDrawable = RoundedDrawable.fromDrawable(getResources().getDrawable(placeHolderResId));

            if(cachedRoundedCornerPlaceholderDrawable instanceof RoundedDrawable) {
                float cornerRadius = getResources().getDimension(R.dimen.vehicle_card_rounded_corner_radius);
                ((RoundedDrawable)cachedRoundedCornerPlaceholderDrawable).setCornerRadius(cornerRadius);
            }
        }
        return cachedRoundedCornerPlaceholderDrawable;
    }

    public void setPlaceHolderImage(Integer placeHolderResId) {
        // Null or an unchanged id leaves both the id and the cache untouched; for example, setting
        // the same drawable twice keeps the rounded copy. The new placeholder appears on the next
        // loadImage or unloadImage.
        boolean isResIdChanged = placeHolderResId != null && !placeHolderResId.equals(this.placeHolderResId);

        //If the resource id is changed, clear out the cached rounded corner placeholder Drawable
        if(isResIdChanged) {
            this.placeHolderResId = placeHolderResId;
            cachedRoundedCornerPlaceholderDrawable = null;
        }
    }

    private void cancelRequestIfInProgress() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        // Hidden even when nothing was pending, so every cancel path leaves the spinner off.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(RequestStatus status, Bitmap result) {
        // Cleared first so that a later cancel does not target a finished request.
        request = null;
        progressBar.setVisibility(View.GONE);
        // On failure, the placeholder or the earlier image stays on screen.
        if (status.getApiStatus() == ApiStatus.SUCCESS) {
            imageView.setImageBitmap(result);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before the superclass detach so no download stays pending once the view leaves
        // the window.
        cancelRequestIfInProgress();
        super.onDetachedFromWindow();
    }
}
