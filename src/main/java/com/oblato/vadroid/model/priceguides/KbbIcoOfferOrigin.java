/*
 * Parcelable form of the KBB ICO offer origin class. createFromParcel hands the Parcel to a
 * constructor that lets the superclass read it, newArray supplies typed arrays, and the empty
 * constructor serves direct creation.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.KbbIcoOfferOriginDC;

public class KbbIcoOfferOrigin extends KbbIcoOfferOriginDC {

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<KbbIcoOfferOrigin> CREATOR =
            new Parcelable.Creator<KbbIcoOfferOrigin>() {
                public KbbIcoOfferOrigin createFromParcel(Parcel in) {
                    return new KbbIcoOfferOrigin(in);
                }
                public KbbIcoOfferOrigin[] newArray(int size) {
                    return new KbbIcoOfferOrigin[size];
                }
            };

    public KbbIcoOfferOrigin() {}
    public KbbIcoOfferOrigin(Parcel in) {
        super(in);
    }
}
