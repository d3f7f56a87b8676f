/*
 * Extends the generated lane data class with Parcel support and with a name-based constructor that
 * marks the lane as unknown when no name is given.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionLaneDC;

public class AuctionLane extends AuctionLaneDC {

    public AuctionLane(){
        super();
    }

    public static final Parcelable.Creator<AuctionLane> CREATOR = new Parcelable.Creator<AuctionLane>() {
        public AuctionLane createFromParcel(Parcel in) {
            return new AuctionLane(in);
        }

        public AuctionLane[] newArray(int size) {
            return new AuctionLane[size];
        }
    };

    public AuctionLane(Parcel in) {
        super(in);
    }

    /**
     * A null name sets the unknown-lane flag to true; any non-null name, even an empty one, leaves
     * it false.
     */
    public AuctionLane(String name) {
        super();
        setName(name);
        setIsUnknownLane(name == null);
    }

}
