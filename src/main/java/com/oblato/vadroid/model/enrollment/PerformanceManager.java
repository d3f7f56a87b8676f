/*
 * Parcelable model built on PerformanceManagerDC that adds only the Android creator and
 * constructors.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.PerformanceManagerDC;

public class PerformanceManager extends PerformanceManagerDC {
	/**
	 * Creator Android uses to unparcel instances; newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<PerformanceManager> CREATOR = new Parcelable.Creator<PerformanceManager>() {

		@Override
		public PerformanceManager createFromParcel(Parcel source) {
			return new PerformanceManager(source);
		}

		@Override
		public PerformanceManager[] newArray(int size) {
			return new PerformanceManager[size];
		}
	};
	public PerformanceManager() {
		
	}
	
	/**
	 * Field reading is delegated entirely to the superclass.
	 */
	public PerformanceManager(Parcel parcel) {
		super(parcel);
	}
}
