/*
 * Parcelable concrete criteria type over CompetitiveSetCriteriaDC. CompetitiveSetRequest's
 * inventory constructor installs an empty one, and CREATOR rebuilds instances through the Parcel
 * constructor, which leaves all field reading to the generated base.
 */
package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.competitivesets.CompetitiveSetCriteriaDC;

public class CompetitiveSetCriteria extends CompetitiveSetCriteriaDC {
    public static final Parcelable.Creator<CompetitiveSetCriteria> CREATOR = new Parcelable.Creator<CompetitiveSetCriteria>() {
        @Override
        public CompetitiveSetCriteria createFromParcel(Parcel source) {
            return new CompetitiveSetCriteria(source);
        }

        @Override
        public CompetitiveSetCriteria[] newArray(int size) {
            return new CompetitiveSetCriteria[size];
        }
    };

    public CompetitiveSetCriteria() {
    }

    public CompetitiveSetCriteria(Parcel in) {
        super(in);
    }
}
