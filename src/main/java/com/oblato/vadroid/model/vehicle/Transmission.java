/*
 * Extends TransmissionDC with Parcel support. CREATOR hands the Parcel to the Parcel constructor,
 * and toString returns the description text.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.TransmissionDC;

public class Transmission extends TransmissionDC {

    public Transmission() {}

    public Transmission(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        // String conversion shows the description rather than the default class-and-hash form.
        return getDescription();
    }

    public static final Parcelable.Creator<Transmission> CREATOR = new Parcelable.Creator<Transmission>() {
        public Transmission createFromParcel(Parcel in) {
            return new Transmission(in);
        }

        public Transmission[] newArray(int size) {
            return new Transmission[size];
        }
    };

}
