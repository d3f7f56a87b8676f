/*
 * Parcelable vehicle list for a competitive set. It adds a setter for the inherited id and an
 * index field that is kept only in memory.
 */
package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.competitivesets.CompetitiveSetVehiclesDC;

public class CompetitiveSetVehicles extends CompetitiveSetVehiclesDC {
    public static final Parcelable.Creator<CompetitiveSetVehicles> CREATOR = new Parcelable.Creator<CompetitiveSetVehicles>() {
        @Override
        public CompetitiveSetVehicles createFromParcel(Parcel source) {
            return new CompetitiveSetVehicles( source);
        }

        @Override
        public CompetitiveSetVehicles[] newArray(int size) {
            return new CompetitiveSetVehicles[size];
        }
    };

    /**
     * -1 means no index has been set. The Parcel constructor does not restore this field, so an
     * instance rebuilt from a Parcel returns to -1.
     */
    private int myVehicleIndex = -1;

    public CompetitiveSetVehicles() {
    }

    public CompetitiveSetVehicles(Parcel in) {
        super(in);
    }

    /** The key of the stored row (Room's id column): the id of the vehicle this set belongs to. */
    public void setId(String id) {
        // Assigns the inherited id field directly, so the base class must expose it to this
        // subclass.
        this.id = id;
    }

    public int getMyVehicleIndex() {
        return myVehicleIndex;
    }

    public void setMyVehicleIndex(int index) {
        this.myVehicleIndex = index;
    }

}
