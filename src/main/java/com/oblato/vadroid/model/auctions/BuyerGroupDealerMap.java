/*
 * Parcelable wrapper over BuyerGroupDealerMapDC. The CREATOR turns a parcel back into this
 * subclass through the parcel constructor, which leaves the reading to the parent.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.BuyerGroupDealerMapDC;

public class BuyerGroupDealerMap extends BuyerGroupDealerMapDC {

    public static final Parcelable.Creator<BuyerGroupDealerMap> CREATOR = new Creator<BuyerGroupDealerMap>() {
        @Override
        public BuyerGroupDealerMap createFromParcel(Parcel in) {
            return new BuyerGroupDealerMap(in);
        }

        @Override
        public BuyerGroupDealerMap[] newArray(int size) {
            return new BuyerGroupDealerMap[size];
        }
    };

    /**
     * Sits alongside the parcel constructor so instances can be created without a parcel.
     */
    public BuyerGroupDealerMap() {

    }

    public BuyerGroupDealerMap(Parcel in) {
        super(in);
    }


}
