/*
 * Concrete Parcelable form of the superclass's simple pricing data, with no fields or logic of its
 * own. The CREATOR rebuilds this exact type from a Parcel.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.SimplePricingDataDC;

public class SimplePricingData extends SimplePricingDataDC {

    public static final Parcelable.Creator<SimplePricingData> CREATOR = new Creator<SimplePricingData>() {

        @Override
        public SimplePricingData createFromParcel(Parcel source) {
            return new SimplePricingData(source);
        }

        @Override
        public SimplePricingData[] newArray(int size) {
            return new SimplePricingData[size];
        }
    };

    public SimplePricingData() {

    }

    /**
     * Only the superclass reads from the Parcel, and nothing is set afterwards.
     */
    public SimplePricingData(Parcel source) {
        super(source);
    }

}
