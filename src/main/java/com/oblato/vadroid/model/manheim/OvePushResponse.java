/*
 * Parcelable response model that only adds the Parcel plumbing: CREATOR, a Parcel constructor that
 * hands reading to the superclass, and an empty constructor.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.OvePushResponseDC;

public class OvePushResponse extends OvePushResponseDC {

    /**
     * Must stay public, static and named CREATOR for Android to unparcel this type.
     */
    public static final Parcelable.Creator<OvePushResponse> CREATOR = new Parcelable.Creator<OvePushResponse>() {
        public OvePushResponse createFromParcel(Parcel in) {
            return new OvePushResponse(in);
        }

        public OvePushResponse[] newArray(int size) {
            return new OvePushResponse[size];
        }
    };

    public OvePushResponse(Parcel in) {
        super(in);
    }

	public OvePushResponse() {
        super();
	}

}
