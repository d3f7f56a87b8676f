/*
 * Parcelable online auction entry whose text form is its name, so views that render items through
 * toString show the name. Parceling goes through the CREATOR and the parent's parcel constructor.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.OnlineAuctionListItemDC;

public class OnlineAuctionListItem extends OnlineAuctionListItemDC {

    public static final Parcelable.Creator<OnlineAuctionListItem> CREATOR = new Creator<OnlineAuctionListItem>() {
        @Override
        public OnlineAuctionListItem createFromParcel(Parcel in) {
            return new OnlineAuctionListItem(in);
        }

        @Override
        public OnlineAuctionListItem[] newArray(int size) {
            return new OnlineAuctionListItem[size];
        }
    };

    public OnlineAuctionListItem() {

    }

    public OnlineAuctionListItem(Parcel in) {
        super(in);
    }


    /**
     * Returns getName() unchanged. If the name is null, toString returns null instead of a string.
     */
    @Override
    public String toString() {
        return getName();
    }
}
