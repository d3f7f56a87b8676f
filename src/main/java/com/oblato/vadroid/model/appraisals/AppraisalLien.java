/*
 * Parcelable lien model over AppraisalLienDC. Its only additions are currency formatting hints on
 * the two payoff getters, and both values come from the superclass unchanged.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalLienDC;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

public class AppraisalLien extends AppraisalLienDC {
    public AppraisalLien() {
        super();
    }

    public AppraisalLien(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AppraisalLien> CREATOR = new Parcelable.Creator<AppraisalLien>() {
        public AppraisalLien createFromParcel(Parcel in) {
            return new AppraisalLien(in);
        }

        public AppraisalLien[] newArray(int size) {
            return new AppraisalLien[size];
        }
    };

    @Override
    @BoundField(formatter = CurrencyFormatter.class)
    public Double getPayoff() {
        return super.getPayoff();
    }

    /**
     * Another annotation-only override, so the per-diem payoff is bound with CurrencyFormatter.
     */
    @Override
    @BoundField(formatter = CurrencyFormatter.class)
    public Double getPayoffPerDiem() {
        return super.getPayoffPerDiem();
    }
}
