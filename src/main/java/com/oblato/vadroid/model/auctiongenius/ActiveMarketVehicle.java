/*
 * Parcelable vehicle record from the generated ActiveMarketVehicleDC, exposed through the
 * IsVehicle interface so it can be handled like other vehicle types. CREATOR rebuilds an instance
 * from a Parcel through the superclass constructor.
 */
package com.oblato.vadroid.model.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongenius.ActiveMarketVehicleDC;
import com.oblato.vadroid.model.IsVehicle;

public class ActiveMarketVehicle extends ActiveMarketVehicleDC implements IsVehicle {

    public static final Parcelable.Creator<ActiveMarketVehicle> CREATOR = new Parcelable.Creator<ActiveMarketVehicle>() {

        @Override
        public ActiveMarketVehicle createFromParcel(Parcel pc) {
            return new ActiveMarketVehicle(pc);
        }

        @Override
        public ActiveMarketVehicle[] newArray(int size) {
            return new ActiveMarketVehicle[size];
        }
    };

    /**
     * Both IsVehicle display methods return null, so callers must handle a missing title and
     * series detail for this type.
     */
    @Override
    public String getVehicleTitle() {
        return null;
    }

    @Override
    public String getSeriesDetail() {
        return null;
    }

    public ActiveMarketVehicle() {
        super();
    }

    public ActiveMarketVehicle(Parcel parcel) {
        super(parcel);
    }

}
