/*
 * Parcelable model for a Carfax snapshots request, reusing the generated CarfaxSnapshotsRequestDC
 * fields and adding only the constructors and the CREATOR.
 */
package com.oblato.vadroid.model.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.carfax.CarfaxSnapshotsRequestDC;

public class CarfaxSnapshotsRequest extends CarfaxSnapshotsRequestDC {
	public CarfaxSnapshotsRequest() {

	}

	public CarfaxSnapshotsRequest(Parcel parcel) {
		super(parcel);
	}

	/**
	 * CREATOR lets Android rebuild a request from a parcel; all reading happens in the superclass
	 * constructor.
	 */
	public static final Parcelable.Creator<CarfaxSnapshotsRequest> CREATOR = new Parcelable.Creator<CarfaxSnapshotsRequest>() {

		@Override
		public CarfaxSnapshotsRequest createFromParcel(Parcel parcel) {
			return new CarfaxSnapshotsRequest(parcel);
		}

		@Override
		public CarfaxSnapshotsRequest[] newArray(int size) {
			return new CarfaxSnapshotsRequest[size];
		}
	};
}
