/*
 * Parcelable option of a grouping field. It adds a read-only flag kept only in memory and a check
 * of whether the value counts as chosen within its group.
 */
package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.competitivesets.GroupingFieldValueDC;

import org.apache.commons.lang3.ObjectUtils;

public class GroupingFieldValue extends GroupingFieldValueDC {

    /**
     * The Parcel constructor does not restore this flag, so rebuilt instances start writable.
     */
    private boolean readOnly;

    public GroupingFieldValue() {
    }
    public GroupingFieldValue(Parcel p) {
        super(p);
    }

    public static final Parcelable.Creator<GroupingFieldValue> CREATOR = new Parcelable.Creator<GroupingFieldValue>() {
        @Override
        public GroupingFieldValue createFromParcel(Parcel source) {
            return new GroupingFieldValue(source);
        }

        @Override
        public GroupingFieldValue[] newArray(int size) {
            return new GroupingFieldValue[size];
        }
    };


    /**
     * Returns true only if the group is selected and this value is either selected itself or, when
     * no value in the group is selected, equal to the group's own value. ObjectUtils.equals makes
     * that comparison null-safe. Example: group value "A" with nothing selected gives true for "A"
     * and false for "B".
     */
    public boolean isSelectedByGroup(GroupingField group) {
        boolean hasSelectedGroupingFieldValue = false;
        for (GroupingFieldValue groupingFieldValue : group.getValues()) {
            hasSelectedGroupingFieldValue |= groupingFieldValue.getIsSelected();
        }
        return group.getIsSelected() && (getIsSelected() || (ObjectUtils.equals(group.getValue(), getValue()) && !hasSelectedGroupingFieldValue));
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean isReadOnly) {
         this.readOnly = isReadOnly;
    }
}
