/*
 * Parcelable strategy item; its fields and Parcel reading come from the superclass, and this class
 * adds the constructors and the CREATOR that Android uses to rebuild instances.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.StrategyItemDC;

public class StrategyItem extends StrategyItemDC {

	public StrategyItem() {
		
	}
	
	public StrategyItem(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<StrategyItem> CREATOR = new Parcelable.Creator<StrategyItem>() {

		@Override
		public StrategyItem createFromParcel(Parcel parcel) {
			return new StrategyItem(parcel);
		}

		@Override
		public StrategyItem[] newArray(int size) {
			return new StrategyItem[size];
		}

	};

}
