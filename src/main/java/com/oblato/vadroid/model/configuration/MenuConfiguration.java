/*
 * Adds an Android Parcelable entry point to MenuConfigurationDC. CREATOR calls the Parcel
 * constructor, which reads nothing itself and hands the whole parcel to the superclass.
 */
package com.oblato.vadroid.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.configuration.MenuConfigurationDC;

public class MenuConfiguration extends MenuConfigurationDC {
	// @formatter:off
	public static final Parcelable.Creator<MenuConfiguration> CREATOR = new Parcelable.Creator<MenuConfiguration>() {
		// Returns the subclass type, so unparcelled menu configurations come back as
		// MenuConfiguration rather than the base class.
		@Override
		public MenuConfiguration createFromParcel(Parcel source) {
			return new MenuConfiguration(source);
		}

		@Override
		public MenuConfiguration[] newArray(int size) {
			return new MenuConfiguration[size];
		}
	};
	// @formatter:on
	public MenuConfiguration() {
		super();
	}

	public MenuConfiguration(Parcel in) {
		super(in);
	}
}
