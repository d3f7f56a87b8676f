/*
 * Parcelable model for one interstitial, built on InterstitialDC; Session gathers lists of these
 * from its SessionContext.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.InterstitialDC;

public class Interstitial extends InterstitialDC {
	/**
	 * Creator Android uses to unparcel instances; it delegates to the parcel constructor below.
	 */
	public static final Parcelable.Creator<Interstitial> CREATOR = new Parcelable.Creator<Interstitial>() {

		@Override
		public Interstitial createFromParcel(Parcel source) {
			return new Interstitial(source);
		}

		@Override
		public Interstitial[] newArray(int size) {
			return new Interstitial[size];
		}
	};
	
	public Interstitial() {
		
	}
	
	public Interstitial(Parcel parcel) {
		super(parcel);
	}
}
