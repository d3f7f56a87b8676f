/*
 * Adds Parcelable support to the generated ScarcityIndexCriteriaDC data class. CREATOR rebuilds an
 * instance by handing the Parcel to the superclass constructor, and the no-argument constructor
 * delegates to the superclass for an empty object.
 */
package com.oblato.vadroid.model.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongenius.ScarcityIndexCriteriaDC;

public class ScarcityIndexCriteria extends ScarcityIndexCriteriaDC {

    public static final Parcelable.Creator<ScarcityIndexCriteria> CREATOR = new Parcelable.Creator<ScarcityIndexCriteria>() {

        @Override
        public ScarcityIndexCriteria createFromParcel(Parcel pc) {
            return new ScarcityIndexCriteria(pc);
        }

        @Override
        public ScarcityIndexCriteria[] newArray(int size) {
            return new ScarcityIndexCriteria[size];
        }
    };

    public ScarcityIndexCriteria() {
        super();
    }

    public ScarcityIndexCriteria(Parcel parcel) {
        super(parcel);
    }
}
