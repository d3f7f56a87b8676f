/*
 * Holds an optional list of feature configurations that Gson reads and writes under the JSON key
 * "f", and reports changes to it as property-change events through the inherited bean support. It
 * can also be flattened into an Android Parcel and rebuilt from one, with the Parcel constructor
 * passing the read value through the setter. Equality and hashing depend only on the list.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.InventoryFeatureConfig;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryFeatureSelectionDC extends ObservableBean implements Parcelable {

    @SerializedName("f")
    private List<InventoryFeatureConfig> featuresConfig;

    public List<InventoryFeatureConfig> getFeaturesConfig() {
        return this.featuresConfig;
    }

    /**
     * Uses a null-safe equals check, so setting the same or an equal list, or null over null,
     * fires no event.
     */
    public void setFeaturesConfig(List<InventoryFeatureConfig> featuresConfig) {
        List<InventoryFeatureConfig> oldValue = this.featuresConfig;
        if (!ObjectUtils.equals(oldValue, featuresConfig)) {
            this.featuresConfig = featuresConfig;
            firePropertyChange("featuresConfig", oldValue, featuresConfig);
        }
    }

    public InventoryFeatureSelectionDC() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InventoryFeatureSelectionDC)) return false;
        InventoryFeatureSelectionDC that = (InventoryFeatureSelectionDC) other;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.featuresConfig, that.featuresConfig);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as the builder requires; a null list hashes to 651 * 347 = 225897.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(651, 347);
        hashCodeBuilder.append(this.featuresConfig);
        return hashCodeBuilder.toHashCode();
    }

    protected InventoryFeatureSelectionDC(Parcel in) {
        // The field starts null, so a non-null list read here is stored and fires a change event,
        // while a null read leaves it unchanged. This read must mirror the writeList call in
        // writeToParcel.
        setFeaturesConfig(ParcelableHelper.readList(getClass().getClassLoader(), in, InventoryFeatureConfig.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeList(dest, getFeaturesConfig());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by its exact name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<InventoryFeatureSelectionDC> CREATOR = new Parcelable.Creator<InventoryFeatureSelectionDC>() {
        @Override
        public InventoryFeatureSelectionDC createFromParcel(Parcel in) {
            return new InventoryFeatureSelectionDC(in);
        }

        @Override
        public InventoryFeatureSelectionDC[] newArray(int size) {
            return new InventoryFeatureSelectionDC[size];
        }
    };

}
