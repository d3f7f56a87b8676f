/*
 * Parcelable data for one cars-like-this segment, built on
 * AppraisalInsightCarsLikeThisSegmentDataDC; the CREATOR rebuilds instances through the Parcel
 * constructor, which hands all reading to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalInsightCarsLikeThisSegmentDataDC;

public class AppraisalInsightCarsLikeThisSegmentData extends AppraisalInsightCarsLikeThisSegmentDataDC {

    /**
     * Android finds this field by name when unparcelling; newArray only allocates the typed array
     * and leaves every element null.
     */
    public static final Parcelable.Creator<AppraisalInsightCarsLikeThisSegmentData> CREATOR = new Parcelable.Creator<AppraisalInsightCarsLikeThisSegmentData>() {

        @Override
        public AppraisalInsightCarsLikeThisSegmentData createFromParcel(Parcel in) {
            return new AppraisalInsightCarsLikeThisSegmentData(in);
        }

        @Override
        public AppraisalInsightCarsLikeThisSegmentData[] newArray(int size) {
            return new AppraisalInsightCarsLikeThisSegmentData[size];
        }
    };

    public AppraisalInsightCarsLikeThisSegmentData(){ }
    public AppraisalInsightCarsLikeThisSegmentData(Parcel in) { super(in); }
}
