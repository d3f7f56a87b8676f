/*
 * Extends InteriorDC with Parcel support and a toString that returns the description. Vehicle
 * reads and writes this object's color and material through its interiorColor and interiorMaterial
 * properties.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.InteriorDC;

public class Interior extends InteriorDC {

    public Interior() {}

    public Interior(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        return getDescription();
    }

    public static final Parcelable.Creator<Interior> CREATOR = new Parcelable.Creator<Interior>() {
        public Interior createFromParcel(Parcel in) {
            return new Interior(in);
        }

        public Interior[] newArray(int size) {
            return new Interior[size];
        }
    };

}
