/*
 * Provides the Parcelable CREATOR for OtherCostDC, and this class adds no fields or behavior of
 * its own.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.OtherCostDC;

public class OtherCost extends OtherCostDC {
	// Constructors
	public OtherCost() {}

	public OtherCost(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<OtherCost> CREATOR = new Parcelable.Creator<OtherCost> () {
		@Override
		public OtherCost createFromParcel(Parcel parcel) {
			return new OtherCost(parcel);
		}

		@Override
		public OtherCost[] newArray(int i) {
			// Returns an array of i nulls.
			return new OtherCost[i];
		}
	};
}
