/*
 * Parcelable auctions settings model; field storage stays in the generated superclass, while this
 * class supplies the constructors and the CREATOR that Android uses to rebuild it from a Parcel.
 */
package com.oblato.vadroid.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.settings.AuctionsSettingsDC;

public class AuctionsSettings extends AuctionsSettingsDC {

    public AuctionsSettings() {
        super();
    }

    public AuctionsSettings(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AuctionsSettings> CREATOR = new Parcelable.Creator<AuctionsSettings>() {

        @Override
        public AuctionsSettings createFromParcel(Parcel parcel) {
            return new AuctionsSettings(parcel);
        }

        @Override
        public AuctionsSettings[] newArray(int size) {
            return new AuctionsSettings[size];
        }
    };

}
