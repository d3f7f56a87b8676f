/*
 * Parcelable sort column model over AppraisalSortColumnDC without extra state. The superclass
 * handles the Parcel contents.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalSortColumnDC;

public class AppraisalSortColumn extends AppraisalSortColumnDC {
    public AppraisalSortColumn() {
        super();
    }

    public AppraisalSortColumn(Parcel in) {
        super(in);
    }

    /**
     * Android finds this field by its exact name to recreate instances and typed arrays.
     */
    public static final Parcelable.Creator<AppraisalSortColumn> CREATOR = new Parcelable.Creator<AppraisalSortColumn>() {
        public AppraisalSortColumn createFromParcel(Parcel in) {
            return new AppraisalSortColumn(in);
        }

        public AppraisalSortColumn[] newArray(int size) {
            return new AppraisalSortColumn[size];
        }
    };

}
