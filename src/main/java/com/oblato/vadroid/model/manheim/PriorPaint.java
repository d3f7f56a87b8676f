/*
 * Parcelable prior-paint model adding nothing but the CREATOR and the two constructors that
 * forward to its superclass.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.PriorPaintDC;

public class PriorPaint extends PriorPaintDC {

    /**
     * Android looks this field up by name when recreating instances from a Parcel.
     */
    public static final Parcelable.Creator<PriorPaint> CREATOR = new Parcelable.Creator<PriorPaint>() {
        public PriorPaint createFromParcel(Parcel in) {
            return new PriorPaint(in);
        }

        public PriorPaint[] newArray(int size) {
            return new PriorPaint[size];
        }
    };

    public PriorPaint(Parcel in) {
        super(in);
    }

    public PriorPaint() {
        super();
    }

}
