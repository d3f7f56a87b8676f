/*
 * Parcelable report card model built on ReportCardDC; its CREATOR and Parcel constructor hand all
 * reading to the superclass.
 */
package com.oblato.vadroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.ReportCardDC;

public class ReportCard extends ReportCardDC {

    /**
     * Android requires this exact field name to rebuild ReportCard objects from a Parcel.
     */
    public static final Parcelable.Creator<ReportCard> CREATOR = new Parcelable.Creator<ReportCard>() {

        @Override
        public ReportCard createFromParcel(Parcel in) {
            return new ReportCard(in);
        }

        @Override
        public ReportCard[] newArray(int size) {
            return new ReportCard[size];
        }
    };

    public ReportCard() {
        super();
    }

    public ReportCard(Parcel in) {
        super(in);
    }
}
