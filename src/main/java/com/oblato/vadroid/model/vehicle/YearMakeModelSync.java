/*
 * Extends YearMakeModelSyncDC only to add Parcel support. CREATOR hands the Parcel to the Parcel
 * constructor, which leaves reading the fields to YearMakeModelSyncDC.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.YearMakeModelSyncDC;

public class YearMakeModelSync extends YearMakeModelSyncDC {

    public YearMakeModelSync() {}

    public YearMakeModelSync(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<YearMakeModelSync> CREATOR = new Parcelable.Creator<YearMakeModelSync>() {
        public YearMakeModelSync createFromParcel(Parcel in) {
            // Instances restored from a Parcel always come through the Parcel constructor.
            return new YearMakeModelSync(in);
        }

        public YearMakeModelSync[] newArray(int size) {
            return new YearMakeModelSync[size];
        }
    };
}
