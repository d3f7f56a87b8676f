/*
 * Radar pricing data that adds the HasRadarData type to the superclass. It has no state of its
 * own, and the CREATOR rebuilds this exact type from a Parcel.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.RadarPricingDataDC;

public class RadarPricingData extends RadarPricingDataDC implements HasRadarData {

    public static final Parcelable.Creator<RadarPricingData> CREATOR = new Creator<RadarPricingData>() {

        @Override
        public RadarPricingData createFromParcel(Parcel source) {
            return new RadarPricingData(source);
        }

        @Override
        public RadarPricingData[] newArray(int size) {
            return new RadarPricingData[size];
        }
    };

    public RadarPricingData() {

    }

    /**
     * All field reading is left to the superclass constructor.
     */
    public RadarPricingData(Parcel source) {
        super(source);
    }
}
