/*
 * Parcelable sister-store model over AppraisalSisterStoreDC with no added state. Both constructors
 * delegate to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalSisterStoreDC;

public class AppraisalSisterStore extends AppraisalSisterStoreDC {
    public AppraisalSisterStore() {
        super();
    }

    public AppraisalSisterStore(Parcel in) {
        super(in);
    }

    /**
     * Looked up by name when unparceling. newArray allocates an array of nulls of the right type.
     */
    public static final Parcelable.Creator<AppraisalSisterStore> CREATOR = new Parcelable.Creator<AppraisalSisterStore>() {
        public AppraisalSisterStore createFromParcel(Parcel in) {
            return new AppraisalSisterStore(in);
        }

        public AppraisalSisterStore[] newArray(int size) {
            return new AppraisalSisterStore[size];
        }
    };

}
