/*
 * Concrete Parcelable form of the superclass's selectable year, with no state of its own. The
 * CREATOR rebuilds this exact type from a Parcel.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.SelectableYearDC;

public class SelectableYear extends SelectableYearDC {

    public static final Parcelable.Creator<SelectableYear> CREATOR = new Creator<SelectableYear>() {

        @Override
        public SelectableYear createFromParcel(Parcel source) {
            return new SelectableYear(source);
        }

        @Override
        public SelectableYear[] newArray(int size) {
            return new SelectableYear[size];
        }

    };

    public SelectableYear() {

    }

    /**
     * Every field is read by the superclass constructor, and this class adds none to read.
     */
    public SelectableYear(Parcel source) {
        super(source);
    }

}
