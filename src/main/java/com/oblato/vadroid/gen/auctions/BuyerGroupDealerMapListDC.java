/*
 * Carries a total row count and a list of BuyerGroupDealerMap items, mapped by Gson to
 * TotalRowCount and Items. Each setter stores the new value and fires a property change only when
 * it differs under null-safe equality. equals and hashCode use both fields. The Parcel form writes
 * the count as a tagged Integer and then the list through ParcelableHelper, and the Parcel
 * constructor reads them back in the same order.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.BuyerGroupDealerMap;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BuyerGroupDealerMapListDC extends ObservableBean implements Parcelable {

    @SerializedName("TotalRowCount")
    private int totalRowCount;
    public int getTotalRowCount() {
        return totalRowCount;
    }

    public void setTotalRowCount(int totalRowCount) {
        int oldValue = this.totalRowCount;
        // For example, if the count is 10, setting 10 does nothing, while setting 12 stores it and
        // fires a change from 10 to 12.
        if (!ObjectUtils.equals(oldValue,totalRowCount)) {
            this.totalRowCount = totalRowCount;
            firePropertyChange("totalRowCount", oldValue, totalRowCount);
        }
    }

    @SerializedName("Items")
    private List<BuyerGroupDealerMap> items;
    public List<BuyerGroupDealerMap> getItems() {
        return items;
    }

    public void setItems(List<BuyerGroupDealerMap> items) {
        List<BuyerGroupDealerMap> oldValue = this.items;
        // List.equals decides the comparison, so a new list with equal elements in the same order
        // keeps the old reference and fires nothing.
        if (!ObjectUtils.equals(oldValue,items)) {
            this.items = items;
            firePropertyChange("items", oldValue, items);
        }
    }

    public BuyerGroupDealerMapListDC() {
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BuyerGroupDealerMapListDC)) {
            return false;
        }

        final BuyerGroupDealerMapListDC other = (BuyerGroupDealerMapListDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.totalRowCount, other.totalRowCount);
        // The item lists are compared element by element in order, so the same maps in a different
        // order make the objects unequal.
        builder.append(this.items, other.items);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd. Appending the list folds in its own
        // hashCode.
        final HashCodeBuilder builder = new HashCodeBuilder(371, 687);
        builder.append(this.totalRowCount);
        builder.append(this.items);
        return builder.toHashCode();
    }
// Non-Android Code Above
    protected BuyerGroupDealerMapListDC(Parcel in) {
        // The count must be read before the list, matching writeToParcel. The cast Integer is
        // unboxed for the int setter, so it has to be non-null.
        setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, BuyerGroupDealerMap.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getTotalRowCount());
        // The list is written after the count, which is the order the Parcel constructor expects.
        ParcelableHelper.writeList(dest, getItems());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

}
