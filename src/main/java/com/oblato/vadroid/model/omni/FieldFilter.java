/*
 * Makes FieldFilterDC restorable from a Parcel by defining the CREATOR, whose createFromParcel
 * builds a FieldFilter and whose newArray sizes typed arrays.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.FieldFilterDC;

public class FieldFilter extends FieldFilterDC {
    // Constructors
    public FieldFilter() {}

    /**
     * No extra fields are read after the superclass has finished.
     */
    public FieldFilter(Parcel parcel) { super(parcel); }

    // Parcelable
    public static final Parcelable.Creator<FieldFilter> CREATOR = new Parcelable.Creator<FieldFilter>() {
        @Override
        public FieldFilter createFromParcel(Parcel parcel) {
            return new FieldFilter(parcel);
        }

        @Override
        public FieldFilter[] newArray(int i) {
            return new FieldFilter[i];
        }
    };
}
