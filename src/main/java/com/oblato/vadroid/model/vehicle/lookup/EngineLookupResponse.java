/*
 * Parcelable response model that adds only Android parceling support to EngineLookupResponseDC.
 * The field layout and the read order from a parcel belong to the base class.
 */
package com.oblato.vadroid.model.vehicle.lookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.lookup.EngineLookupResponseDC;

public class EngineLookupResponse extends EngineLookupResponseDC {

    public EngineLookupResponse() {
        super();
    }

    /**
     * Delegates every field read to the base constructor, so the parcel must match the layout that
     * constructor expects.
     */
    public EngineLookupResponse(Parcel src) {
        super(src);
    }

    /**
     * Android finds this field by its CREATOR name when restoring parcelled EngineLookupResponse
     * objects and arrays.
     */
    public static final Parcelable.Creator<EngineLookupResponse> CREATOR =
            new Creator<EngineLookupResponse>() {
                @Override
                public EngineLookupResponse createFromParcel(Parcel parcel) {
                    return new EngineLookupResponse(parcel);
                }

                @Override
                public EngineLookupResponse[] newArray(int size) {
                    return new EngineLookupResponse[size];
                }
            };

}
