/*
 * Makes the generated description config record parcelable; the Parcel constructor leaves reading
 * to the base class and CREATOR rebuilds instances or typed arrays.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.DescriptionConfigDC;

@SuppressWarnings("unused")
public class DescriptionConfig extends DescriptionConfigDC {
	public DescriptionConfig() {
		super();
	}

	public DescriptionConfig(final Parcel in) {
		super(in);
	}

	public final static Parcelable.Creator<DescriptionConfig> CREATOR = new Parcelable.Creator<DescriptionConfig>() {
		@Override
		public DescriptionConfig createFromParcel(final Parcel in) {
			return new DescriptionConfig(in);
		}

		@Override
		public DescriptionConfig[] newArray(final int size) {
			return new DescriptionConfig[size];
		}
	};
}
