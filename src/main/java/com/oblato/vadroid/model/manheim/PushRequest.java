/*
 * Parcelable push request with no logic of its own; the CREATOR and Parcel constructor route
 * unparceling to the superclass, and the empty constructor serves callers building one directly.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.PushRequestDC;

public class PushRequest extends PushRequestDC {

    public static final Parcelable.Creator<PushRequest> CREATOR = new Parcelable.Creator<PushRequest>() {
        public PushRequest createFromParcel(Parcel in) {
            return new PushRequest(in);
        }

        public PushRequest[] newArray(int size) {
            return new PushRequest[size];
        }
    };

    public PushRequest(Parcel in) {
        super(in);
    }

	public PushRequest() {
        super();
	}

}
