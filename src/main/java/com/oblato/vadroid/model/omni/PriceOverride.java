/*
 * Like OtherCostOverride, tags its superclass PriceOverrideDC as an IsPriceOverride without adding
 * methods, and supplies the CREATOR that Android uses to unparcel instances.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.PriceOverrideDC;
import com.oblato.vadroid.model.IsPriceOverride;

public class PriceOverride extends PriceOverrideDC implements IsPriceOverride {
	// Constructors
	public PriceOverride() {}

	/**
	 * Restores state only through the superclass constructor.
	 */
	public PriceOverride(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<PriceOverride> CREATOR = new Parcelable.Creator<PriceOverride> () {
		@Override
		public PriceOverride createFromParcel(Parcel parcel) {
			return new PriceOverride(parcel);
		}

		@Override
		public PriceOverride[] newArray(int i) {
			return new PriceOverride[i];
		}
	};
}
