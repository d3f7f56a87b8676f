/*
 * Shows a default resource and then loads a bitmap through an ImageApi, putting it in place when
 * the request succeeds. refreshImage cancels any outstanding request and picks the fetch: an
 * image-set request when a set id is present, or a scaled fetch when the file name is a valid URL.
 * A request made while no api is set is stored as pending, and setApi replays it once both its set
 * id and image are present. onResponse completes the cycle by clearing the request handle.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.images.net.ImageHttpApi;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.net.Cancelable;

import org.apache.commons.lang3.ObjectUtils;

public class ImageDownloaderView extends ImageView implements ApiCallback<Bitmap> {

    private ImageApi api;

    @Nullable
    private Cancelable request;

    private String imageSetId;
    private Image image;
    private ImageType type;


    private String pendingImageSetId;
    private Image pendingImage;
    private ImageType pendingImageType = ImageType.NONE;

    private int explicitWidth = -1;
    private int explicitHeight = -1;

    private int defaultImageId;


    public ImageDownloaderView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ImageDownloaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ImageDownloaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }


    protected void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ImageDownloaderView, defStyle, 0);

        // Without the attribute, the placeholder is the transparent color resource.
        defaultImageId = a.getResourceId(0, R.color.transparent);

        a.recycle();
    }

    public void setApi(@Nullable ImageApi imageApi) {
        api = imageApi;
        if (api != null && pendingImageSetId != null && pendingImage != null) {
            // the pending image is already the current one, so load it directly
            imageSetId = pendingImageSetId;
            type = pendingImageType;
            refreshImage(pendingImage);
            pendingImageSetId = null;
            pendingImage = null;
        }
    }

    public void setDimensions(int width, int height) {
        explicitWidth = width;
        explicitHeight = height;
    }

    public void setImage(String imageSetId, ImageType type, Image image) {
        // Reloads only when the set id or the image differs, so a type change alone is ignored.
        if (!ObjectUtils.equals(imageSetId, this.imageSetId) || !ObjectUtils.equals(image, this.image)) {
            this.imageSetId = imageSetId;
            this.type = type;
            refreshImage(image);
        }
    }

    public void refreshImage(Image image) {
        this.image = image;
        // Any outstanding request is cancelled and dropped before a new one starts.
        if (request != null) {
            request.cancel();
            request = null;
        }
        // The placeholder shows while loading, and also when there is nothing to load.
        setImageResource(defaultImageId);
        pendingImageSetId = null;
        pendingImage = null;
        if (image != null && !TextUtils.isEmpty(image.getFileName())) {
            // Positive explicit sizes win; otherwise the thumbnail size is used, and setDimensions
            // only affects later refreshes.
            int desiredWidth = explicitWidth > 0 ? explicitWidth : ImageHttpApi.getThumbnailSizeInPixels();
            int desiredHeight = explicitHeight > 0 ? explicitHeight : ImageHttpApi.getThumbnailSizeInPixels();
            if (api != null) {
                if (imageSetId != null) {
                    request = api.getImage(this, imageSetId, type, image, desiredWidth, desiredHeight);
                }
                else if (URLUtil.isValidUrl(image.getFileName())) {
                    request = api.getScaledImage(this, image.getFileName(), desiredWidth, desiredHeight);
                }
            } else {
                // Stored for setApi to replay; a pending image with a null set id is not replayed
                // there.
                pendingImageSetId = imageSetId;
                pendingImage = image;
                pendingImageType = type;
            }
        }
    }

    public void setImageSet() {
        setImage(null, null, null);
    }


    @Override
    public void onResponse(RequestStatus status, Bitmap data) {
        request = null;
        if (status.getApiStatus() == ApiStatus.SUCCESS) {
            setImageBitmap(data);
        } else {
            // A failed load falls back to the placeholder.
            setImageResource(defaultImageId);
        }
    }



}
