/*
 * Holds the Parcelable lookup lists for inventory, with helpers that reduce the interior list to
 * its distinct colors and distinct materials.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryLookupValuesDC;
import com.oblato.vadroid.model.vehicle.Interior;

import java.util.ArrayList;
import java.util.List;

public class InventoryLookupValues extends InventoryLookupValuesDC {

    public InventoryLookupValues() {

    }

    public InventoryLookupValues(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable; both methods delegate to this class's constructor or array type.
     */
    public static final Parcelable.Creator<InventoryLookupValues> CREATOR = new Parcelable.Creator<InventoryLookupValues>() {
        @Override
        public InventoryLookupValues createFromParcel(Parcel in) {
            return new InventoryLookupValues(in);
        }

        @Override
        public InventoryLookupValues[] newArray(int size) {
            return new InventoryLookupValues[size];
        }
    };

    /**
     * Returns the complete list of distinct interior colors.
     */
    public String[] getInteriorColors() {
        // Expects getInteriors() and each of its entries to be non-null; otherwise the loop
        // throws.
        List<Interior> interiors = getInteriors();
        List<String> colors = new ArrayList<String>();
        for (Interior interior : interiors) {
            // Skips null colors and drops repeats with a linear contains check, keeping first-seen
            // order. For example, Black, Tan, Black and null yield Black and Tan.
            if (interior.getColor() != null && !colors.contains(interior.getColor())) {
                colors.add(interior.getColor());
            }
        }
        // The array is sized exactly to the distinct count, so an empty interior list gives an
        // empty array, not null.
        return colors.toArray(new String[colors.size()]);
    }

    /**
     * Return the complete list of distinct interior materials.
     */
    public String[] getInteriorMats() {
        // Same precondition as getInteriorColors: a null interior list or entry throws.
        List<Interior> interiors = getInteriors();
        List<String> interiorMats = new ArrayList<String>();
        for (Interior interior : interiors) {
            // Null materials are skipped and duplicates dropped, with the first occurrence kept.
            // For example, Cloth, Leather, Cloth yields Cloth and Leather.
            if (interior.getMaterial() != null && !interiorMats.contains(interior.getMaterial())) {
                interiorMats.add(interior.getMaterial());
            }
        }
        return interiorMats.toArray(new String[interiorMats.size()]);
    }

}
