/*
 * Parcelable save response over AppraisalSaveResponseDC with no fields of its own. The superclass
 * reads and builds the whole object.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalSaveResponseDC;

public class AppraisalSaveResponse extends AppraisalSaveResponseDC {
    public AppraisalSaveResponse() {
        super();
    }

    public AppraisalSaveResponse(Parcel in) {
        super(in);
    }

    /**
     * Android needs this static field, named exactly CREATOR, to rebuild the response from a
     * Parcel.
     */
    public static final Parcelable.Creator<AppraisalSaveResponse> CREATOR = new Parcelable.Creator<AppraisalSaveResponse>() {
        public AppraisalSaveResponse createFromParcel(Parcel in) {
            return new AppraisalSaveResponse(in);
        }

        public AppraisalSaveResponse[] newArray(int size) {
            return new AppraisalSaveResponse[size];
        }
    };

}
