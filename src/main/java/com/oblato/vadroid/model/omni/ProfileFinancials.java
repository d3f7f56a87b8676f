/*
 * Concrete Parcelable form of ProfileFinancialsDC: the no-argument constructor builds an instance
 * directly, and the Parcel constructor, reached through CREATOR, leaves all reading to the
 * superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.ProfileFinancialsDC;

public class ProfileFinancials extends ProfileFinancialsDC {

	public static final Parcelable.Creator<ProfileFinancials> CREATOR = new Parcelable.Creator<ProfileFinancials>() {
		public ProfileFinancials createFromParcel(Parcel in) {
			return (new ProfileFinancials(in));
		}

		public ProfileFinancials[] newArray(int size) {
			return (new ProfileFinancials[size]);
		}
	};

	public ProfileFinancials() {
		super();
	}

	public ProfileFinancials(Parcel in) {
		super(in);
	}
}
