/*
 * Concrete Parcelable form of ProfitTimeResponseDC, letting a response cross Android component
 * boundaries; CREATOR and the Parcel constructor pass all reading to the superclass.
 */
package com.oblato.vadroid.model.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.radar.profittime.ProfitTimeResponseDC;

public class ProfitTimeResponse extends ProfitTimeResponseDC {

    public static final Parcelable.Creator<ProfitTimeResponse> CREATOR = new Parcelable.Creator<ProfitTimeResponse>() {
        public ProfitTimeResponse createFromParcel(Parcel in) {
            return new ProfitTimeResponse(in);
        }
        public ProfitTimeResponse[] newArray(int size) {
            return new ProfitTimeResponse[size];
        }
    };

    public ProfitTimeResponse() {
        super();
    }

    /**
     * Called by CREATOR; nothing is read here, so the read order is whatever the superclass uses
     * and must match how the object was written.
     */
    public ProfitTimeResponse(Parcel in) {
        super(in);
    }
}
