/*
 * Extends BodyDC with Parcel support: CREATOR rebuilds an instance by handing the Parcel to the
 * constructor, which lets BodyDC read its fields, and toString returns the description.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.BodyDC;

public class Body extends BodyDC {

    public Body() {}

    public Body(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        // String conversion yields the description text instead of the default class-and-hash
        // form.
        return getDescription();
    }

    public static final Parcelable.Creator<Body> CREATOR = new Parcelable.Creator<Body>() {
        public Body createFromParcel(Parcel in) {
            return new Body(in);
        }

        public Body[] newArray(int size) {
            return new Body[size];
        }
    };
}
