/*
 * Parcelable wrapper over QuickSearchAuctionVehicleListDC whose CREATOR rebuilds this subclass
 * through the parcel constructor. All field reading stays in the parent.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.QuickSearchAuctionVehicleListDC;

public class QuickSearchAuctionVehicleList extends QuickSearchAuctionVehicleListDC {

    /**
     * Keyed to this class so that a parcel written from a QuickSearchAuctionVehicleList is read
     * back as the same type.
     */
    public static final Parcelable.Creator<QuickSearchAuctionVehicleList> CREATOR = new Creator<QuickSearchAuctionVehicleList>() {
        @Override
        public QuickSearchAuctionVehicleList createFromParcel(Parcel in) {
            return new QuickSearchAuctionVehicleList(in);
        }

        @Override
        public QuickSearchAuctionVehicleList[] newArray(int size) {
            return new QuickSearchAuctionVehicleList[size];
        }
    };

    public QuickSearchAuctionVehicleList() {

    }

    public QuickSearchAuctionVehicleList(Parcel in) {
        super(in);
    }


}
