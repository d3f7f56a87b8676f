/*
 * Parcelable bid limit model read by the tooltips in Recommendation; its buckets and percentages
 * live in the generated superclass, and CREATOR rebuilds it from a Parcel.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.BidLimitDC;

public class BidLimit extends BidLimitDC {

	public BidLimit() {
		super();
	}

	public BidLimit(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<BidLimit> CREATOR = new Parcelable.Creator<BidLimit>() {

		@Override
		public BidLimit createFromParcel(Parcel parcel) {
			return new BidLimit(parcel);
		}

		@Override
		public BidLimit[] newArray(int size) {
			return new BidLimit[size];
		}
	};

}
