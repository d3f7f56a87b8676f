/*
 * Gives ConditionReportFeedbackDC a public CREATOR, the static field that Android's Parcelable
 * contract requires, so condition report feedback survives being passed through a Parcel.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.ConditionReportFeedbackDC;

public class ConditionReportFeedback extends ConditionReportFeedbackDC {
	// Constructors
	public ConditionReportFeedback() {}

	/**
	 * Restores state only through the superclass constructor.
	 */
	public ConditionReportFeedback(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<ConditionReportFeedback> CREATOR = new Parcelable.Creator<ConditionReportFeedback> () {
		@Override
		public ConditionReportFeedback createFromParcel(Parcel parcel) {
			return new ConditionReportFeedback(parcel);
		}

		@Override
		public ConditionReportFeedback[] newArray(int i) {
			// The array slots start out null.
			return new ConditionReportFeedback[i];
		}
	};
}
