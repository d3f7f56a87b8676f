/*
 * Parcelable form of the KBB ICO offer status class. createFromParcel hands the Parcel to a
 * constructor that lets the superclass read every field, newArray supplies typed arrays, and the
 * empty constructor serves direct creation.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.KbbIcoOfferStatusDC;

public class KbbIcoOfferStatus extends KbbIcoOfferStatusDC {

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<KbbIcoOfferStatus> CREATOR =
            new Parcelable.Creator<KbbIcoOfferStatus>() {
                public KbbIcoOfferStatus createFromParcel(Parcel in) {
                    return new KbbIcoOfferStatus(in);
                }
                public KbbIcoOfferStatus[] newArray(int size) {
                    return new KbbIcoOfferStatus[size];
                }
            };

    public KbbIcoOfferStatus() {}
    public KbbIcoOfferStatus(Parcel in) {
        super(in);
    }
}
