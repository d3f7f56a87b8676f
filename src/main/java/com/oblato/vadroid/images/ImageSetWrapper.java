/*
 * Holds an image set together with its id and ImageType. getImages creates an empty set or list
 * whenever one is missing, so lookups and replaceImage work on an empty list instead of meeting
 * null. Name lookups skip null entries and return the first match. The set, id and type are
 * written to a Parcel in that order.
 */
package com.oblato.vadroid.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageSetWrapper implements Parcelable {
    private ImageSet imageSet;
    private String setId;

    private ImageType type;
    public static final Parcelable.Creator<ImageSetWrapper> CREATOR = new Parcelable.Creator<ImageSetWrapper>() {
        @Override
        public ImageSetWrapper[] newArray(int size) {
            return new ImageSetWrapper[size];
        }

        @Override
        public ImageSetWrapper createFromParcel(Parcel source) {
            return new ImageSetWrapper(source);
        }
    };

    public ImageSetWrapper(ImageSet set, String id, ImageType type) {
        if (set != null) {
            imageSet = set;
        } else {
            // A null set becomes an empty, mutable list, so the operations' apply methods can add
            // to it.
            imageSet = new ImageSet(new ArrayList<Image>());
        }
        setId = id;
        this.type = type;
    }

    public ImageType getType() {
        return type;
    }

    public List<Image> getImages() {
        // The Parcel constructor can leave imageSet null when the parcel held none, so the check
        // here is still needed after construction.
        if (imageSet == null) {
            imageSet = new ImageSet(new ArrayList<Image>());
        }
        if (imageSet.getImages() == null) {
            imageSet.setImages(new ArrayList<Image>());
        }
        return imageSet.getImages();
    }

    public boolean hasImageName(String name) {
        for (Image dc : getImages()) {
            // Null entries are skipped, and the first entry whose file name equals name decides
            // the result.
            if (dc != null && dc.getFileName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public Image getImage(String name) {
        for (Image dc : getImages()) {
            if (dc != null && dc.getFileName().equals(name)) {
                return dc;
            }
        }
        return null;
    }

    /**
     * Keeps the old image's position, found through contains and indexOf, so only the first equal
     * entry is replaced. For example, replacing b in [a,b,c] with d gives [a,d,c]. When the old
     * image is absent, the list is untouched and false is returned.
     */
    public boolean replaceImage(Image oldImage, Image newImage) {
        if (getImages().contains(oldImage)) {
            int index = getImages().indexOf(oldImage);
            getImages().remove(index);
            getImages().add(index, newImage);
            return true;
        }
        return false;
    }

    /**
     * Reads the set, id and type in the same order writeToParcel writes them.
     */
    public ImageSetWrapper(Parcel src) {
        imageSet = src.readParcelable(getClass().getClassLoader());
        setId = src.readString();
        type = ParcelableHelper.readEnum(src, ImageType.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ImageSet getImageSet() {
        return imageSet;
    }

    public String getId() {
        return setId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(imageSet, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(setId);
        ParcelableHelper.writeEnum(dest, type);
    }


}
