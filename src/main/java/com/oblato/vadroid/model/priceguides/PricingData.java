/*
 * Concrete Parcelable form of the superclass's pricing data, with no state of its own. The CREATOR
 * rebuilds this exact type from a Parcel.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.PricingDataDC;

public class PricingData extends PricingDataDC {

    public static final Parcelable.Creator<PricingData> CREATOR = new Creator<PricingData>() {

        @Override
        public PricingData createFromParcel(Parcel source) {
            return new PricingData(source);
        }

        @Override
        public PricingData[] newArray(int size) {
            return new PricingData[size];
        }

    };

    public PricingData() {

    }

    /**
     * Every field is read by the superclass constructor, and this class adds none to read.
     */
    public PricingData(Parcel source) {
        super(source);
    }

}
