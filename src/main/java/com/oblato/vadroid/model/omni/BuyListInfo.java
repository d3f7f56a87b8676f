/*
 * Concrete Parcelable form of BuyListInfoDC, whose CREATOR hands each Parcel to the superclass
 * constructor for reading.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.BuyListInfoDC;

public class BuyListInfo extends BuyListInfoDC {
	// Constructors
	public BuyListInfo() {}

	/**
	 * Unlike the no-argument constructor, this one restores state from a parcel.
	 */
	public BuyListInfo(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<BuyListInfo> CREATOR = new Parcelable.Creator<BuyListInfo> () {
		@Override
		public BuyListInfo createFromParcel(Parcel parcel) {
			return new BuyListInfo(parcel);
		}

		@Override
		public BuyListInfo[] newArray(int i) {
			return new BuyListInfo[i];
		}
	};
}
