/*
 * Makes the generated description result parcelable; the Parcel constructor leaves reading to the
 * base class and CREATOR rebuilds instances or arrays.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.DescriptionResultDC;

@SuppressWarnings("unused")
public class DescriptionResult extends DescriptionResultDC {
	public DescriptionResult() {
		super();
	}

	public DescriptionResult(final Parcel in) {
		super(in);
	}

	public final static Parcelable.Creator<DescriptionResult> CREATOR = new Parcelable.Creator<DescriptionResult>() {
		@Override
		public DescriptionResult createFromParcel(final Parcel in) {
			return new DescriptionResult(in);
		}

		@Override
		public DescriptionResult[] newArray(final int size) {
			return new DescriptionResult[size];
		}
	};
}
