/*
 * Concrete Parcelable pricing value with no state of its own. The CREATOR rebuilds this exact type
 * from a Parcel.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.PricingValueDC;

public class PricingValue extends PricingValueDC {

    public static final Parcelable.Creator<PricingValue> CREATOR = new Creator<PricingValue>() {

        @Override
        public PricingValue createFromParcel(Parcel source) {
            return new PricingValue(source);
        }

        @Override
        public PricingValue[] newArray(int size) {
            return new PricingValue[size];
        }
    };

    public PricingValue() {

    }

    /**
     * Every field is read by the superclass constructor, and this class adds none to read.
     */
    public PricingValue(Parcel source) {
        super(source);
    }

}
