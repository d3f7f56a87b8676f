/*
 * Makes the generated certification program record parcelable and gives it a display string.
 * CREATOR rebuilds instances from a parcel through the Parcel constructor, which leaves reading to
 * the base class.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.CertificationProgramDC;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("unused")
public class CertificationProgram extends CertificationProgramDC {

	public CertificationProgram() {
		super();
	}

	public CertificationProgram(final Parcel in) {
		super(in);
	}

	public final static Parcelable.Creator<CertificationProgram> CREATOR = new Parcelable.Creator<CertificationProgram>() {
		@Override
		public CertificationProgram createFromParcel(final Parcel in) {
			return new CertificationProgram(in);
		}

		@Override
		public CertificationProgram[] newArray(final int size) {
			return new CertificationProgram[size];
		}
	};

	@Override
	public String toString() {
		// Uses "???" when the name is null or empty, so the returned text is never null or empty.
		return StringUtils.defaultIfEmpty(getName(), "???");
	}
}
