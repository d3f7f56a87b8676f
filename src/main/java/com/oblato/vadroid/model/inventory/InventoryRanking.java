/*
 * Wraps the generated inventory ranking data class so it can be constructed empty or rebuilt from
 * a Parcel through the superclass.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryRankingDC;

public class InventoryRanking extends InventoryRankingDC {

    public InventoryRanking() {

    }

    public InventoryRanking(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable; both methods delegate to this class's constructor or array type.
     */
    public static final Parcelable.Creator<InventoryRanking> CREATOR = new Parcelable.Creator<InventoryRanking>() {
        @Override
        public InventoryRanking createFromParcel(Parcel in) {
            return new InventoryRanking(in);
        }

        @Override
        public InventoryRanking[] newArray(int size) {
            return new InventoryRanking[size];
        }
    };

}
