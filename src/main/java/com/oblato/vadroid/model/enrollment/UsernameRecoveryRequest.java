/*
 * Username recovery request model that adds Android Parcelable support to
 * UsernameRecoveryRequestDC.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.UsernameRecoveryRequestDC;

public class UsernameRecoveryRequest extends UsernameRecoveryRequestDC {
	/**
	 * Android uses this creator to rebuild a request from a Parcel; newArray only allocates, so
	 * every slot starts null.
	 */
	public static final Parcelable.Creator<UsernameRecoveryRequest> CREATOR = new Parcelable.Creator<UsernameRecoveryRequest>() {

		@Override
		public UsernameRecoveryRequest createFromParcel(Parcel source) {
			return new UsernameRecoveryRequest(source);
		}

		@Override
		public UsernameRecoveryRequest[] newArray(int size) {
			return new UsernameRecoveryRequest[size];
		}
	};

	public UsernameRecoveryRequest() {

	}

	/**
	 * Depends on the superclass reading its fields in the order it wrote them.
	 */
	public UsernameRecoveryRequest(Parcel parcel) {
		super(parcel);
	}
}
