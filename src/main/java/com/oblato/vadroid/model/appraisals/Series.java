package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.SeriesDC;

public class Series extends SeriesDC {
    /**
     * Android finds this field by name when unparcelling, and it must return Series rather
     * than the base type.
     */
    public static final Parcelable.Creator<Series> CREATOR = new Parcelable.Creator<Series>() {
        @Override
        public Series createFromParcel(Parcel in) {
            return new Series(in);
        }

        @Override
        public Series[] newArray(int size) {
            return new Series[size];
        }
    };

    public Series() {
    }

    public Series(Parcel in) {
        super(in);
    }
}
