/*
 * Parcelable auction status that adds nothing to its superclass beyond the static CREATOR Android
 * needs to unparcel it and the two constructors it calls.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.AuctionStatusDC;

public class AuctionStatus extends AuctionStatusDC {

    public static final Parcelable.Creator<AuctionStatus> CREATOR = new Parcelable.Creator<AuctionStatus>() {
        public AuctionStatus createFromParcel(Parcel in) {
            return new AuctionStatus(in);
        }

        // newArray only allocates; its slots start null and are filled by createFromParcel.
        public AuctionStatus[] newArray(int size) {
            return new AuctionStatus[size];
        }
    };

    public AuctionStatus(Parcel in) {
        super(in);
    }

    public AuctionStatus() {
        super();
    }

}
