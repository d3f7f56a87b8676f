package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.SentenceDC;

public class Sentence extends SentenceDC {
    /**
     * Android finds this field by name when unparcelling, and it must return Sentence rather
     * than the base type.
     */
    public static final Parcelable.Creator<Sentence> CREATOR = new Parcelable.Creator<Sentence>() {
        @Override
        public Sentence createFromParcel(Parcel in) {
            return new Sentence(in);
        }

        @Override
        public Sentence[] newArray(int size) {
            return new Sentence[size];
        }
    };

    public Sentence() {
    }

    public Sentence(Parcel in) {
        super(in);
    }
}
