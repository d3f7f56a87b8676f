/*
 * Parcelable factory certification over FactoryCertificationDC that implements HasOdometer. It
 * adds a shim getter and setter so that bound views can read and write the odometer as an Odometer
 * object shown through OdometerFormatter.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.FactoryCertificationDC;
import com.oblato.vadroid.model.HasOdometer;
import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.OdometerFormatter;

public class FactoryCertification extends FactoryCertificationDC implements HasOdometer {
    public FactoryCertification() {
        super();
    }

    public FactoryCertification(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<FactoryCertification> CREATOR = new Parcelable.Creator<FactoryCertification>() {
        public FactoryCertification createFromParcel(Parcel in) {
            return new FactoryCertification(in);
        }

        public FactoryCertification[] newArray(int size) {
            return new FactoryCertification[size];
        }
    };

    @BoundField(formatter = OdometerFormatter.class)
    public Odometer getOdometerShim() {
        return Odometer.fly(this);
    }

    /**
     * Stores odometer.getOdometer() through setOdometer. A null argument clears the stored
     * odometer instead of failing.
     */
    public void setOdometerShim(Odometer odometer) {
        if (odometer != null) {
            setOdometer(odometer.getOdometer());
        } else {
            setOdometer(null);
        }
    }

}
