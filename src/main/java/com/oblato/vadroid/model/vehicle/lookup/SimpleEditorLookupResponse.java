/*
 * Parcelable response model that adds only Android parceling support to
 * SimpleEditorLookupResponseDC. Its data fields, and how they are read from a parcel, are defined
 * by the base class.
 */
package com.oblato.vadroid.model.vehicle.lookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.lookup.SimpleEditorLookupResponseDC;

public class SimpleEditorLookupResponse extends SimpleEditorLookupResponseDC {

    public SimpleEditorLookupResponse() {
        super();
    }

    /**
     * Reads all state through the base constructor, so the parcel's contents must follow that
     * constructor's field order.
     */
    public SimpleEditorLookupResponse(Parcel src) {
        super(src);
    }

    /**
     * Android finds this field by its CREATOR name when unparcelling SimpleEditorLookupResponse
     * instances.
     */
    public static final Parcelable.Creator<SimpleEditorLookupResponse> CREATOR =
            new Creator<SimpleEditorLookupResponse>() {
                @Override
                public SimpleEditorLookupResponse createFromParcel(Parcel parcel) {
                    return new SimpleEditorLookupResponse(parcel);
                }

                @Override
                public SimpleEditorLookupResponse[] newArray(int size) {
                    return new SimpleEditorLookupResponse[size];
                }
            };

}
