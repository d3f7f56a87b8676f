/*
 * Holds one auction vehicle id and its favorite disposition as an observable bean that Gson fills
 * from JSON and Android can flatten into a Parcel. Each setter compares the old and new value with
 * the null-safe ObjectUtils.equals, and only when they differ does it store the value and call
 * firePropertyChange. Repeating the same value therefore raises no event. Gson sets fields by
 * reflection, so values read from JSON skip the setters. The Parcel constructor goes through the
 * setters and must read fields in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionFavoriteDC extends ObservableBean implements Parcelable {

    /**
     * Gson binds the JSON key "AuctionVehicleId" to this field by reflection, whatever the Java
     * field is called.
     */
    @SerializedName("AuctionVehicleId")
    private String auctionVehicleId;

    @SerializedName("Disposition")
    private AuctionFavoriteDisposition disposition;

    public AuctionFavoriteDC() {
        super();
    }

    public String getAuctionVehicleId() {
        return this.auctionVehicleId;
    }

    public void setAuctionVehicleId(final String auctionVehicleId) {
        final String oldValue = this.auctionVehicleId;
        if (!ObjectUtils.equals(oldValue, auctionVehicleId)) {
            this.auctionVehicleId = auctionVehicleId;
            firePropertyChange("auctionVehicleId", oldValue, auctionVehicleId);
        }
    }

    public AuctionFavoriteDisposition getDisposition() {
        return this.disposition;
    }

    public void setDisposition(final AuctionFavoriteDisposition disposition) {
        final AuctionFavoriteDisposition oldValue = this.disposition;
        if (!ObjectUtils.equals(oldValue, disposition)) {
            this.disposition = disposition;
            firePropertyChange("disposition", oldValue, disposition);
        }
    }

    /**
     * Two instances are equal when both fields match by null-safe equals. The instanceof test lets
     * a subclass instance compare equal to this class.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuctionFavoriteDC)) {
            return false;
        }
        final AuctionFavoriteDC rhs = (AuctionFavoriteDC) o;
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.auctionVehicleId, rhs.auctionVehicleId);
        equalsBuilder.append(this.disposition, rhs.disposition);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder throws IllegalArgumentException for even seeds, so both seeds must stay
        // odd. It hashes the same two fields equals compares, which keeps equal objects at equal
        // hash codes.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(643, 1873);
        hashCodeBuilder.append(this.auctionVehicleId);
        hashCodeBuilder.append(this.disposition);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Fields start null, so each non-null value read here fires a change event from inside the
     * constructor. The enum goes through ParcelableHelper.readEnum, which must stay paired with
     * writeEnum below.
     */
    protected AuctionFavoriteDC(Parcel in) {
        super();
        setAuctionVehicleId(in.readString());
        setDisposition(ParcelableHelper.readEnum(in, AuctionFavoriteDisposition.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the enum, matching the read order in the Parcel
        // constructor.
        dest.writeString(getAuctionVehicleId());
        ParcelableHelper.writeEnum(dest, getDisposition());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
