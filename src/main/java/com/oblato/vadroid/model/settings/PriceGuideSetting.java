/*
 * Parcelable setting for a single price guide; its fields stay in the generated superclass, and
 * this class supplies the creator that turns a Parcel back into this subclass rather than the
 * superclass.
 */
package com.oblato.vadroid.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.settings.PriceGuideSettingDC;

public class PriceGuideSetting extends PriceGuideSettingDC {

    public PriceGuideSetting() {
        super();
    }

    public PriceGuideSetting(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PriceGuideSetting> CREATOR = new Parcelable.Creator<PriceGuideSetting>() {

        @Override
        public PriceGuideSetting createFromParcel(Parcel parcel) {
            return new PriceGuideSetting(parcel);
        }

        @Override
        public PriceGuideSetting[] newArray(int size) {
            return new PriceGuideSetting[size];
        }
    };

}
