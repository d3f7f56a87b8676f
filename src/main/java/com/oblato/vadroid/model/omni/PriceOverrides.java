/*
 * Adds Parcelable support to PriceOverridesDC: the CREATOR rebuilds instances from a Parcel
 * through the Parcel constructor, which leaves all field reading to the superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.PriceOverridesDC;

public class PriceOverrides extends PriceOverridesDC {

	/**
	 * Android finds this through the field name CREATOR when it unparcels this type.
	 */
	public static final Parcelable.Creator<PriceOverrides> CREATOR = new Parcelable.Creator<PriceOverrides>() {
		public PriceOverrides createFromParcel(Parcel in) {
			return (new PriceOverrides(in));
		}

		public PriceOverrides[] newArray(int size) {
			return (new PriceOverrides[size]);
		}
	};

	public PriceOverrides() {
		super();
	}

	public PriceOverrides(Parcel in) {
		super(in);
	}
}
