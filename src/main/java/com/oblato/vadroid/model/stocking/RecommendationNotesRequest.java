/*
 * Parcelable request carrying recommendation notes; its fields and Parcel reading belong to the
 * superclass, and this class supplies the no-argument and Parcel constructors plus the CREATOR
 * that Android looks up by name.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.RecommendationNotesRequestDC;

public class RecommendationNotesRequest extends RecommendationNotesRequestDC {
	
	public RecommendationNotesRequest() {
		
	}
	
	public RecommendationNotesRequest(Parcel source) {
		super(source);
	}
	
	public static final Parcelable.Creator<RecommendationNotesRequest> CREATOR = new Parcelable.Creator<RecommendationNotesRequest>() {
		
		@Override
		public RecommendationNotesRequest createFromParcel(Parcel parcel) {
			return new RecommendationNotesRequest(parcel);
		}

		@Override
		public RecommendationNotesRequest[] newArray(int size) {
			return new RecommendationNotesRequest[size];
		}

	};

}
