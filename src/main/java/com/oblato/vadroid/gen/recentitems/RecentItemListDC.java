/*
 * Holds one page of recent items, a total row count plus a list of RecentItemListItem, as an
 * observable value that Gson binds from "TotalRowCount" and "Items" and that can be written to and
 * rebuilt from a Parcel. Setters fire a property change only on a real change. equals and hashCode
 * depend on the count and on the list's own equals and hashCode, so two pages match only when
 * their items match in the same order.
 */
package com.oblato.vadroid.gen.recentitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Model class representing an object from the Recent Items API.
 * <p/>
 * This class is generated.
 */
public class RecentItemListDC extends ObservableBean implements Parcelable {

    @SerializedName("TotalRowCount")
    private int totalRowCount;
    @SerializedName("Items")
    private List<RecentItemListItem> items;

    public RecentItemListDC() {
    }

    // TotalRowCount
    public int getTotalRowCount() {
        return totalRowCount;
    }

    public void setTotalRowCount(int totalRowCount) {
        int oldValue = this.totalRowCount;
        // Both ints are boxed for the null-safe comparison, so 0 to 0 fires nothing and 0 to 25
        // fires once with old value 0.
        if (!ObjectUtils.equals(oldValue, totalRowCount)) {
            this.totalRowCount = totalRowCount;
            firePropertyChange("totalRowCount", oldValue, totalRowCount);
        }
    }


    // Items
    public List<RecentItemListItem> getItems() {
        return items;
    }

    public void setItems(List<RecentItemListItem> items) {
        List<RecentItemListItem> oldValue = this.items;
        // The comparison uses List.equals, so passing a different list that holds equal elements
        // in the same order fires no event and keeps the old list instance in place.
        if (!ObjectUtils.equals(oldValue, items)) {
            this.items = items;
            firePropertyChange("items", oldValue, items);
        }
    }


    // Equals and Hash Code

    @Override
    public boolean equals(Object o) {
        if (this == o) {

            return true;
        }
        if (!(o instanceof RecentItemListDC)) {

            return false;
        }

        RecentItemListDC other = ((RecentItemListDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.totalRowCount, other.totalRowCount);
        builder.append(this.items, other.items);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // With a count of 0 and a null list the result is 577 × 1375 × 1375 = 1090890625. A
        // non-null list adds its own hashCode, which changes whenever an element's hashCode
        // changes.
        HashCodeBuilder builder = new HashCodeBuilder(577, 1375);
        builder.append(this.totalRowCount);
        builder.append(this.items);

        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RecentItemListDC(Parcel $parcel) {
        // writeToParcel stores the count with writeValue on a boxed primitive int, which can't be
        // null, so this cast and unbox gets a number as long as the read order matches the write
        // order.
        setTotalRowCount((Integer) $parcel.readValue(getClass().getClassLoader()));
        // The list is read second because writeToParcel writes it after the count; both sides go
        // through ParcelableHelper and must stay paired.
        setItems( ParcelableHelper.readList(getClass().getClassLoader(), $parcel, RecentItemListItem.class) );
    }

    @Override
    public void writeToParcel(Parcel $parcel, int flags) {
        $parcel.writeValue(getTotalRowCount());
        ParcelableHelper.writeList($parcel, getItems());
    }

}
