/*
 * Concrete Parcelable form of ResourceRequestDC; CREATOR rebuilds it from a Parcel through the
 * constructor that passes the Parcel to the superclass.
 */
package com.oblato.vadroid.model.resources;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.resources.ResourceRequestDC;

public class ResourceRequest extends ResourceRequestDC {

    public static final Parcelable.Creator<ResourceRequest> CREATOR = new Parcelable.Creator<ResourceRequest>() {
        public ResourceRequest createFromParcel(Parcel in) {
            return new ResourceRequest(in);
        }
        public ResourceRequest[] newArray(int size) {
            return new ResourceRequest[size];
        }
    };

    /**
     * No-argument constructor for building a request in code.
     */
    public ResourceRequest() {
        super();
    }

    public ResourceRequest(Parcel in) {
        super(in);
    }
}
