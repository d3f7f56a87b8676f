/*
 * Holds one auction vehicle id as a bean that Gson maps to JSON, passes value changes to the
 * inherited firePropertyChange, and can be written into and rebuilt from an Android Parcel.
 * Equality, hashing and parcelling all rest on that single id.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalAuctionVehicleRequestDC extends ObservableBean implements Parcelable {

    /**
     * Gson reads and writes this field under the JSON key AuctionVehicleId, not under the Java
     * field name.
     */
    @SerializedName("AuctionVehicleId")
    private String auctionVehicleId;

    public AppraisalAuctionVehicleRequestDC() {
    }

    public String getAuctionVehicleId() {
        return auctionVehicleId;
    }

    public void setAuctionVehicleId(String auctionVehicleId) {
        String oldAuctionVehicleId = this.auctionVehicleId;
        // ObjectUtils.equals treats two nulls as equal, so setting null over null, or an equal
        // string, returns without storing or firing anything.
        if (!ObjectUtils.equals(oldAuctionVehicleId, auctionVehicleId)) {
            this.auctionVehicleId = auctionVehicleId;
            firePropertyChange("auctionVehicleId", oldAuctionVehicleId, auctionVehicleId);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalAuctionVehicleRequestDC)) return false;

        AppraisalAuctionVehicleRequestDC rhs = (AppraisalAuctionVehicleRequestDC) o;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(auctionVehicleId, rhs.auctionVehicleId);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds must be odd or the builder throws; a null append only multiplies, so a null
        // id hashes to 1329 * 771 = 1024659.
        HashCodeBuilder builder = new HashCodeBuilder(1329, 771);

        builder.append(auctionVehicleId);

        return builder.toHashCode();
    }

    protected AppraisalAuctionVehicleRequestDC(Parcel in) {
        // The setter runs on a field that starts null, so a null string read from the Parcel
        // leaves it unchanged and fires nothing.
        setAuctionVehicleId(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay the only write, matching the single readString in the Parcel constructor.
        dest.writeString(getAuctionVehicleId());
    }

}
