/*
 * Parcelable cost line model over CostLineItemDC that adds nothing. The superclass reads the
 * Parcel.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.CostLineItemDC;

public class CostLineItem extends CostLineItemDC {
    public CostLineItem() {
        super();
    }

    public CostLineItem(Parcel in) {
        super(in);
    }

    /**
     * Static CREATOR that Android needs by exact name to rebuild cost lines.
     */
    public static final Parcelable.Creator<CostLineItem> CREATOR = new Parcelable.Creator<CostLineItem>() {
        public CostLineItem createFromParcel(Parcel in) {
            return new CostLineItem(in);
        }

        public CostLineItem[] newArray(int size) {
            return new CostLineItem[size];
        }
    };

}
