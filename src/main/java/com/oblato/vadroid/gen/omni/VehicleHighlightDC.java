/*
 * Holds a short label and a longer description for one highlighted vehicle feature, bound to JSON
 * by Gson and passed between Android components as a Parcelable. Each setter fires a property
 * change only when the new string differs from the stored one, nulls included. equals and hashCode
 * both use the two strings, and the Parcel round trip reads them in the order they are written.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleHighlightDC extends ObservableBean implements Parcelable {

    @SerializedName("ShortName")
    private String shortName;
    @SerializedName("Description")
    private String description;

    public VehicleHighlightDC() {}

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        String oldValue = this.shortName;
        // ObjectUtils.equals is null-safe, so setting null over null does nothing.
        if (!ObjectUtils.equals(oldValue, shortName)) {
            this.shortName = shortName;
            firePropertyChange("shortName", oldValue, shortName);
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldValue = this.description;
        if (!ObjectUtils.equals(oldValue, description)) {
            this.description = description;
            firePropertyChange("description", oldValue, description);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof VehicleHighlightDC))
            return false;

        VehicleHighlightDC other = (VehicleHighlightDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.shortName, other.shortName);
        builder.append(this.description, other.description);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 1025 × 519 × 519 = 276,095,025, since each null adds 0
        // after the multiply.
        final HashCodeBuilder builder = new HashCodeBuilder(1025, 519);
        builder.append(this.shortName);
        builder.append(this.description);
        return builder.toHashCode();
    }

    protected VehicleHighlightDC(Parcel in) {
        // Uses the setters, so non-null strings fire change events during construction; the order
        // must match writeToParcel.
        this.setShortName(in.readString());
        this.setDescription(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getShortName());
        dest.writeString(this.getDescription());
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
