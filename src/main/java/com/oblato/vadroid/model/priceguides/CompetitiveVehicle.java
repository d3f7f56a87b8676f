/*
 * Adds only Android Parcelable support to the competitive vehicle data class. CREATOR rebuilds
 * instances by passing the Parcel to a constructor that delegates to the superclass, and it builds
 * typed arrays for Parcel array reads. Android looks up CREATOR by name, so it must stay a public
 * static field.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.CompetitiveVehicleDC;

public class CompetitiveVehicle extends CompetitiveVehicleDC {

    public CompetitiveVehicle() {}

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<CompetitiveVehicle> CREATOR =
            new Parcelable.Creator<CompetitiveVehicle>() {
                public CompetitiveVehicle createFromParcel(Parcel in) {
                    return new CompetitiveVehicle(in);
                }
                public CompetitiveVehicle[] newArray(int size) {
                    return new CompetitiveVehicle[size];
                }
            };

    public CompetitiveVehicle(Parcel in) {
        super(in);
    }
}
