/*
 * Manheim pricing adjustment data with Parcelable support. createFromParcel passes the Parcel to a
 * constructor that delegates all reading to the superclass, and newArray supplies typed arrays.
 * Android looks up CREATOR by name, so it must remain a public static field.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.ManheimPricingAdjustmentDC;

public class ManheimPricingAdjustment extends ManheimPricingAdjustmentDC {

    public ManheimPricingAdjustment() {
    }

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<ManheimPricingAdjustment> CREATOR =
            new Parcelable.Creator<ManheimPricingAdjustment>() {
                public ManheimPricingAdjustment createFromParcel(Parcel in) {
                    return new ManheimPricingAdjustment(in);
                }

                public ManheimPricingAdjustment[] newArray(int size) {
                    return new ManheimPricingAdjustment[size];
                }
            };

    public ManheimPricingAdjustment(Parcel in) {
        super(in);
    }
}
