/*
 * Adds Parcelable support to the generated ScarcityIndexDC data class. CREATOR rebuilds an
 * instance by passing the Parcel to the superclass constructor, and the no-argument constructor
 * builds an empty instance.
 */
package com.oblato.vadroid.model.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongenius.ScarcityIndexDC;

public class ScarcityIndex extends ScarcityIndexDC {

    public static final Parcelable.Creator<ScarcityIndex> CREATOR = new Parcelable.Creator<ScarcityIndex>() {

        @Override
        public ScarcityIndex createFromParcel(Parcel pc) {
            return new ScarcityIndex(pc);
        }

        @Override
        public ScarcityIndex[] newArray(int size) {
            return new ScarcityIndex[size];
        }
    };

    public ScarcityIndex() {
        super();
    }

    public ScarcityIndex(Parcel parcel) {
        super(parcel);
    }
}
