/*
 * Parcelable route parameter model that adds only the Android creator hook to its generated
 * superclass; CREATOR builds each instance through the Parcel constructor, so unparcelled objects
 * keep this subclass type.
 */
package com.oblato.vadroid.model.routes;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.routes.RouteParameterDC;

public class RouteParameter extends RouteParameterDC {

    public RouteParameter() {
        super();
    }

    public RouteParameter(Parcel in) {
        super(in);
    }


    public static final Parcelable.Creator<RouteParameter> CREATOR = new Parcelable.Creator<RouteParameter>() {

        @Override
        public RouteParameter createFromParcel(Parcel parcel) {
            return new RouteParameter(parcel);
        }

        @Override
        public RouteParameter[] newArray(int size) {
            return new RouteParameter[size];
        }
    };

}
