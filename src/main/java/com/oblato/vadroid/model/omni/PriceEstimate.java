/*
 * Attaches the Parcelable CREATOR to PriceEstimateDC, so price estimates can be recreated from a
 * Parcel without extra logic.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.PriceEstimateDC;

public class PriceEstimate extends PriceEstimateDC {
	// Constructors
	public PriceEstimate() {}

	/**
	 * Hands all reading to the superclass.
	 */
	public PriceEstimate(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<PriceEstimate> CREATOR = new Parcelable.Creator<PriceEstimate> () {
		@Override
		public PriceEstimate createFromParcel(Parcel parcel) {
			return new PriceEstimate(parcel);
		}

		@Override
		public PriceEstimate[] newArray(int i) {
			// Returns a null-filled array of length i.
			return new PriceEstimate[i];
		}
	};
}
