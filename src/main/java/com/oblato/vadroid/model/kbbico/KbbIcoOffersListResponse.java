/*
 * Android Parcelable wrapper for a response carrying a list of offers, adding only Parcel plumbing
 * to its superclass.
 */
package com.oblato.vadroid.model.kbbico;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.kbbico.KbbIcoOffersListResponseDC;

public class KbbIcoOffersListResponse extends KbbIcoOffersListResponseDC {

    /**
     * Android finds this static field by name when unparceling, and each call simply delegates to
     * the Parcel constructor below.
     */
    public static final Parcelable.Creator<KbbIcoOffersListResponse> CREATOR = new Parcelable.Creator<KbbIcoOffersListResponse>() {
        public KbbIcoOffersListResponse createFromParcel(Parcel in) {
            return new KbbIcoOffersListResponse(in);
        }

        public KbbIcoOffersListResponse[] newArray(int size) {
            return new KbbIcoOffersListResponse[size];
        }
    };

    public KbbIcoOffersListResponse(Parcel in) {
        super(in);
    }

    public KbbIcoOffersListResponse() {
        super();
    }

}
