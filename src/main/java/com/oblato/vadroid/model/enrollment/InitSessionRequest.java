/*
 * Request model that makes InitSessionRequestDC parcelable, rebuilding instances through CREATOR
 * and the parcel constructor.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.InitSessionRequestDC;

public class InitSessionRequest extends InitSessionRequestDC {
	public static final Parcelable.Creator<InitSessionRequest> CREATOR = new Parcelable.Creator<InitSessionRequest>() {

		@Override
		public InitSessionRequest createFromParcel(Parcel source) {
			return new InitSessionRequest(source);
		}

		@Override
		public InitSessionRequest[] newArray(int size) {
			return new InitSessionRequest[size];
		}
	};
	public InitSessionRequest() {
		
	}
	/**
	 * All field reading is left to the superclass, so it must consume exactly what the
	 * superclass's writeToParcel wrote.
	 */
	public InitSessionRequest(Parcel parcel) {
		super(parcel);
	}

}
