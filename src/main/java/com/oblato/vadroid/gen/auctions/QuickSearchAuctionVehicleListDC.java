/*
 * Wraps a list of quick-search vehicle items together with a total row count, mapped from the JSON
 * keys TotalRowCount and Items. The setters fire a property change only when the value really
 * changes, and equals and hashCode cover both fields. For Parcels, the count is written and read
 * first and the list second.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.QuickSearchAuctionVehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class QuickSearchAuctionVehicleListDC extends ObservableBean implements Parcelable {

    /**
     * A primitive int, so an absent JSON key leaves it at 0.
     */
    @SerializedName("TotalRowCount")
    private int totalRowCount;

    @SerializedName("Items")
    private List<QuickSearchAuctionVehicle> items;

    public QuickSearchAuctionVehicleListDC() {
    }

    public int getTotalRowCount() {
        return totalRowCount;
    }

    public void setTotalRowCount(int totalRowCount) {
        int old = this.totalRowCount;
        if (!ObjectUtils.equals(old, totalRowCount)) {
            this.totalRowCount = totalRowCount;
            firePropertyChange("totalRowCount", old, totalRowCount);
        }
    }

    public List<QuickSearchAuctionVehicle> getItems() {
        return items;
    }

    /**
     * The list reference is stored as given and is not copied.
     */
    public void setItems(List<QuickSearchAuctionVehicle> items) {
        List<QuickSearchAuctionVehicle> old = this.items;
        // List equality goes element by element in order, so replacing the list with a different
        // list holding equal items fires nothing.
        if (!ObjectUtils.equals(old, items)) {
            this.items = items;
            firePropertyChange("items", old, items);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QuickSearchAuctionVehicleListDC)) {
            return false;
        }

        QuickSearchAuctionVehicleListDC that = (QuickSearchAuctionVehicleListDC) obj;
        EqualsBuilder ebuilder = new EqualsBuilder();

        ebuilder.append(totalRowCount, that.totalRowCount);
        // Compared with List.equals, so both item order and each item's equals count.
        ebuilder.append(items, that.items);

        return ebuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd and non-zero, as HashCodeBuilder requires, and both fields used in
        // equals are appended.
        HashCodeBuilder builder = new HashCodeBuilder(1945, 855);

        builder.append(totalRowCount);
        builder.append(items);

        return builder.toHashCode();
    }

    protected QuickSearchAuctionVehicleListDC(Parcel in) {
        // writeToParcel boxes the int with writeValue, so this read yields an Integer that unboxes
        // into the int setter. The count is read before the list to match the write order.
        setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, QuickSearchAuctionVehicle.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getTotalRowCount());
        // Written after the count, the order in which the Parcel constructor reads; readList there
        // receives QuickSearchAuctionVehicle.class as the element type.
        ParcelableHelper.writeList(dest, getItems());
    }

}
