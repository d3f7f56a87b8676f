/*
 * Exposes VehicleFeedbackDC as a Parcelable type; CREATOR rebuilds single objects or allocates
 * arrays for them, and the Parcel constructor leaves every field read to the superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.VehicleFeedbackDC;

public class VehicleFeedback extends VehicleFeedbackDC {

	public static final Parcelable.Creator<VehicleFeedback> CREATOR = new Parcelable.Creator<VehicleFeedback>() {
		public VehicleFeedback createFromParcel(Parcel in) {
			return (new VehicleFeedback(in));
		}

		public VehicleFeedback[] newArray(int size) {
			return (new VehicleFeedback[size]);
		}
	};

	public VehicleFeedback() {
		super();
	}

	public VehicleFeedback(Parcel in) {
		super(in);
	}
}
