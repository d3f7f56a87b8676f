/*
 * Extends DriveTrainTypeDC with Parcel support through CREATOR and a toString that shows the
 * display form of its name.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.DriveTrainTypeDC;

public class DriveTrainType extends DriveTrainTypeDC {

    public DriveTrainType() {}

    public DriveTrainType(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        // Needs a name to be set, because getName() is dereferenced with no null check before
        // getDisplay() is called.
        return getName().getDisplay();
    }

    public static final Parcelable.Creator<DriveTrainType> CREATOR = new Parcelable.Creator<DriveTrainType>() {
        public DriveTrainType createFromParcel(Parcel in) {
            return new DriveTrainType(in);
        }

        public DriveTrainType[] newArray(int size) {
            return new DriveTrainType[size];
        }
    };



}
