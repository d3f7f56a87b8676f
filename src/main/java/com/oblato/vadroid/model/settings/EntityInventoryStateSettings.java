/*
 * Parcelable inventory state settings for an entity, adding only construction paths to the
 * generated superclass: an empty instance, or one built from a Parcel, which CREATOR uses when
 * Android unparcels the type.
 */
package com.oblato.vadroid.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.settings.EntityInventoryStateSettingsDC;

public class EntityInventoryStateSettings extends EntityInventoryStateSettingsDC {

    public EntityInventoryStateSettings() {
        super();
    }

    public EntityInventoryStateSettings(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EntityInventoryStateSettings> CREATOR = new Parcelable.Creator<EntityInventoryStateSettings>() {

        @Override
        public EntityInventoryStateSettings createFromParcel(Parcel parcel) {
            return new EntityInventoryStateSettings(parcel);
        }

        @Override
        public EntityInventoryStateSettings[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new EntityInventoryStateSettings[size];
        }
    };

}
