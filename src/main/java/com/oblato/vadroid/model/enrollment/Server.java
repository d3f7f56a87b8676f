package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.ServerDC;

public class Server extends ServerDC {
    /**
     * Android finds this field by name when unparcelling, and it must return Server rather
     * than the base type.
     */
    public static final Parcelable.Creator<Server> CREATOR = new Parcelable.Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel in) {
            return new Server(in);
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };

    public Server() {
    }

    public Server(Parcel in) {
        super(in);
    }
}
