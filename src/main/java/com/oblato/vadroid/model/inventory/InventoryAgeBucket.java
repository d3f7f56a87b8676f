/*
 * Makes the generated inventory age bucket data class instantiable, either empty or from a Parcel
 * whose fields the superclass reads.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryAgeBucketDC;

public class InventoryAgeBucket extends InventoryAgeBucketDC {

    public InventoryAgeBucket() {

    }

    public InventoryAgeBucket(Parcel in) {
        super(in);
    }

    /**
     * The Parcelable contract requires this static CREATOR, and both of its methods delegate to
     * this class's constructor or array type.
     */
    public static final Parcelable.Creator<InventoryAgeBucket> CREATOR = new Parcelable.Creator<InventoryAgeBucket>() {
        @Override
        public InventoryAgeBucket createFromParcel(Parcel in) {
            return new InventoryAgeBucket(in);
        }

        @Override
        public InventoryAgeBucket[] newArray(int size) {
            return new InventoryAgeBucket[size];
        }
    };

}
