/*
 * Parcelable market vehicle that also meets the IsVehicle contract. The CREATOR and the parcel
 * constructor restore it through the parent, and the class supplies its own vehicle title.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.MarketVehicleDC;
import com.oblato.vadroid.model.IsVehicle;

public class MarketVehicle extends MarketVehicleDC implements IsVehicle {

    public static final Parcelable.Creator<MarketVehicle> CREATOR = new Creator<MarketVehicle>() {
        @Override
        public MarketVehicle createFromParcel(Parcel in) {
            return new MarketVehicle(in);
        }

        @Override
        public MarketVehicle[] newArray(int size) {
            return new MarketVehicle[size];
        }
    };

    public MarketVehicle() {

    }

    public MarketVehicle(Parcel in) {
        super(in);
    }


    /**
     * Always returns null, so code that reads titles through IsVehicle has to handle a missing
     * title for this type.
     */
    @Override
    public String getVehicleTitle() {
        return null;
    }
}
