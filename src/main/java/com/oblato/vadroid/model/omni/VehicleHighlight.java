/*
 * Parcelable class for VehicleHighlightDC with no extra state; CREATOR turns a Parcel back into an
 * instance through the constructor, which simply forwards the parcel to the superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.VehicleHighlightDC;

public class VehicleHighlight extends VehicleHighlightDC {

	public static final Parcelable.Creator<VehicleHighlight> CREATOR = new Parcelable.Creator<VehicleHighlight>() {
		public VehicleHighlight createFromParcel(Parcel in) {
			return (new VehicleHighlight(in));
		}

		public VehicleHighlight[] newArray(int size) {
			return (new VehicleHighlight[size]);
		}
	};

	public VehicleHighlight() {
		super();
	}

	public VehicleHighlight(Parcel in) {
		super(in);
	}
}
