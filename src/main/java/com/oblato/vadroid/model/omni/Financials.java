/*
 * Concrete Parcelable version of FinancialsDC, whose CREATOR passes each Parcel to the superclass
 * constructor.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.FinancialsDC;

public class Financials extends FinancialsDC {
	// Constructors
	public Financials() {}

	/**
	 * Does no reading of its own beyond the superclass.
	 */
	public Financials(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<Financials> CREATOR = new Parcelable.Creator<Financials> () {
		@Override
		public Financials createFromParcel(Parcel parcel) {
			return new Financials(parcel);
		}

		@Override
		public Financials[] newArray(int i) {
			return new Financials[i];
		}
	};
}
