/*
 * Parcelable model that adds only Android parceling support to VehicleMatchesDC. The base class
 * defines its fields and the order in which they are read from a parcel.
 */
package com.oblato.vadroid.model.vehiclematch;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehiclematch.VehicleMatchesDC;

public class VehicleMatches extends VehicleMatchesDC {

    public VehicleMatches() {
        super();
    }

    /**
     * Reads all state through the base constructor, so the parcel layout is set there.
     */
    public VehicleMatches(Parcel src) {
        super(src);
    }

    public static final Parcelable.Creator<VehicleMatches> CREATOR =
            new Creator<VehicleMatches>() {
                @Override
                public VehicleMatches createFromParcel(Parcel parcel) {
                    return new VehicleMatches(parcel);
                }

                @Override
                public VehicleMatches[] newArray(int size) {
                    return new VehicleMatches[size];
                }
            };
}
