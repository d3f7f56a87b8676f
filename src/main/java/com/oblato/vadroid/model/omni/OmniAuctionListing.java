/*
 * Wraps OmniAuctionListingDC as an AuctionListing and adds a filtered flag. The flag travels
 * through parcels but is kept out of Java serialization because it is transient. The parcel
 * constructor and writeToParcel must stay in step: the superclass fields come first, then the flag
 * is appended as a single boolean. Several AuctionListing getters return fixed values: null for
 * price and drivetrain details, always visible and never recommended.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.gen.omni.OmniAuctionListingDC;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.VehicleHelper;

import org.apache.commons.lang3.ObjectUtils;

public class OmniAuctionListing extends OmniAuctionListingDC implements AuctionListing {
    // Constructors
    public OmniAuctionListing() {}

    public OmniAuctionListing(Parcel parcel) {
        super(parcel);
        // Reads the flag only after the superclass has consumed its fields, matching the write
        // order. Because it goes through setIsFiltered, a true value fires a "filtered" property
        // change during construction.
        setIsFiltered(ParcelableHelper.readBoolean(parcel));
    }

    // Parcelable
    public static final Parcelable.Creator<OmniAuctionListing> CREATOR = new Parcelable.Creator<OmniAuctionListing>() {
        @Override
        public OmniAuctionListing createFromParcel(Parcel parcel) {
            return new OmniAuctionListing(parcel);
        }

        @Override
        public OmniAuctionListing[] newArray(int i) {
            return new OmniAuctionListing[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Must come after super.writeToParcel, so that the constructor finds the flag in the same
        // position.
        ParcelableHelper.writeBoolean(parcel, getIsFiltered());
    }

    // Fields
    private transient boolean filtered = false;

    // Getters and setters
    @Override
    public boolean getIsFiltered() {
        return filtered;
    }

    @Override
    public void setIsFiltered(boolean isFiltered) {
        boolean previous = this.filtered;
        // Only a real change updates the field and fires a "filtered" property change with the old
        // and new values, so setting the same value twice notifies just once.
        if(!ObjectUtils.equals(previous, isFiltered)) {
            this.filtered = isFiltered;
            firePropertyChange("filtered", previous, isFiltered);
        }
    }

    // AuctionListing implementation
    @Override
    public Integer getAskPrice() {
        return null;
    }

    @Override
    public Double getEngineDisplacement() {
        return null;
    }

    @Override
    public String getTransmissionType() {
        return null;
    }

    @Override
    public String getDriveTrainType() {
        return null;
    }

    @Override
    public String getVehicleSegment() {
        return null;
    }

    @Override
    public boolean getIsVisible() {
        return true;
    }

    @Override
    public boolean getRecommended() {
        return false;
    }

    /**
     * A null or empty YMMSSD falls back to VehicleHelper.getVehicleTitle, called with this
     * listing.
     */
    @Override
    public String getVehicleTitle() {
        // Prefer the YMMSSD text when present
        return !TextUtils.isEmpty(getYMMSSD()) ? getYMMSSD() : VehicleHelper.getVehicleTitle(this);
    }
}
