/*
 * Adds the Parcelable CREATOR to AuctionFeedbackDC so Android can recreate auction feedback
 * objects from a Parcel.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.AuctionFeedbackDC;

public class AuctionFeedback extends AuctionFeedbackDC {
	// Constructors
	public AuctionFeedback() {}

	/**
	 * The reading order is whatever the superclass defines, and nothing else is read here.
	 */
	public AuctionFeedback(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<AuctionFeedback> CREATOR = new Parcelable.Creator<AuctionFeedback> () {
		@Override
		public AuctionFeedback createFromParcel(Parcel parcel) {
			return new AuctionFeedback(parcel);
		}

		@Override
		public AuctionFeedback[] newArray(int i) {
			return new AuctionFeedback[i];
		}
	};
}
