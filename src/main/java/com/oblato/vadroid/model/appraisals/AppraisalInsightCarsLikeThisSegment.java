/*
 * Parcelable cars-like-this segment built on AppraisalInsightCarsLikeThisSegmentDC; the CREATOR
 * rebuilds instances through the Parcel constructor, which hands all reading to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalInsightCarsLikeThisSegmentDC;

public class AppraisalInsightCarsLikeThisSegment extends AppraisalInsightCarsLikeThisSegmentDC {

    /**
     * Android finds this field by name when unparcelling; newArray only allocates the typed array
     * and leaves every element null.
     */
    public static final Parcelable.Creator<AppraisalInsightCarsLikeThisSegment> CREATOR = new Parcelable.Creator<AppraisalInsightCarsLikeThisSegment>() {

        @Override
        public AppraisalInsightCarsLikeThisSegment createFromParcel(Parcel in) {
            return new AppraisalInsightCarsLikeThisSegment(in);
        }

        @Override
        public AppraisalInsightCarsLikeThisSegment[] newArray(int size) {
            return new AppraisalInsightCarsLikeThisSegment[size];
        }
    };

    public AppraisalInsightCarsLikeThisSegment(){ }
    public AppraisalInsightCarsLikeThisSegment(Parcel in) { super(in); }
}
