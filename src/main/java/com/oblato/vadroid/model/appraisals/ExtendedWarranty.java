/*
 * Parcelable warranty model over ExtendedWarrantyDC with no state of its own. The superclass
 * handles all Parcel contents.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.ExtendedWarrantyDC;

public class ExtendedWarranty extends ExtendedWarrantyDC {
    public ExtendedWarranty() {
        super();
    }

    public ExtendedWarranty(Parcel in) {
        super(in);
    }

    /**
     * Android locates this field by name to recreate warranties and typed arrays.
     */
    public static final Parcelable.Creator<ExtendedWarranty> CREATOR = new Parcelable.Creator<ExtendedWarranty>() {
        public ExtendedWarranty createFromParcel(Parcel in) {
            return new ExtendedWarranty(in);
        }

        public ExtendedWarranty[] newArray(int size) {
            return new ExtendedWarranty[size];
        }
    };

}
