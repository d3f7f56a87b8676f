/*
 * Login request model that makes LogInRequestDC parcelable, with a creator and a parcel
 * constructor that defers all field reading to the superclass.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.LogInRequestDC;

public class LogInRequest extends LogInRequestDC {
	public static final Parcelable.Creator<LogInRequest> CREATOR = new Parcelable.Creator<LogInRequest>() {

		@Override
		public LogInRequest createFromParcel(Parcel source) {
			return new LogInRequest(source);
		}

		@Override
		public LogInRequest[] newArray(int size) {
			return new LogInRequest[size];
		}
	};
	/**
	 * No-argument constructor for building a request in code before filling its fields.
	 */
	public LogInRequest() {
		
	}
	
	public LogInRequest(Parcel parcel) {
		super(parcel);
	}
}
