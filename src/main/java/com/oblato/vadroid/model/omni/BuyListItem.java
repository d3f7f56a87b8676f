/*
 * Wraps BuyListItemDC with the CREATOR that Android requires, so buy list items can be unparceled;
 * all fields and their order come from the superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.BuyListItemDC;

public class BuyListItem extends BuyListItemDC {
	// Constructors
	public BuyListItem() {}

	public BuyListItem(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<BuyListItem> CREATOR = new Parcelable.Creator<BuyListItem> () {
		@Override
		public BuyListItem createFromParcel(Parcel parcel) {
			return new BuyListItem(parcel);
		}

		@Override
		public BuyListItem[] newArray(int i) {
			// Creates an array of i nulls.
			return new BuyListItem[i];
		}
	};
}
