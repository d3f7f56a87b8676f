/*
 * Parcelable response model over AppraisalResponseDC. It adds an in-memory switch flag and a
 * constructor that wraps a single Appraisal.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalResponseDC;

public class AppraisalResponse extends AppraisalResponseDC {
    public AppraisalResponse() {
        super();
    }

    /**
     * The field is transient, the Parcel constructor does not read it, and nothing here writes it.
     * So it is false on every new or unparceled instance until setSwitch is called.
     */
    private transient boolean isSwitch;

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public AppraisalResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AppraisalResponse> CREATOR = new Parcelable.Creator<AppraisalResponse>() {
        public AppraisalResponse createFromParcel(Parcel in) {
            return new AppraisalResponse(in);
        }

        public AppraisalResponse[] newArray(int size) {
            return new AppraisalResponse[size];
        }
    };

    /**
     * Builds an otherwise empty response whose appraisal is set to the given object through the
     * inherited setter.
     */
    public AppraisalResponse(Appraisal appraisal) {
        super();
        setAppraisal(appraisal);
    }
}
