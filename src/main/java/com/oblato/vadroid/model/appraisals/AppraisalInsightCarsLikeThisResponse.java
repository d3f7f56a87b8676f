/*
 * Parcelable response for cars-like-this insight data, built on
 * AppraisalInsightCarsLikeThisResponseDC; the CREATOR rebuilds instances through the Parcel
 * constructor, which hands all reading to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalInsightCarsLikeThisResponseDC;

public class AppraisalInsightCarsLikeThisResponse extends AppraisalInsightCarsLikeThisResponseDC {
    /**
     * Android finds this field by name when unparcelling; newArray only allocates the typed array
     * and leaves every element null.
     */
    public static final Parcelable.Creator<AppraisalInsightCarsLikeThisResponse> CREATOR = new Parcelable.Creator<AppraisalInsightCarsLikeThisResponse>() {

        @Override
        public AppraisalInsightCarsLikeThisResponse createFromParcel(Parcel in) {
            return new AppraisalInsightCarsLikeThisResponse(in);
        }

        @Override
        public AppraisalInsightCarsLikeThisResponse[] newArray(int size) {
            return new AppraisalInsightCarsLikeThisResponse[size];
        }
    };

    public AppraisalInsightCarsLikeThisResponse(){ }
    public AppraisalInsightCarsLikeThisResponse(Parcel in) { super(in); }
}
