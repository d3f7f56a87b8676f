/*
 * Concrete subclass of VehicleSegmentDC that declares no fields. Reading a segment back from a
 * Parcel is done entirely by the superclass constructor.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.VehicleSegmentDC;

public class VehicleSegment extends VehicleSegmentDC {

    /**
     * Android locates this static CREATOR to unparcel segments. createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<VehicleSegment> CREATOR = new Parcelable.Creator<VehicleSegment>() {
        @Override
        public VehicleSegment createFromParcel(Parcel source) {
            return new VehicleSegment(source);
        }

        @Override
        public VehicleSegment[] newArray(int size) {
            return new VehicleSegment[size];
        }
    };

    public VehicleSegment() {
        super();
    }

    public VehicleSegment(Parcel in) {
        super(in);
    }

}
