/*
 * Parcelable subclass of RecentItemUpdateDC with a convenience constructor for pin changes.
 */
package com.oblato.vadroid.model.recentitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.recentitems.RecentItemUpdateDC;

public class RecentItemUpdate extends RecentItemUpdateDC {

    public static final Parcelable.Creator<RecentItemUpdate> CREATOR = new Parcelable.Creator<RecentItemUpdate>() {
        public RecentItemUpdate createFromParcel(Parcel in) {
            return new RecentItemUpdate(in);
        }
        public RecentItemUpdate[] newArray(int size) {
            return new RecentItemUpdate[size];
        }
    };

    public RecentItemUpdate() {
        super();
    }

    public RecentItemUpdate(Parcel in) {
        super(in);
    }

    /**
     * Implicitly runs the no-argument superclass constructor, then sets only the pinned flag;
     * other fields keep whatever that constructor leaves them.
     */
    public RecentItemUpdate(boolean isPinned) {
        setIsPinned(isPinned);
    }

}
