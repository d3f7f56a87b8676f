/*
 * Concrete response class over ProfitTimeCalculationResponseDC. It declares no fields, so state
 * and Parcel reading belong entirely to the superclass, and this class only contributes
 * constructors and the CREATOR Android needs.
 */
package com.oblato.vadroid.model.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.profittime.models.ProfitTimeCalculationResponseDC;

public class ProfitTimeCalculationResponse extends ProfitTimeCalculationResponseDC {

    /**
     * Required static CREATOR for unparcelling responses. createFromParcel forwards the Parcel to
     * the matching constructor, and newArray allocates an empty array.
     */
    public static final Parcelable.Creator<ProfitTimeCalculationResponse> CREATOR = new Parcelable.Creator<ProfitTimeCalculationResponse>() {
        @Override
        public ProfitTimeCalculationResponse createFromParcel(Parcel source) {
            return new ProfitTimeCalculationResponse(source);
        }

        @Override
        public ProfitTimeCalculationResponse[] newArray(int size) {
            return new ProfitTimeCalculationResponse[size];
        }
    };

    public ProfitTimeCalculationResponse() {
        super();
    }

    public ProfitTimeCalculationResponse(Parcel in) {
        super(in);
    }

}
