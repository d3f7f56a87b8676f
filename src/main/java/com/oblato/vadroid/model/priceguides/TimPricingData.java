/*
 * Pricing data that adds the HasTimData type to the superclass. It has no fields or logic of its
 * own, and the CREATOR rebuilds this exact type from a Parcel.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.TimPricingDataDC;

public class TimPricingData extends TimPricingDataDC implements HasTimData {

    public static final Parcelable.Creator<TimPricingData> CREATOR = new Creator<TimPricingData>() {

        @Override
        public TimPricingData createFromParcel(Parcel source) {
            return new TimPricingData(source);
        }

        @Override
        public TimPricingData[] newArray(int size) {
            return new TimPricingData[size];
        }
    };

    public TimPricingData() {

    }

    /**
     * All field reading is left to the superclass constructor.
     */
    public TimPricingData(Parcel source) {
        super(source);
    }
}
