/*
 * Parcelable subclass of SavedSearchInfoDC whose CREATOR rebuilds single instances or arrays;
 * field storage and parcel reading both stay in the superclass, so this class adds no state.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.SavedSearchInfoDC;

public class SavedSearchInfo extends SavedSearchInfoDC {

	public static final Parcelable.Creator<SavedSearchInfo> CREATOR = new Parcelable.Creator<SavedSearchInfo>() {
		public SavedSearchInfo createFromParcel(Parcel in) {
			return (new SavedSearchInfo(in));
		}

		public SavedSearchInfo[] newArray(int size) {
			return (new SavedSearchInfo[size]);
		}
	};

	public SavedSearchInfo() {
		super();
	}

	public SavedSearchInfo(Parcel in) {
		super(in);
	}
}
