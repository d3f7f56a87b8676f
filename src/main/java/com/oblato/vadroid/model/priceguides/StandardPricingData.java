/*
 * Standard pricing data that adds the HasPricingData type to the superclass. It has no state of
 * its own, and the CREATOR rebuilds this exact type from a Parcel.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.StandardPricingDataDC;

public class StandardPricingData extends StandardPricingDataDC implements HasPricingData {

    public static final Parcelable.Creator<StandardPricingData> CREATOR = new Creator<StandardPricingData>() {

        @Override
        public StandardPricingData createFromParcel(Parcel source) {
            return new StandardPricingData(source);
        }

        @Override
        public StandardPricingData[] newArray(int size) {
            return new StandardPricingData[size];
        }
    };

    public StandardPricingData() {

    }

    /**
     * Only the superclass reads from the Parcel, and nothing is set afterwards.
     */
    public StandardPricingData(Parcel source) {
        super(source);
    }

}
