/*
 * Carries the outcome of an operation on a set of vehicle photographs: a success flag, failure
 * text, the resulting ImageSet and the record's row version before and after. The values are read
 * from JSON under the keys S, E, I, NewRV and OldRV and are passed between Android components as a
 * Parcel. Every setter stores and reports a value only when it differs from the current one.
 * Equality and the hash cover all five fields, so two results match only when each field matches.
 */
package com.oblato.vadroid.gen.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a data contract of the result of performing an operation on a set of photos.
 */
@SuppressWarnings("unused")
public class ImageManipulationResultDC extends ObservableBean implements Parcelable {

    /**
     * The success or failure status of the operation.
     */
    @SerializedName("S")
    private boolean success;

    /**
     * If the operation failed, information relating to the failure.
     */
    @SerializedName("E")
    private String exception;

    /**
     * The set of photographs applicable to the operation.
     */
    @SerializedName("I")
    private ImageSet imageSet;

    /**
     * The new row version of the record.
     */
    @SerializedName("NewRV")
    private String newRecordRowVersion;

    /**
     * The previous row version of the record.
     */
    @SerializedName("OldRV")
    private String oldRecordRowVersion;

    public ImageManipulationResultDC() {
    }

    
    public boolean getSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        boolean oldValue = this.success;
        // Both booleans are boxed for ObjectUtils.equals, so a change is reported only when the
        // flag flips, for example from false to true.
        if (!ObjectUtils.equals(oldValue, success)) {
            this.success = success;
            firePropertyChange("success", oldValue, success);
        }
    }

    
    public String getException() {
        return this.exception;
    }

    public void setException(String exception) {
        String oldValue = this.exception;
        if (!ObjectUtils.equals(oldValue, exception)) {
            this.exception = exception;
            firePropertyChange("exception", oldValue, exception);
        }
    }

    
    public ImageSet getImageSet() {
        return this.imageSet;
    }

    public void setImageSet(ImageSet imageSet) {
        ImageSet oldValue = this.imageSet;
        // Whether a different ImageSet instance counts as a change depends on ImageSet.equals. An
        // equal set leaves the current instance in place and fires nothing.
        if (!ObjectUtils.equals(oldValue, imageSet)) {
            this.imageSet = imageSet;
            firePropertyChange("imageSet", oldValue, imageSet);
        }
    }

    
    public String getNewRecordRowVersion() {
        return this.newRecordRowVersion;
    }

    public void setNewRecordRowVersion(String newRecordRowVersion) {
        String oldValue = this.newRecordRowVersion;
        if (!ObjectUtils.equals(oldValue, newRecordRowVersion)) {
            this.newRecordRowVersion = newRecordRowVersion;
            firePropertyChange("newRecordRowVersion", oldValue, newRecordRowVersion);
        }
    }

    
    public String getOldRecordRowVersion() {
        return this.oldRecordRowVersion;
    }

    public void setOldRecordRowVersion(String oldRecordRowVersion) {
        String oldValue = this.oldRecordRowVersion;
        if (!ObjectUtils.equals(oldValue, oldRecordRowVersion)) {
            this.oldRecordRowVersion = oldRecordRowVersion;
            firePropertyChange("oldRecordRowVersion", oldValue, oldRecordRowVersion);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof ImageManipulationResultDC))
            return false;

        ImageManipulationResultDC rhs = (ImageManipulationResultDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.success, rhs.success);
        builder.append(this.exception, rhs.exception);
        builder.append(this.imageSet, rhs.imageSet);
        builder.append(this.newRecordRowVersion, rhs.newRecordRowVersion);
        builder.append(this.oldRecordRowVersion, rhs.oldRecordRowVersion);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd and non-zero, as HashCodeBuilder requires. The five fields are added
        // in the same order equals compares them, and a null string or set adds 0 at its step.
        HashCodeBuilder builder = new HashCodeBuilder(1279, 1737);
        builder.append(this.success);
        builder.append(this.exception);
        builder.append(this.imageSet);
        builder.append(this.newRecordRowVersion);
        builder.append(this.oldRecordRowVersion);
        return builder.toHashCode();
    }

    //<editor-fold desc="Parcelable">

    protected ImageManipulationResultDC(Parcel in) {
        // Reads must match writeToParcel exactly: boolean, exception text, image set, new row
        // version, old row version. Because the setters are used, firePropertyChange is called for
        // each value that differs from its default of false or null.
        setSuccess(ParcelableHelper.readBoolean(in));
        setException(in.readString());
        // writeParcelable stores the class name with the data. The class loader of this object's
        // runtime class is what lets the Parcel locate and rebuild that ImageSet class.
        setImageSet(in.<ImageSet>readParcelable(getClass().getClassLoader()));
        setNewRecordRowVersion(in.readString());
        setOldRecordRowVersion(in.readString());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeBoolean(dest, getSuccess());
        dest.writeString(getException());
        // The caller's flags are passed on, so the nested ImageSet is written under the same
        // conditions as this object.
        dest.writeParcelable(getImageSet(), flags);
        dest.writeString(getNewRecordRowVersion());
        dest.writeString(getOldRecordRowVersion());
    }

    //</editor-fold>
}
