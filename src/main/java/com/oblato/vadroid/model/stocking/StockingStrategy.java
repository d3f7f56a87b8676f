/*
 * Parcelable stocking strategy model; its data and Parcel reading come from the superclass, while
 * this class provides the constructors and the public static CREATOR that Android uses to rebuild
 * instances.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.StockingStrategyDC;

public class StockingStrategy extends StockingStrategyDC {

	public StockingStrategy() {
		
	}
	
	public StockingStrategy(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<StockingStrategy> CREATOR = new Parcelable.Creator<StockingStrategy>() {

		@Override
		public StockingStrategy createFromParcel(Parcel parcel) {
			return new StockingStrategy(parcel);
		}

		@Override
		public StockingStrategy[] newArray(int size) {
			return new StockingStrategy[size];
		}

	};

}
