/*
 * Parcelable model over AppraisalSisterStoresDC that adds nothing. Both construction paths defer
 * to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalSisterStoresDC;

public class AppraisalSisterStores extends AppraisalSisterStoresDC {
    public AppraisalSisterStores() {
        super();
    }

    public AppraisalSisterStores(Parcel in) {
        super(in);
    }

    /**
     * Must stay static and named CREATOR so that Android can unparcel this type.
     */
    public static final Parcelable.Creator<AppraisalSisterStores> CREATOR = new Parcelable.Creator<AppraisalSisterStores>() {
        public AppraisalSisterStores createFromParcel(Parcel in) {
            return new AppraisalSisterStores(in);
        }

        public AppraisalSisterStores[] newArray(int size) {
            return new AppraisalSisterStores[size];
        }
    };

}
