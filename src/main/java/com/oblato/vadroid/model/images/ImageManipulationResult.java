/*
 * Makes the generated image manipulation result parcelable: the Parcel constructor hands all
 * reading to the base class, and CREATOR rebuilds instances from a parcel or makes typed arrays of
 * them.
 */
package com.oblato.vadroid.model.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.images.ImageManipulationResultDC;

@SuppressWarnings("unused")
public class ImageManipulationResult extends ImageManipulationResultDC {

	public ImageManipulationResult() {
		super();
	}

	public ImageManipulationResult(final Parcel in) {
		super(in);
	}

	public final static Parcelable.Creator<ImageManipulationResult> CREATOR =
			new Parcelable.Creator<ImageManipulationResult>() {
				@Override
				public ImageManipulationResult createFromParcel(final Parcel in) {
					return new ImageManipulationResult(in);
				}

				@Override
				public ImageManipulationResult[] newArray(final int size) {
					return new ImageManipulationResult[size];
				}
			};
}
