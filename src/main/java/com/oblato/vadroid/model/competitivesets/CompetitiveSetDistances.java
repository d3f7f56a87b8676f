/*
 * Parcelable wrapper over CompetitiveSetDistancesDC that adds no fields or logic. CREATOR and the
 * Parcel constructor let Android recreate it, and the base class reads every stored value.
 */
package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.competitivesets.CompetitiveSetDistancesDC;

public class CompetitiveSetDistances extends CompetitiveSetDistancesDC{
    public static final Parcelable.Creator<CompetitiveSetDistances> CREATOR = new Parcelable.Creator<CompetitiveSetDistances>() {
        @Override
        public CompetitiveSetDistances createFromParcel(Parcel source) {
            return new CompetitiveSetDistances(source);
        }

        @Override
        public CompetitiveSetDistances[] newArray(int size) {
            return new CompetitiveSetDistances[size];
        }
    };

    public CompetitiveSetDistances() {
    }

    public CompetitiveSetDistances(Parcel in) {
        super(in);
    }
}
