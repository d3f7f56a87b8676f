/*
 * Parcelable match model that adds only Android parceling support to AppraisalMatchDC. The base
 * class defines the fields and the order in which they are read from a parcel.
 */
package com.oblato.vadroid.model.vehiclematch;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehiclematch.AppraisalMatchDC;

public class AppraisalMatch extends AppraisalMatchDC {

    public AppraisalMatch() {
        super();
    }

    /**
     * All field reads happen in the base constructor, which fixes the parcel layout.
     */
    public AppraisalMatch(Parcel src) {
        super(src);
    }

    public static final Parcelable.Creator<AppraisalMatch> CREATOR =
            new Creator<AppraisalMatch>() {
                @Override
                public AppraisalMatch createFromParcel(Parcel parcel) {
                    return new AppraisalMatch(parcel);
                }

                @Override
                public AppraisalMatch[] newArray(int size) {
                    return new AppraisalMatch[size];
                }
            };
}
