/*
 * Groups strategy items under a category id and display name in a bean that Gson fills from JSON
 * and that can be written to and rebuilt from a Parcel. Setters fire a property change only on a
 * real difference. equals and hashCode include the item list, and the Parcel constructor reads id,
 * name and list in writeToParcel's order.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.stocking.StrategyItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StrategyCategoryDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;
    @SerializedName("DisplayName")
    private String displayName;
    /**
     * The list is stored as given, not copied, so edits made through the list returned by getItems
     * bypass setItems and fire no property change.
     */
    @SerializedName("Items")
    private List<StrategyItem> items;

    public StrategyCategoryDC() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        String oldId = this.id;
        if (!ObjectUtils.equals(oldId, id)) {
            this.id = id;
            firePropertyChange("id", oldId, id);
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        String oldDisplayName = this.displayName;
        if (!ObjectUtils.equals(oldDisplayName, displayName)) {
            this.displayName = displayName;
            firePropertyChange("displayName", oldDisplayName, displayName);
        }
    }

    public List<StrategyItem> getItems() {
        return items;
    }

    public void setItems(List<StrategyItem> items) {
        List<StrategyItem> oldItems = this.items;
        // Lists compare with List.equals element by element, so a new list holding equal items
        // fires nothing and the old list instance is kept.
        if (!ObjectUtils.equals(oldItems, items)) {
            this.items = items;
            firePropertyChange("items", oldItems, items);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof StrategyCategoryDC)) {
            return false;
        }
        StrategyCategoryDC other = (StrategyCategoryDC) obj;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(id, other.id);
        builder.append(displayName, other.displayName);
        // EqualsBuilder compares the lists with equals, so item order matters and StrategyItem's
        // own equals decides each element.
        builder.append(items, other.items);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1961, 629);
        builder.append(id);
        builder.append(displayName);
        // The list contributes its own hashCode, built from its elements in order.
        builder.append(items);
        return builder.toHashCode();
    }


    // Parcelable implementation

    protected StrategyCategoryDC(Parcel in) {
        setId(in.readString());
        setDisplayName(in.readString());
        // Rebuilding the list needs StrategyItem.class and this class loader, and it must come
        // after the two strings, matching writeToParcel.
        setItems(ParcelableHelper.<StrategyItem>readList(getClass().getClassLoader(), in, StrategyItem.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getDisplayName());
        ParcelableHelper.writeList(dest, getItems());
    }

}
