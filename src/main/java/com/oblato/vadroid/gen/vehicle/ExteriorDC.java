/*
 * Holds three color strings as a Gson-mapped observable bean that can be written to a Parcel.
 * Setters fire a property change only on a real change. equals, hashCode and the parcel format
 * cover the three fields in the same order: color, baseColor, rgb.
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
 * Bean for the Exterior data-contract class
 */
public class ExteriorDC extends ObservableBean implements Parcelable {

    @SerializedName("Color")
    private String color;

    /**
     * The JSON key "B" fills the field baseColor. Property-change events and accessors use the
     * Java name, not the key.
     */
    @SerializedName("B")
    private String baseColor;

    /**
     * The JSON key "R" fills the field rgb.
     */
    @SerializedName("R")
    private String rgb;

    public ExteriorDC() {
        // The default constructor
    }

    public String getColor() {
        return color;
    }

    public void setColor(String value) {
        final String temp = this.color;
        if (! ObjectUtils.equals(temp, value)) {
            this.color = value;
            this.firePropertyChange("color", temp, value);
        }
    }

    public String getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(String value) {
        final String temp = this.baseColor;
        if (! ObjectUtils.equals(temp, value)) {
            this.baseColor = value;
            this.firePropertyChange("baseColor", temp, value);
        }
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String value) {
        final String temp = this.rgb;
        if (! ObjectUtils.equals(temp, value)) {
            this.rgb = value;
            this.firePropertyChange("rgb", temp, value);
        }
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExteriorDC)) {
            return false;
        }
        ExteriorDC rhs = (ExteriorDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.color, rhs.color);
        builder.append(this.baseColor, rhs.baseColor);
        builder.append(this.rgb, rhs.rgb);

        return builder.isEquals();
    }

    public int hashCode() {
        // Both seeds are odd. With all three fields null, the hash is 1085 multiplied by 1847
        // three times in wrapping int arithmetic.
        HashCodeBuilder builder = new HashCodeBuilder(1085, 1847);
        builder.append(color);
        builder.append(baseColor);
        builder.append(rgb);

        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads three strings in the order writeToParcel wrote them. A string written as null comes
     * back as null.
     */
    protected ExteriorDC(Parcel in) {
        setColor(in.readString());
        setBaseColor(in.readString());
        setRgb(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getColor());
        dest.writeString(getBaseColor());
        dest.writeString(getRgb());
    }
}
