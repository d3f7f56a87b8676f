/*
 * Tags OtherCostOverrideDC with the IsPriceOverride interface, implementing no extra methods for
 * it, and adds the Parcelable CREATOR for rebuilding instances from a Parcel.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.OtherCostOverrideDC;
import com.oblato.vadroid.model.IsPriceOverride;

public class OtherCostOverride extends OtherCostOverrideDC implements IsPriceOverride {
	// Constructors
	public OtherCostOverride() {}

	/**
	 * Reading is left to the superclass constructor.
	 */
	public OtherCostOverride(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<OtherCostOverride> CREATOR = new Parcelable.Creator<OtherCostOverride> () {
		@Override
		public OtherCostOverride createFromParcel(Parcel parcel) {
			return new OtherCostOverride(parcel);
		}

		@Override
		public OtherCostOverride[] newArray(int i) {
			return new OtherCostOverride[i];
		}
	};
}
