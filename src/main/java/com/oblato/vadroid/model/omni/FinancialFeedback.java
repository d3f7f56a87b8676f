/*
 * Adds the CREATOR to FinancialFeedbackDC so financial feedback objects can be recreated from a
 * Parcel, while all data handling stays in the superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.FinancialFeedbackDC;

public class FinancialFeedback extends FinancialFeedbackDC {
	// Constructors
	public FinancialFeedback() {}

	public FinancialFeedback(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<FinancialFeedback> CREATOR = new Parcelable.Creator<FinancialFeedback> () {
		@Override
		public FinancialFeedback createFromParcel(Parcel parcel) {
			return new FinancialFeedback(parcel);
		}

		@Override
		public FinancialFeedback[] newArray(int i) {
			// Returns i null entries for the caller to fill.
			return new FinancialFeedback[i];
		}
	};
}
