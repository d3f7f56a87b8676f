/*
 * Parcelable sort setting that pairs a RecommendationColumn with a SortDirection, plus a factory
 * for a default order of stocking grade, highest first.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.RecommendationSortColumnDC;
import com.oblato.vadroid.model.SortDirection;

public class RecommendationSortColumn extends RecommendationSortColumnDC {

	public RecommendationSortColumn() {
		
	}
	
	public RecommendationSortColumn(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<RecommendationSortColumn> CREATOR = new Parcelable.Creator<RecommendationSortColumn>() {

		@Override
		public RecommendationSortColumn createFromParcel(Parcel parcel) {
			return new RecommendationSortColumn(parcel);
		}

		@Override
		public RecommendationSortColumn[] newArray(int size) {
			return new RecommendationSortColumn[size];
		}

	};
	
	/**
	 * Builds a fresh instance on every call, so a caller can change the column or direction
	 * without altering the default that anyone else gets.
	 */
	public static RecommendationSortColumn getDefaultFilter(){
		RecommendationSortColumn newFilter = new RecommendationSortColumn();
		newFilter.setColumn(RecommendationColumn.STOCKING_GRADE);
		newFilter.setSortDirection(SortDirection.DESC);
		
		return newFilter;
	}

}
