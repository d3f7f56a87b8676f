/*
 * Adds Parcelable support to the generated VehicleTagDC data class. CREATOR rebuilds an instance
 * by handing the Parcel to the superclass constructor, and the empty constructor serves callers
 * that set fields afterwards.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.VehicleTagDC;

public class VehicleTag extends VehicleTagDC {

    public static final Parcelable.Creator<VehicleTag> CREATOR = new Parcelable.Creator<VehicleTag>() {

        @Override
        public VehicleTag createFromParcel(Parcel pc) {
            return new VehicleTag(pc);
        }

        @Override
        public VehicleTag[] newArray(int size) {
            return new VehicleTag[size];
        }
    };

    public VehicleTag() {
    }

    public VehicleTag(Parcel parcel) {
        super(parcel);

    }
}
