/*
 * Gives NewBuyListDC the Parcelable CREATOR, so a new buy list can travel inside a Parcel between
 * Android components.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.NewBuyListDC;

public class NewBuyList extends NewBuyListDC {
	// Constructors
	public NewBuyList() {}

	public NewBuyList(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<NewBuyList> CREATOR = new Parcelable.Creator<NewBuyList> () {
		@Override
		public NewBuyList createFromParcel(Parcel parcel) {
			return new NewBuyList(parcel);
		}

		@Override
		public NewBuyList[] newArray(int i) {
			// The array elements stay null until they are filled.
			return new NewBuyList[i];
		}
	};
}
