/*
 * Makes the generated additional inventory costs record parcelable: the Parcel constructor leaves
 * reading to the base class, and CREATOR rebuilds instances or makes typed arrays of them.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.AdditionalInventoryCostsDC;

@SuppressWarnings("unused")
public class AdditionalInventoryCosts extends AdditionalInventoryCostsDC {
	public AdditionalInventoryCosts() {
		super();
	}

	public AdditionalInventoryCosts(final Parcel in) {
		super(in);
	}

	public final static Parcelable.Creator<AdditionalInventoryCosts> CREATOR = new Parcelable.Creator<AdditionalInventoryCosts>() {
		@Override
		public AdditionalInventoryCosts createFromParcel(final Parcel in) {
			return new AdditionalInventoryCosts(in);
		}

		@Override
		public AdditionalInventoryCosts[] newArray(final int size) {
			return new AdditionalInventoryCosts[size];
		}
	};
}
