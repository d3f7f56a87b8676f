/*
 * Forwards image set work to ImageUploaderService. Each instance method either builds an intent
 * tagged with this handler's unique id and enqueues it, or reads state from the service directly
 * by that id. The id comes only from the set id and image type, so two handlers built with the
 * same pair address the same service state. The static network method enqueues a shutdown or a
 * resume of all operations depending on connectivity. The nested event classes carry per-file
 * status, handler failure and manipulation results, each keyed by an id.
 */
package com.oblato.vadroid.images.services;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.util.Log;

import com.oblato.vadroid.images.ImageSetOperation;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageManipulationResult;
import com.oblato.vadroid.util.DebugUtils;

import java.util.List;

/**
 * Class that provides a Facade for performing image set operations. E.g. backup pending uploads, upload, etc.
 *
 */
public class ImageOperationHandler {
    private final static String TAG = "ImageOperationHandler";

    /**
     * Key for every request and query this handler sends to the service.
     */
    private String uniqueId;
    /**
     * Passed to the service only with push operations.
     */
    private SessionContext sessionContext;

    /**
     * Kept private so every instance gets its id through the public constructor.
     */
    private ImageOperationHandler() {

    }

    public ImageOperationHandler(String setId, ImageType type, SessionContext sessionContext) {
        // For set id "abc" this yields "key_ops:abc:" followed by the type's string form.
        uniqueId = ImageOperationsUtil.generateUniqueId(setId, type);
        this.sessionContext = sessionContext;
    }


    public void cancelAllImageSetOperations(Context context) {
        Intent service = ImageUploaderService.getCancelAllImageSetOperationsIntent(context, uniqueId);
        // Enqueues with the application context rather than the caller's context, as the other
        // request methods here do.
        ImageUploaderService.enqueueWork(context.getApplicationContext(), service);
    }

    public void resumeNetworkOperations(Context context) {
        Intent intent = ImageUploaderService.getResumeNetworkOperationsIntent(context, uniqueId);
        ImageUploaderService.enqueueWork(context.getApplicationContext(), intent);
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void push(Context context, ImageSetOperation op) {
        // A null operation is logged and dropped, and nothing is enqueued.
        if (op == null) {
            Log.e(TAG, "push op is null");
            return;
        }
        Intent intent = ImageUploaderService.getPushOperationIntent(context, uniqueId, op, sessionContext);
        ImageUploaderService.enqueueWork(context.getApplicationContext(), intent);
    }

    public void savePendingUploadsToDisk(Context context) {
        Intent intent = ImageUploaderService.getSavePendingUploadsToDiskIntent(context, uniqueId);
        ImageUploaderService.enqueueWork(context.getApplicationContext(), intent);
    }

    public void apply(Context context, List<Image> images) {
        Intent intent = ImageUploaderService.getApplyImagesIntent(context, uniqueId, images);
        ImageUploaderService.enqueueWork(context.getApplicationContext(), intent);
    }

    public void setOriginalImageSet(Context context, List<Image> images) {
        Intent intent = ImageUploaderService.getSetOriginalImageSetIntent(context, uniqueId, images);
        ImageUploaderService.enqueueWork(context.getApplicationContext(), intent);
    }

    /**
     * Unlike the request methods above, this and the next two query the service directly by id
     * instead of enqueueing an intent.
     */
    public List<Image> getCommittedImageSet() {
        return ImageUploaderService.getCommittedImageSet(this.uniqueId);
    }

    public boolean hasFailed() {
        return ImageUploaderService.hasFailed(this.uniqueId);
    }

    public ImageSetOperation.OperationStatus getUploadStatus(String filename) {
        return ImageUploaderService.getUploadStatus(this.uniqueId, filename);
    }

    /**
     * Null info is treated the same as a lost connection: shutdown of all operations is enqueued.
     * Only a connected network triggers the resume.
     */
    public static void updateNetworkConnectivity(Context context, NetworkInfo info) {
        if (info != null && info.isConnected()) {
            if (info.isConnected()) {
                resumeAllNetworkOperations(context);
                DebugUtils.printObject(info);
                DebugUtils.trace("Regained network connection");
            }
        } else {
            shutdownAllNetworkOperations(context);
            DebugUtils.error("Network connection lost");
        }
    }

    private static void shutdownAllNetworkOperations(Context context) {
        Intent shutdownIntent = ImageUploaderService.getShutdownAllIntent(context);
        ImageUploaderService.enqueueWork(context.getApplicationContext(), shutdownIntent);
    }

    private static void resumeAllNetworkOperations(Context context) {
        ImageUploaderService.enqueueWork(context, ImageUploaderService.getResumeAllIntent(context));
    }

    /**
     * Reports a status change for one file within the handler named by operationHandlerId.
     */
    public static class EventImageUploadStatusChanged {
        public ImageSetOperation.OperationStatus status;
        public String filename;
        public String operationHandlerId;

        public EventImageUploadStatusChanged(String operationHandlerId, String filename, ImageSetOperation.OperationStatus status) {
            this.status = status;
            this.filename = filename;
            this.operationHandlerId = operationHandlerId;
        }
    }

    /**
     * Reports whether the whole handler identified by operationHandlerId has failed.
     */
    public static class EventOperationHandlerStatusChanged {
        public String operationHandlerId;
        public boolean failed;

        public EventOperationHandlerStatusChanged(String operationHandlerId, boolean failed) {
            this.operationHandlerId = operationHandlerId;
            this.failed = failed;
        }
    }

    public static class EventImageManipulationResult {
        public ImageManipulationResult result;
        public String setId;

        /**
         * The id parameter is stored as setId.
         */
        public EventImageManipulationResult(String id, ImageManipulationResult result) {
            this.result = result;
            this.setId = id;
        }
    }
}
