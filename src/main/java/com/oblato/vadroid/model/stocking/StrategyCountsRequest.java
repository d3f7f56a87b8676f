package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.StrategyCountsRequestDC;

public class StrategyCountsRequest extends StrategyCountsRequestDC {

	public StrategyCountsRequest() {
		
	}
	
	public StrategyCountsRequest(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<StrategyCountsRequest> CREATOR = new Parcelable.Creator<StrategyCountsRequest>() {

		@Override
		public StrategyCountsRequest createFromParcel(Parcel parcel) {
			return new StrategyCountsRequest(parcel);
		}

		@Override
		public StrategyCountsRequest[] newArray(int size) {
			return new StrategyCountsRequest[size];
		}

	};
	
	/**
	 * Joins min price, max price, min year, make and segment with colons. Min price goes
	 * through intValue() when set; any field that is unset prints "null".
	 */
	@Override
	public String toString(){
		return new StringBuilder().append(getMinPrice() == null ? null : getMinPrice().intValue()).append(":")
				.append(getMaxPrice()).append(":").append(getMinYear())
				.append(":").append(getMake()).append(":")
				.append(getVehicleSegment()).toString();

	}
}
