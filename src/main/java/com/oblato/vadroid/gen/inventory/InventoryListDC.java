/*
 * Carries a list of inventory items together with a total row count, mapped from the JSON keys
 * "TotalRowCount" and "Items", observable through property changes and passable through an Android
 * Parcel. writeToParcel writes the count first and the list second, and the Parcel constructor
 * reads them back in that order through the matching setters.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.InventoryListItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryListDC extends ObservableBean implements Parcelable {

    /**
     * This is a primitive int, so when the JSON has no "TotalRowCount" key it stays at 0 rather
     * than null.
     */
    @SerializedName("TotalRowCount")
    private int totalRowCount;

    public int getTotalRowCount() {
        return this.totalRowCount;
    }

    /**
     * Both ints are autoboxed for ObjectUtils.equals. On a new instance, setTotalRowCount(0)
     * matches the default 0 and fires nothing, while setTotalRowCount(25) fires a change from 0 to
     * 25.
     */
    public void setTotalRowCount(int totalRowCount) {
        int oldValue = this.totalRowCount;
        if (!ObjectUtils.equals(oldValue, totalRowCount)) {
            this.totalRowCount = totalRowCount;
            firePropertyChange("totalRowCount", oldValue, totalRowCount);
        }
    }

    @SerializedName("Items")
    private List<InventoryListItem> items;

    public List<InventoryListItem> getItems() {
        return this.items;
    }

    public void setItems(List<InventoryListItem> items) {
        List<InventoryListItem> oldValue = this.items;
        if (!ObjectUtils.equals(oldValue, items)) {
            this.items = items;
            firePropertyChange("items", oldValue, items);
        }
    }

    public InventoryListDC() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InventoryListDC)) return false;
        InventoryListDC that = (InventoryListDC) other;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.totalRowCount, that.totalRowCount);
        equalsBuilder.append(this.items, that.items);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(635, 905);
        hashCodeBuilder.append(this.totalRowCount);
        hashCodeBuilder.append(this.items);
        return hashCodeBuilder.toHashCode();
    }

    protected InventoryListDC(Parcel in) {
        // writeValue boxed the int into an Integer, so the cast and unboxing here get a non-null
        // value.
        setTotalRowCount((Integer)in.readValue(getClass().getClassLoader()));
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, InventoryListItem.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getTotalRowCount());
        ParcelableHelper.writeList(dest, getItems());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
