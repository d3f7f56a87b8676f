/*
 * Parcelable wrapper over AppraisalInventoryRequestDC that adds no fields. Instances are built
 * empty or rebuilt from a Parcel, and the superclass does all of the reading.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalInventoryRequestDC;

public class AppraisalInventoryRequest extends AppraisalInventoryRequestDC {
    public AppraisalInventoryRequest() {
        super();
    }

    public AppraisalInventoryRequest(Parcel in) {
        super(in);
    }

    /**
     * Android finds this static field by the exact name CREATOR when it unmarshals the object.
     * newArray only allocates a typed array of nulls.
     */
    public static final Parcelable.Creator<AppraisalInventoryRequest> CREATOR = new Parcelable.Creator<AppraisalInventoryRequest>() {
        public AppraisalInventoryRequest createFromParcel(Parcel in) {
            return new AppraisalInventoryRequest(in);
        }

        public AppraisalInventoryRequest[] newArray(int size) {
            return new AppraisalInventoryRequest[size];
        }
    };

}
