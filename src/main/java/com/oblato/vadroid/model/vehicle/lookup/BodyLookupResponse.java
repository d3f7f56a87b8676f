/*
 * Parcelable response model that adds only Android parceling support to BodyLookupResponseDC.
 * Every field, and the order the fields are read from a parcel, comes from the base class.
 */
package com.oblato.vadroid.model.vehicle.lookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.lookup.BodyLookupResponseDC;

public class BodyLookupResponse extends BodyLookupResponseDC {

    public BodyLookupResponse() {
        super();
    }

    /**
     * Restores the object entirely through the base constructor, so the parcel must hold the
     * fields in the order that constructor reads them.
     */
    public BodyLookupResponse(Parcel src) {
        super(src);
    }

    /**
     * Android finds this static field by its CREATOR name when unparcelling, so without it a
     * parcelled BodyLookupResponse cannot be rebuilt.
     */
    public static final Parcelable.Creator<BodyLookupResponse> CREATOR =
            new Creator<BodyLookupResponse>() {
                @Override
                public BodyLookupResponse createFromParcel(Parcel parcel) {
                    return new BodyLookupResponse(parcel);
                }

                @Override
                public BodyLookupResponse[] newArray(int size) {
                    return new BodyLookupResponse[size];
                }
            };

}
