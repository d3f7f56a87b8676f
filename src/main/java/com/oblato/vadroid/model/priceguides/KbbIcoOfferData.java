/*
 * Parcelable form of the KBB ICO offer data class wrapper. CREATOR turns a Parcel into an instance
 * by delegating every read to the superclass, and it sizes arrays for Parcel array reads. Android
 * finds CREATOR by name, so keep it public and static.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.KbbIcoOfferDataDC;

public class KbbIcoOfferData extends KbbIcoOfferDataDC {

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<KbbIcoOfferData> CREATOR =
            new Parcelable.Creator<KbbIcoOfferData>() {
                public KbbIcoOfferData createFromParcel(Parcel in) {
                    return new KbbIcoOfferData(in);
                }
                public KbbIcoOfferData[] newArray(int size) {
                    return new KbbIcoOfferData[size];
                }
            };

    public KbbIcoOfferData() {}
    public KbbIcoOfferData(Parcel in) {
        super(in);
    }
}
