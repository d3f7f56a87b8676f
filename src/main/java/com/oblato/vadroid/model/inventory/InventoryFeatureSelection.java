/*
 * Gathers the configurations of all features that are switched on, across a list of feature
 * categories, into a new selection object ready to be sent or stored. Also rebuildable from a
 * Parcel.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryFeatureSelectionDC;

import java.util.ArrayList;
import java.util.List;

public class InventoryFeatureSelection extends InventoryFeatureSelectionDC{

    public InventoryFeatureSelection()
    {

    }

    public InventoryFeatureSelection(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable; both methods delegate to this class's constructor or array type.
     */
    public static final Parcelable.Creator<InventoryFeatureSelection> CREATOR = new Parcelable.Creator<InventoryFeatureSelection>() {
        @Override
        public InventoryFeatureSelection createFromParcel(Parcel in) {
            return new InventoryFeatureSelection(in);
        }

        @Override
        public InventoryFeatureSelection[] newArray(int size) {
            return new InventoryFeatureSelection[size];
        }
    };

    /**
     * Keeps the config of each feature whose resolved value, meaning user choice or default, is
     * TRUE or STANDOUT. For example, features valued TRUE, FALSE and STANDOUT yield two configs. A
     * null list returns null and an empty list gives an empty config list. A feature that is on
     * only by default adds its getFeatureConfig() result, which can be null.
     */
    public static InventoryFeatureSelection fromList(List<FeatureCategory> featureCategories) {
        if (featureCategories == null)
            return null;

        InventoryFeatureSelection configs = new InventoryFeatureSelection();
        List<InventoryFeatureConfig> configurations = new ArrayList<InventoryFeatureConfig>();

        configs.setFeaturesConfig(configurations);

        for (FeatureCategory category : featureCategories) {
            for (InventoryFeature feature : category.getFeatures()) {
                if (feature.getValueOrDefault() != FeatureSelection.FALSE) {
                    configurations.add(feature.getFeatureConfig());
                }
            }
        }

        return configs;
    }
}
