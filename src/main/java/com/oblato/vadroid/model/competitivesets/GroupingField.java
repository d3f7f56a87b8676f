/*
 * Parcelable grouping field over GroupingFieldDC. CompetitiveSet matches MODEL_YEAR with equals
 * against a field's id, both to leave that field out of serialize and to move its selected values
 * into the request criteria.
 */
package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.competitivesets.GroupingFieldDC;

public class GroupingField extends GroupingFieldDC {
    public static final String MODEL_YEAR = "ModelYear";

    public GroupingField() {
    }
    public GroupingField(Parcel p) {
        super(p);
    }

    public static final Parcelable.Creator<GroupingField> CREATOR = new Parcelable.Creator<GroupingField>() {
        @Override
        public GroupingField createFromParcel(Parcel source) {
            return new GroupingField(source);
        }

        @Override
        public GroupingField[] newArray(int size) {
            return new GroupingField[size];
        }
    };
}
