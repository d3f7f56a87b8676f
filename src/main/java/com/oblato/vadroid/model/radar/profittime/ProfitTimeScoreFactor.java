/*
 * Parcelable subclass of ProfitTimeScoreFactorDC that declares no fields of its own, so its
 * CREATOR and constructors only delegate to the superclass.
 */
package com.oblato.vadroid.model.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.radar.profittime.ProfitTimeScoreFactorDC;

public class ProfitTimeScoreFactor extends ProfitTimeScoreFactorDC {

    /**
     * createFromParcel builds through the Parcel constructor; newArray gives an array of nulls of
     * the given length.
     */
    public static final Parcelable.Creator<ProfitTimeScoreFactor> CREATOR = new Parcelable.Creator<ProfitTimeScoreFactor>() {
        public ProfitTimeScoreFactor createFromParcel(Parcel in) {
            return new ProfitTimeScoreFactor(in);
        }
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
