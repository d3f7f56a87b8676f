/*
 * Android Parcelable wrapper around ProfitTimeAppraisalDC whose CREATOR rebuilds instances from a
 * Parcel by handing it to the superclass constructor.
 */
package com.oblato.vadroid.model.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.radar.profittime.ProfitTimeAppraisalDC;

public class ProfitTimeAppraisal extends ProfitTimeAppraisalDC {

    /**
     * Required by Android to unparcel this type; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<ProfitTimeAppraisal> CREATOR = new Parcelable.Creator<ProfitTimeAppraisal>() {
        public ProfitTimeAppraisal createFromParcel(Parcel in) {
            return new ProfitTimeAppraisal(in);
        }
        public ProfitTimeAppraisal[] newArray(int size) {
            return new ProfitTimeAppraisal[size];
        }
    };

    public ProfitTimeAppraisal() {
        super();
    }

    public ProfitTimeAppraisal(Parcel in) {
        super(in);
    }
}
