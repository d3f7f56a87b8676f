/*
 * Parcelable appraisal get-or-create model built on AppraisalGetOrCreateDC; the CREATOR rebuilds
 * instances through the Parcel constructor, which hands all reading to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalGetOrCreateDC;

public class AppraisalGetOrCreate extends AppraisalGetOrCreateDC {
    /**
     * Android finds this field by name; newArray only allocates the typed array.
     */
    public static final Parcelable.Creator<AppraisalGetOrCreate> CREATOR = new Parcelable.Creator<AppraisalGetOrCreate>() {

        @Override
        public AppraisalGetOrCreate createFromParcel(Parcel in) {
            return new AppraisalGetOrCreate(in);
        }

        @Override
        public AppraisalGetOrCreate[] newArray(int size) {
            return new AppraisalGetOrCreate[size];
        }
    };

    public AppraisalGetOrCreate() {
        super();
    }

    public AppraisalGetOrCreate(Parcel in) {
        super(in);
    }
}
