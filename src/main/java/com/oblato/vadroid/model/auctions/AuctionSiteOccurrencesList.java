/*
 * Adds the Parcelable creator to the generated occurrences list data class so lists of site
 * occurrences can be rebuilt from a Parcel. The parcel constructor reads nothing itself and relies
 * entirely on the superclass.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionSiteOccurrencesListDC;

public class AuctionSiteOccurrencesList extends AuctionSiteOccurrencesListDC {

    public AuctionSiteOccurrencesList() {
    }

    public static final Parcelable.Creator<AuctionSiteOccurrencesList> CREATOR = new Parcelable.Creator<AuctionSiteOccurrencesList>() {
        public AuctionSiteOccurrencesList createFromParcel(Parcel in) {
            return new AuctionSiteOccurrencesList(in);
        }

        public AuctionSiteOccurrencesList[] newArray(int size) {
            return new AuctionSiteOccurrencesList[size];
        }
    };

    public AuctionSiteOccurrencesList(Parcel in) {
        super(in);
    }

}
