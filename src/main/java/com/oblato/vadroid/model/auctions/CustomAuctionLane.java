/*
 * Named auction lane that is created from a string or restored from a parcel. Both constructors
 * defer to AuctionLane, and the CREATOR makes unparceling produce this subclass.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomAuctionLane extends AuctionLane {

    public static final Parcelable.Creator<CustomAuctionLane> CREATOR = new Creator<CustomAuctionLane>() {
        @Override
        public CustomAuctionLane createFromParcel(Parcel in) {
            return new CustomAuctionLane(in);
        }

        @Override
        public CustomAuctionLane[] newArray(int size) {
            return new CustomAuctionLane[size];
        }
    };

    /**
     * There is no no-argument constructor, so every instance starts from a name or a parcel.
     */
    public CustomAuctionLane(String name) {
        super(name);
    }

    public CustomAuctionLane(Parcel in) {
        super(in);
    }


}
