/*
 * Result list of MarketVehicle items, typed through IsListResult so that code written against that
 * interface can consume it. Parceling works through the CREATOR and the parent's parcel
 * constructor.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.MarketVehicleListDC;
import com.oblato.vadroid.lib.IsListResult;

public class MarketVehicleList extends MarketVehicleListDC implements IsListResult<MarketVehicle> {

    /**
     * Keyed to this subclass so that unparceling returns MarketVehicleList rather than
     * MarketVehicleListDC.
     */
    public static final Parcelable.Creator<MarketVehicleList> CREATOR = new Creator<MarketVehicleList>() {
        @Override
        public MarketVehicleList createFromParcel(Parcel in) {
            return new MarketVehicleList(in);
        }

        @Override
        public MarketVehicleList[] newArray(int size) {
            return new MarketVehicleList[size];
        }
    };

    public MarketVehicleList() {

    }

    public MarketVehicleList(Parcel in) {
        super(in);
    }


}
