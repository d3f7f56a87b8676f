/*
 * Parcelable title status that also acts as a send-to-auction selection entry; only getValue is
 * overridden, so description and id are inherited.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.TitleStatusDC;
import com.oblato.vadroid.inventory.model.SendToAuctionSelectionData;

public class TitleStatus extends TitleStatusDC implements SendToAuctionSelectionData {

    public static final Parcelable.Creator<TitleStatus> CREATOR = new Parcelable.Creator<TitleStatus>() {
        public TitleStatus createFromParcel(Parcel in) {
            return new TitleStatus(in);
        }

        public TitleStatus[] newArray(int size) {
            return new TitleStatus[size];
        }
    };

    public TitleStatus(Parcel in) {
        super(in);
    }

    public TitleStatus() {
        super();
    }

    /**
     * Every instance gives null here, so a caller reading values from a selection list gets null
     * for each title status.
     */
    @Override
    public String getValue() {
        // TitleStatus don't have values so returning null.
        return null;
    }

}
