/*
 * Parcelable model for one Carfax report item, reusing the generated CarfaxReportItemDC fields and
 * adding only the constructors and the CREATOR.
 */
package com.oblato.vadroid.model.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.carfax.CarfaxReportItemDC;

public class CarfaxReportItem extends CarfaxReportItemDC {

    public CarfaxReportItem() {

    }

    public CarfaxReportItem(Parcel parcel) {
        super(parcel);
    }

    /**
     * Android rebuilds items through CREATOR, which hands the parcel to the superclass constructor
     * to read every field.
     */
    public static final Parcelable.Creator<CarfaxReportItem> CREATOR = new Parcelable.Creator<CarfaxReportItem>() {

        @Override
        public CarfaxReportItem createFromParcel(Parcel parcel) {
            return new CarfaxReportItem(parcel);
        }

        @Override
        public CarfaxReportItem[] newArray(int size) {
            return new CarfaxReportItem[size];
        }
    };
}
