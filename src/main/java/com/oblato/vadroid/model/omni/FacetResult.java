/*
 * Attaches the Parcelable CREATOR to FacetResultDC so facet results can be unmarshalled from a
 * Parcel.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.FacetResultDC;

public class FacetResult extends FacetResultDC {
	// Constructors
	public FacetResult() {}

	/**
	 * The parcel must have been written by this type, since reading is left entirely to the
	 * superclass.
	 */
	public FacetResult(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<FacetResult> CREATOR = new Parcelable.Creator<FacetResult> () {
		@Override
		public FacetResult createFromParcel(Parcel parcel) {
			return new FacetResult(parcel);
		}

		@Override
		public FacetResult[] newArray(int i) {
			return new FacetResult[i];
		}
	};
}
