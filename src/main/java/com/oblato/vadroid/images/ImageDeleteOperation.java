/*
 * Represents removing one image, identified by file name, from an image set. apply drops the
 * matching entry from the local list. commitToServerInner asks ImageApi to delete the same name on
 * the server, passing the session and user state from the base class. Only the file name is added
 * to the base class's Parcel data.
 */
package com.oblato.vadroid.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageManipulationResult;
import com.oblato.vadroid.net.Cancelable;

import java.util.List;

public class ImageDeleteOperation extends ImageSetOperation {

    private String filename;

    public static Parcelable.Creator<ImageDeleteOperation> CREATOR = new Parcelable.Creator<ImageDeleteOperation>() {
        @Override
        public ImageDeleteOperation[] newArray(int size) {
            return new ImageDeleteOperation[size];
        }

        @Override
        public ImageDeleteOperation createFromParcel(Parcel source) {
            return new ImageDeleteOperation(source);
        }
    };

    public ImageDeleteOperation(String filename) {
        super(OperationType.DELETE);
        this.filename = filename;
    }

    public ImageDeleteOperation(Parcel src) {
        super(OperationType.DELETE);
        readFromParcel(src);
    }

    @Override
    public void apply(List<Image> currentImages) {
        if (currentImages == null) return;
        Image imageToDelete = null;
        for (Image i : currentImages) {
            // Only the first entry with this name is taken; if none matches, the list is left
            // unchanged.
            if (i.getFileName().equals(filename)) {
                imageToDelete = i;
                break;
            }
        }
        if (imageToDelete != null) {
            currentImages.remove(imageToDelete);
        }
    }

    @Override
    protected Cancelable commitToServerInner(ImageApi imageApi, String setId, ImageType type, ApiCallback<ImageManipulationResult> cb) {
        // state is the session and user pair that setSession or the parcel supplied, so the server
        // call can run under the context the operation was created in.
        return imageApi.deleteImage(cb, setId, type, filename, state);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The file name is written after the base fields, and readFromParcel reads it back in that
        // same position.
        dest.writeString(filename);
    }

    @Override
    protected void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        filename = src.readString();
    }

    @Override
    public String operationDetails() {
        return String.format(status + ": Delete image (%s)", filename);
    }

    public String getFilename() {
        return filename;
    }

}
