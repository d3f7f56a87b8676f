/*
 * Gives MerchandisingVehicleLeadInfoDC the Parcelable CREATOR, so lead info objects can be passed
 * between Android components inside a Parcel or Bundle.
 */
package com.oblato.vadroid.model.merchandising;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.merchandising.MerchandisingVehicleLeadInfoDC;

public class MerchandisingVehicleLeadInfo extends MerchandisingVehicleLeadInfoDC {
    // Constructors
    public MerchandisingVehicleLeadInfo() {}

    /**
     * Rebuilds an instance purely from superclass state, because there are no subclass fields to
     * restore.
     */
    public MerchandisingVehicleLeadInfo(Parcel parcel) { super(parcel); }

    // Parcelable
    public static final Parcelable.Creator<MerchandisingVehicleLeadInfo> CREATOR = new Parcelable.Creator<MerchandisingVehicleLeadInfo>() {
        @Override
        public MerchandisingVehicleLeadInfo createFromParcel(Parcel parcel) {
            return new MerchandisingVehicleLeadInfo(parcel);
        }

        @Override
        public MerchandisingVehicleLeadInfo[] newArray(int i) {
            // Allocates an empty array of size i.
            return new MerchandisingVehicleLeadInfo[i];
        }
    };
}
