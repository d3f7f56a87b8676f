/*
 * Adds Parcelable support to the generated ScarcityIndexListDC data class. CREATOR rebuilds an
 * instance by passing the Parcel to the superclass constructor, and the empty constructor
 * delegates to the superclass.
 */
package com.oblato.vadroid.model.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongenius.ScarcityIndexListDC;

public class ScarcityIndexList extends ScarcityIndexListDC {

    public static final Parcelable.Creator<ScarcityIndexList> CREATOR = new Parcelable.Creator<ScarcityIndexList>() {

        @Override
        public ScarcityIndexList createFromParcel(Parcel pc) {
            return new ScarcityIndexList(pc);
        }

        @Override
        public ScarcityIndexList[] newArray(int size) {
            return new ScarcityIndexList[size];
        }
    };

    public ScarcityIndexList() {
        super();
    }

    public ScarcityIndexList(Parcel parcel) {
        super(parcel);
    }
}
