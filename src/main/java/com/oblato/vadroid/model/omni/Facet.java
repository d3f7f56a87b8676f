package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.FacetDC;

public class Facet extends FacetDC {
    /**
     * Android finds this field by name when unparcelling, and it must return Facet rather
     * than the base type.
     */
    public static final Parcelable.Creator<Facet> CREATOR = new Parcelable.Creator<Facet>() {
        @Override
        public Facet createFromParcel(Parcel in) {
            return new Facet(in);
        }

        @Override
        public Facet[] newArray(int size) {
            return new Facet[size];
        }
    };

    public Facet() {
    }

    public Facet(Parcel in) {
        super(in);
    }
}
