/*
 * Parcelable appraisal cost built on AppraisalCostDC; the CREATOR and Parcel constructor pass all
 * reading to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalCostDC;

public class AppraisalCost extends AppraisalCostDC {
    /**
     * AppraisalExitStrategy searches lists of these by their cost type.
     */
    public static final Parcelable.Creator<AppraisalCost> CREATOR = new Parcelable.Creator<AppraisalCost>() {
        @Override
        public AppraisalCost createFromParcel(Parcel in) {
            return new AppraisalCost(in);
        }

        @Override
        public AppraisalCost[] newArray(int size) {
            return new AppraisalCost[size];
        }
    };

    public AppraisalCost() {}
    public AppraisalCost(Parcel in){ super(in);}


}
