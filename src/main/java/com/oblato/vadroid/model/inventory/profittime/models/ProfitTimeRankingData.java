/*
 * Concrete subclass of ProfitTimeRankingDataDC with no fields of its own. All ranking values, and
 * how they are read from a Parcel, come from the superclass.
 */
package com.oblato.vadroid.model.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.profittime.models.ProfitTimeRankingDataDC;

public class ProfitTimeRankingData extends ProfitTimeRankingDataDC {

    /**
     * Static CREATOR that Android uses to unparcel ranking data. It delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ProfitTimeRankingData> CREATOR = new Parcelable.Creator<ProfitTimeRankingData>() {
        @Override
        public ProfitTimeRankingData createFromParcel(Parcel source) {
            return new ProfitTimeRankingData(source);
        }

        @Override
        public ProfitTimeRankingData[] newArray(int size) {
            return new ProfitTimeRankingData[size];
        }
    };

    public ProfitTimeRankingData() {
        super();
    }

    public ProfitTimeRankingData(Parcel in) {
        super(in);
    }

}
