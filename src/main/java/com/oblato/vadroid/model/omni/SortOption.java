/*
 * Gives SortOptionDC a Parcelable CREATOR, so instances and arrays can be restored from a Parcel;
 * the Parcel constructor passes reading entirely to the superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.SortOptionDC;

public class SortOption extends SortOptionDC {

	public static final Parcelable.Creator<SortOption> CREATOR = new Parcelable.Creator<SortOption>() {
		public SortOption createFromParcel(Parcel in) {
			return (new SortOption(in));
		}

		public SortOption[] newArray(int size) {
			return (new SortOption[size]);
		}
	};

	public SortOption() {
		super();
	}

	public SortOption(Parcel in) {
		super(in);
	}
}
