/*
 * Wraps ProfileFilterDC so it can travel in a Parcel; CREATOR calls the Parcel constructor, which
 * passes the parcel straight to the superclass to read.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.ProfileFilterDC;

public class ProfileFilter extends ProfileFilterDC {

	public static final Parcelable.Creator<ProfileFilter> CREATOR = new Parcelable.Creator<ProfileFilter>() {
		public ProfileFilter createFromParcel(Parcel in) {
			return (new ProfileFilter(in));
		}

		// Returns an array of nulls of the requested size, for the caller to fill.
		public ProfileFilter[] newArray(int size) {
			return (new ProfileFilter[size]);
		}
	};

	public ProfileFilter() {
		super();
	}

	public ProfileFilter(Parcel in) {
		super(in);
	}
}
