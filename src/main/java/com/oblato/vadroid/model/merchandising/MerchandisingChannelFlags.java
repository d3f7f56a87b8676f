/*
 * Extends MerchandisingChannelFlagsDC only to give it the public static CREATOR that Android's
 * Parcelable mechanism needs to rebuild instances from a Parcel.
 */
package com.oblato.vadroid.model.merchandising;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.merchandising.MerchandisingChannelFlagsDC;

public class MerchandisingChannelFlags extends MerchandisingChannelFlagsDC {
    // Constructors
    public MerchandisingChannelFlags() {}

    /**
     * All field reading is left to the superclass constructor, and this class adds no state of its
     * own.
     */
    public MerchandisingChannelFlags(Parcel parcel) { super(parcel); }

    // Parcelable
    public static final Parcelable.Creator<MerchandisingChannelFlags> CREATOR = new Parcelable.Creator<MerchandisingChannelFlags>() {
        @Override
        public MerchandisingChannelFlags createFromParcel(Parcel parcel) {
            return new MerchandisingChannelFlags(parcel);
        }

        @Override
        public MerchandisingChannelFlags[] newArray(int i) {
            return new MerchandisingChannelFlags[i];
        }
    };
}
