/*
 * Parcelable definition of a strategy bucket, adding to the superclass only the constructors and
 * the CREATOR.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.StrategyBucketDefinitionDC;

public class StrategyBucketDefinition extends StrategyBucketDefinitionDC {

	public StrategyBucketDefinition() {
		
	}
	
	public StrategyBucketDefinition(Parcel source) {
		super(source);
	}

	/**
	 * createFromParcel hands the Parcel to the Parcel constructor, which reads the fields through
	 * the superclass in the order they were written.
	 */
	public static final Parcelable.Creator<StrategyBucketDefinition> CREATOR = new Parcelable.Creator<StrategyBucketDefinition>() {

		@Override
		public StrategyBucketDefinition createFromParcel(Parcel parcel) {
			return new StrategyBucketDefinition(parcel);
		}

		@Override
		public StrategyBucketDefinition[] newArray(int size) {
			return new StrategyBucketDefinition[size];
		}

	};

}
