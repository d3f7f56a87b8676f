/*
 * Parcelable subclass of RecentItemListDC; CREATOR and both constructors only delegate to the
 * superclass, so the parcel layout is defined there.
 */
package com.oblato.vadroid.model.recentitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.recentitems.RecentItemListDC;

public class RecentItemList extends RecentItemListDC {

    public static final Parcelable.Creator<RecentItemList> CREATOR = new Parcelable.Creator<RecentItemList>() {
        public RecentItemList createFromParcel(Parcel in) {
            return new RecentItemList(in);
        }
        public RecentItemList[] newArray(int size) {
            return new RecentItemList[size];
        }
    };

    /**
     * Used where a list is built in code instead of read from a Parcel.
     */
    public RecentItemList() {
        super();
    }

    public RecentItemList(Parcel in) {
        super(in);
    }
}
