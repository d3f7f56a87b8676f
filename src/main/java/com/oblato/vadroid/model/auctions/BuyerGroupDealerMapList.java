/*
 * Gives the dealer map list a parcelable form under its own class, so a parcel holding it comes
 * back as this subclass. Reading the parcel is left to the parent constructor.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.BuyerGroupDealerMapListDC;

public class BuyerGroupDealerMapList extends BuyerGroupDealerMapListDC {

    /**
     * newArray lets Parcel build typed arrays of this class when it reads several instances at
     * once.
     */
    public static final Parcelable.Creator<BuyerGroupDealerMapList> CREATOR = new Creator<BuyerGroupDealerMapList>() {
        @Override
        public BuyerGroupDealerMapList createFromParcel(Parcel in) {
            return new BuyerGroupDealerMapList(in);
        }

        @Override
        public BuyerGroupDealerMapList[] newArray(int size) {
            return new BuyerGroupDealerMapList[size];
        }
    };

    public BuyerGroupDealerMapList() {

    }

    public BuyerGroupDealerMapList(Parcel in) {
        super(in);
    }


}
