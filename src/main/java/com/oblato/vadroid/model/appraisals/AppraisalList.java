/*
 * Parcelable list model over AppraisalListDC with no fields of its own. The superclass constructor
 * reads the whole Parcel.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalListDC;

public class AppraisalList extends AppraisalListDC {
    public AppraisalList() {
        super();
    }

    public AppraisalList(Parcel in) {
        super(in);
    }

    /**
     * CREATOR must be static and keep this exact name for Android to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<AppraisalList> CREATOR = new Parcelable.Creator<AppraisalList>() {
        public AppraisalList createFromParcel(Parcel in) {
            return new AppraisalList(in);
        }

        public AppraisalList[] newArray(int size) {
            return new AppraisalList[size];
        }
    };

}
