/*
 * Parcelable unit model whose only additions are the CREATOR Android looks up by name and two
 * constructors forwarding to the superclass, one from a Parcel and one empty.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.ManheimUnitDC;

public class ManheimUnit extends ManheimUnitDC {

    public static final Parcelable.Creator<ManheimUnit> CREATOR = new Parcelable.Creator<ManheimUnit>() {
        public ManheimUnit createFromParcel(Parcel in) {
            return new ManheimUnit(in);
        }

        public ManheimUnit[] newArray(int size) {
            return new ManheimUnit[size];
        }
    };

    public ManheimUnit(Parcel in) {
        super(in);
    }

    public ManheimUnit() {
        super();
    }

}
