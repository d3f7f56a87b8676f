/*
 * Parcelable model for a Carfax report response, reusing the generated CarfaxReportResponseDC
 * fields and adding only the constructors and the CREATOR.
 */
package com.oblato.vadroid.model.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.carfax.CarfaxReportResponseDC;

public class CarfaxReportResponse extends CarfaxReportResponseDC {

    public CarfaxReportResponse() {

    }

    public CarfaxReportResponse(Parcel parcel) {
        super(parcel);
    }

    /**
     * CREATOR lets Android rebuild a response, and arrays of responses, from a parcel; the
     * superclass constructor reads every field.
     */
    public static final Parcelable.Creator<CarfaxReportResponse> CREATOR = new Parcelable.Creator<CarfaxReportResponse>() {

        @Override
        public CarfaxReportResponse createFromParcel(Parcel parcel) {
            return new CarfaxReportResponse(parcel);
        }

        @Override
        public CarfaxReportResponse[] newArray(int size) {
            return new CarfaxReportResponse[size];
        }
    };
}
