/*
 * Extends EngineDC with Parcel support. CREATOR rebuilds an instance through the Parcel
 * constructor, and toString returns the description text.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.EngineDC;

public class Engine extends EngineDC {

    public Engine() {}

    public Engine(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        return getDescription();
    }

    public static final Parcelable.Creator<Engine> CREATOR = new Parcelable.Creator<Engine>() {
        public Engine createFromParcel(Parcel in) {
            return new Engine(in);
        }

        public Engine[] newArray(int size) {
            // Only allocates the array; each slot starts null until entries are filled in.
            return new Engine[size];
        }
    };

}
