/*
 * Turns MerchandisingChannelInfoDataDC into a concrete Parcelable type by adding the CREATOR,
 * whose createFromParcel and newArray Android calls.
 */
package com.oblato.vadroid.model.merchandising;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.merchandising.MerchandisingChannelInfoDataDC;

public class MerchandisingChannelInfoData extends MerchandisingChannelInfoDataDC {
    // Constructors
    public MerchandisingChannelInfoData() {}

    /**
     * Expects a parcel written by this type, since reading is handed straight to the superclass.
     */
    public MerchandisingChannelInfoData(Parcel parcel) { super(parcel); }

    // Parcelable
    public static final Parcelable.Creator<MerchandisingChannelInfoData> CREATOR = new Parcelable.Creator<MerchandisingChannelInfoData>() {
        @Override
        public MerchandisingChannelInfoData createFromParcel(Parcel parcel) {
            return new MerchandisingChannelInfoData(parcel);
        }

        @Override
        public MerchandisingChannelInfoData[] newArray(int i) {
            // Returns an array of length i whose slots are all null.
            return new MerchandisingChannelInfoData[i];
        }
    };
}
