/*
 * Parcelable error model that adds only Android parceling support to DuplicateVinErrorDC. The base
 * class owns every field and the order in which they are read back from a parcel.
 */
package com.oblato.vadroid.model.vehiclematch;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehiclematch.DuplicateVinErrorDC;

public class DuplicateVinError extends DuplicateVinErrorDC {
    public DuplicateVinError() {
        super();
    }

    /**
     * Reads all state through the base constructor, so the parcel must follow its field order.
     */
    public DuplicateVinError(Parcel src) {
        super(src);
    }

    public static final Parcelable.Creator<DuplicateVinError> CREATOR =
            new Parcelable.Creator<DuplicateVinError>() {
                @Override
                public DuplicateVinError createFromParcel(Parcel parcel) {
                    return new DuplicateVinError(parcel);
                }

                @Override
                public DuplicateVinError[] newArray(int size) {
                    return new DuplicateVinError[size];
                }
            };
}
