/*
 * Declares the asynchronous image operations: fetching single images, thumbnails, scaled images
 * and whole image sets, and saving, reordering and deleting images. Every operation except
 * getConnectedSession takes an ApiCallback that receives the result and returns a Cancelable
 * handle for the request. Through AuthenticationContext it also carries authentication context,
 * and getConnectedSession exposes the current session.
 */
package com.oblato.vadroid.images.net;

import android.graphics.Bitmap;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.images.ImageSetOperation;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageManipulationResult;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

import java.io.File;
import java.io.InputStream;

public interface ImageApi extends AuthenticationContext {

    Session getConnectedSession();

    /**
     * Width and height are boxed Integers, so callers can pass null; the interface does not fix
     * how null is treated.
     */
    Cancelable getImage(ApiCallback<Bitmap> callback, String imageSetId, ImageType type, Image image,
                        Integer width, Integer height);

    Cancelable getImageThumbnail(ApiCallback<Bitmap> callback, String imageSetId,
                         ImageType type, Image image);

    Cancelable getImageSet(ApiCallback<ImageSet> imagesInSetCallback, String imageSetId);

    Cancelable getScaledImage(ApiCallback<Bitmap> bitmapApiCallback, String setId, int screenWidth,
                              int screenHeight);

    Cancelable saveImage(ApiCallback<ImageManipulationResult> callback, String imageSetId,
                         ImageType type, String imageHash, File imageFile,
                         ImageSetOperation.ImageOperationState operationState);

    /**
     * These two overloads upload from a byte array or from a stream with a stated content length,
     * and are keyed by a client id instead of an image set id.
     */
    Cancelable saveImage(final ApiCallback<ImageManipulationResult> callback,
                         byte[] imageFile, String filename, ImageType type, String clientId);

    Cancelable saveImage(final ApiCallback<ImageManipulationResult> callback,
                         InputStream imageInputStream, int contentLength, String filename, ImageType type, String clientId);

    Cancelable reorderImage(ApiCallback<ImageManipulationResult> callback, String imageSetId, ImageType type,
                            String fileName, int newPosition, ImageSetOperation.ImageOperationState operationState);

    Cancelable deleteImage(ApiCallback<ImageManipulationResult> callback,
                           String imageSetId, ImageType type, String imageId,
                           ImageSetOperation.ImageOperationState operationState);
}
