/*
 * Single sign-on login request model that makes SsoLogInRequestDC parcelable through a creator and
 * a parcel constructor.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.SsoLogInRequestDC;

public class SsoLogInRequest extends SsoLogInRequestDC {
	
	/**
	 * Android calls this creator to rebuild requests from a Parcel.
	 */
	public static final Parcelable.Creator<SsoLogInRequest> CREATOR = new Parcelable.Creator<SsoLogInRequest>() {

		@Override
		public SsoLogInRequest createFromParcel(Parcel source) {

			return new SsoLogInRequest(source);
		}

		@Override
		public SsoLogInRequest[] newArray(int size) {
			return new SsoLogInRequest[size];
		}
	};

	public SsoLogInRequest() {
	}

	public SsoLogInRequest(Parcel parcel) {
		super(parcel);
	}

}
