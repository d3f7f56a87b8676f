/*
 * Parcelable item that holds a text and a value in fields inherited from UserFilterItemDC. CREATOR
 * restores an instance by passing the Parcel to the superclass constructor.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.UserFilterItemDC;

public class UserFilterItem extends UserFilterItemDC {

    public static final Parcelable.Creator<UserFilterItem> CREATOR = new Parcelable.Creator<UserFilterItem>() {

        @Override
        public UserFilterItem createFromParcel(Parcel pc) {
            return new UserFilterItem(pc);
        }

        @Override
        public UserFilterItem[] newArray(int size) {
            return new UserFilterItem[size];
        }
    };

    public UserFilterItem() {
    }

    /**
     * Fills both fields through the inherited setters, so the item is ready without further set
     * calls.
     */
    public UserFilterItem(String text, String value) {
        setText(text);
        setValue(value);
    }

    public UserFilterItem(Parcel parcel) {
        super(parcel);
    }
}
