/*
 * Holds a three-field request as an observable bean that Gson maps to JSON through the
 * SerializedName keys, and which Android can pass between components as a Parcelable. Each setter
 * changes a field and fires a property-change event only when the new value differs. equals and
 * hashCode use the same three fields. The Parcel constructor must read the fields in the exact
 * order writeToParcel writes them.
 */
package com.oblato.vadroid.gen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.OfferType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OveInitialRequestDC extends ObservableBean implements Parcelable
{
    @SerializedName("AppraisalId")
    private String appraisalId;

    @SerializedName("OfferType")
    private OfferType offerType;

    @SerializedName("VehicleId")
    private String vehicleId;

    public OveInitialRequestDC() {
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * The strings compare by value, so setting "A" over "A" or null over null stores nothing and
     * fires no event.
     */
    public void setVehicleId(String vehicleId) {
        String oldValue = this.vehicleId;
        if (!ObjectUtils.equals(oldValue, vehicleId)) {
            this.vehicleId = vehicleId;
            firePropertyChange("vehicleId", oldValue, vehicleId);
        }
    }

    public OfferType getOfferType() {
        return offerType;
    }

    /**
     * The enum is compared with ObjectUtils.equals, which tolerates null on either side.
     */
    public void setOfferType(OfferType offerType) {
        OfferType oldValue = this.offerType;
        if (!ObjectUtils.equals(oldValue, offerType)) {
            this.offerType = offerType;
            firePropertyChange("offerType", oldValue, offerType);
        }
    }

    public String getAppraisalId() {
        return appraisalId;
    }

    public void setAppraisalId(String appraisalId) {
        String oldValue = this.appraisalId;
        if (!ObjectUtils.equals(oldValue, appraisalId)) {
            this.appraisalId = appraisalId;
            firePropertyChange("appraisalId", oldValue, appraisalId);
        }
    }

    /**
     * Compares all three fields; two null fields count as equal, and instanceof lets a subclass
     * instance match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof OveInitialRequestDC) == false) {
            return false;
        }
        OveInitialRequestDC rhs = ((OveInitialRequestDC) other);
        return new EqualsBuilder().append(vehicleId, rhs.vehicleId).append(offerType, rhs.offerType).append(appraisalId, rhs.appraisalId).isEquals();
    }

    /**
     * Covers the same fields as equals. HashCodeBuilder requires both seeds to be odd.
     */
    public int hashCode() {
        return new HashCodeBuilder(719, 555).append(vehicleId).append(offerType).append(appraisalId).toHashCode();
    }

    /**
     * Reads in write order (vehicle id, offer type, appraisal id); a mismatch would assign strings
     * to the wrong fields.
     */
    protected OveInitialRequestDC(Parcel in) {
        setVehicleId(((String) in.readString()));
        setOfferType(ParcelableHelper.readEnum(in, OfferType.class));
        setAppraisalId(((String) in.readString()));
    }

    /**
     * The enum goes through the helper's writeEnum, which must pair with readEnum at the same
     * position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getVehicleId());
        ParcelableHelper.writeEnum(dest, this.getOfferType());
        dest.writeString(this.getAppraisalId());
    }

    public int describeContents() {
        return 0;
    }

}
