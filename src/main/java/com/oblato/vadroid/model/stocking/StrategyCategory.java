/*
 * Parcelable strategy category; the superclass owns the fields and Parcel reading, and this class
 * exposes the constructors and the public static CREATOR that Android needs to unparcel it.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.StrategyCategoryDC;

public class StrategyCategory extends StrategyCategoryDC {

	public StrategyCategory() {
		
	}
	
	public StrategyCategory(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<StrategyCategory> CREATOR = new Parcelable.Creator<StrategyCategory>() {

		@Override
		public StrategyCategory createFromParcel(Parcel parcel) {
			return new StrategyCategory(parcel);
		}

		@Override
		public StrategyCategory[] newArray(int size) {
			return new StrategyCategory[size];
		}

	};

}
