/*
 * Extends ExteriorDC with an allColors property that reads baseColor and writes both baseColor and
 * color in one call. Both constructors call init after the base state is in place, which links
 * change events among these three properties so their listeners stay in step.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.gen.vehicle.ExteriorDC;

public class Exterior extends ExteriorDC {

    public Exterior() {
        init();
    }

    public Exterior(Parcel in) {
        super(in);
        init();
    }

    private void init() {
        // Links change events: allColors is announced when baseColor or color changes, and each of
        // those is announced when allColors changes.
        new EventPump()
                .pumpEvents(this, "allColors", this, "baseColor", "color")
                .pumpEvents(this, "baseColor", this, "allColors")
                .pumpEvents(this, "color", this, "allColors");
    }

    @Override
    public String toString() {
        // Shows color, not baseColor; after setAllColors the two hold the same value.
        return getColor();
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  allColors shim

    public String getAllColors() {
        // allColors has no storage of its own. For example, setAllColors("Red") sets baseColor and
        // color to "Red", and this getter then returns "Red".
        return super.getBaseColor();
    }

    public void setAllColors(String allColors) {
        super.setBaseColor(allColors);
        super.setColor(allColors);
    }

    public static final Parcelable.Creator<Exterior> CREATOR = new Parcelable.Creator<Exterior>() {
        public Exterior createFromParcel(Parcel in) {
            return new Exterior(in);
        }

        public Exterior[] newArray(int size) {
            return new Exterior[size];
        }
    };
}
