/*
 * Wraps the generated vehicle count data class with a Parcelable creator. The parcel constructor
 * leaves all reading to the superclass, and no fields or behaviour are added.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionVehicleCountDC;

public class AuctionVehicleCount extends AuctionVehicleCountDC {

    public AuctionVehicleCount(){
        super();
    }

    public static final Parcelable.Creator<AuctionVehicleCount> CREATOR = new Parcelable.Creator<AuctionVehicleCount>() {
        public AuctionVehicleCount createFromParcel(Parcel in) {
            return new AuctionVehicleCount(in);
        }

        public AuctionVehicleCount[] newArray(int size) {
            return new AuctionVehicleCount[size];
        }
    };

    public AuctionVehicleCount(Parcel in) {
        super(in);
    }

}
