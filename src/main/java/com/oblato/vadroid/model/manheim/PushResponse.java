/*
 * Parcelable push response that adds only the CREATOR Android needs plus constructors forwarding
 * to the superclass, one reading a Parcel and one empty.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.PushResponseDC;

public class PushResponse extends PushResponseDC {

    public static final Parcelable.Creator<PushResponse> CREATOR = new Parcelable.Creator<PushResponse>() {
        public PushResponse createFromParcel(Parcel in) {
            return new PushResponse(in);
        }

        public PushResponse[] newArray(int size) {
            // Slots start null until filled.
            return new PushResponse[size];
        }
    };

    public PushResponse(Parcel in) {
        super(in);
    }

	public PushResponse() {
        super();
	}

}
