/*
 * Represents adding one local image file to an image set. apply puts it into an in-memory list
 * unless an entry with the same file name is already there. commitToServerInner uploads the file
 * through ImageApi. When purge is set, setStatus deletes the local file once the operation reaches
 * FINISHED. Only the path and the purge flag are added to the base class's Parcel data, and the
 * File is rebuilt from the path on read.
 */
package com.oblato.vadroid.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageManipulationResult;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.DebugUtils;

import java.io.File;
import java.util.List;

public class ImageAdditionOperation extends ImageSetOperation {

    private String imagePath;

    private File image;
    //delete from filesystem after upload

    private boolean purge = false;

    public static Parcelable.Creator<ImageAdditionOperation> CREATOR = new Parcelable.Creator<ImageAdditionOperation>() {
        @Override
        public ImageAdditionOperation[] newArray(int size) {
            return new ImageAdditionOperation[size];
        }

        @Override
        public ImageAdditionOperation createFromParcel(Parcel source) {
            return new ImageAdditionOperation(source);
        }
    };

    /**
     * The super call fixes the type to ADD, but readFromParcel then overwrites every base field,
     * including type, with the values stored in the parcel.
     */
    public ImageAdditionOperation(Parcel src) {
        super(OperationType.ADD);
        readFromParcel(src);
    }

    public File getImage() {
        return image;
    }

    @Override
    public void setStatus(OperationStatus status) {
        super.setStatus(status);
        if (status == OperationStatus.FINISHED) {
            // This runs on every transition to FINISHED, including the missing-file path in
            // commitToServerInner, which is why the exists check guards the delete.
            if (purge && image.exists()) {
                image.delete();
            }
        }
    }

    public ImageAdditionOperation(String imagePath, boolean purgeFromFilesystemAfterCompletion) {
        super(OperationType.ADD);
        this.imagePath = imagePath;
        this.image = new File(imagePath);
        this.purge = purgeFromFilesystemAfterCompletion;
    }

    @Override
    public void apply(List<Image> currentImages) {
        if (currentImages == null) return;

        boolean found = false;
        // See if image already there...if not, add it
        for (Image dc : currentImages) {
            // Matching uses only the last path segment, so "/a/b/car.jpg" counts as present when
            // any entry is named "car.jpg", whatever its directory.
            if (dc.getFileName().equals(image.getName())) {
                found = true;
                break;
            }
        }
        if (!found) {
            currentImages.add(new Image(imagePath, ""));
        }

    }

    @Override
    protected Cancelable commitToServerInner(ImageApi imageApi, String setId, ImageType type, ApiCallback<ImageManipulationResult> cb) {
        // When the file is gone, the operation is marked FINISHED and null is returned, so no
        // Cancelable exists and the callback passed in is never invoked.
        if (image.exists()) {
            return imageApi.saveImage(cb, setId, type, image.getName(), image, super.state);
        } else {
            DebugUtils.error("File was not found: %s", image.getAbsolutePath());
            DebugUtils.error("Choosing to move on without it");
            //mark as finished and move on without the file
            setStatus(OperationStatus.FINISHED);
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imagePath);
        // The boolean is boxed by writeValue, so readFromParcel must read it back with readValue,
        // after the base fields and the path, in the same order.
        dest.writeValue(purge);
    }

    @Override
    protected void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        imagePath = src.readString();
        image = new File(imagePath);
        purge = (boolean) src.readValue(getClass().getClassLoader());
    }

    @Override
    public String operationDetails() {
        return String.format(status + ": Add image (%s)", imagePath);
    }

}
