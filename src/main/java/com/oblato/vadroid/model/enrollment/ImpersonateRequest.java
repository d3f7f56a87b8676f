/*
 * Request model that adds Android Parcel support to ImpersonateRequestDC, so instances can be
 * passed between components and rebuilt through CREATOR.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.ImpersonateRequestDC;

public class ImpersonateRequest extends ImpersonateRequestDC {
	/**
	 * Android calls this creator to rebuild an instance from a Parcel or to allocate a typed array
	 * of empty slots.
	 */
	public static final Parcelable.Creator<ImpersonateRequest> CREATOR = new Parcelable.Creator<ImpersonateRequest>() {

		@Override
		public ImpersonateRequest createFromParcel(Parcel source) {
			return new ImpersonateRequest(source);
		}

		@Override
		public ImpersonateRequest[] newArray(int size) {
			return new ImpersonateRequest[size];
		}
	};
	public ImpersonateRequest() {
		
	}
	
	public ImpersonateRequest(Parcel parcel) {
		super(parcel);
	}
	
}
