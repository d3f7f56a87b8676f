/*
 * Final price data that HasManheimData exposes, with Parcelable support. CREATOR passes the Parcel
 * to a constructor that delegates reading to the superclass, and the empty constructor builds
 * instances directly.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.ManheimFinalPriceDC;

public class ManheimFinalPrice extends ManheimFinalPriceDC {

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<ManheimFinalPrice> CREATOR =
            new Parcelable.Creator<ManheimFinalPrice>() {
                public ManheimFinalPrice createFromParcel(Parcel in) {
                    return new ManheimFinalPrice(in);
                }

                public ManheimFinalPrice[] newArray(int size) {
                    return new ManheimFinalPrice[size];
                }
            };

    public ManheimFinalPrice() {
    }

    public ManheimFinalPrice(Parcel in) {
        super(in);
    }
}
