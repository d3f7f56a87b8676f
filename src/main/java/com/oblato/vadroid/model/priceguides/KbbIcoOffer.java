/*
 * Parcelable form of the KBB ICO offer data class. CREATOR rebuilds instances from a Parcel
 * through the constructor that hands reading to the superclass, and the no-argument constructor
 * builds empty instances directly.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.KbbIcoOfferDC;

public class KbbIcoOffer extends KbbIcoOfferDC {

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<KbbIcoOffer> CREATOR =
            new Parcelable.Creator<KbbIcoOffer>() {
                public KbbIcoOffer createFromParcel(Parcel in) {
                    return new KbbIcoOffer(in);
                }
                public KbbIcoOffer[] newArray(int size) {
                    return new KbbIcoOffer[size];
                }
            };

    public KbbIcoOffer() {}
    public KbbIcoOffer(Parcel in) {
        super(in);
    }
}
