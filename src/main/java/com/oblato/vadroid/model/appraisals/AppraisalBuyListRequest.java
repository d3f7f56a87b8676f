/*
 * Parcelable appraisal buy list request built on AppraisalBuyListRequestDC; the CREATOR rebuilds
 * instances through the Parcel constructor, which defers to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalBuyListRequestDC;

public class AppraisalBuyListRequest extends AppraisalBuyListRequestDC {
    /**
     * Android finds this field by name; newArray only allocates the typed array and leaves its
     * elements null.
     */
    public static final Parcelable.Creator<AppraisalBuyListRequest> CREATOR = new Parcelable.Creator<AppraisalBuyListRequest>() {

        @Override
        public AppraisalBuyListRequest createFromParcel(Parcel in) {
            return new AppraisalBuyListRequest(in);
        }

        @Override
        public AppraisalBuyListRequest[] newArray(int size) {
            return new AppraisalBuyListRequest[size];
        }
    };

    public AppraisalBuyListRequest() {
        super();
    }

    public AppraisalBuyListRequest(Parcel in) {
        super(in);
    }
}
