/*
 * Parcelable subclass of NewRecentItemDC with no fields of its own; CREATOR unparcels through the
 * constructor that passes the Parcel to the superclass.
 */
package com.oblato.vadroid.model.recentitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.recentitems.NewRecentItemDC;

public class NewRecentItem extends NewRecentItemDC {

    public static final Parcelable.Creator<NewRecentItem> CREATOR = new Parcelable.Creator<NewRecentItem>() {
        public NewRecentItem createFromParcel(Parcel in) {
            return new NewRecentItem(in);
        }
        public NewRecentItem[] newArray(int size) {
            return new NewRecentItem[size];
        }
    };

    public NewRecentItem() {
        super();
    }

    /**
     * Used by CREATOR; nothing is read here, so any reading happens in the superclass.
     */
    public NewRecentItem(Parcel in) {
        super(in);
    }

}
