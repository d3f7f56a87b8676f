/*
 * Parcelable recommendation row that also acts as an IsVehicle, so vehicle helpers can build its
 * title; it adds a derived market-average string built from its stored average price and odometer.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.RecommendationListItemDC;
import com.oblato.vadroid.model.IsVehicle;
import com.oblato.vadroid.stocking.RecommendationHelper;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.view.BoundField;

public class RecommendationListItem extends RecommendationListItemDC implements IsVehicle {
	
	public RecommendationListItem() {
		
	}
	
	public RecommendationListItem(Parcel source) {
		super(source);
	}
	
	public static final Parcelable.Creator<RecommendationListItem> CREATOR = new Parcelable.Creator<RecommendationListItem>() {
		
		@Override
		public RecommendationListItem createFromParcel(Parcel parcel) {
			return new RecommendationListItem(parcel);
		}

		@Override
		public RecommendationListItem[] newArray(int size) {
			return new RecommendationListItem[size];
		}

	};
	
	@Override
	public String getVehicleTitle() {
		return VehicleHelper.getVehicleTitle(this);
	}

	/**
	 * Always null, so code that uses this item through IsVehicle has to cope with no VIN.
	 */
	@Override
	public String getVin() {
		return null;
	}

	/**
	 * Recomputed on each call rather than stored, by passing both market averages to
	 * RecommendationHelper.
	 */
	@BoundField
	public String getMarketAverage() {
		return RecommendationHelper.getMarketAverage(getMarketAveragePrice(),
				getMarketAverageOdometer());
	}
}
