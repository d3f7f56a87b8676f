/*
 * Makes the generated site occurrences data class Parcelable. The CREATOR passes each parcel to
 * the parcel constructor, and the superclass reads every field, with nothing added here.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionSiteOccurrencesDC;

public class AuctionSiteOccurrences extends AuctionSiteOccurrencesDC {

    public AuctionSiteOccurrences() {
    }

    public static final Parcelable.Creator<AuctionSiteOccurrences> CREATOR = new Parcelable.Creator<AuctionSiteOccurrences>() {
        public AuctionSiteOccurrences createFromParcel(Parcel in) {
            return new AuctionSiteOccurrences(in);
        }

        public AuctionSiteOccurrences[] newArray(int size) {
            return new AuctionSiteOccurrences[size];
        }
    };

    public AuctionSiteOccurrences(Parcel in) {
        super(in);
    }
}
