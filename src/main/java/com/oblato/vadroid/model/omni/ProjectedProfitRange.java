/*
 * Lets ProjectedProfitRangeDC be passed between Android components as a Parcelable: CREATOR
 * restores instances through the Parcel constructor, and both constructors only delegate to the
 * superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.ProjectedProfitRangeDC;

public class ProjectedProfitRange extends ProjectedProfitRangeDC {

	/**
	 * Must stay public and static for the Parcelable lookup to find it.
	 */
	public static final Parcelable.Creator<ProjectedProfitRange> CREATOR = new Parcelable.Creator<ProjectedProfitRange>() {
		public ProjectedProfitRange createFromParcel(Parcel in) {
			return (new ProjectedProfitRange(in));
		}

		public ProjectedProfitRange[] newArray(int size) {
			return (new ProjectedProfitRange[size]);
		}
	};

	public ProjectedProfitRange() {
		super();
	}

	public ProjectedProfitRange(Parcel in) {
		super(in);
	}
}
