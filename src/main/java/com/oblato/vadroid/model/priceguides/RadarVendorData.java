/*
 * Concrete Parcelable form of the superclass's radar vendor data, with no fields or logic of its
 * own. The CREATOR rebuilds this exact type from a Parcel.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.RadarVendorDataDC;

public class RadarVendorData extends RadarVendorDataDC  {

    public static final Parcelable.Creator<RadarVendorData> CREATOR = new Creator<RadarVendorData>() {

        @Override
        public RadarVendorData createFromParcel(Parcel source) {
            return new RadarVendorData(source);
        }

        @Override
        public RadarVendorData[] newArray(int size) {
            return new RadarVendorData[size];
        }
    };

    public RadarVendorData() {
    }

    /**
     * All field reading is left to the superclass constructor.
     */
    public RadarVendorData(Parcel source) {
        super(source);
    }
}
