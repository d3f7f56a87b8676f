/*
 * Adds the CREATOR to OmniPurchasedStatusRequestDC, so a purchased-status request can be rebuilt
 * from a Parcel, for example after being passed in an Intent or Bundle.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.OmniPurchasedStatusRequestDC;

public class OmniPurchasedStatusRequest extends OmniPurchasedStatusRequestDC {
	// Constructors
	public OmniPurchasedStatusRequest() {}

	/**
	 * Reading is left wholly to the superclass.
	 */
	public OmniPurchasedStatusRequest(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<OmniPurchasedStatusRequest> CREATOR = new Parcelable.Creator<OmniPurchasedStatusRequest> () {
		@Override
		public OmniPurchasedStatusRequest createFromParcel(Parcel parcel) {
			return new OmniPurchasedStatusRequest(parcel);
		}

		@Override
		public OmniPurchasedStatusRequest[] newArray(int i) {
			return new OmniPurchasedStatusRequest[i];
		}
	};
}
