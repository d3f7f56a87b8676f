/*
 * Gives ProfitTimeBulkRequestDC a concrete Parcelable type: CREATOR calls the Parcel constructor,
 * which passes the Parcel straight to the superclass, while the no-argument constructor also just
 * delegates upward.
 */
package com.oblato.vadroid.model.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.radar.profittime.ProfitTimeBulkRequestDC;

public class ProfitTimeBulkRequest extends ProfitTimeBulkRequestDC {

    public static final Parcelable.Creator<ProfitTimeBulkRequest> CREATOR = new Parcelable.Creator<ProfitTimeBulkRequest>() {
        public ProfitTimeBulkRequest createFromParcel(Parcel in) {
            return new ProfitTimeBulkRequest(in);
        }
        public ProfitTimeBulkRequest[] newArray(int size) {
            return new ProfitTimeBulkRequest[size];
        }
    };

    public ProfitTimeBulkRequest() {
        super();
    }

    /**
     * The Parcel must be positioned where this type's data starts, as Android's Parcelable
     * contract requires.
     */
    public ProfitTimeBulkRequest(Parcel in) {
        super(in);
    }
}
