/*
 * Manheim price data with Parcelable support. CREATOR passes each Parcel to a constructor that
 * lets the superclass read it, and the empty constructor builds instances directly.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.ManheimPriceDC;

public class ManheimPrice extends ManheimPriceDC {

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<ManheimPrice> CREATOR =
            new Parcelable.Creator<ManheimPrice>() {
                public ManheimPrice createFromParcel(Parcel in) {
                    return new ManheimPrice(in);
                }

                public ManheimPrice[] newArray(int size) {
                    return new ManheimPrice[size];
                }
            };

    public ManheimPrice() {
    }

    public ManheimPrice(Parcel in) {
        super(in);
    }
}
