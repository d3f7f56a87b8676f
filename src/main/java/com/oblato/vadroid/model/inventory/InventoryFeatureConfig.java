package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryFeatureConfigDC;

public class InventoryFeatureConfig extends InventoryFeatureConfigDC {

    public InventoryFeatureConfig() {

    }

    /**
     * Parcel reading is done by the superclass; CREATOR calls this.
     */
    public InventoryFeatureConfig(Parcel in) {
        super(in);
    }

    /**
     * Android locates this CREATOR field by name to unparcel configs. It must stay public static
     * final.
     */
    public static final Parcelable.Creator<InventoryFeatureConfig> CREATOR = new Parcelable.Creator<InventoryFeatureConfig>() {
        @Override
        public InventoryFeatureConfig createFromParcel(Parcel in) {
            return new InventoryFeatureConfig(in);
        }

        @Override
        public InventoryFeatureConfig[] newArray(int size) {
            return new InventoryFeatureConfig[size];
        }
    };
}
