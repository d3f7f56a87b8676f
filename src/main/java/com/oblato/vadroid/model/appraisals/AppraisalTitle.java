/*
 * Parcelable title model over AppraisalTitleDC with no fields of its own. The superclass reads
 * everything from the Parcel.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalTitleDC;

public class AppraisalTitle extends AppraisalTitleDC {
    public AppraisalTitle() {
        super();
    }

    public AppraisalTitle(Parcel in) {
        super(in);
    }

    /**
     * Static CREATOR, required by name, that delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AppraisalTitle> CREATOR = new Parcelable.Creator<AppraisalTitle>() {
        public AppraisalTitle createFromParcel(Parcel in) {
            return new AppraisalTitle(in);
        }

        public AppraisalTitle[] newArray(int size) {
            return new AppraisalTitle[size];
        }
    };

}
