/*
 * Parcelable model for a Carfax snapshot, reusing the generated CarfaxSnapshotDC fields and adding
 * only the constructors and the CREATOR.
 */
package com.oblato.vadroid.model.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.carfax.CarfaxSnapshotDC;

public class CarfaxSnapshot extends CarfaxSnapshotDC {

    public CarfaxSnapshot() {

    }

    public CarfaxSnapshot(Parcel parcel) {
        super(parcel);
    }

    /**
     * Android rebuilds snapshots through CREATOR; the superclass parcel constructor reads every
     * field, so this class adds no parcel state.
     */
    public static final Parcelable.Creator<CarfaxSnapshot> CREATOR = new Parcelable.Creator<CarfaxSnapshot>() {

        @Override
        public CarfaxSnapshot createFromParcel(Parcel parcel) {
            return new CarfaxSnapshot(parcel);
        }

        @Override
        public CarfaxSnapshot[] newArray(int size) {
            return new CarfaxSnapshot[size];
        }
    };
}
