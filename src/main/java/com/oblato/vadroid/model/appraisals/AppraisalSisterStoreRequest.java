/*
 * Parcelable request model over AppraisalSisterStoreRequestDC with no added fields. The superclass
 * decides what the Parcel holds and in what order.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalSisterStoreRequestDC;

public class AppraisalSisterStoreRequest extends AppraisalSisterStoreRequestDC {
    public AppraisalSisterStoreRequest() {
        super();
    }

    public AppraisalSisterStoreRequest(Parcel in) {
        super(in);
    }

    /**
     * Static CREATOR that Android resolves by name. It rebuilds each request through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AppraisalSisterStoreRequest> CREATOR = new Parcelable.Creator<AppraisalSisterStoreRequest>() {
        public AppraisalSisterStoreRequest createFromParcel(Parcel in) {
            return new AppraisalSisterStoreRequest(in);
        }

        public AppraisalSisterStoreRequest[] newArray(int size) {
            return new AppraisalSisterStoreRequest[size];
        }
    };

}
