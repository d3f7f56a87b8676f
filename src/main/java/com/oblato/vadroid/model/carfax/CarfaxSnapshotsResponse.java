/*
 * Parcelable model for a Carfax snapshots response, reusing the generated
 * CarfaxSnapshotsResponseDC fields and adding only the constructors and the CREATOR.
 */
package com.oblato.vadroid.model.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.carfax.CarfaxSnapshotsResponseDC;

public class CarfaxSnapshotsResponse extends CarfaxSnapshotsResponseDC {

    public CarfaxSnapshotsResponse() {

    }

    public CarfaxSnapshotsResponse(Parcel parcel) {
        super(parcel);
    }

    /**
     * Android rebuilds a response, and arrays of responses, through CREATOR; the superclass parcel
     * constructor reads every field, so this class adds no parcel state of its own.
     */
    public static final Parcelable.Creator<CarfaxSnapshotsResponse> CREATOR = new Parcelable.Creator<CarfaxSnapshotsResponse>() {

        @Override
        public CarfaxSnapshotsResponse createFromParcel(Parcel parcel) {
            return new CarfaxSnapshotsResponse(parcel);
        }

        @Override
        public CarfaxSnapshotsResponse[] newArray(int size) {
            return new CarfaxSnapshotsResponse[size];
        }
    };
}
