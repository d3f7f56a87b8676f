/*
 * Holds four optional interior text values (color, description, material, and an "R" value kept in
 * rgb) that Gson fills from JSON and Android flattens into a Parcel. Each setter stores a value
 * and calls firePropertyChange only when it differs from the current one, so setting an equal
 * value again raises no event. equals and hashCode both use exactly these four fields. The Parcel
 * constructor reads them in the same order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InteriorDC extends ObservableBean implements Parcelable {
    @SerializedName("Color")
    private String color;
    @SerializedName("Description")
    private String description;
    @SerializedName("Material")
    private String material;
    @SerializedName("R")
    private String rgb;

    public String getColor() {
        return color;
    }

    /**
     * ObjectUtils.equals treats two nulls as equal, so setting null over null fires nothing.
     * Changing null to any string fires with oldValue null.
     */
    public void setColor(String color) {
        String oldValue = this.color;
        if (!ObjectUtils.equals(oldValue, color)) {
            this.color = color;
            firePropertyChange("color", oldValue, color);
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

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        String oldValue = this.material;
        if (!ObjectUtils.equals(oldValue, material)) {
            this.material = material;
            firePropertyChange("material", oldValue, material);
        }
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        String oldValue = this.rgb;
        if (!ObjectUtils.equals(oldValue, rgb)) {
            this.rgb = rgb;
            firePropertyChange("rgb", oldValue, rgb);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InteriorDC)) return false;
        final InteriorDC that = ((InteriorDC)obj);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.color, that.color);
        builder.append(this.description, that.description);
        builder.append(this.material, that.material);
        builder.append(this.rgb, that.rgb);
        return builder.isEquals();
    }
    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd. Appending the same four fields that
        // equals compares keeps equal objects at equal hash codes.
        HashCodeBuilder builder = new HashCodeBuilder(1797, 1353);
        builder.append(this.color);
        builder.append(this.description);
        builder.append(this.material);
        builder.append(this.rgb);
        return builder.toHashCode();
    }
    
    public InteriorDC() {
    }

    /**
     * Values pass through the setters, so on a fresh object each non-null string differs from the
     * default null and triggers firePropertyChange. The read order must match writeToParcel
     * exactly, because a Parcel is consumed sequentially.
     */
    protected InteriorDC(Parcel in) {
        setColor(in.readString());
        setDescription(in.readString());
        setMaterial(in.readString());
        setRgb(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getColor());
        dest.writeString(getDescription());
        dest.writeString(getMaterial());
        dest.writeString(getRgb());
    }
}
