/*
 * Parcelable model for an auction-provider total in stocking recommendations, usable wherever an
 * IsMarketTotal is expected; its data and Parcel reading come from the superclass.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.RecommendationAuctionProviderTotalDC;

public class RecommendationAuctionProviderTotal extends RecommendationAuctionProviderTotalDC implements IsMarketTotal {

	public RecommendationAuctionProviderTotal() {
		
	}
	
	public RecommendationAuctionProviderTotal(Parcel source) {
		super(source);
	}

	/**
	 * Android rebuilds parceled instances through this public static CREATOR; each
	 * createFromParcel call builds a new object that reads its fields through the superclass.
	 */
	public static final Parcelable.Creator<RecommendationAuctionProviderTotal> CREATOR = new Parcelable.Creator<RecommendationAuctionProviderTotal>() {
		
		@Override
		public RecommendationAuctionProviderTotal createFromParcel(Parcel parcel) {
			return new RecommendationAuctionProviderTotal(parcel);
		}

		@Override
		public RecommendationAuctionProviderTotal[] newArray(int size) {
			return new RecommendationAuctionProviderTotal[size];
		}

	};

}
