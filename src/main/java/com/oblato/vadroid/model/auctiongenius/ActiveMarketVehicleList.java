/*
 * Result list of active-market vehicles, made Parcelable and typed as IsListResult of
 * ActiveMarketVehicle so list-handling code can treat it generically. CREATOR rebuilds an instance
 * by handing the Parcel to the superclass constructor.
 */
package com.oblato.vadroid.model.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongenius.ActiveMarketVehicleListDC;
import com.oblato.vadroid.lib.IsListResult;

public class ActiveMarketVehicleList extends ActiveMarketVehicleListDC implements IsListResult<ActiveMarketVehicle> {

    public static final Parcelable.Creator<ActiveMarketVehicleList> CREATOR = new Parcelable.Creator<ActiveMarketVehicleList>() {

        @Override
        public ActiveMarketVehicleList createFromParcel(Parcel pc) {
            return new ActiveMarketVehicleList(pc);
        }

        @Override
        public ActiveMarketVehicleList[] newArray(int size) {
            return new ActiveMarketVehicleList[size];
        }
    };

    public ActiveMarketVehicleList() {
        super();
    }

    public ActiveMarketVehicleList(Parcel parcel) {
        super(parcel);
    }
}
