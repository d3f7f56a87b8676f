/*
 * Holds six text attributes and a nullable door count as a Gson-mapped observable bean that also
 * implements Parcelable. Setters change a field only when the value really differs and then fire a
 * property-change event carrying the old and new value. equals and hashCode use all seven fields
 * in the same order. The Parcel constructor replays the values that writeToParcel wrote, in the
 * same sequence, feeding each one through its setter.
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
 * Bean for the Body data-contract class
 */
public class BodyDC extends ObservableBean implements Parcelable {

    @SerializedName("Description")
    private String description;

    @SerializedName("Type")
    private String type;

    @SerializedName("RoofStyle")
    private String roofStyle;

    @SerializedName("CabStyle")
    private String cabStyle;

    @SerializedName("SideStyle")
    private String sideStyle;

    @SerializedName("BedStyle")
    private String bedStyle;

    /**
     * Boxed, so a missing "DoorCount" key leaves it null rather than 0. The null also survives a
     * parcel round trip through writeValue and readValue.
     */
    @SerializedName("DoorCount")
    private Integer doorCount;

    public BodyDC() {
        // The default constructor
    }

    public String getDescription() {
        return description;
    }

    /**
     * Compares by String.equals, so a change of letter case counts as a change and fires an event.
     */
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

    public String getRoofStyle() {
        return roofStyle;
    }

    public void setRoofStyle(String value) {
        final String temp = this.roofStyle;
        if (! ObjectUtils.equals(temp, value)) {
            this.roofStyle = value;
            this.firePropertyChange("roofStyle", temp, value);
        }
    }

    public String getCabStyle() {
        return cabStyle;
    }

    public void setCabStyle(String value) {
        final String temp = this.cabStyle;
        if (! ObjectUtils.equals(temp, value)) {
            this.cabStyle = value;
            this.firePropertyChange("cabStyle", temp, value);
        }
    }

    public String getSideStyle() {
        return sideStyle;
    }

    public void setSideStyle(String value) {
        final String temp = this.sideStyle;
        if (! ObjectUtils.equals(temp, value)) {
            this.sideStyle = value;
            this.firePropertyChange("sideStyle", temp, value);
        }
    }

    public String getBedStyle() {
        return bedStyle;
    }

    public void setBedStyle(String value) {
        final String temp = this.bedStyle;
        if (! ObjectUtils.equals(temp, value)) {
            this.bedStyle = value;
            this.firePropertyChange("bedStyle", temp, value);
        }
    }

    public Integer getDoorCount() {
        return doorCount;
    }

    /**
     * Integer.equals compares values, so setting 4 over an existing 4 fires nothing, even when the
     * new Integer is a different object.
     */
    public void setDoorCount(Integer value) {
        final Integer temp = this.doorCount;
        if (! ObjectUtils.equals(temp, value)) {
            this.doorCount = value;
            this.firePropertyChange("doorCount", temp, value);
        }
    }

    /**
     * The instanceof test returns false for null or for other types, and lets a subclass instance
     * compare equal. Each of the seven fields is then compared with null-safe equals.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BodyDC)) {
            return false;
        }
        BodyDC rhs = (BodyDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.description, rhs.description);
        builder.append(this.type, rhs.type);
        builder.append(this.roofStyle, rhs.roofStyle);
        builder.append(this.cabStyle, rhs.cabStyle);
        builder.append(this.sideStyle, rhs.sideStyle);
        builder.append(this.bedStyle, rhs.bedStyle);
        builder.append(this.doorCount, rhs.doorCount);

        return builder.isEquals();
    }

    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. Append order matters: swapping two
        // appends gives different hashes for the same data, so keep this order stable while it is
        // in use.
        HashCodeBuilder builder = new HashCodeBuilder(1359, 1123);
        builder.append(description);
        builder.append(type);
        builder.append(roofStyle);
        builder.append(cabStyle);
        builder.append(sideStyle);
        builder.append(bedStyle);
        builder.append(doorCount);

        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readString returns null where null was written, so absent styles come back as null. The
     * Integer cast matches the boxed value that writeToParcel passed to writeValue.
     */
    protected BodyDC(Parcel in) {
        setDescription(in.readString());
        setType(in.readString());
        setRoofStyle(in.readString());
        setCabStyle(in.readString());
        setSideStyle(in.readString());
        setBedStyle(in.readString());
        setDoorCount((Integer) in.readValue(getClass().getClassLoader()));
    }

    /**
     * writeValue tags the value with its type, so readValue can rebuild an Integer or a null. The
     * six strings before it must stay in step with the constructor's six readString calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDescription());
        dest.writeString(getType());
        dest.writeString(getRoofStyle());
        dest.writeString(getCabStyle());
        dest.writeString(getSideStyle());
        dest.writeString(getBedStyle());
        dest.writeValue(getDoorCount());
    }
}
