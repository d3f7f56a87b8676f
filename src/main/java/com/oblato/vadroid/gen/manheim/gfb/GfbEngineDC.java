/*
 * Holds two nullable strings, type and fuel, read by Gson from "Type" and "Fuel", with each setter
 * firing a property change under its PropertyIds name only when the value differs. Both fields
 * take part in equals and hashCode, and they are parceled as two strings in the order type then
 * fuel.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class GfbEngineDC extends ObservableBean implements Parcelable {

    @SerializedName(JsonKeys.TYPE)
    private String type;

    @SerializedName(JsonKeys.FUEL)
    private String fuel;

    public GfbEngineDC() {
    }

    public String getType() {
        return type;
    }

    public void setType(String p) {
        String oldValue = type;
        // Null-safe comparison: null to null is no change, null to any string is one.
        if (!ObjectUtils.equals(oldValue, p)) {
            type = p;
            firePropertyChange(PropertyIds.TYPE, oldValue, p);
        }
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String p) {
        String oldValue = fuel;
        if (!ObjectUtils.equals(oldValue, p)) {
            fuel = p;
            firePropertyChange(PropertyIds.FUEL, oldValue, p);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GfbEngineDC)) {
            return false;
        }

        @SuppressWarnings("unused")
        GfbEngineDC o = (GfbEngineDC) obj;
        EqualsBuilder b = new EqualsBuilder();
        // Both fields must match; an engine with the same type but a null fuel differs from one
        // with a fuel set.
        b.append(this.type, o.type);
        b.append(this.fuel, o.fuel);
        return b.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder b = new HashCodeBuilder(377, 703);
        b.append(type);
        b.append(fuel);
        return b.toHashCode();
    }

    public static class JsonKeys {
        public static final String TYPE = "Type";
        public static final String FUEL = "Fuel";
    }

    public static class PropertyIds {
        public static final String TYPE = "type";
        public static final String FUEL = "fuel";
    }

    protected GfbEngineDC(Parcel in) {
        // Both fields are strings, so reading them in the wrong order would not fail but would
        // swap type and fuel; keep this in step with writeToParcel.
        setType(in.readString());
        setFuel(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType());
        dest.writeString(getFuel());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
