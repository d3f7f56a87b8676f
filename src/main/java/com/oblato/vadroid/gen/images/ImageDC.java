/*
 * Holds the file name and configuration hash of one vehicle photograph. They are read from JSON
 * under the short keys F and C and passed between Android components as a Parcel. Each setter
 * stores a new value and calls firePropertyChange only when ObjectUtils.equals, which handles
 * null, finds it different from the old value. Equality and hashing use both fields. writeToParcel
 * writes them in the order the Parcel constructor reads them back.
 */
package com.oblato.vadroid.gen.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a photograph of a vehicle.
 */
@SuppressWarnings("unused")
public class ImageDC extends ObservableBean implements Parcelable {

    /**
     * The name of the file containing the photograph data.
     */
    @SerializedName("F")
    private String fileName;

    /**
     * A hash of the configuration of the photograph.
     */
    @SerializedName("C")
    private String configHash;

    /**
     * Leaves both fields null until JSON or the setters fill them.
     */
    public ImageDC() {
    }

    
    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        String oldValue = this.fileName;
        // Setting an equal value again, including null over null, stores nothing and sends no
        // notification.
        if (!ObjectUtils.equals(oldValue, fileName)) {
            this.fileName = fileName;
            firePropertyChange("fileName", oldValue, fileName);
        }
    }

    
    public String getConfigHash() {
        return this.configHash;
    }

    public void setConfigHash(String configHash) {
        String oldValue = this.configHash;
        if (!ObjectUtils.equals(oldValue, configHash)) {
            this.configHash = configHash;
            firePropertyChange("configHash", oldValue, configHash);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof ImageDC))
            return false;

        ImageDC rhs = (ImageDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.fileName, rhs.fileName);
        builder.append(this.configHash, rhs.configHash);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero. A null field adds 0 at its
        // step, so with both fields null the result is 535 × 977 × 977 = 510673015.
        HashCodeBuilder builder = new HashCodeBuilder(535, 977);
        builder.append(this.fileName);
        builder.append(this.configHash);
        return builder.toHashCode();
    }

    //<editor-fold desc="Parcelable">

    protected ImageDC(Parcel in) {
        // Reads must follow the write order: file name first, then configuration hash. Reading
        // them in another order puts each string into the other field.
        setFileName(in.readString());
        setConfigHash(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFileName());
        dest.writeString(getConfigHash());
    }

    //</editor-fold>
}
