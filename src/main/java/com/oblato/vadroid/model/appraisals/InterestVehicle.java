/*
 * Parcelable model over InterestVehicleDC with no fields of its own. The superclass reads the
 * Parcel.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.InterestVehicleDC;

public class InterestVehicle extends InterestVehicleDC {
    public InterestVehicle() {
        super();
    }

    public InterestVehicle(Parcel in) {
        super(in);
    }

    /**
     * Static CREATOR that Android needs by exact name to unparcel this type.
     */
    public static final Parcelable.Creator<InterestVehicle> CREATOR = new Parcelable.Creator<InterestVehicle>() {
        public InterestVehicle createFromParcel(Parcel in) {
            return new InterestVehicle(in);
        }

        public InterestVehicle[] newArray(int size) {
            return new InterestVehicle[size];
        }
    };

}
