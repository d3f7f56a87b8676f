/*
 * Parcelable list of online auctions whose CREATOR restores this subclass through the parcel
 * constructor, which defers to OnlineAuctionListDC.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.OnlineAuctionListDC;

public class OnlineAuctionList extends OnlineAuctionListDC {

    /**
     * Must stay on this class for Android to rebuild OnlineAuctionList instances from parcels.
     */
    public static final Parcelable.Creator<OnlineAuctionList> CREATOR = new Creator<OnlineAuctionList>() {
        @Override
        public OnlineAuctionList createFromParcel(Parcel in) {
            return new OnlineAuctionList(in);
        }

        @Override
        public OnlineAuctionList[] newArray(int size) {
            return new OnlineAuctionList[size];
        }
    };

    public OnlineAuctionList() {

    }

    public OnlineAuctionList(Parcel in) {
        super(in);
    }


}
