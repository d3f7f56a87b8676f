/*
 * Parcelable model for a Carfax report, reusing the generated CarfaxReportDC fields and adding
 * only the no-argument constructor, the parcel constructor and the CREATOR.
 */
package com.oblato.vadroid.model.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.carfax.CarfaxReportDC;

public class CarfaxReport extends CarfaxReportDC {

    public CarfaxReport() {

    }

    public CarfaxReport(Parcel parcel) {
        super(parcel);
    }

    /**
     * Android uses CREATOR to rebuild instances; reading is left entirely to the superclass parcel
     * constructor.
     */
    public static final Parcelable.Creator<CarfaxReport> CREATOR = new Parcelable.Creator<CarfaxReport>() {

        @Override
        public CarfaxReport createFromParcel(Parcel parcel) {
            return new CarfaxReport(parcel);
        }

        @Override
        public CarfaxReport[] newArray(int size) {
            return new CarfaxReport[size];
        }
    };
}
