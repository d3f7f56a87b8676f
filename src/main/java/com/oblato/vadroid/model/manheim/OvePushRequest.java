/*
 * Parcelable request model with no logic of its own: the CREATOR restores it from a Parcel through
 * the Parcel constructor, and the empty constructor creates one in code.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.OvePushRequestDC;

public class OvePushRequest extends OvePushRequestDC {

    public static final Parcelable.Creator<OvePushRequest> CREATOR = new Parcelable.Creator<OvePushRequest>() {
        public OvePushRequest createFromParcel(Parcel in) {
            return new OvePushRequest(in);
        }

        public OvePushRequest[] newArray(int size) {
            return new OvePushRequest[size];
        }
    };

    public OvePushRequest(Parcel in) {
        super(in);
    }

	public OvePushRequest() {
        super();
	}

}
