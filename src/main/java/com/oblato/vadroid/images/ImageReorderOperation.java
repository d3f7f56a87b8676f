/*
 * Represents moving one image, identified by file name, to a new position in an image set. apply
 * reorders the local list, and commitToServerInner sends the same name and index to ImageApi. The
 * file name and index are appended to the base class's Parcel data in that order.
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

public class ImageReorderOperation extends ImageSetOperation {

    private String filename;
    private int newIndex;

    public static Parcelable.Creator<ImageReorderOperation> CREATOR = new Parcelable.Creator<ImageReorderOperation>() {
        @Override
        public ImageReorderOperation[] newArray(int size) {
            return new ImageReorderOperation[size];
        }

        @Override
        public ImageReorderOperation createFromParcel(Parcel source) {
            return new ImageReorderOperation(source);
        }
    };

    public ImageReorderOperation(String filename, int newIndex) {
        super(OperationType.REORDER);
        this.filename = filename;
        this.newIndex = newIndex;
    }

    public ImageReorderOperation(Parcel src) {
        super(OperationType.REORDER);
        readFromParcel(src);
    }


    @Override
    public void apply(List<Image> currentImages) {
        // An index at or past the current size is ignored. For a list of 3 items, an index of 3
        // does nothing. After the removal below, the list would have only 2 items, and inserting
        // at 3 would be out of bounds.
        if (currentImages == null || newIndex >= currentImages.size()) return;
        Image movingImage = null;
        for (Image i : currentImages) {
            if (i.getFileName().equals(filename)) {
                movingImage = i;
                break;
            }
        }
        if (movingImage != null) {
            // The image is removed first and then inserted into the shortened list. For example,
            // moving a in [a,b,c] to index 2 gives [b,c] and then [b,c,a]. The guard above keeps
            // newIndex no greater than the new size.
            currentImages.remove(movingImage);
            currentImages.add(newIndex, movingImage);
        }
    }

    @Override
    protected Cancelable commitToServerInner(ImageApi imageApi, String setId, ImageType type, ApiCallback<ImageManipulationResult> cb) {
        // The server receives the same filename and index that apply used, so local and remote
        // order change in the same way.
        return imageApi.reorderImage(cb, setId, type, filename, newIndex, state);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(filename);
        // This write order must match readFromParcel: base fields, then filename, then newIndex.
        dest.writeInt(newIndex);
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        filename = src.readString();
        newIndex = src.readInt();
    }

    @Override
    public String operationDetails() {
        return String.format(status + ": Move image (%s) to pos# %d", filename, newIndex);
    }

}
