/*
 * Parcelable request for offers that adds only Parcel plumbing; the CREATOR turns a Parcel into an
 * instance through the Parcel constructor, which passes it straight to the superclass.
 */
package com.oblato.vadroid.model.kbbico;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.kbbico.KbbIcoOffersRequestDC;

public class KbbIcoOffersRequest extends KbbIcoOffersRequestDC {

    public static final Parcelable.Creator<KbbIcoOffersRequest> CREATOR = new Parcelable.Creator<KbbIcoOffersRequest>() {
        public KbbIcoOffersRequest createFromParcel(Parcel in) {
            return new KbbIcoOffersRequest(in);
        }

        public KbbIcoOffersRequest[] newArray(int size) {
            return new KbbIcoOffersRequest[size];
        }
    };

    public KbbIcoOffersRequest(Parcel in) {
        super(in);
    }

	/**
	 * Used when building a request in code rather than restoring one from a Parcel.
	 */
	public KbbIcoOffersRequest() {
        super();
	}

}
