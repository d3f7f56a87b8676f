package com.oblato.vadroid.gen.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a data contract providing a set of photographs.
 */
@SuppressWarnings("unused")
public class ImageSetDC extends ObservableBean implements Parcelable {

    /**
     * The hash of the entire image set.
     */
    @SerializedName("ISH")
    private String imageSetHash;

    /**
     * The set of photographs.
     */
    @SerializedName("I")
    private List<Image> images;

    public ImageSetDC() {
    }

    
    public List<Image> getImages() {
        return this.images;
    }

    public void setImages(List<Image> images) {
        List<Image> oldValue = this.images;
        // List equality is element by element. A new list with the same images in the same order
        // is therefore not stored: the field keeps the old instance and no change is reported.
        // Edits made in place through the list returned by getImages are not reported either.
        if (!ObjectUtils.equals(oldValue, images)) {
            this.images = images;
            firePropertyChange("images", oldValue, images);
        }
    }

    
    public String getImageSetHash() {
        return this.imageSetHash;
    }

    public void setImageSetHash(String imageSetHash) {
        String oldValue = this.imageSetHash;
        if (!ObjectUtils.equals(oldValue, imageSetHash)) {
            this.imageSetHash = imageSetHash;
            firePropertyChange("imageSetHash", oldValue, imageSetHash);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof ImageSetDC))
            return false;

        ImageSetDC rhs = (ImageSetDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.images, rhs.images);
        builder.append(this.imageSetHash, rhs.imageSetHash);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1191, 1283);
        // The list's own hashCode is added, so changing the list's contents changes this object's
        // hash.
        builder.append(this.images);
        builder.append(this.imageSetHash);
        return builder.toHashCode();
    }

    //<editor-fold desc="Parcelable">

    protected ImageSetDC(Parcel in) {
        // The list is read first and the hash second, matching writeToParcel.
        // ParcelableHelper.readList gets Image.class and this class's loader so it can rebuild the
        // elements.
        setImages(ParcelableHelper.readList(getClass().getClassLoader(), in, Image.class));
        setImageSetHash(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeList(dest, getImages());
        dest.writeString(getImageSetHash());
    }

    //</editor-fold>
}
