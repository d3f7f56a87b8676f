/*
 * Makes the generated feature category record parcelable; the Parcel constructor leaves reading to
 * the base class and CREATOR rebuilds instances.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.FeatureCategoryDC;

@SuppressWarnings("unused")
public class FeatureCategory extends FeatureCategoryDC {
	public FeatureCategory() {
		super();
	}

	public FeatureCategory(final Parcel in) {
		super(in);
	}

	public final static Parcelable.Creator<FeatureCategory> CREATOR = new Parcelable.Creator<FeatureCategory>() {
		@Override
		public FeatureCategory createFromParcel(final Parcel in) {
			return new FeatureCategory(in);
		}

		@Override
		public FeatureCategory[] newArray(final int size) {
			return new FeatureCategory[size];
		}
	};
}
