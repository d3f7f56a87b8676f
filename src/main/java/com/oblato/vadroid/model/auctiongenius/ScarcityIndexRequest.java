/*
 * Adds Parcelable support to the generated ScarcityIndexRequestDC data class. CREATOR rebuilds an
 * instance by handing the Parcel to the superclass constructor, and the no-argument constructor
 * delegates to the superclass for an empty request.
 */
package com.oblato.vadroid.model.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongenius.ScarcityIndexRequestDC;

public class ScarcityIndexRequest extends ScarcityIndexRequestDC {

    public static final Parcelable.Creator<ScarcityIndexRequest> CREATOR = new Parcelable.Creator<ScarcityIndexRequest>() {

        @Override
        public ScarcityIndexRequest createFromParcel(Parcel pc) {
            return new ScarcityIndexRequest(pc);
        }

        @Override
        public ScarcityIndexRequest[] newArray(int size) {
            return new ScarcityIndexRequest[size];
        }
    };

    public ScarcityIndexRequest() {
        super();
    }

    public ScarcityIndexRequest(Parcel parcel) {
        super(parcel);
    }
}
