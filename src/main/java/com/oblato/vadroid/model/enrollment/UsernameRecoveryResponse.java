/*
 * Username recovery response model that adds a Parcelable creator and a parcel constructor to
 * UsernameRecoveryResponseDC.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.UsernameRecoveryResponseDC;

public class UsernameRecoveryResponse extends UsernameRecoveryResponseDC {
	/**
	 * Android calls this creator to unparcel responses; newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<UsernameRecoveryResponse> CREATOR = new Parcelable.Creator<UsernameRecoveryResponse>() {

		@Override
		public UsernameRecoveryResponse createFromParcel(Parcel source) {
			return new UsernameRecoveryResponse(source);
		}

		@Override
		public UsernameRecoveryResponse[] newArray(int size) {
			return new UsernameRecoveryResponse[size];
		}
	};

	public UsernameRecoveryResponse() {

	}

	/**
	 * All field reading is left to the superclass parcel constructor.
	 */
	public UsernameRecoveryResponse(Parcel parcel) {
		super(parcel);
	}
}
