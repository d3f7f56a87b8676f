/*
 * Parcelable subclass of StockwaveSaveAppraisalRequestDC that adds no fields of its own; CREATOR
 * restores instances through the Parcel constructor, which hands the parcel to the superclass.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.StockwaveSaveAppraisalRequestDC;

public class StockwaveSaveAppraisalRequest extends StockwaveSaveAppraisalRequestDC {

	/**
	 * Parcel uses this when it reads the type back, for example from inside a list or Bundle.
	 */
	public static final Parcelable.Creator<StockwaveSaveAppraisalRequest> CREATOR = new Parcelable.Creator<StockwaveSaveAppraisalRequest>() {
		public StockwaveSaveAppraisalRequest createFromParcel(Parcel in) {
			return (new StockwaveSaveAppraisalRequest(in));
		}

		public StockwaveSaveAppraisalRequest[] newArray(int size) {
			return (new StockwaveSaveAppraisalRequest[size]);
		}
	};

	public StockwaveSaveAppraisalRequest() {
		super();
	}

	public StockwaveSaveAppraisalRequest(Parcel in) {
		super(in);
	}
}
