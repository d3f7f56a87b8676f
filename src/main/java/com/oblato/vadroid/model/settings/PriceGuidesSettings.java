/*
 * Parcelable price guides settings model; all state comes from the generated superclass, and this
 * class adds an empty constructor, a Parcel constructor and the CREATOR that calls the Parcel
 * constructor.
 */
package com.oblato.vadroid.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.settings.PriceGuidesSettingsDC;

public class PriceGuidesSettings extends PriceGuidesSettingsDC {

	public PriceGuidesSettings() {
        super();
    }

    public PriceGuidesSettings(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PriceGuidesSettings> CREATOR = new Parcelable.Creator<PriceGuidesSettings>() {

        @Override
        public PriceGuidesSettings createFromParcel(Parcel parcel) {
            return new PriceGuidesSettings(parcel);
        }

        @Override
        public PriceGuidesSettings[] newArray(int size) {
            return new PriceGuidesSettings[size];
        }
    };

}
