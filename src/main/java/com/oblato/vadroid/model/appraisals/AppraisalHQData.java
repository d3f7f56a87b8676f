/*
 * Parcelable appraisal HQ data model built on AppraisalHQDataDC; the CREATOR and Parcel
 * constructor pass all reading to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalHQDataDC;

public class AppraisalHQData extends AppraisalHQDataDC {

    /**
     * Android requires this exact field name to rebuild AppraisalHQData objects.
     */
    public static final Parcelable.Creator<AppraisalHQData> CREATOR = new Parcelable.Creator<AppraisalHQData>() {


        @Override
        public AppraisalHQData createFromParcel(Parcel in) {
            return new AppraisalHQData(in);
        }

        @Override
        public AppraisalHQData[] newArray(int size) {
            return new AppraisalHQData[size];
        }
    };

    public AppraisalHQData() {
        super();
    }

    public AppraisalHQData(Parcel in) {
        super(in);
    }
}
