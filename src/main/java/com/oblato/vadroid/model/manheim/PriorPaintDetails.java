/*
 * Parcelable prior-paint details usable as a send-to-auction selection entry, with a local
 * selected flag layered on top; getValue is always null and description and id are inherited.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.PriorPaintDetailsDC;
import com.oblato.vadroid.inventory.model.SendToAuctionSelectionData;

public class PriorPaintDetails extends PriorPaintDetailsDC implements SendToAuctionSelectionData {

    public static final Parcelable.Creator<PriorPaintDetails> CREATOR = new Parcelable.Creator<PriorPaintDetails>() {
        public PriorPaintDetails createFromParcel(Parcel in) {
            return new PriorPaintDetails(in);
        }

        public PriorPaintDetails[] newArray(int size) {
            return new PriorPaintDetails[size];
        }
    };

    /**
     * Private here and never set by the Parcel constructor, so an instance rebuilt from a Parcel
     * starts unselected.
     */
    private boolean isSelected = false;

    public PriorPaintDetails(Parcel in) {
        super(in);
    }

    public PriorPaintDetails() {
        super();
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only changes this object; nothing in this class writes the flag to a Parcel.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getValue() {
        // PriorPaintDetails don't have values so returning null.
        return null;
    }

}
