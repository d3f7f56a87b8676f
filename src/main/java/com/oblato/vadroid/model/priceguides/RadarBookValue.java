/*
 * Radar book value that adds the HasBookValue type to the superclass. It has no fields or logic of
 * its own, and the CREATOR rebuilds it from a Parcel.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.RadarBookValueDC;

public class RadarBookValue extends RadarBookValueDC implements HasBookValue {

    public static final Parcelable.Creator<RadarBookValue> CREATOR = new Creator<RadarBookValue>() {

        @Override
        public RadarBookValue createFromParcel(Parcel source) {
            return new RadarBookValue(source);
        }

        @Override
        public RadarBookValue[] newArray(int size) {
            return new RadarBookValue[size];
        }
    };

    public RadarBookValue() {

    }

    /**
     * Only the superclass reads from the Parcel, and nothing is set afterwards.
     */
    public RadarBookValue(Parcel source) {
        super(source);
    }

}
