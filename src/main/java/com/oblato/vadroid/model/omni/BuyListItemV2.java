/*
 * Lets BuyListItemV2DC objects be rebuilt from a Parcel through the public CREATOR, which calls
 * the parcel constructor below.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.BuyListItemV2DC;

public class BuyListItemV2 extends BuyListItemV2DC {
	// Constructors
	public BuyListItemV2() {}

	/**
	 * Hands every read to the superclass, because this class stores nothing itself.
	 */
	public BuyListItemV2(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<BuyListItemV2> CREATOR = new Parcelable.Creator<BuyListItemV2> () {
		@Override
		public BuyListItemV2 createFromParcel(Parcel parcel) {
			return new BuyListItemV2(parcel);
		}

		@Override
		public BuyListItemV2[] newArray(int i) {
			return new BuyListItemV2[i];
		}
	};
}
