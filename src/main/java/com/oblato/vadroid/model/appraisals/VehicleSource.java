/*
 * Adds Parcelable support to the generated VehicleSourceDC data class. CREATOR rebuilds an
 * instance by passing the Parcel to the superclass constructor, and the no-argument constructor
 * gives an empty instance.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.VehicleSourceDC;

public class VehicleSource extends VehicleSourceDC {

    public static final Parcelable.Creator<VehicleSource> CREATOR = new Parcelable.Creator<VehicleSource>() {

        @Override
        public VehicleSource createFromParcel(Parcel pc) {
            return new VehicleSource(pc);
        }

        @Override
        public VehicleSource[] newArray(int size) {
            return new VehicleSource[size];
        }
    };

    public VehicleSource() {
    }

    public VehicleSource(Parcel parcel) {
        super(parcel);
    }
}
