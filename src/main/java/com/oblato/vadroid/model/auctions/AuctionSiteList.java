/*
 * Makes the generated site list data class Parcelable. The CREATOR rebuilds instances through the
 * parcel constructor, which leaves reading every field to the superclass.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionSiteListDC;

public class AuctionSiteList extends AuctionSiteListDC {

    public AuctionSiteList() {
    }

    public static final Parcelable.Creator<AuctionSiteList> CREATOR = new Parcelable.Creator<AuctionSiteList>() {
        public AuctionSiteList createFromParcel(Parcel in) {
            return new AuctionSiteList(in);
        }

        public AuctionSiteList[] newArray(int size) {
            return new AuctionSiteList[size];
        }
    };

    public AuctionSiteList(Parcel in) {
        super(in);
    }
}
