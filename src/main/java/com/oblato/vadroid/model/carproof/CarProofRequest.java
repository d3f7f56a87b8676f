/*
 * Parcelable CarProof request model with no fields of its own. Its state and parcel reading live
 * in CarProofRequestDC, and CREATOR rebuilds single instances and arrays through the Parcel
 * constructor.
 */
package com.oblato.vadroid.model.carproof;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.carproof.CarProofRequestDC;

public class CarProofRequest extends CarProofRequestDC {

    public static final Parcelable.Creator<CarProofRequest> CREATOR = new Parcelable.Creator<CarProofRequest>() {
        @Override
        public CarProofRequest createFromParcel(Parcel source) {
            return new CarProofRequest(source);
        }

        @Override
        public CarProofRequest[] newArray(int size) {
            return new CarProofRequest[size];
        }
    };

    public CarProofRequest() { }

    public CarProofRequest(Parcel in) { super(in); }

}
