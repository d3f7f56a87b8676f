/*
 * Extends the generated site data class with a locally held total vehicle count. That count backs
 * the HasVehicleCount contract and fires a property-change event when it changes. A site can also
 * be built from just an id or from a Parcel.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionSiteDC;
import com.oblato.vadroid.model.HasVehicleCount;

public class AuctionSite extends AuctionSiteDC implements HasVehicleCount {

	public AuctionSite(){
		super();
	}

	public AuctionSite(String siteId) {
		setId(siteId);
	}

    public static final Parcelable.Creator<AuctionSite> CREATOR = new Parcelable.Creator<AuctionSite>() {
      public AuctionSite createFromParcel(Parcel in) {
        return new AuctionSite(in);
      }

      public AuctionSite[] newArray(int size) {
        return new AuctionSite[size];
      }
    };

    public AuctionSite(Parcel in) {
        super(in);
    }

	/**
	 * The parcel constructor does not restore this field, so a site rebuilt from a Parcel has a
	 * count of zero.
	 */
	private int totalVehicleCount;

	public int getTotalVehicleCount() {
		return totalVehicleCount;
	}

	/**
	 * Fires an event only when the value differs, so setting the same count twice notifies
	 * listeners once.
	 */
	public void setTotalVehicleCount(int totalVehicleCount) {
		int oldTotalVehicleCount = this.totalVehicleCount;
		if (totalVehicleCount != oldTotalVehicleCount) {
			this.totalVehicleCount = totalVehicleCount;
			firePropertyChange("totalVehicleCount", oldTotalVehicleCount, totalVehicleCount);
		}
	}

	@Override
	public int getVehicleCount() {

		return getTotalVehicleCount();
	}

}
