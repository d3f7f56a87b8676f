/*
 * Concrete subclass of ProfitTimeScoreFactorDC that declares no fields. Its state and its reading
 * from a Parcel are handled by the superclass.
 */
package com.oblato.vadroid.model.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.profittime.models.ProfitTimeScoreFactorDC;

public class ProfitTimeScoreFactor extends ProfitTimeScoreFactorDC {

    /**
     * Android reads this static CREATOR to recreate score factors. createFromParcel forwards to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<ProfitTimeScoreFactor> CREATOR = new Parcelable.Creator<ProfitTimeScoreFactor>() {
        @Override
        public ProfitTimeScoreFactor createFromParcel(Parcel source) {
            return new ProfitTimeScoreFactor(source);
        }

        @Override
        public ProfitTimeScoreFactor[] newArray(int size) {
            return new ProfitTimeScoreFactor[size];
        }
    };

    public ProfitTimeScoreFactor() {
        super();
    }

    public ProfitTimeScoreFactor(Parcel in) {
        super(in);
    }

}
