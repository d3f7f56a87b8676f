/*
 * Wraps EntityAddressDC so that it can be unparcelled as an EntityAddress. CREATOR calls the
 * Parcel constructor, which passes the parcel straight to the superclass for reading.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.EntityAddressDC;

public class EntityAddress extends EntityAddressDC {

    public EntityAddress() {

    }

    public EntityAddress(Parcel in) {
        super(in);
    }

    /**
     * Android needs this static field to be named CREATOR to rebuild instances and arrays of this
     * type.
     */
    public static final Parcelable.Creator<EntityAddress> CREATOR = new Parcelable.Creator<EntityAddress>() {
        @Override
        public EntityAddress createFromParcel(Parcel in) {
            return new EntityAddress(in);
        }

        @Override
        public EntityAddress[] newArray(int size) {
            return new EntityAddress[size];
        }
    };
}
