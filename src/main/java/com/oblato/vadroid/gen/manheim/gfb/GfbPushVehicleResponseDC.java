/*
 * Holds the two link strings returned after a vehicle push, under the JSON keys UnitHref and
 * DisclosureHref, in a bean that can be observed and written to a Parcel. The setters fire a
 * property change only when the new string differs from the old one, with null treated as a value.
 * equals and hashCode both use the two fields, and the Parcel constructor reads them in the order
 * writeToParcel writes them.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbPushVehicleResponseDC extends ObservableBean implements Parcelable {

    @SerializedName("UnitHref")
    private String unitHref;
    @SerializedName("DisclosureHref")
    private String disclosureHref;

    public GfbPushVehicleResponseDC() {
    }

    public String getUnitHref() {
        return this.unitHref;
    }

    public void setUnitHref(String unitHref) {
        String oldUnitHref = this.unitHref;
        if (!ObjectUtils.equals(oldUnitHref, unitHref)) {
            this.unitHref = unitHref;
            firePropertyChange("unitHref", oldUnitHref, unitHref);
        }
    }

    public String getDisclosureHref() {
        return this.disclosureHref;
    }

    public void setDisclosureHref(String disclosureHref) {
        String oldDisclosureHref = this.disclosureHref;
        if (!ObjectUtils.equals(oldDisclosureHref, disclosureHref)) {
            this.disclosureHref = disclosureHref;
            firePropertyChange("disclosureHref", oldDisclosureHref, disclosureHref);
        }
    }

    /**
     * Compares through instanceof and EqualsBuilder, so two responses with the same two strings,
     * or with both null, are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GfbPushVehicleResponseDC)) {
            return false;
        }

        GfbPushVehicleResponseDC tmp = (GfbPushVehicleResponseDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.unitHref, tmp.unitHref);
        builder.append(this.disclosureHref, tmp.disclosureHref);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. With both fields null, the result is
        // 675 times 631 times 631, computed with int overflow wrapping.
        int initialValue = 675;
        int multiplier = 631;
        HashCodeBuilder builder = new HashCodeBuilder(initialValue, multiplier);
        builder.append(this.unitHref);
        builder.append(this.disclosureHref);
        return builder.toHashCode();
    }

    /**
     * Reads the unit link first and the disclosure link second, matching writeToParcel. The
     * setters fire an event for any non-null value read.
     */
    protected GfbPushVehicleResponseDC(Parcel in) {

        setUnitHref(in.readString());

        setDisclosureHref(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getUnitHref());

        dest.writeString(getDisclosureHref());
    }
}
