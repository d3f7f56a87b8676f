/*
 * TireFeedbackDC made concrete and Parcelable: CREATOR builds instances from a Parcel through the
 * Parcel constructor, and neither constructor does anything beyond calling the superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.TireFeedbackDC;

public class TireFeedback extends TireFeedbackDC {

	public static final Parcelable.Creator<TireFeedback> CREATOR = new Parcelable.Creator<TireFeedback>() {
		public TireFeedback createFromParcel(Parcel in) {
			return (new TireFeedback(in));
		}

		public TireFeedback[] newArray(int size) {
			return (new TireFeedback[size]);
		}
	};

	public TireFeedback() {
		super();
	}

	public TireFeedback(Parcel in) {
		super(in);
	}
}
