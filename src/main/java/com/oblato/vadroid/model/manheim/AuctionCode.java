/*
 * Parcelable auction code that also serves as a send-to-auction selection entry, mapping the
 * selection interface onto its own fields: the value is the location code, the description is the
 * name, and the id is fixed.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.AuctionCodeDC;
import com.oblato.vadroid.inventory.model.SendToAuctionSelectionData;

public class AuctionCode extends AuctionCodeDC implements SendToAuctionSelectionData {

    public static final Parcelable.Creator<AuctionCode> CREATOR = new Parcelable.Creator<AuctionCode>() {
        public AuctionCode createFromParcel(Parcel in) {
            return new AuctionCode(in);
        }

        public AuctionCode[] newArray(int size) {
            return new AuctionCode[size];
        }
    };

    public AuctionCode(Parcel in) {
        super(in);
    }

    public AuctionCode() {
        super();
    }

    @Override
    public String getValue() {
        return getLocationCode();
    }

    @Override
    public String getDescription() {
        return getName();
    }

    /**
     * Every instance reports the same id, so an id never distinguishes one auction code from
     * another.
     */
    @Override
    public int getId() {
        // AuctionCodes don't have id so returning 0.
        return 0;
    }
}
