/*
 * Parcelable filter settings for recommendation queries; all fields and Parcel reading live in the
 * superclass, and this class adds only the constructors and the CREATOR that Android needs.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.RecommendationFiltersDC;

public class RecommendationFilters extends RecommendationFiltersDC {

	
	public RecommendationFilters() {
		
	}
	
	public RecommendationFilters(Parcel source) {
		super(source);
	}

	/**
	 * newArray returns an array of nulls, sized by Android, for unparceling lists.
	 */
	public static final Parcelable.Creator<RecommendationFilters> CREATOR = new Parcelable.Creator<RecommendationFilters>() {

		@Override
		public RecommendationFilters createFromParcel(Parcel parcel) {
			return new RecommendationFilters(parcel);
		}

		@Override
		public RecommendationFilters[] newArray(int size) {
			return new RecommendationFilters[size];
		}

	};

}
