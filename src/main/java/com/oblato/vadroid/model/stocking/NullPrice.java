/*
 * Parcelable null price model with no behavior of its own; its fields come from the generated
 * superclass, and CREATOR rebuilds instances from a Parcel.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.NullPriceDC;

public class NullPrice extends NullPriceDC {

	public NullPrice() {
		super();
	}

	public NullPrice(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<NullPrice> CREATOR = new Parcelable.Creator<NullPrice>() {

		@Override
		public NullPrice createFromParcel(Parcel parcel) {
			return new NullPrice(parcel);
		}

		@Override
		public NullPrice[] newArray(int size) {
			return new NullPrice[size];
		}
	};

}
