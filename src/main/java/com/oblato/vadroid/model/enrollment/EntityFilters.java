/*
 * Gives EntityFiltersDC a parcelable subclass of its own type. CREATOR rebuilds instances through
 * the Parcel constructor, and the superclass does all the reading.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.EntityFiltersDC;

public class EntityFilters extends EntityFiltersDC {

    public EntityFilters() {

    }

    public EntityFilters(Parcel in) {
        super(in);
    }

    /**
     * newArray only allocates an array of nulls of the given size, while createFromParcel fills it
     * one object at a time.
     */
    public static final Parcelable.Creator<EntityFilters> CREATOR = new Parcelable.Creator<EntityFilters>() {
        @Override
        public EntityFilters createFromParcel(Parcel in) {
            return new EntityFilters(in);
        }

        @Override
        public EntityFilters[] newArray(int size) {
            return new EntityFilters[size];
        }
    };
}
