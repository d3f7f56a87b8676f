/*
 * Extends VehicleDetailsPageDC only to add Parcel support. CREATOR passes the Parcel to the Parcel
 * constructor, and VehicleDetailsPageDC reads the fields.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.VehicleDetailsPageDC;

public class VehicleDetailsPage extends VehicleDetailsPageDC {

    public VehicleDetailsPage() {}

    public VehicleDetailsPage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<VehicleDetailsPage> CREATOR = new Parcelable.Creator<VehicleDetailsPage>() {
        public VehicleDetailsPage createFromParcel(Parcel in) {
            // Each instance read from a Parcel goes through the Parcel constructor; newArray only
            // allocates empty slots.
            return new VehicleDetailsPage(in);
        }

        public VehicleDetailsPage[] newArray(int size) {
            return new VehicleDetailsPage[size];
        }
    };

}
