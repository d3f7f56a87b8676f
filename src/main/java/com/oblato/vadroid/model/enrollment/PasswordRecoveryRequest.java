/*
 * Password recovery request model that adds Android Parcelable support to
 * PasswordRecoveryRequestDC.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.PasswordRecoveryRequestDC;

public class PasswordRecoveryRequest extends PasswordRecoveryRequestDC {
	/**
	 * Android uses this creator to rebuild a request from a Parcel; newArray only allocates, so
	 * every slot starts null.
	 */
	public static final Parcelable.Creator<PasswordRecoveryRequest> CREATOR = new Parcelable.Creator<PasswordRecoveryRequest>() {

		@Override
		public PasswordRecoveryRequest createFromParcel(Parcel source) {
			return new PasswordRecoveryRequest(source);
		}

		@Override
		public PasswordRecoveryRequest[] newArray(int size) {
			return new PasswordRecoveryRequest[size];
		}
	};
	public PasswordRecoveryRequest() {
		
	}
	
	/**
	 * Depends on the superclass reading fields in the same order its writeToParcel writes them.
	 */
	public PasswordRecoveryRequest(Parcel parcel) {
		super(parcel);
	}
	
}
