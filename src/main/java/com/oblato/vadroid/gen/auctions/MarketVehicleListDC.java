/*
 * Wraps one page of MarketVehicle results together with the TotalRowCount that the service reports
 * for them. Each setter fires a property change only on a real change. equals and hashCode cover
 * both fields. Parceling writes the count first and then the list, and the Parcel constructor
 * reads them back in that same order.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.MarketVehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class MarketVehicleListDC extends ObservableBean implements Parcelable {

    /**
     * A primitive int, so when the JSON omits the key the count stays 0 rather than null.
     */
    @SerializedName("TotalRowCount")
    private int totalRowCount;
    @SerializedName("Items")
    private List<MarketVehicle> items;

    public MarketVehicleListDC() {
    }

    public int getTotalRowCount() {
        return totalRowCount;
    }

    public void setTotalRowCount(int totalRowCount) {
        int oldValue = this.totalRowCount;
        if(!ObjectUtils.equals(oldValue, totalRowCount)) {
            this.totalRowCount = totalRowCount;
            firePropertyChange("totalRowCount", oldValue, totalRowCount);
        }
    }

    public List<MarketVehicle> getItems() {
        return items;
    }

    /**
     * The comparison uses List.equals. Passing a different list with the same elements in the same
     * order is treated as no change: the old reference is kept and no event fires.
     */
    public void setItems(List<MarketVehicle> items) {
        List<MarketVehicle> oldValue = this.items;
        if(!ObjectUtils.equals(oldValue, items)) {
            this.items = items;
            firePropertyChange("items", oldValue, items);
        }
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(!(o instanceof  MarketVehicleListDC)) {
            return false;
        }

        MarketVehicleListDC rhs = (MarketVehicleListDC) o;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(totalRowCount, rhs.totalRowCount);
        builder.append(items, rhs.items);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(345, 1323);
        builder.append(totalRowCount);
        builder.append(items);
        return builder.toHashCode();
    }

    /**
     * The count was written with writeValue as a boxed Integer, so it reads back as an Integer and
     * unboxes into the int setter. The list is then read through ParcelableHelper with
     * MarketVehicle as its element class.
     */
    protected MarketVehicleListDC(Parcel in) {
        setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, MarketVehicle.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getTotalRowCount());
        // This must stay paired with ParcelableHelper.readList in the Parcel constructor, and it
        // must come after the count to match the read order.
        ParcelableHelper.writeList(dest, getItems());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
