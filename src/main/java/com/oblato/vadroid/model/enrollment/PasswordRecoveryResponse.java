/*
 * Password recovery response model that adds a Parcelable creator and a parcel constructor to
 * PasswordRecoveryResponseDC.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.PasswordRecoveryResponseDC;

public class PasswordRecoveryResponse extends PasswordRecoveryResponseDC {
	public static final Parcelable.Creator<PasswordRecoveryResponse> CREATOR = new Parcelable.Creator<PasswordRecoveryResponse>() {
		// These methods carry no @Override but still implement Parcelable.Creator, so Android
		// rebuilds responses through them.
		public PasswordRecoveryResponse createFromParcel(Parcel source) {
			return new PasswordRecoveryResponse(source);
		}

		public PasswordRecoveryResponse[] newArray(int size) {
			return new PasswordRecoveryResponse[size];
		}
	};
	public PasswordRecoveryResponse() {
		
	}
	
	/**
	 * Delegates all reading to the superclass parcel constructor.
	 */
	public PasswordRecoveryResponse(Parcel parcel) {
		super(parcel);
	}
}
