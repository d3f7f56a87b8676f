/*
 * Parcelable vehicle digital readiness settings for an entity, wrapping the generated data class;
 * the default constructor makes an empty instance, and CREATOR.createFromParcel builds one from a
 * Parcel through the Parcel constructor.
 */
package com.oblato.vadroid.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.settings.EntityVehicleDigitalReadinessSettingsDC;

public class EntityVehicleDigitalReadinessSettings extends EntityVehicleDigitalReadinessSettingsDC {

    public EntityVehicleDigitalReadinessSettings() {
        super();
    }

    public EntityVehicleDigitalReadinessSettings(Parcel in) {
        super(in);
    }

    /**
     * Must stay public, static and named CREATOR, because Android looks up a Parcelable's creator
     * by that field.
     */
    public static final Parcelable.Creator<EntityVehicleDigitalReadinessSettings> CREATOR = new Parcelable.Creator<EntityVehicleDigitalReadinessSettings>() {

        @Override
        public EntityVehicleDigitalReadinessSettings createFromParcel(Parcel parcel) {
            return new EntityVehicleDigitalReadinessSettings(parcel);
        }

        @Override
        public EntityVehicleDigitalReadinessSettings[] newArray(int size) {
            return new EntityVehicleDigitalReadinessSettings[size];
        }
    };

}
