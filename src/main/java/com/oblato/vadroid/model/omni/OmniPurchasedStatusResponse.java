/*
 * Makes OmniPurchasedStatusResponseDC a concrete Parcelable by defining CREATOR, so Android can
 * recreate purchased-status responses from a Parcel.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.OmniPurchasedStatusResponseDC;

public class OmniPurchasedStatusResponse extends OmniPurchasedStatusResponseDC {
	// Constructors
	public OmniPurchasedStatusResponse() {}

	/**
	 * The parcel must be one written by this type, and no subclass state follows the superclass
	 * data.
	 */
	public OmniPurchasedStatusResponse(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<OmniPurchasedStatusResponse> CREATOR = new Parcelable.Creator<OmniPurchasedStatusResponse> () {
		@Override
		public OmniPurchasedStatusResponse createFromParcel(Parcel parcel) {
			return new OmniPurchasedStatusResponse(parcel);
		}

		@Override
		public OmniPurchasedStatusResponse[] newArray(int i) {
			return new OmniPurchasedStatusResponse[i];
		}
	};
}
