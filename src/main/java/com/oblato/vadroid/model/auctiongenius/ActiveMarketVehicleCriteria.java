/*
 * Adds Parcelable support to the generated ActiveMarketVehicleCriteriaDC data class. CREATOR
 * rebuilds an instance by passing the Parcel to the superclass constructor, and the no-argument
 * constructor delegates to the superclass to build an empty criteria object.
 */
package com.oblato.vadroid.model.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongenius.ActiveMarketVehicleCriteriaDC;

public class ActiveMarketVehicleCriteria extends ActiveMarketVehicleCriteriaDC {

    public static final Parcelable.Creator<ActiveMarketVehicleCriteria> CREATOR = new Parcelable.Creator<ActiveMarketVehicleCriteria>() {

        @Override
        public ActiveMarketVehicleCriteria createFromParcel(Parcel pc) {
            return new ActiveMarketVehicleCriteria(pc);
        }

        @Override
        public ActiveMarketVehicleCriteria[] newArray(int size) {
            return new ActiveMarketVehicleCriteria[size];
        }
    };

    public ActiveMarketVehicleCriteria() {
        super();
    }

    public ActiveMarketVehicleCriteria(Parcel parcel) {
        super(parcel);
    }
}
