/*
 * Parcelable auction data held by a recommendation and copied across by fromListItem; its fields
 * stay in the generated superclass, and CREATOR rebuilds instances from a Parcel.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.RecommendationAuctionDataDC;

public class RecommendationAuctionData extends RecommendationAuctionDataDC {

	public RecommendationAuctionData() {
		super();
	}

	public RecommendationAuctionData(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<RecommendationAuctionData> CREATOR = new Parcelable.Creator<RecommendationAuctionData>() {

		@Override
		public RecommendationAuctionData createFromParcel(Parcel parcel) {
			return new RecommendationAuctionData(parcel);
		}

		@Override
		public RecommendationAuctionData[] newArray(int size) {
			return new RecommendationAuctionData[size];
		}
	};

}
