/*
 * Makes the generated description editor request parcelable: the Parcel constructor leaves reading
 * to the base class, and CREATOR rebuilds instances from a parcel or makes typed arrays of them.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.DescriptionEditorRequestDC;

@SuppressWarnings("unused")
public class DescriptionEditorRequest extends DescriptionEditorRequestDC {
	public DescriptionEditorRequest() {
		super();
	}

	public DescriptionEditorRequest(final Parcel in) {
		super(in);
	}

	public final static Parcelable.Creator<DescriptionEditorRequest> CREATOR = new Parcelable.Creator<DescriptionEditorRequest>() {
		@Override
		public DescriptionEditorRequest createFromParcel(final Parcel in) {
			return new DescriptionEditorRequest(in);
		}

		@Override
		public DescriptionEditorRequest[] newArray(final int size) {
			return new DescriptionEditorRequest[size];
		}
	};
}
