/*
 * Parcelable subclass of OveInitialResponseDC whose CREATOR rebuilds instances through the Parcel
 * constructor, which leaves all reading to the superclass.
 */
package com.oblato.vadroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.OveInitialResponseDC;

public class OveInitialResponse extends OveInitialResponseDC {

    /**
     * Android looks up this static field by name when it unparcels the type.
     */
    public static final Parcelable.Creator<OveInitialResponse> CREATOR = new Parcelable.Creator<OveInitialResponse>() {

        @Override
        public OveInitialResponse createFromParcel(Parcel in) {
            return new OveInitialResponse(in);
        }

        @Override
        public OveInitialResponse[] newArray(int size) {
            return new OveInitialResponse[size];
        }
    };

    public OveInitialResponse(){}
    public OveInitialResponse(Parcel in) {
        super(in);
    }

}
