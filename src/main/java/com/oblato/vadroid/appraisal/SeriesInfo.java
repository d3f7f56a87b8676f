/*
 * Parcelable pair of a Series and a Vehicle, so both can travel together through a Bundle or
 * Intent.
 */
package com.oblato.vadroid.appraisal;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.model.appraisals.Series;
import com.oblato.vadroid.model.vehicle.Vehicle;

public class SeriesInfo implements Parcelable {
	private Series series;
	private Vehicle vehicle;

	public SeriesInfo(Series series, Vehicle vehicle) {
		this.series = series;
		this.vehicle = vehicle;
	}

	/**
	 * Reads in the same order that writeToParcel writes, series first and then vehicle, resolving
	 * both types with this class's loader.
	 */
	private SeriesInfo(Parcel parcel) {
		series = parcel.readParcelable(getClass().getClassLoader());
		vehicle = parcel.readParcelable(getClass().getClassLoader());
	}

	public Series getSeries() {
		return series;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(series, flags);
		out.writeParcelable(vehicle, flags);
	}

	public static final Parcelable.Creator<SeriesInfo> CREATOR = new Parcelable.Creator<SeriesInfo>() {
		public SeriesInfo createFromParcel(Parcel in) {
			return new SeriesInfo(in);
		}

		public SeriesInfo[] newArray(int size) {
			return new SeriesInfo[size];
		}
	};

}
