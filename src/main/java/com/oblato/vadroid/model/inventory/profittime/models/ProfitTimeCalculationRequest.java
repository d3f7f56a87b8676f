/*
 * Concrete request class over ProfitTimeCalculationRequestDC. It declares no fields and adds only
 * constructors and the CREATOR, so every value it holds, and how it is read back from a Parcel,
 * comes from the superclass.
 */
package com.oblato.vadroid.model.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.profittime.models.ProfitTimeCalculationRequestDC;

public class ProfitTimeCalculationRequest extends ProfitTimeCalculationRequestDC {

    /**
     * Android reads this static field by name to recreate requests. Each createFromParcel call
     * passes the Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<ProfitTimeCalculationRequest> CREATOR = new Parcelable.Creator<ProfitTimeCalculationRequest>() {
        @Override
        public ProfitTimeCalculationRequest createFromParcel(Parcel source) {
            return new ProfitTimeCalculationRequest(source);
        }

        @Override
        public ProfitTimeCalculationRequest[] newArray(int size) {
            return new ProfitTimeCalculationRequest[size];
        }
    };

    public ProfitTimeCalculationRequest() {
        super();
    }

    public ProfitTimeCalculationRequest(Parcel in) {
        super(in);
    }

}
