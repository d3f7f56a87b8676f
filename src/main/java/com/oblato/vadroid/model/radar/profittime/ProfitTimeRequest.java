/*
 * Concrete Parcelable form of ProfitTimeRequestDC; Android calls CREATOR.createFromParcel, which
 * feeds the Parcel to the superclass constructor, and newArray for typed arrays.
 */
package com.oblato.vadroid.model.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.radar.profittime.ProfitTimeRequestDC;

public class ProfitTimeRequest extends ProfitTimeRequestDC {

    public static final Parcelable.Creator<ProfitTimeRequest> CREATOR = new Parcelable.Creator<ProfitTimeRequest>() {
        public ProfitTimeRequest createFromParcel(Parcel in) {
            return new ProfitTimeRequest(in);
        }
        public ProfitTimeRequest[] newArray(int size) {
            return new ProfitTimeRequest[size];
        }
    };

    /**
     * No-argument constructor for building a request in code rather than from a Parcel.
     */
    public ProfitTimeRequest() {
        super();
    }

    public ProfitTimeRequest(Parcel in) {
        super(in);
    }
}
