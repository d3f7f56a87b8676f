/*
 * Makes AcknowledgementDC restorable from a Parcel as its own type. CREATOR builds each instance
 * through the Parcel constructor, which leaves all field reading to the superclass constructor.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.AcknowledgementDC;

public class Acknowledgement extends AcknowledgementDC {

    public Acknowledgement() {

    }

    public Acknowledgement(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this static field by the exact name CREATOR when unparcelling, so renaming
     * it breaks restoration.
     */
    public static final Parcelable.Creator<Acknowledgement> CREATOR = new Parcelable.Creator<Acknowledgement>() {
        @Override
        public Acknowledgement createFromParcel(Parcel in) {
            return new Acknowledgement(in);
        }

        @Override
        public Acknowledgement[] newArray(int size) {
            return new Acknowledgement[size];
        }
    };
}
