/*
 * Adapts the generated auction vehicle data class to the vehicle, odometer and auction listing
 * contracts. It adds a transient filtered flag that fires property-change events and travels
 * through Parcels after the superclass fields. The title comes from the YMMSSD text when present
 * and otherwise from VehicleHelper. The provider, distance, buy-list, bid-limit and profit members
 * of the listing contract return fixed empty values.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.gen.auctions.AuctionVehicleDC;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.HasOdometer;
import com.oblato.vadroid.model.IsVehicle;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.VehicleHelper;

import org.apache.commons.lang3.ObjectUtils;

public class AuctionVehicle extends AuctionVehicleDC implements IsVehicle, HasOdometer, AuctionListing {

	/**
	 * Marked transient, which keeps it out of Java serialization, yet writeToParcel and the parcel
	 * constructor still carry it across Parcels.
	 */
	private transient boolean filtered;

	public AuctionVehicle(){
		super();
		filtered = false;
	}

    public static final Parcelable.Creator<AuctionVehicle> CREATOR = new Parcelable.Creator<AuctionVehicle>() {
        public AuctionVehicle createFromParcel(Parcel in) {
            return new AuctionVehicle(in);
        }

        public AuctionVehicle[] newArray(int size) {
            return new AuctionVehicle[size];
        }
    };

    /**
     * Reads the flag after the superclass fields, mirroring the order used in writeToParcel.
     */
    public AuctionVehicle(Parcel in) {
        super(in);
        setIsFiltered(ParcelableHelper.readBoolean(in));
    }

    @Override
    public boolean getIsFiltered() {
		return filtered;
	}
	
	/**
	 * Comparing the boxed Booleans amounts to a plain equality test, so listeners hear only real
	 * changes.
	 */
	@Override
	public void setIsFiltered(boolean filtered) {
		boolean oldFiltered = this.filtered;
		if (!ObjectUtils.equals(Boolean.valueOf(oldFiltered), Boolean.valueOf(filtered))) {
			this.filtered = filtered;
			firePropertyChange("filtered", oldFiltered, filtered);
		}
	}

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        ParcelableHelper.writeBoolean(out, getIsFiltered());
    }

    /**
     * A null or empty YMMSSD string falls through to the helper-built title.
     */
    @Override
    public String getVehicleTitle() {
        if (!TextUtils.isEmpty(getYMMSSD()))
            return getYMMSSD();
        return VehicleHelper.getVehicleTitle(this);

    }

    @Override
    public int getAuctionProviderId() {
        return 0;
    }

    @Override
    public String getAuctionProviderName() {
        return null;
    }

    @Override
    public String getAuctionProviderType() {
        return null;
    }

    @Override
    public Double getDistance() {
        return null;
    }

    @Override
    public boolean getOnActiveBuyList() {
        return false;
    }

    /**
     * Does nothing because the buy-list flag is not stored, so the getter stays false.
     */
    @Override
    public void setOnActiveBuyList(boolean onActiveBuyList) {

    }

    @Override
    public Integer getBidLimit() {
        return null;
    }

    @Override
    public Integer getProjectedProfit() {
        return null;
    }

}
