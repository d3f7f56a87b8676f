/*
 * Supplies the CREATOR that lets BucketDC instances be restored from a Parcel, and adds no
 * behavior.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.BucketDC;

public class Bucket extends BucketDC {
	// Constructors
	public Bucket() {}

	public Bucket(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<Bucket> CREATOR = new Parcelable.Creator<Bucket> () {
		@Override
		public Bucket createFromParcel(Parcel parcel) {
			return new Bucket(parcel);
		}

		@Override
		public Bucket[] newArray(int i) {
			// The returned array holds i null slots.
			return new Bucket[i];
		}
	};
}
