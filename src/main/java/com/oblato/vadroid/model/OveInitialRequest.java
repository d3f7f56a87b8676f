/*
 * Parcelable subclass of OveInitialRequestDC whose CREATOR rebuilds instances through the Parcel
 * constructor, which leaves all reading to the superclass.
 */
package com.oblato.vadroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.OveInitialRequestDC;

public class OveInitialRequest extends OveInitialRequestDC {


    /**
     * Android looks up this static field by name when it unparcels the type.
     */
    public static final Parcelable.Creator<OveInitialRequest> CREATOR = new Parcelable.Creator<OveInitialRequest>() {

        @Override
        public OveInitialRequest createFromParcel(Parcel in) {
            return new OveInitialRequest(in);
        }

        @Override
        public OveInitialRequest[] newArray(int size) {
            return new OveInitialRequest[size];
        }
    };

    public OveInitialRequest(){}
    public OveInitialRequest(Parcel in) {
        super(in);
    }

}
