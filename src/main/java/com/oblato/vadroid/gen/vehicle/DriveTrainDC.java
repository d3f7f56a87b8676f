/*
 * Holds a text description, a type string, a nullable wheel count and a nullable wheelbase as a
 * Gson-mapped observable bean that can travel in a Parcel. Setters fire a property change only on
 * a real change of value. Equality, hashing and the parcel format all cover the same four fields
 * in the same order.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Bean for the DriveTrain data-contract class
 */
public class DriveTrainDC extends ObservableBean implements Parcelable {

    @SerializedName("Description")
    private String description;

    @SerializedName("Type")
    private String type;

    @SerializedName("WheelCount")
    private Integer wheelCount;

    /**
     * Compared with Double.equals both in the setter and in equals, so NaN equals NaN, while 0.0
     * and -0.0 differ. For example, setWheelbase(-0.0) over 0.0 stores the new value and fires a
     * change.
     */
    @SerializedName("Wheelbase")
    private Double wheelbase;

    public DriveTrainDC() {
        // The default constructor
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        final String temp = this.description;
        if (! ObjectUtils.equals(temp, value)) {
            this.description = value;
            this.firePropertyChange("description", temp, value);
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        final String temp = this.type;
        if (! ObjectUtils.equals(temp, value)) {
            this.type = value;
            this.firePropertyChange("type", temp, value);
        }
    }

    public Integer getWheelCount() {
        return wheelCount;
    }

    /**
     * A null wheel count is allowed and is kept apart from 0. Going from null to 0 counts as a
     * change.
     */
    public void setWheelCount(Integer value) {
        final Integer temp = this.wheelCount;
        if (! ObjectUtils.equals(temp, value)) {
            this.wheelCount = value;
            this.firePropertyChange("wheelCount", temp, value);
        }
    }

    public Double getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(Double value) {
        final Double temp = this.wheelbase;
        if (! ObjectUtils.equals(temp, value)) {
            this.wheelbase = value;
            this.firePropertyChange("wheelbase", temp, value);
        }
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveTrainDC)) {
            return false;
        }
        DriveTrainDC rhs = (DriveTrainDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.description, rhs.description);
        builder.append(this.type, rhs.type);
        builder.append(this.wheelCount, rhs.wheelCount);
        builder.append(this.wheelbase, rhs.wheelbase);

        return builder.isEquals();
    }

    public int hashCode() {
        // Starts at 643 and, for each of the four fields in turn, multiplies by 1651 and adds that
        // field's hash, with a null adding 0. The int arithmetic wraps on overflow.
        HashCodeBuilder builder = new HashCodeBuilder(643, 1651);
        builder.append(description);
        builder.append(type);
        builder.append(wheelCount);
        builder.append(wheelbase);

        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two numbers come back through readValue and are cast. If the parcel holds another type
     * at that position, the cast throws ClassCastException.
     */
    protected DriveTrainDC(Parcel in) {
        setDescription(in.readString());
        setType(in.readString());
        setWheelCount((Integer) in.readValue(getClass().getClassLoader()));
        setWheelbase((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDescription());
        dest.writeString(getType());
        dest.writeValue(getWheelCount());
        dest.writeValue(getWheelbase());
    }
}
