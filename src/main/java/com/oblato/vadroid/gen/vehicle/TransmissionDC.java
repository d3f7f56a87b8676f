/*
 * Carries a transmission's description, type and optional gear count, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. Setters update a field and fire a property
 * change only when the new value differs, with null counted as a value. Equality and hashing cover
 * all three fields, and parceling writes and reads them in one fixed order.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TransmissionDC extends ObservableBean implements Parcelable {
    @SerializedName("Description")
    private String description;
    @SerializedName("Type")
    private String type;
    @SerializedName("GearCount")
    private Integer gearCount;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String oldValue = this.type;
        if (!ObjectUtils.equals(oldValue, type)) {
            this.type = type;
            firePropertyChange("type", oldValue, type);
        }
    }

    public Integer getGearCount() {
        return gearCount;
    }

    /**
     * gearCount is a boxed Integer so it can be null. ObjectUtils.equals compares by value, so
     * setting 6 over an existing 6 fires nothing.
     */
    public void setGearCount(Integer gearCount) {
        Integer oldValue = this.gearCount;
        if (!ObjectUtils.equals(oldValue, gearCount)) {
            this.gearCount = gearCount;
            firePropertyChange("gearCount", oldValue, gearCount);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TransmissionDC)) return false;
        final TransmissionDC that = ((TransmissionDC)obj);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.description, that.description);
        builder.append(this.type, that.type);
        builder.append(this.gearCount, that.gearCount);
        return builder.isEquals();
    }
    @Override
    public int hashCode() {
        // Both HashCodeBuilder seeds must be odd. The appended fields mirror the ones equals
        // compares.
        HashCodeBuilder builder = new HashCodeBuilder(1261, 281);
        builder.append(this.description);
        builder.append(this.type);
        builder.append(this.gearCount);
        return builder.toHashCode();
    }
    
    public TransmissionDC() {
    }

    protected TransmissionDC(Parcel in) {
        setDescription(in.readString());
        setType(in.readString());
        // readValue pairs with writeValue in writeToParcel, which can carry null unlike a plain
        // int write. A gear count that was null therefore comes back as null rather than zero.
        setGearCount((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDescription());
        dest.writeString(getType());
        // Must stay third, after the two strings, to line up with the constructor's reads.
        dest.writeValue(getGearCount());
    }
}
