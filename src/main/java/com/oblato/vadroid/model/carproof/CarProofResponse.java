/*
 * Parcelable CarProof response model that adds nothing to CarProofResponseDC. CREATOR lets Android
 * recreate it, and the base class's Parcel constructor reads every field.
 */
package com.oblato.vadroid.model.carproof;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.carproof.CarProofResponseDC;

public class CarProofResponse extends CarProofResponseDC {
    public static final Parcelable.Creator<CarProofResponse> CREATOR = new Parcelable.Creator<CarProofResponse>() {
        @Override
        public CarProofResponse createFromParcel(Parcel source) {
            return new CarProofResponse( source);
        }

        @Override
        public CarProofResponse[] newArray(int size) {
            return new CarProofResponse[size];
        }
    };


    public CarProofResponse() { }

    public CarProofResponse(Parcel in) { super(in); }
}
