/*
 * Extends VehicleTypeDC only to add Parcel support. CREATOR passes the Parcel to the constructor,
 * which leaves reading the fields to VehicleTypeDC.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.VehicleTypeDC;

public class VehicleType extends VehicleTypeDC {

    public VehicleType() {}

    public VehicleType(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<VehicleType> CREATOR = new Parcelable.Creator<VehicleType>() {
        public VehicleType createFromParcel(Parcel in) {
            // Instances come back from a Parcel through this constructor path.
            return new VehicleType(in);
        }

        public VehicleType[] newArray(int size) {
            return new VehicleType[size];
        }
    };

}
