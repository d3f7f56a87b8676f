/*
 * Extends DriveTrainDC so it can travel in a Parcel. CREATOR passes the Parcel to the Parcel
 * constructor, which leaves reading the fields to DriveTrainDC.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.DriveTrainDC;

public class DriveTrain extends DriveTrainDC {

    public DriveTrain() {}

    public DriveTrain(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        // Any string conversion of this object gives the description, not the default
        // class-and-hash text.
        return getDescription();
    }

    public static final Parcelable.Creator<DriveTrain> CREATOR = new Parcelable.Creator<DriveTrain>() {
        public DriveTrain createFromParcel(Parcel in) {
            return new DriveTrain(in);
        }

        public DriveTrain[] newArray(int size) {
            return new DriveTrain[size];
        }
    };

}
