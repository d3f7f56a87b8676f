package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.EntityDC;

public class Entity extends EntityDC {
    /**
     * Android finds this field by name when unparcelling, and it must return Entity rather
     * than the base type.
     */
    public static final Parcelable.Creator<Entity> CREATOR = new Parcelable.Creator<Entity>() {
        @Override
        public Entity createFromParcel(Parcel in) {
            return new Entity(in);
        }

        @Override
        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };

    public Entity() {
    }

    public Entity(Parcel in) {
        super(in);
    }

    /**
     * True for a dealership in the United States (country code "US").
     */
    public boolean isUsEntity() {
        return "US".equalsIgnoreCase(getCountry());
    }
}
