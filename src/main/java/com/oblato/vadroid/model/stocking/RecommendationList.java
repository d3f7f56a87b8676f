/*
 * Parcelable page of recommendation results, exposed through IsListResult with
 * RecommendationListItem elements so list code can treat it like other list results; its state and
 * Parcel reading come from the superclass.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.RecommendationListDC;
import com.oblato.vadroid.lib.IsListResult;

public class RecommendationList extends RecommendationListDC implements IsListResult<RecommendationListItem> {

	public RecommendationList() {
	
	}
	
	public RecommendationList(Parcel source) {
		super(source);
	}

	/**
	 * Must stay public, static and named CREATOR for Android to unparcel this type.
	 */
	public static final Parcelable.Creator<RecommendationList> CREATOR = new Parcelable.Creator<RecommendationList>() {
		
		@Override
		public RecommendationList createFromParcel(Parcel parcel) {
			return new RecommendationList(parcel);
		}

		@Override
		public RecommendationList[] newArray(int size) {
			return new RecommendationList[size];
		}

	};

}
