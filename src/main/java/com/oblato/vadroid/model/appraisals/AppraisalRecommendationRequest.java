/*
 * Parcelable request model over AppraisalRecommendationRequestDC with no state of its own. Both
 * constructors defer to the superclass, which decides the field order in the Parcel.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalRecommendationRequestDC;

public class AppraisalRecommendationRequest extends AppraisalRecommendationRequestDC {
    public AppraisalRecommendationRequest() {
        super();
    }

    public AppraisalRecommendationRequest(Parcel in) {
        super(in);
    }

    /**
     * Static CREATOR that Android looks up by name. createFromParcel goes through the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<AppraisalRecommendationRequest> CREATOR = new Parcelable.Creator<AppraisalRecommendationRequest>() {
        public AppraisalRecommendationRequest createFromParcel(Parcel in) {
            return new AppraisalRecommendationRequest(in);
        }

        public AppraisalRecommendationRequest[] newArray(int size) {
            return new AppraisalRecommendationRequest[size];
        }
    };

}
