/*
 * Parcelable summary of recommendation auction data: a thin subclass whose no-argument constructor
 * gives an empty instance and whose Parcel constructor, called by CREATOR, passes the Parcel to
 * the generated superclass.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.RecommendationAuctionDataSummaryDC;

public class RecommendationAuctionDataSummary extends RecommendationAuctionDataSummaryDC {

	public RecommendationAuctionDataSummary() {
		super();
	}

	public RecommendationAuctionDataSummary(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<RecommendationAuctionDataSummary> CREATOR = new Parcelable.Creator<RecommendationAuctionDataSummary>() {

		@Override
		public RecommendationAuctionDataSummary createFromParcel(Parcel parcel) {
			return new RecommendationAuctionDataSummary(parcel);
		}

		@Override
		public RecommendationAuctionDataSummary[] newArray(int size) {
			// Every slot of the returned array starts null.
			return new RecommendationAuctionDataSummary[size];
		}
	};

}
