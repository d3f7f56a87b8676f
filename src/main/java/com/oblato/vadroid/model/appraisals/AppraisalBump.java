/*
 * Parcelable appraisal bump model built on AppraisalBumpDC; the CREATOR and Parcel constructor
 * pass all reading to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalBumpDC;

public class AppraisalBump extends AppraisalBumpDC {
    /**
     * Android requires this exact field name to rebuild AppraisalBump objects.
     */
    public static final Parcelable.Creator<AppraisalBump> CREATOR = new Parcelable.Creator<AppraisalBump>() {

        @Override
        public AppraisalBump createFromParcel(Parcel in) {
            return new AppraisalBump(in);
        }

        @Override
        public AppraisalBump[] newArray(int size) {
            return new AppraisalBump[size];
        }
    };

    public AppraisalBump() {
        super();
    }

    public AppraisalBump(Parcel in) {
        super(in);
    }
}
