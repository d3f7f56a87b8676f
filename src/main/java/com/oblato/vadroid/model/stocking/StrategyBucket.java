/*
 * Parcelable strategy bucket; the superclass holds its fields and reads them from a Parcel, and
 * this class adds the empty constructor and the CREATOR that Android requires.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.StrategyBucketDC;

public class StrategyBucket extends StrategyBucketDC {

	public StrategyBucket() {
		
	}
	
	public StrategyBucket(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<StrategyBucket> CREATOR = new Parcelable.Creator<StrategyBucket>() {

		@Override
		public StrategyBucket createFromParcel(Parcel parcel) {
			return new StrategyBucket(parcel);
		}

		@Override
		public StrategyBucket[] newArray(int size) {
			return new StrategyBucket[size];
		}

	};

}
